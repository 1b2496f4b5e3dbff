/*
 * Carries one product category in two forms. As a database row, CategoryDao reads and writes it
 * through the full constructor, the getters and the setters. As a Parcelable, it passes between
 * screens. writeToParcel and Category(Parcel) must keep the same order of values. Unlike the
 * table, they also carry checked and the child list, which is parcelled recursively through
 * Category.CREATOR.
 */
package com.vellavik.caishen.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A product category, stored by CategoryDao (table CATEGORY) and passed to fragments as a
 * Parcelable list under "categoryList". The full constructor follows the DAO property order.
 * checked and categoryArrayList live only on the client and have no column.
 */
public class Category implements Parcelable {

    /**
     * id and parentCategoryD are Long rather than long so that they can be null, and the Parcel
     * code writes them with writeValue for that reason.
     */
    private Long id;
    private String name;
    private int layer;
    private Long parentCategoryD;
    private int status;
    private int isShow;
    private int sorting;
    private int pCount;

    /**
     * checked and categoryArrayList are not part of the table or the full constructor, so a
     * Category read through CategoryDao starts with false and null here.
     */
    private boolean checked;
    private List<Category> categoryArrayList;

    public Category() {
    }

    public Category(Long id, String name, int layer, Long parentCategoryD, int status, int isShow, int sorting, int pCount) {
        this.id = id;
        this.name = name;
        this.layer = layer;
        this.parentCategoryD = parentCategoryD;
        this.status = status;
        this.isShow = isShow;
        this.sorting = sorting;
        this.pCount = pCount;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLayer() {
        return layer;
    }

    public void setLayer(int layer) {
        this.layer = layer;
    }

    public Long getParentCategoryD() {
        return parentCategoryD;
    }

    public void setParentCategoryD(Long parentCategoryD) {
        this.parentCategoryD = parentCategoryD;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public int getSorting() {
        return sorting;
    }

    public void setSorting(int sorting) {
        this.sorting = sorting;
    }

    /**
     * Both spellings are called: getpCount/setpCount from Java and Kotlin calls, getPCount/setPCount
     * as Kotlin's pCount property.
     */
    public int getpCount() {
        return pCount;
    }

    public void setpCount(int pCount) {
        this.pCount = pCount;
    }

    public int getPCount() {
        return pCount;
    }

    public void setPCount(int pCount) {
        this.pCount = pCount;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public List<Category> getCategoryArrayList() {
        return categoryArrayList;
    }

    public void setCategoryArrayList(List<Category> categoryArrayList) {
        this.categoryArrayList = categoryArrayList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the value with its type and accepts null, which writeLong cannot do.
        // readValue with the Long class loader reads it back as a Long or as null.
        dest.writeValue(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.layer);
        dest.writeValue(this.parentCategoryD);
        dest.writeInt(this.status);
        dest.writeInt(this.isShow);
        dest.writeInt(this.sorting);
        dest.writeInt(this.pCount);
        // The boolean is stored as one byte, 1 for true and 0 for false, and the constructor turns
        // any non-zero byte back into true.
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        // Each child category is written by this same method, so a nested tree is flattened child
        // by child, each with its own children inside. A null list comes back as null.
        dest.writeTypedList(this.categoryArrayList);
    }

    protected Category(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.name = in.readString();
        this.layer = in.readInt();
        this.parentCategoryD = (Long) in.readValue(Long.class.getClassLoader());
        this.status = in.readInt();
        this.isShow = in.readInt();
        this.sorting = in.readInt();
        this.pCount = in.readInt();
        this.checked = in.readByte() != 0;
        this.categoryArrayList = in.createTypedArrayList(Category.CREATOR);
    }

    /**
     * Android uses the public static CREATOR field to rebuild a Category, including the children
     * in categoryArrayList.
     */
    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel source) {
            return new Category(source);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
}
