/*
 * Holds one points transaction for a user: its id, time text, extra text, point amount and type
 * code, all set and read through plain accessors. Unset int fields read 0 and unset text reads
 * null.
 */
package com.vellavik.caishen.entity;

public class PointRecord {

    private String addTime;
    private String auxInfo;
    private int pointRecordId;
    private int txPoint;
    /**
     * Stored as a raw int; no values are defined or checked here.
     */
    private int txType;
    private int userId;

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getAuxInfo() {
        return auxInfo;
    }

    public void setAuxInfo(String auxInfo) {
        this.auxInfo = auxInfo;
    }

    public int getPointRecordId() {
        return pointRecordId;
    }

    public void setPointRecordId(int pointRecordId) {
        this.pointRecordId = pointRecordId;
    }

    public int getTxPoint() {
        return txPoint;
    }

    /**
     * Accepts any int, negative included; no range is enforced.
     */
    public void setTxPoint(int txPoint) {
        this.txPoint = txPoint;
    }

    public int getTxType() {
        return txType;
    }

    public void setTxType(int txType) {
        this.txType = txType;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
