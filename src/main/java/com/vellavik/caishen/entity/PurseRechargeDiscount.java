/*
 * Plain mutable data holder with a no-argument constructor and a getter and setter for each of six
 * fields; every field is an object type, so any of them may be null until set.
 */
package com.vellavik.caishen.entity;

import java.math.BigDecimal;

public class PurseRechargeDiscount {
    private Integer id;
    /**
     * BigDecimal keeps the money amounts exact, with no binary floating-point rounding.
     */
    private BigDecimal moneyValue; // 面值
    private BigDecimal enoughValue; //夠赠送的值
    private String disDesc; // 描述
    /**
     * An Integer rather than a boolean, so a flag that was never set stays null instead of
     * defaulting to false.
     */
    private Integer isEnable; //是否启用
    private Integer areaid; // 范围

    public PurseRechargeDiscount() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public BigDecimal getMoneyValue() {
        return moneyValue;
    }

    public void setMoneyValue(BigDecimal moneyValue) {
        this.moneyValue = moneyValue;
    }

    public BigDecimal getEnoughValue() {
        return enoughValue;
    }

    public void setEnoughValue(BigDecimal enoughValue) {
        this.enoughValue = enoughValue;
    }

    public String getDisDesc() {
        return disDesc;
    }

    public void setDisDesc(String disDesc) {
        this.disDesc = disDesc;
    }

    public Integer getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(Integer isEnable) {
        this.isEnable = isEnable;
    }

    public Integer getAreaid() {
        return areaid;
    }

    public void setAreaid(Integer areaid) {
        this.areaid = areaid;
    }
}
