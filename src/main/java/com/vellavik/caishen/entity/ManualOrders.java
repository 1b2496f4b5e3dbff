/*
 * Carries a hand-written order between screens as a read-only value: its four text fields are
 * written to a Parcel in declaration order and read back in that same order by the protected
 * constructor, which CREATOR calls.
 */
package com.vellavik.caishen.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A hand-written order. text and images are comma-separated lists. Passed to the details screen
 * as the Parcelable extra "manualOrders".
 */
public class ManualOrders implements Parcelable {

    private String addTime;
    /**
     * Holds several image entries in one string, so a caller has to split it before showing them.
     */
    private String images;
    private String text;
    private String remark;

    public String getAddTime() {
        return addTime;
    }

    public String getImages() {
        return images;
    }

    public String getText() {
        return text;
    }

    public String getRemark() {
        return remark;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match ManualOrders(Parcel); a null field is written and read back
        // as null, since writeString and readString accept null.
        dest.writeString(this.addTime);
        dest.writeString(this.images);
        dest.writeString(this.text);
        dest.writeString(this.remark);
    }

    public ManualOrders() {
    }

    protected ManualOrders(Parcel in) {
        this.addTime = in.readString();
        this.images = in.readString();
        this.text = in.readString();
        this.remark = in.readString();
    }

    public static final Creator<ManualOrders> CREATOR = new Creator<ManualOrders>() {
        @Override
        public ManualOrders createFromParcel(Parcel source) {
            return new ManualOrders(source);
        }

        @Override
        public ManualOrders[] newArray(int size) {
            return new ManualOrders[size];
        }
    };
}
