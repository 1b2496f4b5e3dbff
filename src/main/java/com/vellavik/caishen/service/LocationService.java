/*
 * Runs a one-shot AMap location fix while the service exists and saves the result in shared
 * preferences. Latitude, longitude and city are stored as strings under LATITUDE, LONGITUDE and
 * CITY. onCreate builds the client with the default options and starts it, the listener writes the
 * preferences on each callback, and onDestroy releases the client. Binding is not supported, so
 * the service is only started and stopped.
 */
package com.vellavik.caishen.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.vellavik.caishen.util.GsonUtil;
import com.vellavik.caishen.util.LogUtil;
import com.vellavik.caishen.util.PreferencesUtils;

public class LocationService extends Service {

    private AMapLocationClient locationClient = null;

    /**
     * Called by the client for each fix, and a null result writes nothing. The values are
     * concatenated with an empty string, so a null city is stored as the text "null".
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null){
                PreferencesUtils.putString(LocationService.this, "LATITUDE",
                         aMapLocation.getLatitude()+"");
                PreferencesUtils.putString(LocationService.this, "LONGITUDE",
                        aMapLocation.getLongitude()+"");
                PreferencesUtils.putString(LocationService.this, "CITY",
                        aMapLocation.getCity()+"");
                LogUtil.e(GsonUtil.GsonString(aMapLocation));
            }
        }
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // initLocation must run before startLocation, because startLocation dereferences
        // locationClient, which is only created there.
        initLocation();
        startLocation();
    }

    @Override
    public void onDestroy() {
        destroyLocation();
        super.onDestroy();
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        //初始化client
        locationClient = new AMapLocationClient(this.getApplicationContext());
        //设置定位参数
        locationClient.setLocationOption(getDefaultOption());
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        // setOnceLocation(true) asks for a single fix, so the 2000 ms interval matters only if
        // that flag is cleared. The 30000 ms value bounds each network request, and setNeedAddress
        // is what makes getCity return a value for the CITY preference.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        //设置定位模式为高精度
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //关闭gps优先
        mOption.setGpsFirst(false);
        //设置网络请求超时时间
        mOption.setHttpTimeOut(30000);
        //设置定位间隔
        mOption.setInterval(2000);
        //返回逆地理地址信息
        mOption.setNeedAddress(true);
        //单次定位
        mOption.setOnceLocation(true);
        //不等待wifi刷新
        mOption.setOnceLocationLatest(false);
        return mOption;
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        locationClient.startLocation();
    }

    /**
     * 停止定位
     */
    private void stopLocation() {
        // 停止定位
        locationClient.stopLocation();
    }

    /**
     * 销毁定位
     */
    private void destroyLocation() {
        // The null check and the reset make a second call do nothing.
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
        }
    }
}
