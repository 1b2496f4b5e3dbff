/*
 * Holds one promotion's ids, text, pictures, sort order, enable flag and link target, and lets
 * Android parcel it. writeToParcel and the Parcel constructor walk the fields in one shared order,
 * starting with id, that differs from the declaration order; the twelve-argument constructor takes
 * its parameters in that same order. Boxed fields travel with writeValue so that null survives the
 * trip.
 */
package com.vellavik.caishen.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Promotion implements Parcelable {

    private int proId;
    private String proName;
    private String proDesc;
    private String proPic;
    private String pagePic;
    private Integer proSort;
    private String proGoods;
    /**
     * Separate from the int proId; both are carried and neither is derived from the other.
     */
    private Long id;
    private Integer isEnable;
    private Integer goType;//跳转类型
    private String goUrl;//跳转值

    /**
     * Primitive, so it reads 0 when unset, unlike the boxed fields beside it, which read null.
     */
    private int type;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getProId() {
        return proId;
    }

    public void setProId(int proId) {
        this.proId = proId;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getProDesc() {
        return proDesc;
    }

    public void setProDesc(String proDesc) {
        this.proDesc = proDesc;
    }

    public String getProPic() {
        return proPic;
    }

    public void setProPic(String proPic) {
        this.proPic = proPic;
    }

    public String getPagePic() {
        return pagePic;
    }

    public void setPagePic(String pagePic) {
        this.pagePic = pagePic;
    }

    public String getProGoods() {
        return proGoods;
    }

    public void setProGoods(String proGoods) {
        this.proGoods = proGoods;
    }

    /**
     * May return null, so assigning the result to an int unboxes it and throws
     * NullPointerException when proSort was never set.
     */
    public Integer getProSort() {
        return proSort;
    }

    public void setProSort(Integer proSort) {
        this.proSort = proSort;
    }

    public Integer getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(Integer isEnable) {
        this.isEnable = isEnable;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Integer getGoType() {
        return goType;
    }

    public void setGoType(Integer goType) {
        this.goType = goType;
    }

    public String getGoUrl() {
        return goUrl;
    }

    public void setGoUrl(String goUrl) {
        this.goUrl = goUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type before writing it, and writes a null tag for
        // null, so id, proSort, isEnable and goType can be null here, while proId and type go
        // through writeInt and always carry a number.
        dest.writeValue(this.id);
        dest.writeInt(this.proId);
        dest.writeString(this.proName);
        dest.writeString(this.proDesc);
        dest.writeString(this.proPic);
        dest.writeString(this.pagePic);
        dest.writeString(this.proGoods);
        dest.writeValue(this.proSort);
        dest.writeValue(this.isEnable);
        dest.writeInt(this.type);
        dest.writeValue(this.goType);
        dest.writeString(this.goUrl);
    }

    public Promotion() {
    }

    protected Promotion(Parcel in) {
        // readValue returns the value as Object, hence the casts; each cast must match the boxed
        // type written at the same position, or a ClassCastException follows.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.proId = in.readInt();
        this.proName = in.readString();
        this.proDesc = in.readString();
        this.proPic = in.readString();
        this.pagePic = in.readString();
        this.proGoods = in.readString();
        this.proSort = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isEnable = (Integer) in.readValue(Integer.class.getClassLoader());
        this.type = in.readInt();
        this.goType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.goUrl = in.readString();
    }

    /**
     * The parameter order matches the parcel order, not the field declarations: after id come
     * proId and the texts, then proSort, isEnable, type, goType and goUrl.
     */
    public Promotion(Long id, int proId, String proName, String proDesc, String proPic, String pagePic, String proGoods, Integer proSort, Integer isEnable, int type, Integer goType, String goUrl) {
        this.id = id;
        this.proId = proId;
        this.proName = proName;
        this.proDesc = proDesc;
        this.proPic = proPic;
        this.pagePic = pagePic;
        this.proGoods = proGoods;
        this.proSort = proSort;
        this.isEnable = isEnable;
        this.type = type;
        this.goType = goType;
        this.goUrl = goUrl;
    }

    public static final Creator<Promotion> CREATOR = new Creator<Promotion>() {
        @Override
        public Promotion createFromParcel(Parcel source) {
            return new Promotion(source);
        }

        @Override
        public Promotion[] newArray(int size) {
            return new Promotion[size];
        }
    };
}
