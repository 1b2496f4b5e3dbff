/*
 * Lists the goods of one supplier. onCreate reads the "supplierid" extra, and goSearchResult hands
 * it to a ProductListFragment placed in ll_content. The bottom cart bar is filled through
 * CartUtil.showCartBottom. While started, the activity is registered on EventBus and refreshes
 * that bar on each MessageEvent with code 2. Cart and buy taps go through a login check to
 * CartActivity, and the call tap opens the dialer.
 */
package com.vellavik.caishen.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vellavik.caishen.R;
import com.vellavik.caishen.base.BaseActivity;
import com.vellavik.caishen.commons.CartUtil;
import com.vellavik.caishen.commons.MessageEvent;
import com.vellavik.caishen.commons.UIHelp;
import com.vellavik.caishen.ui.fmt.ProductListFragment;
import com.vellavik.caishen.util.GsonUtil;
import com.vellavik.caishen.widget.MyTitleBar;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 供货商商品列表
 */
public class ProductSupplierActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    MyTitleBar titleBar;
    @BindView(R.id.goods_tv_cart_num)
    TextView goodsTvCartNum;
    @BindView(R.id.rl_cart)
    RelativeLayout rlCart;
    @BindView(R.id.goods_tv_buy)
    TextView goodsTvBuy;
    @BindView(R.id.goods_tv_call)
    TextView goodsTvCall;
    @BindView(R.id.goods_num)
    TextView goodsNum;
    @BindView(R.id.goods_rl_bottomView)
    RelativeLayout goodsRlBottomView;
    /**
     * Taken from the launching intent; it is null if the extra was not supplied, and it is passed
     * on unchanged to the fragment.
     */
    private String supplierid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_supplier);
        ButterKnife.bind(this);
        supplierid = getIntent().getStringExtra("supplierid");

        // This must follow the assignment above, since the fragment arguments are built from
        // supplierid.
        goSearchResult();
        setGoodsTvCart((ImageView) findViewById(R.id.goods_tv_cart));
        CartUtil.showCartBottom(ac, this, goodsTvBuy, goodsNum, goodsTvCartNum);
    }

    public void goSearchResult() {
        ProductListFragment fmt = new ProductListFragment();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("supplierId", supplierid);
        Bundle b = new Bundle();
        b.putSerializable("map", GsonUtil.GsonString(paramsMap));
        // The map is sent as a single JSON string under "map", and each call replaces whatever
        // fragment ll_content held.
        fmt.setArguments(b);
        getSupportFragmentManager().beginTransaction().replace(R.id.ll_content, fmt).commit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.code == 2) {
            CartUtil.showCartBottom(ac, this, goodsTvBuy, goodsNum, goodsTvCartNum);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The subscription lasts from onStart to onStop, so events posted while the activity is
        // stopped do not reach it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    @OnClick({R.id.rl_cart, R.id.goods_tv_buy, R.id.goods_tv_call})
    public void onViewClicked(View view) {
        // Ids not listed fall through the switch and do nothing.
        switch (view.getId()) {
            case R.id.rl_cart:
                UIHelp.checkIsLogin(ac, this, CartActivity.class);
                break;
            case R.id.goods_tv_buy:
                UIHelp.checkIsLogin(ac, this, CartActivity.class);
                break;
            case R.id.goods_tv_call:
                UIHelp.goTelephoneDial(this);
                break;
        }
    }
}
