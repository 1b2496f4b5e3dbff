package com.vellavik.caishen.entity;

/**
 * One news item of the information list; isFav is 1 when the user has it as a favourite.
 */
public class Information {

    private String informationId;
    private String title;
    private String summary;
    private String image;
    private String antuor;
    private String addTime;
    private int isFav;

    public String getInformationId() {
        return informationId;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getImage() {
        return image;
    }

    public String getAntuor() {
        return antuor;
    }

    public String getAddTime() {
        return addTime;
    }

    public int getIsFav() {
        return isFav;
    }

    public void setIsFav(int isFav) {
        this.isFav = isFav;
    }
}
