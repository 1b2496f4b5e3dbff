/*
 * Carries one coupon between screens through a Parcel: writeToParcel flattens the six fields in a
 * fixed order, the protected constructor reads them back in that same order, and CREATOR calls
 * that constructor. The getters expose the fields and there are no setters, so an instance is not
 * changed after it is built.
 */
package com.vellavik.caishen.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A user coupon. Parcelable for the "couponList" intent extra and Serializable for the fragment
 * arguments that carry the same list.
 */
public class Coupon implements Parcelable, Serializable {

    private String couponId;
    /**
     * The only int field, so it uses writeInt and readInt at its slot while the other fields use
     * the string calls.
     */
    private int faceValue;
    private String enoughMoney;
    private String beginTime;
    private String endTime;
    private String description;

    public String getCouponId() {
        return couponId;
    }

    public int getFaceValue() {
        return faceValue;
    }

    public String getEnoughMoney() {
        return enoughMoney;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel values carry no keys, so this sequence must match Coupon(Parcel) field for field,
        // or every later field is read from the wrong bytes.
        dest.writeString(this.couponId);
        dest.writeInt(this.faceValue);
        dest.writeString(this.enoughMoney);
        dest.writeString(this.beginTime);
        dest.writeString(this.endTime);
        dest.writeString(this.description);
    }

    public Coupon() {
    }

    protected Coupon(Parcel in) {
        this.couponId = in.readString();
        this.faceValue = in.readInt();
        this.enoughMoney = in.readString();
        this.beginTime = in.readString();
        this.endTime = in.readString();
        this.description = in.readString();
    }

    public static final Creator<Coupon> CREATOR = new Creator<Coupon>() {
        @Override
        public Coupon createFromParcel(Parcel source) {
            return new Coupon(source);
        }

        @Override
        public Coupon[] newArray(int size) {
            return new Coupon[size];
        }
    };
}
