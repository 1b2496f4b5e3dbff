/*
 * Loads a product list once per created view and shows it through a SecProductAdapter in a
 * SimulateListView, reusing ProductNoScrollLvFmt's layout. Parameters come from the JSON "map"
 * argument plus "userid" when logged in, and are built into a fresh local map each time the view
 * is created. onDestroyView releases the view bindings, and onResume redraws the adapter when one
 * exists.
 */
package com.vellavik.caishen.ui.fmt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.vellavik.caishen.R;
import com.vellavik.caishen.adapter.SecProductAdapter;
import com.vellavik.caishen.api.NetService;
import com.vellavik.caishen.api.NetWorks;
import com.vellavik.caishen.api.RetrofitUtils;
import com.vellavik.caishen.base.BaseFragment;
import com.vellavik.caishen.base.BeanServerReturn;
import com.vellavik.caishen.entity.Product;
import com.vellavik.caishen.interfaces.CallbackListener;
import com.vellavik.caishen.util.GsonUtil;
import com.vellavik.caishen.util.LogUtil;
import com.vellavik.caishen.util.MapUtils;
import com.vellavik.caishen.widget.SimulateListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductSecKellLvFmt extends BaseFragment {
    Unbinder unbinder;
    private SecProductAdapter secProductAdapter = null;
    @BindView(R.id.no_lv)
    SimulateListView noLv;


    private Map<String, String> extandMap;

    public ProductSecKellLvFmt() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_no_scroll_lv_fmt, container, false);
        // The map is local, so each new view starts from the arguments alone and no parameters
        // carry over between views.
        Map<String, String> map = new HashMap<>();
        if (getArguments() != null) {
            extandMap = GsonUtil.GsonToBean((String) getArguments().get("map"), Map.class);
        }
        if (extandMap != null) {
            map.putAll(extandMap);
        }

        if (ac.isLogin()) {
            MapUtils.putMapNotEmptyKeyAndValue(map, "userid", "" + ac.getUserCode());
        }

        NetWorks.http(RetrofitUtils.getRetrofit().create(NetService.class).getProductList(map), new CallbackListener() {
            @Override
            public void onSuccess(BeanServerReturn beanServerReturn) {
                noLv.setOrientation(LinearLayout.VERTICAL);

                // Each success makes a new list and a new adapter; nothing else keeps this list,
                // so the rows change only when the view is created again.
                List<Product> productList = beanServerReturn.getDecryptList(Product.class);
                secProductAdapter = new SecProductAdapter(ac, getActivity(), productList);
                noLv.setAdapter(secProductAdapter);
            }

            @Override
            public void onErron(int erroncode, String erronmessage) {
                LogUtil.e(erronmessage);
            }

            @Override
            public void onFinsh() {

            }
        });
        unbinder = ButterKnife.bind(this, view);
        // noLv is assigned by the bind just above, which is why the divider can only be set after
        // it.
        noLv.setDivider(R.drawable.pull_list_divider);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding made in onCreateView; unbinding twice throws, so this must pair
        // with exactly one bind per view.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // secProductAdapter stays null until the first response succeeds.
        if (secProductAdapter != null) {
            secProductAdapter.notifyDataSetChanged();
        }

    }
}
