// Stand-in for AMap location's AMapLocationClient: nothing leaves this machine. It reports the
// place given by the system properties caishen.location.lat, caishen.location.lng and
// caishen.location.city (default: central Beijing), once or every interval, on the main thread.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            AMapLocation location = new AMapLocation(
                    Double.parseDouble(System.getProperty("caishen.location.lat", "39.908823")),
                    Double.parseDouble(System.getProperty("caishen.location.lng", "116.397470")),
                    option.isNeedAddress() ? System.getProperty("caishen.location.city", "北京市") : null);
            if (listener != null) {
                listener.onLocationChanged(location);
            }
            if (!option.isOnceLocation()) {
                handler.postDelayed(this, option.getInterval());
            }
        }
    };

    /**
     * The context goes unused, and no permission or network check happens. AMap's client uses the
     * context to reach the device's location providers.
     */
    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stopLocation() {
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
