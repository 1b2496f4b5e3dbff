package com.vellavik.caishen.entity;

import java.util.List;

/**
 * A brand group: its id and name with the brands it holds.
 */
public class PinpaiS {

    private String id;
    private String name;
    private List<ProductBrand> brandList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<ProductBrand> getBrandList() {
        return brandList;
    }
}
