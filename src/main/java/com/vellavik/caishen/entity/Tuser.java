package com.vellavik.caishen.entity;

/**
 * The customer manager assigned to the user.
 */
public class Tuser {

    private String tname;
    private String phone;
    private String numbering;

    public String getTname() {
        return tname;
    }

    public String getPhone() {
        return phone;
    }

    public String getNumbering() {
        return numbering;
    }
}
