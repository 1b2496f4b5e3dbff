/*
 * Shows one swipeable page per root product category, with a tab strip above the pager. Root
 * categories come from DBManager with arguments "1", null, 1 each time the view is created. Each
 * page is a ProductFmt given the layer "2" categories under its root as "categoryList".
 */
package com.vellavik.caishen.ui.fmt;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vellavik.caishen.R;
import com.vellavik.caishen.base.BaseFragment;
import com.vellavik.caishen.db.DBManager;
import com.vellavik.caishen.entity.Category;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

public class ProductAllFmt extends BaseFragment {

    private ViewPager pager;
    private SmartTabLayout indicator;
    List<Category> categoriesRootList = new ArrayList();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fmt_product_all, container, false);
        GoogleMusicAdapter mAdapter = new GoogleMusicAdapter(getChildFragmentManager());
        // Cleared before refilling because the view can be created again. The list must be full
        // before setAdapter so getCount sees it.
        categoriesRootList.clear();
        categoriesRootList.addAll(DBManager.INSTANCE.getCategoryList("1", null, 1));
        pager = (ViewPager) rootView.findViewById(R.id.pager);
        pager.setAdapter(mAdapter);

        indicator = (SmartTabLayout) rootView.findViewById(R.id.indicator);
        // Bound after the adapter is set, so the strip takes its titles from getPageTitle.
        indicator.setViewPager(pager);

        return rootView;
    }

    class GoogleMusicAdapter extends FragmentPagerAdapter {

        public GoogleMusicAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // FragmentPagerAdapter calls this only when it holds no fragment for position i yet,
            // so the query runs once per page, not on every swipe.
            Fragment fragment = new ProductFmt();
            ArrayList<Category> list = new ArrayList<>();
            list.addAll(DBManager.INSTANCE.getCategoryList("2", categoriesRootList.get(i).getId(), 1));
            Bundle args = new Bundle();
            args.putParcelableArrayList("categoryList", list);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return categoriesRootList.get(position).getName();
        }

        @Override
        public int getCount() {
            return categoriesRootList.size();
        }

    }


}
