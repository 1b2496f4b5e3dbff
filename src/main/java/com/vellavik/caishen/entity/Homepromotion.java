/*
 * Holds three text values of a home promotion entry, with getters and setters and no checks or
 * parsing on any of them.
 */
package com.vellavik.caishen.entity;

public class Homepromotion {
    private String ac_title;
    private String ac_desc;
    private String ac_iv;
    /**
     * Leaves all three fields null until the setters are called.
     */
    public Homepromotion() {
    }
    /**
     * Stores the arguments as given, null included.
     */
    public Homepromotion(String ac_title,String ac_desc,String ac_iv) {
        this.ac_title = ac_title;
        this.ac_desc = ac_desc;
        this.ac_iv = ac_iv;
    }

    public String getAc_title() {

        return ac_title;
    }

    public void setAc_title(String ac_title) {
        this.ac_title = ac_title;
    }

    public String getAc_desc() {
        return ac_desc;
    }

    public void setAc_desc(String ac_desc) {
        this.ac_desc = ac_desc;
    }

    public String getAc_iv() {
        return ac_iv;
    }

    public void setAc_iv(String ac_iv) {
        this.ac_iv = ac_iv;
    }
}
