/*
 * Shows the user's orders in five swipeable tabs, each an OrderListFragment that receives its
 * filter through a status argument. The title bar's left and right buttons open the manual order
 * screen and the statistics screen through UIHelp.checkIsLogin. The adapter stores each fragment
 * it creates in one of five fields. The page-change listener calls refresh on the field that
 * matches the selected tab and skips it while that field is still null.
 */
package com.vellavik.caishen.ui.fmt;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.vellavik.caishen.R;
import com.vellavik.caishen.base.BaseActivity;
import com.vellavik.caishen.commons.UIHelp;
import com.vellavik.caishen.ui.OrderManualAddImageActivity;
import com.vellavik.caishen.ui.OrderStatisticsActivity;
import com.vellavik.caishen.widget.MyTitleBar;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class HomeOrderActivity extends BaseActivity {
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.indicator)
    SmartTabLayout indicator;
    @BindView(R.id.titleBar)
    MyTitleBar titleBar;
    /**
     * These labels set getCount, and their order must match the cases in getItem and in
     * onPageSelected.
     */
    private String[] tabs = {"全部", "待付款", "待发货", "待收货", "已退款"};
    Unbinder unbinder;
    private FragmentStatePagerAdapter adapter;
    /**
     * Assigned by getItem as pages are created and read by onPageSelected; each stays null until
     * its page has been built.
     */
    OrderListFragment orderListFragment1, orderListFragment2, orderListFragment3, orderListFragment4, orderListFragment5;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        unbinder = ButterKnife.bind(this);
        titleBar.setLeftButton("手写订单");
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIHelp.checkIsLogin(ac, HomeOrderActivity.this, OrderManualAddImageActivity.class);
            }
        });
        titleBar.setRightButtonText("订单统计");
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                UIHelp.checkIsLogin(ac, HomeOrderActivity.this, OrderStatisticsActivity.class);
            }
        });
        // The adapter must be set before setViewPager, because the tab strip builds its tabs from
        // the pager's adapter and its page titles.
        adapter = new GoogleMusicAdapter(getSupportFragmentManager());

        pager.setAdapter(adapter);

        indicator.setViewPager(pager);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting position 2, for example, refreshes orderListFragment3; the null checks
                // cover a tab whose fragment the adapter has not created yet.
                switch (position) {
                    case 0:
                        if (orderListFragment1 != null) {
                            orderListFragment1.refresh();
                        }
                        break;
                    case 1:
                        if (orderListFragment2 != null) {
                            orderListFragment2.refresh();
                        }
                        break;
                    case 2:
                        if (orderListFragment3 != null) {
                            orderListFragment3.refresh();
                        }
                        break;
                    case 3:
                        if (orderListFragment4 != null) {
                            orderListFragment4.refresh();
                        }
                        break;
                    case 4:
                        if (orderListFragment5 != null) {
                            orderListFragment5.refresh();
                        }
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife binding after the superclass has finished destroying the
        // activity.
        unbinder.unbind();
    }

    class GoogleMusicAdapter extends FragmentStatePagerAdapter {
        public GoogleMusicAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs[position];
        }

        /**
         * Creates a new OrderListFragment on each call and passes its filter as the status string:
         * empty for the first tab, then "0", "2", "4" and "7" for the next four. Each call also
         * replaces the matching field, so refresh always goes to the newest instance.
         */
        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
           switch (position) {
                case 0:
                    orderListFragment1 = new OrderListFragment();
                    bundle.putString("status", "");
                    orderListFragment1.setArguments(bundle);
                    return orderListFragment1;
                   // 待付款
                case 1:
                    orderListFragment2 = new OrderListFragment();
                    bundle.putString("status", "0");
                    orderListFragment2.setArguments(bundle);
                    return orderListFragment2;
                    // 待发货
                case 2:
                    orderListFragment3 = new OrderListFragment();
                    bundle.putString("status", "2");
                    orderListFragment3.setArguments(bundle);
                    return orderListFragment3;
                    // 待收货
                case 3:
                    orderListFragment4 =  new OrderListFragment();
                    bundle.putString("status", "4");
                    orderListFragment4.setArguments(bundle);
                    return orderListFragment4;

               // 已退款
                case 4:
                    orderListFragment5 =  new OrderListFragment();

                        bundle.putString("status", "7");

                    orderListFragment5.setArguments(bundle);
                    return orderListFragment5;
            }

            // Not reached while getCount returns five, since positions 0 to 4 each return above.
            return null;
        }

        /**
         * BaseActivity drops the saved fragments, so the pages keep no state that a restore would
         * look up among them: the pages are made anew.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        /**
         * Equal to the number of tabs, five; a label added without a matching case in getItem
         * would give that page a null fragment.
         */
        @Override
        public int getCount() {
            return tabs.length;
        }
    }
}
