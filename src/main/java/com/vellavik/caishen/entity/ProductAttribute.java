/*
 * Holds the prices, stock counts, packing and unit text of one product attribute, and lets Android
 * pass it between components as a Parcelable. writeToParcel flattens every field into a Parcel in
 * a fixed order, and the protected Parcel constructor, reached through CREATOR, reads them back in
 * exactly that order. The accessors are plain stores with no checks, so any relation between
 * fields, such as maxBuy against remainNum, is left to the code that fills them.
 */
package com.vellavik.caishen.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class ProductAttribute implements Parcelable {

    private String attributeId;
    private String attributeName;
    private String attributeValue;
    /**
     * Money amounts use BigDecimal, while weight is a double, so price arithmetic stays exact in
     * decimal but weight arithmetic does not.
     */
    private BigDecimal costPrice;
    private BigDecimal deposit;
    private String pack;
    private String packDesc;
    private BigDecimal price;
    private String productId;
    private int remainNum;
    /**
     * Not compared with remainNum anywhere here; a value of 0 is just the int default and cannot
     * be told apart from an explicit 0.
     */
    private int maxBuy;//最大购买数量
    private int status;
    private String unit;//-- 计量单位(斤，件，块.....)
    private double weight;
    private String attributeDesc;
    private int goodsNum;
    private int saleNum;//销量

    public int getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(int saleNum) {
        this.saleNum = saleNum;
    }

    public String getAttributeId() {
        return attributeId;
    }

    public void setAttributeId(String attributeId) {
        this.attributeId = attributeId;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }

    public String getAttributeValue() {
        return attributeValue;
    }

    public void setAttributeValue(String attributeValue) {
        this.attributeValue = attributeValue;
    }

    public BigDecimal getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(BigDecimal costPrice) {
        this.costPrice = costPrice;
    }

    public BigDecimal getDeposit() {
        return deposit;
    }

    public void setDeposit(BigDecimal deposit) {
        this.deposit = deposit;
    }

    public String getPack() {
        return pack;
    }

    public void setPack(String pack) {
        this.pack = pack;
    }

    public String getPackDesc() {
        return packDesc;
    }

    public void setPackDesc(String packDesc) {
        this.packDesc = packDesc;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public int getRemainNum() {
        return remainNum;
    }

    public void setRemainNum(int remainNum) {
        this.remainNum = remainNum;
    }

    public int getMaxBuy() {
        return maxBuy;
    }

    public void setMaxBuy(int maxBuy) {
        this.maxBuy = maxBuy;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public String getAttributeDesc() {
        return attributeDesc;
    }

    public void setAttributeDesc(String attributeDesc) {
        this.attributeDesc = attributeDesc;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.attributeId);
        dest.writeString(this.attributeName);
        dest.writeString(this.attributeValue);
        // BigDecimal has no dedicated Parcel method, so it travels through Java serialization and
        // is cast back on reading.
        dest.writeSerializable(this.costPrice);
        dest.writeSerializable(this.deposit);
        dest.writeString(this.pack);
        dest.writeString(this.packDesc);
        dest.writeSerializable(this.price);
        dest.writeString(this.productId);
        dest.writeInt(this.remainNum);
        dest.writeInt(this.maxBuy);
        dest.writeInt(this.status);
        dest.writeString(this.unit);
        dest.writeDouble(this.weight);
        dest.writeString(this.attributeDesc);
        dest.writeInt(this.goodsNum);
        dest.writeInt(this.saleNum);
    }

    public ProductAttribute() {
    }

    /**
     * Must mirror writeToParcel step for step; a mismatch shifts every later read onto the wrong
     * bytes.
     */
    protected ProductAttribute(Parcel in) {
        this.attributeId = in.readString();
        this.attributeName = in.readString();
        this.attributeValue = in.readString();
        this.costPrice = (BigDecimal) in.readSerializable();
        this.deposit = (BigDecimal) in.readSerializable();
        this.pack = in.readString();
        this.packDesc = in.readString();
        this.price = (BigDecimal) in.readSerializable();
        this.productId = in.readString();
        this.remainNum = in.readInt();
        this.maxBuy = in.readInt();
        this.status = in.readInt();
        this.unit = in.readString();
        this.weight = in.readDouble();
        this.attributeDesc = in.readString();
        this.goodsNum = in.readInt();
        this.saleNum = in.readInt();
    }

    /**
     * Android finds this public static field named CREATOR by reflection when unparceling, so it
     * must keep that exact name.
     */
    public static final Parcelable.Creator<ProductAttribute> CREATOR = new Parcelable.Creator<ProductAttribute>() {
        @Override
        public ProductAttribute createFromParcel(Parcel source) {
            return new ProductAttribute(source);
        }

        @Override
        public ProductAttribute[] newArray(int size) {
            return new ProductAttribute[size];
        }
    };
}
