// Stand-in for AMap search's input tip (Tip): a suggested name for the text being typed.
package com.amap.api.services.help;

public class Tip {

    private String name;

    public String getName() {
        return name;
    }
}
