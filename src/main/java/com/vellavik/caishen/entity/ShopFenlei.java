package com.vellavik.caishen.entity;

/**
 * One category of a supplier's shop.
 */
public class ShopFenlei {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
