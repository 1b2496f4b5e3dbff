package com.vellavik.caishen.entity;

/**
 * A help text of the given type; value is HTML.
 */
public class Tip {

    private String value;

    public String getValue() {
        return value;
    }
}
