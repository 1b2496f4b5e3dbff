/*
 * Carries a product and its attribute list between screens. writeToParcel writes the text fields,
 * then the two long category ids, the int isCollect, showAttribute as one byte and finally the
 * attribute list; the protected constructor reads the same sequence back and rebuilds each
 * attribute with ProductAttribute.CREATOR. Setters exist only for id, isCollect and showAttribute,
 * so those are the fields a screen can change on an instance it holds.
 */
package com.vellavik.caishen.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A product with its attributes (SKUs). Passed to the details screen as the Parcelable extra
 * "product". otherImg is a comma-separated list of image URLs. showAttribute lives only on the
 * client: it tells whether a list row shows its attributes.
 */
public class Product implements Parcelable {

    private String id;
    private String name;
    private String mainImg;
    private String briefDesc;
    private String pDesc;
    private String alias;
    private String htmlDesc;
    private String otherImg;
    private String supplierId;
    private String promoitonId;
    /**
     * Both category ids are longs, written with writeLong and read with readLong at their slots.
     */
    private long categoryId;
    private long subCategoryId;
    /**
     * An int flag rather than a boolean; setIsCollect stores any value given, with no range check.
     */
    private int isCollect;
    /**
     * Even though it is client-only, it is parcelled, so a row's show state travels with the
     * product to another screen.
     */
    private boolean showAttribute;
    private List<ProductAttribute> productAttributes;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getMainImg() {
        return mainImg;
    }

    public String getBriefDesc() {
        return briefDesc;
    }

    /**
     * Both spellings are called: getpDesc from Java, getPDesc as Kotlin's pDesc property.
     */
    public String getpDesc() {
        return pDesc;
    }

    public String getPDesc() {
        return pDesc;
    }

    public String getAlias() {
        return alias;
    }

    public String getHtmlDesc() {
        return htmlDesc;
    }

    public String getOtherImg() {
        return otherImg;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public String getPromoitonId() {
        return promoitonId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public long getSubCategoryId() {
        return subCategoryId;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public boolean isShowAttribute() {
        return showAttribute;
    }

    public void setShowAttribute(boolean showAttribute) {
        this.showAttribute = showAttribute;
    }

    public List<ProductAttribute> getProductAttributes() {
        return productAttributes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence must mirror Product(Parcel) exactly; values carry no keys, so reordering
        // one side misreads every field after it.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.mainImg);
        dest.writeString(this.briefDesc);
        dest.writeString(this.pDesc);
        dest.writeString(this.alias);
        dest.writeString(this.htmlDesc);
        dest.writeString(this.otherImg);
        dest.writeString(this.supplierId);
        dest.writeString(this.promoitonId);
        dest.writeLong(this.categoryId);
        dest.writeLong(this.subCategoryId);
        dest.writeInt(this.isCollect);
        // Stored as one byte, 1 for true and 0 for false; the reader takes any nonzero byte as
        // true.
        dest.writeByte(this.showAttribute ? (byte) 1 : (byte) 0);
        // Last in the stream; a null list is written as a null marker and comes back null.
        dest.writeTypedList(this.productAttributes);
    }

    public Product() {
    }

    protected Product(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.mainImg = in.readString();
        this.briefDesc = in.readString();
        this.pDesc = in.readString();
        this.alias = in.readString();
        this.htmlDesc = in.readString();
        this.otherImg = in.readString();
        this.supplierId = in.readString();
        this.promoitonId = in.readString();
        this.categoryId = in.readLong();
        this.subCategoryId = in.readLong();
        this.isCollect = in.readInt();
        this.showAttribute = in.readByte() != 0;
        // Each attribute is rebuilt by ProductAttribute.CREATOR, whose read order has to match
        // what ProductAttribute writes.
        this.productAttributes = in.createTypedArrayList(ProductAttribute.CREATOR);
    }

    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel source) {
            return new Product(source);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };
}
