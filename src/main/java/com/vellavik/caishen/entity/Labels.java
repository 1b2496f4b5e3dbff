package com.vellavik.caishen.entity;

/**
 * A user label. Labels of layer 1 are group headings that cannot be picked.
 */
public class Labels {

    private int id;
    private String name;
    private int layer;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getLayer() {
        return layer;
    }
}
