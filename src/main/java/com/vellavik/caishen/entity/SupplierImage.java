package com.vellavik.caishen.entity;

/**
 * One image of a supplier notice.
 */
public class SupplierImage {

    private String url;

    public String getUrl() {
        return url;
    }
}
