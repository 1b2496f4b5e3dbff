/*
 * Read-only record of one points exchange: five text fields, each with a getter and none with a
 * setter or any other logic.
 */
package com.vellavik.caishen.entity;

/**
 * One gift the user took in exchange for points.
 */
public class PointExchangeRecord {

    private String giftId;
    private String name;
    private String image;
    private String introduce;
    /**
     * Kept as unparsed text.
     */
    private String addTime;

    public String getGiftId() {
        return giftId;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getAddTime() {
        return addTime;
    }
}
