/*
 * Hosts a two-page ViewPager, with login at position 0 and register at position 1, and a
 * SmartTabLayout strip that draws one tab per page from the titles in tabs.
 */
package com.vellavik.caishen.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.vellavik.caishen.R;
import com.vellavik.caishen.base.BaseActivity;
import com.vellavik.caishen.ui.fmt.RegisterFragment;
import com.vellavik.caishen.ui.fmt.UserLoginFragment;
import com.vellavik.caishen.widget.MyTitleBar;

/**
 * Login and register as two tabs. The extra "classes" (the screen to open after login) and
 * "entityString" stay on this activity's intent, where UserLoginFragment reads them.
 */
public class LoginRegActivity extends BaseActivity {

    /**
     * Tab titles in page order; the array's length is also the page count, so a third title would
     * need a matching branch in getItem.
     */
    private String[] tabs = new String[]{"登录", "注册"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_reg);
        MyTitleBar titleBar = (MyTitleBar) findViewById(R.id.titleBar);
        titleBar.setTitle("登录/注册");
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new LoginRegAdapter(getSupportFragmentManager()));
        ((SmartTabLayout) findViewById(R.id.indicator)).setViewPager(pager);
    }

    class LoginRegAdapter extends FragmentPagerAdapter {
        public LoginRegAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 yields the register page; FragmentPagerAdapter asks for an
            // item only when no fragment exists yet for that position.
            return position == 0 ? new UserLoginFragment() : new RegisterFragment();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position stays within 0 and 1 because getCount reports tabs.length.
            return tabs[position];
        }

        @Override
        public int getCount() {
            return tabs.length;
        }
    }
}
