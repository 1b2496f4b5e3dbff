package com.vellavik.caishen.entity;

/**
 * The amount spent on one category.
 */
public class OrdersStatistics {

    private String categoryName;
    private String price;

    public String getCategoryName() {
        return categoryName;
    }

    public String getPrice() {
        return price;
    }
}
