/*
 * Opens a screen that only shows the activity_lab_list layout on top of BaseActivity.
 */
package com.vellavik.caishen.ui;

import android.os.Bundle;

import com.vellavik.caishen.R;
import com.vellavik.caishen.base.BaseActivity;

public class LabListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lab_list);
    }
}
