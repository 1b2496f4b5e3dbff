/*
 * Lists a brand's products by hosting a PinpaiProductFmt under a cart bar. onCreate reads brandId
 * and name from the intent extras, titles the screen with name, and hands brandId to the fragment
 * as a JSON string argument. The cart bar views go to CartUtil.showCartBottom on every resume and
 * whenever a code 2 MessageEvent arrives. Events arrive only between onStart and onStop, while the
 * activity is registered on the default EventBus. Cart and buy taps open CartActivity behind a
 * login check, and the phone view starts a dial.
 */
package com.vellavik.caishen.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vellavik.caishen.R;
import com.vellavik.caishen.base.BaseActivity;
import com.vellavik.caishen.commons.CartUtil;
import com.vellavik.caishen.commons.MessageEvent;
import com.vellavik.caishen.commons.UIHelp;
import com.vellavik.caishen.ui.fmt.PinpaiProductFmt;
import com.vellavik.caishen.util.GsonUtil;
import com.vellavik.caishen.widget.MyTitleBar;

import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PinpaiProductListActivity extends BaseActivity {
    /**
     * Both stay null when the intent has no extras, and a null name then becomes the title.
     */
    String brandId;
    String name;
    @BindView(R.id.titleBar)
    MyTitleBar titleBar;
    @BindView(R.id.goods_tv_buy)
    TextView goodsTvBuy;
    @BindView(R.id.goods_num)
    TextView goodsNum;
    @BindView(R.id.goods_tv_cart_num)
    TextView goodsTvCartNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pinpai_productlist);
        // Binding must follow setContentView, because the views are looked up in the layout that
        // was just set.
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            brandId = extras.getString("brandId");
            name = extras.getString("name");
        }
        titleBar.setTitle(name);
        initView();
    }

    private void initView() {
        PinpaiProductFmt productFmt = new PinpaiProductFmt();
        Bundle bundle = new Bundle();
        Map<String, Object> map = new TreeMap<>();
        map.put("brandId", brandId);
        // The brandId map is serialized to a String under the "map" key, so the fragment receives
        // JSON such as {"brandId":"12"} rather than a Map.
        bundle.putSerializable("map", GsonUtil.GsonString(map));
        productFmt.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(R.id.pinnedListView, productFmt);
        ft.commit();
    }


    @Override
    public void onResume() {
        super.onResume();
        CartUtil.showCartBottom(ac,this,goodsTvBuy,goodsNum,goodsTvCartNum);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Events with any other code are ignored.
        if (messageEvent.code == 2){
            CartUtil.showCartBottom(ac,this,goodsTvBuy,goodsNum,goodsTvCartNum);
        }
    }

    @OnClick({R.id.cart_view, R.id.goods_tv_buy, R.id.tel_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cart_view:
                UIHelp.checkIsLogin(ac,this,CartActivity.class);
                break;
            case R.id.goods_tv_buy:
                UIHelp.checkIsLogin(ac,this,CartActivity.class);
                break;
            case R.id.tel_view:
                UIHelp.goTelephoneDial(this);
                break;
        }
    }
}
