package com.vellavik.caishen.ui.fmt;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellavik.caishen.R;
import com.vellavik.caishen.base.BaseActivity;
import com.vellavik.caishen.commons.UIHelp;
import com.vellavik.caishen.ui.CouponExchangeActivity;
import com.vellavik.caishen.widget.MyTitleBar;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the user's coupons in three tabs. The title-bar button opens the exchange-code screen.
 */
public class CouponMyActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    MyTitleBar titleBar;
    @BindView(R.id.indicator)
    SmartTabLayout indicator;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.rl)
    RelativeLayout rl;
    /**
     * Tab order fixes the type each tab requests: index 0 sends 1, index 1 sends 2, index 2 sends
     * 3. Reordering these changes which coupons each tab lists.
     */
    private String[] tabs = new String[]{"未使用", "已使用", "已过期"};
    private FragmentStatePagerAdapter adapter;

    private List<CouponListFragment> couponListFragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_my);
        ButterKnife.bind(this);
        titleBar.setRightButtonText("兑换码使用");
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelp.go(CouponMyActivity.this, CouponExchangeActivity.class);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new adapter is set on every resume, so the pager and tab strip are rebuilt each time
        // the screen comes back.
        // The new adapter makes new fragments; those of the last one are let go.
        couponListFragments.clear();
        adapter = new GoogleMusicAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        // Must follow setAdapter, since the tab strip takes its titles and count from the pager's
        // adapter.
        indicator.setViewPager(pager);
    }

    class GoogleMusicAdapter extends FragmentStatePagerAdapter {
        public GoogleMusicAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            CouponListFragment fragment = new CouponListFragment();
            Bundle bundle = new Bundle();
            // Offset by one, so the first tab sends 1. CouponListFragment keeps 0 only when it has
            // no arguments.
            bundle.putInt("type", position + 1);
            fragment.setArguments(bundle);
            // Fragments are only ever appended here.
            couponListFragments.add(fragment);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs[position];
        }

        /**
         * BaseActivity drops the saved fragments, so the pages keep no state that a restore would
         * look up among them: the pages are made anew.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public int getCount() {
            // The count follows tabs, which keeps getPageTitle's index in range.
            return tabs.length;
        }

    }
}
