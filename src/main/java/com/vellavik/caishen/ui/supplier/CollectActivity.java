/*
 * Shows the shops the user collected by placing a SupplierListFragment, with argument "type" set
 * to 1, into the ll_content container. The arguments are set before the commit, so the fragment
 * has them when it is created.
 */
package com.vellavik.caishen.ui.supplier;

import android.os.Bundle;

import com.vellavik.caishen.R;
import com.vellavik.caishen.base.BaseActivity;
import com.vellavik.caishen.widget.MyTitleBar;

/**
 * 我的收藏: the shops the user collected, a SupplierListFragment of type 1.
 */
public class CollectActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        MyTitleBar titleBar = (MyTitleBar) findViewById(R.id.titleBar);
        titleBar.setTitle("我的收藏");

        SupplierListFragment fmt = new SupplierListFragment();
        Bundle b = new Bundle();
        b.putInt("type", 1);
        fmt.setArguments(b);
        getSupportFragmentManager().beginTransaction().replace(R.id.ll_content, fmt).commit();
    }
}
