/*
 * Read-only description of a supplier shop except for collected, which has the class's only setter
 * so the follow state can change on an instance already held.
 */
package com.vellavik.caishen.entity;

/**
 * A supplier shop. noticeImgs and certificate are comma-separated image URLs; collected is 1 when
 * the user follows the shop.
 */
public class Supplier {

    private String id;
    private String name;
    private String avatar;
    private String dyna;
    /**
     * Kept as text, not a number, so any sum or sort on it needs parsing first.
     */
    private String monthSaleAmount;
    private String noticeImgs;
    private String phone;
    private String notice;
    private String brief;
    private String address;
    private String certificate;
    /**
     * An int flag; setCollected stores any value given, without a range check.
     */
    private int collected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDyna() {
        return dyna;
    }

    public String getMonthSaleAmount() {
        return monthSaleAmount;
    }

    public String getNoticeImgs() {
        return noticeImgs;
    }

    public String getPhone() {
        return phone;
    }

    public String getNotice() {
        return notice;
    }

    public String getBrief() {
        return brief;
    }

    public String getAddress() {
        return address;
    }

    public String getCertificate() {
        return certificate;
    }

    public int getCollected() {
        return collected;
    }

    public void setCollected(int collected) {
        this.collected = collected;
    }
}
