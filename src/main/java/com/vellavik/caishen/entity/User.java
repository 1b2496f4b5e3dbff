/*
 * Holds the logged-in user's profile. Most fields are read-only; point, avatar, the three region
 * ids and the label list have setters, so those can change on the held object, and a change lasts
 * only if the object is written back to the stored JSON.
 */
package com.vellavik.caishen.entity;

import java.util.List;

/**
 * The logged-in user, kept as JSON in the preference "user_info".
 */
public class User {

    private int id;
    private int areaid;
    private int point;
    private String avatar;
    private String name;
    private String mobile;
    private String manager;
    private String address;
    private String receiver;
    private String receiverDate;
    private String floor;
    /**
     * isElevator and authentication are int codes rather than booleans, and their values are not
     * interpreted here.
     */
    private int isElevator;
    private String foodRequire;
    private int authentication;
    /**
     * The region ids are text while id and areaid are ints; each region id has its own setter, so
     * a region change sets all three separately.
     */
    private String regionProvinceId;
    private String regionCityId;
    private String regionCountryId;
    /**
     * May include layer-1 heading labels; setList stores the given list reference itself rather
     * than a copy.
     */
    private List<Labels> list;

    public int getId() {
        return id;
    }

    public int getAreaid() {
        return areaid;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getManager() {
        return manager;
    }

    public String getAddress() {
        return address;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getReceiverDate() {
        return receiverDate;
    }

    public String getFloor() {
        return floor;
    }

    public int getIsElevator() {
        return isElevator;
    }

    public String getFoodRequire() {
        return foodRequire;
    }

    public int getAuthentication() {
        return authentication;
    }

    public String getRegionProvinceId() {
        return regionProvinceId;
    }

    public void setRegionProvinceId(String regionProvinceId) {
        this.regionProvinceId = regionProvinceId;
    }

    public String getRegionCityId() {
        return regionCityId;
    }

    public void setRegionCityId(String regionCityId) {
        this.regionCityId = regionCityId;
    }

    public String getRegionCountryId() {
        return regionCountryId;
    }

    public void setRegionCountryId(String regionCountryId) {
        this.regionCountryId = regionCountryId;
    }

    public List<Labels> getList() {
        return list;
    }

    public void setList(List<Labels> list) {
        this.list = list;
    }
}
