// Stand-in for AMap location's AMapLocation: a fix as AMapLocationClient reports it (latitude,
// longitude and, when the address was asked for, the city).
package com.amap.api.location;

public class AMapLocation {

    private final double latitude;
    private final double longitude;
    private final String city;

    AMapLocation(double latitude, double longitude, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }
}
