/*
 * Holds a brand's id, name and picture text and lets Android parcel it, writing the id as an int
 * followed by the two strings, which the Parcel constructor reads back in the same order.
 */
package com.vellavik.caishen.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductBrand implements Parcelable {

    /**
     * Boxed and null after the no-arg constructor; getId and writeToParcel both unbox it to int,
     * so setId must be called before either or they throw NullPointerException.
     */
    private Integer id;
    private String brandName;
    private String brandPic;

    public String getBrandPic() {
        return brandPic;
    }

    public void setBrandPic(String brandPic) {
        this.brandPic = brandPic;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.brandName);
        dest.writeString(this.brandPic);
    }

    public ProductBrand() {
    }

    protected ProductBrand(Parcel in) {
        this.id = in.readInt();
        this.brandName = in.readString();
        this.brandPic = in.readString();
    }

    /**
     * Used by Android to rebuild instances from a Parcel; its name must stay CREATOR.
     */
    public static final Parcelable.Creator<ProductBrand> CREATOR = new Parcelable.Creator<ProductBrand>() {
        @Override
        public ProductBrand createFromParcel(Parcel source) {
            return new ProductBrand(source);
        }

        @Override
        public ProductBrand[] newArray(int size) {
            return new ProductBrand[size];
        }
    };
}
