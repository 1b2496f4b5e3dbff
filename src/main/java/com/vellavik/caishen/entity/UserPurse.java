/*
 * Plain mutable record of one change to a user's funds, holding the balance before and after next
 * to the amount moved, plus user, behaviour and transaction type codes and an auxiliary string. It
 * has only getters and setters and performs no checks, so nothing here ties afterMoney to
 * beforeMoney and txMoney; callers must set all three.
 */
package com.vellavik.caishen.entity;

import java.math.BigDecimal;

/**
 * 用户资金记录
 */

public class UserPurse {
    /**
     * The int fields default to 0 when never set, while the BigDecimal and String fields default
     * to null.
     */
    private int id;
    /**
     * The time is kept as a String and returned exactly as given, without parsing.
     */
    private String addTime;
    private int userId;//( 用户编号
    private int behaviorTypeId;//( 行为类型
    private BigDecimal beforeMoney;// 影响之前的资金
    private BigDecimal txMoney;// 交易资金
    private BigDecimal afterMoney;//交易之后的资金
    private int txType ; // 交易类型
    /**
     * Returned as the raw string; nothing in this class parses it.
     */
    private String auxInfo; //( 辅助信息 (json)


    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public BigDecimal getAfterMoney() {
        return afterMoney;
    }

    public void setAfterMoney(BigDecimal afterMoney) {
        this.afterMoney = afterMoney;
    }

    public String getAuxInfo() {
        return auxInfo;
    }

    public void setAuxInfo(String auxInfo) {
        this.auxInfo = auxInfo;
    }

    public BigDecimal getBeforeMoney() {
        return beforeMoney;
    }

    public void setBeforeMoney(BigDecimal beforeMoney) {
        this.beforeMoney = beforeMoney;
    }

    public int getBehaviorTypeId() {
        return behaviorTypeId;
    }

    public void setBehaviorTypeId(int behaviorTypeId) {
        this.behaviorTypeId = behaviorTypeId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public BigDecimal getTxMoney() {
        return txMoney;
    }

    public void setTxMoney(BigDecimal txMoney) {
        this.txMoney = txMoney;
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
