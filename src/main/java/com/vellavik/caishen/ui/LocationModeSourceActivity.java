/*
 * Shows a locating message and asks the AMap client for a single high-accuracy fix with address
 * data; the listener callback then passes the fix's city to the search screen. onCreate starts the
 * client, onLocationChanged is the only way forward, and onDestroy releases the client.
 */
package com.vellavik.caishen.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.vellavik.caishen.R;
import com.vellavik.caishen.base.BaseActivity;
import com.vellavik.caishen.widget.MyTitleBar;

/**
 * Takes one location fix, then opens AddSearchActivity with the city found ("param") and leaves.
 * FORWARD_RESULT hands AddSearchActivity's result to this screen's caller; the place picked there
 * reaches the caller as MessageEvent(6, PoiItem).
 */
public class LocationModeSourceActivity extends BaseActivity implements AMapLocationListener {

    /**
     * Created in onCreate and released in onDestroy; this activity is its listener.
     */
    private AMapLocationClient locationClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_mode_source);
        ((MyTitleBar) findViewById(R.id.titleBar)).setTitle("选择地址");
        ((TextView) findViewById(R.id.tv_location)).setText("正在定位...");
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        // A once-only request, so the client reports one fix and the hand-off below runs once.
        option.setOnceLocation(true);
        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(this);
        locationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        Intent intent = new Intent(this, AddSearchActivity.class);
        intent.putExtra("param", aMapLocation.getCity());
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        // Plain startActivity is required here, because FORWARD_RESULT combined with
        // startActivityForResult throws; finishing right after keeps this screen off the back
        // stack.
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        locationClient.onDestroy();
    }
}
