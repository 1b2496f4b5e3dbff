// Stand-in for AMap location's AMapLocationListener: receives each fix from AMapLocationClient.
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
