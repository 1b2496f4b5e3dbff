// Stand-in for AMap search's input tip (Tip): a suggested name for the text being typed.
package com.amap.api.services.help;

public class Tip {

    private final String name;

    public Tip(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
