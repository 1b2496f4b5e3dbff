/*
 * Plain data row for the local cart table. CartResultDao reads and writes it and calls the full
 * constructor with cursor values in column order: id, productAtId, userid, goodsid, goodsNum,
 * isChecked.
 */
package com.vellavik.caishen.entity;

/**
 * One local cart row (table CART_RESULT through CartResultDao): the count of one product attribute
 * for one user. The full constructor follows the DAO property order.
 */
public class CartResult {

    /**
     * Null until the row is inserted. CartResultDao.updateKeyAfterInsert then stores the new row
     * id here, and hasKey treats a null id as no key.
     */
    private Long id;
    private String productAtId;
    private int userid;
    private String goodsid;
    /**
     * goodsNum and isChecked are ints because their columns are NOT NULL, so every row holds a
     * value for them.
     */
    private int goodsNum;
    private int isChecked;

    public CartResult() {
    }

    public CartResult(Long id, String productAtId, int userid, String goodsid, int goodsNum, int isChecked) {
        this.id = id;
        this.productAtId = productAtId;
        this.userid = userid;
        this.goodsid = goodsid;
        this.goodsNum = goodsNum;
        this.isChecked = isChecked;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getProductAtId() {
        return productAtId;
    }

    public void setProductAtId(String productAtId) {
        this.productAtId = productAtId;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public int getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }
}
