/*
 * Read-only record of one gift offered for points: text fields plus an int point cost, each with a
 * getter and none with a setter or logic.
 */
package com.vellavik.caishen.entity;

/**
 * A gift offered for points; htmlDesc is the HTML detail page.
 */
public class PointGift {

    private String id;
    private String name;
    private String image;
    private String introduction;
    private String htmlDesc;
    /**
     * The only numeric field; all the others are text.
     */
    private int point;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getHtmlDesc() {
        return htmlDesc;
    }

    public int getPoint() {
        return point;
    }
}
