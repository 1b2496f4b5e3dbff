/*
 * Holds one cart product with its attribute lines and flattens both into a Parcel so a list of
 * them can travel between screens. Cart.writeToParcel writes its own fields and then the nested
 * AttributeBean list through writeTypedList, which calls each AttributeBean.writeToParcel in turn.
 * The Parcel constructors read the values back through the two CREATOR fields. The read order in
 * each Parcel constructor has to match the write order in writeToParcel exactly, because a Parcel
 * stores values by position and not by name.
 */
package com.vellavik.caishen.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.List;

/**
 * One product in the cart with its attribute lines. Carried between screens as a Parcelable list
 * under "cartList".
 */
public class Cart implements Parcelable {

    private String goodsid;
    private String name;
    private String mainImg;
    /**
     * isOld and isAlives have getters but no setters, so within this class only the Parcel
     * constructor assigns them.
     */
    private String isOld;
    private int isAlives;
    /**
     * A null list survives a parcel round trip: writeTypedList writes a -1 length for null, and
     * createTypedArrayList turns that back into null.
     */
    private List<AttributeBean> attribute;

    public String getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMainImg() {
        return mainImg;
    }

    public void setMainImg(String mainImg) {
        this.mainImg = mainImg;
    }

    public String getIsOld() {
        return isOld;
    }

    public int getIsAlives() {
        return isAlives;
    }

    public List<AttributeBean> getAttribute() {
        return attribute;
    }

    public void setAttribute(List<AttributeBean> attribute) {
        this.attribute = attribute;
    }

    /**
     * One attribute line of the product, with its own price, deposit and count. It implements
     * Parcelable itself so that Cart can write the whole list with writeTypedList.
     */
    public static class AttributeBean implements Parcelable {

        private String attributeId;
        private String attributeName;
        /**
         * Parcel has no direct method for BigDecimal, so price and deposit go through
         * writeSerializable and are cast back when read.
         */
        private BigDecimal price;
        private BigDecimal deposit;
        private int goodsNum;
        private int isChecked;
        private int maxBuy;
        private String pack;
        private String packDesc;
        private String unit;
        private double weight;

        public String getAttributeId() {
            return attributeId;
        }

        public String getAttributeName() {
            return attributeName;
        }

        public void setAttributeName(String attributeName) {
            this.attributeName = attributeName;
        }

        public BigDecimal getPrice() {
            return price;
        }

        public void setPrice(BigDecimal price) {
            this.price = price;
        }

        public BigDecimal getDeposit() {
            return deposit;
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

        public int getMaxBuy() {
            return maxBuy;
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

        @Override
        public int describeContents() {
            // Returns 0 because neither class puts file descriptors in the Parcel.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Fields are written in declaration order, and AttributeBean(Parcel) reads them in
            // that same order. A new field has to be added at the same position in both.
            dest.writeString(this.attributeId);
            dest.writeString(this.attributeName);
            dest.writeSerializable(this.price);
            dest.writeSerializable(this.deposit);
            dest.writeInt(this.goodsNum);
            dest.writeInt(this.isChecked);
            dest.writeInt(this.maxBuy);
            dest.writeString(this.pack);
            dest.writeString(this.packDesc);
            dest.writeString(this.unit);
            dest.writeDouble(this.weight);
        }

        public AttributeBean() {
        }

        protected AttributeBean(Parcel in) {
            this.attributeId = in.readString();
            this.attributeName = in.readString();
            // The cast holds because writeToParcel puts a BigDecimal, or null, in this slot.
            this.price = (BigDecimal) in.readSerializable();
            this.deposit = (BigDecimal) in.readSerializable();
            this.goodsNum = in.readInt();
            this.isChecked = in.readInt();
            this.maxBuy = in.readInt();
            this.pack = in.readString();
            this.packDesc = in.readString();
            this.unit = in.readString();
            this.weight = in.readDouble();
        }

        /**
         * Android looks up a public static field named CREATOR to rebuild the object, so this
         * field must keep its name.
         */
        public static final Creator<AttributeBean> CREATOR = new Creator<AttributeBean>() {
            @Override
            public AttributeBean createFromParcel(Parcel source) {
                return new AttributeBean(source);
            }

            @Override
            public AttributeBean[] newArray(int size) {
                return new AttributeBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The product's own fields are written first and the attribute list last, which is the
        // order Cart(Parcel) reads them in.
        dest.writeString(this.goodsid);
        dest.writeString(this.name);
        dest.writeString(this.mainImg);
        dest.writeString(this.isOld);
        dest.writeInt(this.isAlives);
        dest.writeTypedList(this.attribute);
    }

    public Cart() {
    }

    protected Cart(Parcel in) {
        this.goodsid = in.readString();
        this.name = in.readString();
        this.mainImg = in.readString();
        this.isOld = in.readString();
        this.isAlives = in.readInt();
        // createTypedArrayList gives an ArrayList, so callers can still add and remove lines.
        this.attribute = in.createTypedArrayList(AttributeBean.CREATOR);
    }

    public static final Creator<Cart> CREATOR = new Creator<Cart>() {
        @Override
        public Cart createFromParcel(Parcel source) {
            return new Cart(source);
        }

        @Override
        public Cart[] newArray(int size) {
            return new Cart[size];
        }
    };
}
