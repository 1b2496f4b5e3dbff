/*
 * Builds the supplier home screen: a title bar whose right icon opens supplier search, and a tab
 * strip over a pager with one page per root category. The category list is fetched for the current
 * area each time the view is created. When the reply arrives, the shared list is replaced and a
 * fresh adapter is attached. Each page holds a SupplierListFragment filtered by that category's
 * id. Until the reply arrives the pager has no adapter and shows no pages.
 */
package com.vellavik.caishen.ui.supplier;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vellavik.caishen.R;
import com.vellavik.caishen.api.NetService;
import com.vellavik.caishen.api.NetWorks;
import com.vellavik.caishen.api.RetrofitUtils;
import com.vellavik.caishen.base.BaseFragment;
import com.vellavik.caishen.base.BeanServerReturn;
import com.vellavik.caishen.entity.ShopFenlei;
import com.vellavik.caishen.interfaces.CallbackListener;
import com.vellavik.caishen.ui.SearchSupplierActivity;
import com.vellavik.caishen.util.GsonUtil;
import com.vellavik.caishen.util.ToastUtils;
import com.vellavik.caishen.widget.MyTitleBar;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SupHomeFmt extends BaseFragment {

    MyTitleBar titleBar;
    private ViewPager pager;
    private SmartTabLayout indicator;
    /**
     * Refilled by getData's success callback; the adapter reads its count, titles and category ids
     * from it.
     */
    List<ShopFenlei> categoriesRootList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fmt_shop_home, container, false);
        titleBar = (MyTitleBar) view.findViewById(R.id.title_bar);
        titleBar.setRightImageResource(R.mipmap.search_quan);
        titleBar.setLeftButton("");
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SearchSupplierActivity.class);
                startActivity(intent);
            }
        });
        pager = (ViewPager) view.findViewById(R.id.viewpager);
        indicator = (SmartTabLayout) view.findViewById(R.id.tab);

        getData();
        return view;
    }


    private void getData() {
        Map<String, String> map = new HashMap<>();
        // Appending the value to an empty string turns the number into the text form the request
        // map needs.
        map.put("areaId", "" + ac.getAreaId());
        NetWorks.http(RetrofitUtils.getRetrofit().create(NetService.class).rootCategory(map), new CallbackListener() {
            @Override
            public void onSuccess(BeanServerReturn bsr) {
                // A fragment left before the answer has no child fragment manager to build on.
                if (!isAdded()) return;
                List<ShopFenlei> onlyCategoriesList = bsr.getDecryptList(ShopFenlei.class);
                // Cleared before refilling so a repeated success does not add duplicate tabs; an
                // empty reply leaves zero pages.
                categoriesRootList.clear();
                if (!onlyCategoriesList.isEmpty()) {
                    categoriesRootList.addAll(onlyCategoriesList);
                }
                // The pages are nested inside this fragment, so the adapter uses the child
                // fragment manager. setViewPager then builds one tab from each page title.
                GoogleMusicAdapter adapter = new GoogleMusicAdapter(getChildFragmentManager());
                pager.setAdapter(adapter);
                indicator.setViewPager(pager);
            }

            @Override
            public void onErron(int errcode, String msg) {
                ToastUtils.show(ac, msg);
            }

            @Override
            public void onFinsh() {

            }
        });
    }


    /**
     * FragmentPagerAdapter keeps the fragments it creates in the manager and calls getItem only
     * for positions that have no fragment there yet.
     */
    class GoogleMusicAdapter extends FragmentPagerAdapter {

        public GoogleMusicAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            SupplierListFragment shopListFragment = new SupplierListFragment();
            // The category id travels as a JSON string under the key map, which
            // SupplierListFragment parses back into extra request parameters. For category 7 the
            // argument is {"categoryId":"7"}.
            Map<String, String> paramMap = new TreeMap<>();

            if (categoriesRootList.get(position) != null) {
                paramMap.put("categoryId", categoriesRootList.get(position).getId().toString());
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("map", GsonUtil.GsonString(paramMap));
            shopListFragment.setArguments(bundle);
            return shopListFragment;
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
