/*
 * Shows the activity_orders_manual_detials layout on creation and does nothing else; it reads no
 * extras and loads no data.
 */
package com.vellavik.caishen.ui;

import android.os.Bundle;

import com.vellavik.caishen.R;
import com.vellavik.caishen.base.BaseActivity;

public class OrdersManualDetialsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders_manual_detials);
    }
}
