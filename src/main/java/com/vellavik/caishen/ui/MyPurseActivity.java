package com.vellavik.caishen.ui;

import android.os.Bundle;

import com.vellavik.caishen.R;
import com.vellavik.caishen.base.BaseActivity;

/**
 * Shows only the static activity_my_purse layout and binds no views.
 */
public class MyPurseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_purse);

    }
}
