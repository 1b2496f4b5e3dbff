// Stand-in for AMap search's SuggestionCity: a city where the keyword would find places, offered
// by PoiSearch when the asked city has none.
package com.amap.api.services.core;

public class SuggestionCity {

    private final String cityName;

    public SuggestionCity(String cityName) {
        this.cityName = cityName;
    }
}
