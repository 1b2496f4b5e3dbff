/*
 * Shows the products of a promotion stored locally, with one tab per category and a cart bar at
 * the bottom. onCreate loads the promotion from the local database using the id in the intent,
 * titles the screen with its name, and requests the promotion's categories. The pager adapter is
 * attached in that request's finish callback and builds one ProductListFragmentGri per category.
 * Cart bar redraws arrive through EventBus while the activity is started.
 */
package com.vellavik.caishen.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vellavik.caishen.R;
import com.vellavik.caishen.api.NetService;
import com.vellavik.caishen.api.NetWorks;
import com.vellavik.caishen.api.RetrofitUtils;
import com.vellavik.caishen.base.BaseActivity;
import com.vellavik.caishen.base.BeanServerReturn;
import com.vellavik.caishen.commons.CartUtil;
import com.vellavik.caishen.commons.MessageEvent;
import com.vellavik.caishen.commons.UIHelp;
import com.vellavik.caishen.db.DBManager;
import com.vellavik.caishen.entity.Category;
import com.vellavik.caishen.entity.Promotion;
import com.vellavik.caishen.interfaces.CallbackListener;
import com.vellavik.caishen.ui.fmt.ProductListFragmentGri;
import com.vellavik.caishen.util.GsonUtil;
import com.vellavik.caishen.util.LogUtil;
import com.vellavik.caishen.widget.MyTitleBar;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProDiscountActivityGri extends BaseActivity {

    private ViewPager pager;
    private SmartTabLayout indicator;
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
     * Loaded once in onCreate and read later by the adapter, which passes its goods value to every
     * tab's fragment.
     */
    private Promotion promotion;

    List<Category> categoriesRootList = new ArrayList<>();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_discount);
        ButterKnife.bind(this);

        // The param extra must be a decimal integer string, because Integer.valueOf parses it and
        // throws NumberFormatException otherwise.
        String id = getIntent().getStringExtra("param");
        // 在数据库查询对应的本地数据
        promotion = DBManager.INSTANCE.getPromotion(Integer.valueOf(id));
        // The title comes straight from the local record, so no request is needed for it.
        titleBar.setTitle(promotion.getProName());

        Map<String, String> map = new HashMap<>();
        // The category request sends the record's proId, turned into text by appending it to an
        // empty string.
        map.put("promotionId", promotion.getProId() + "");
        NetWorks.http(RetrofitUtils.getRetrofit().create(NetService.class).categoryIdZheKou(map), new CallbackListener() {
            @Override
            public void onSuccess(BeanServerReturn bsr) {
                categoriesRootList.addAll(bsr.getDecryptList(Category.class));
            }

            @Override
            public void onErron(int e, String msg) {
                LogUtil.e(msg);
            }

            @Override
            public void onFinsh() {
                // Building the adapter here means getCount and getPageTitle read the list only
                // after the category request has completed.
                GoogleMusicAdapter adapter = new GoogleMusicAdapter(getSupportFragmentManager());
                pager = (ViewPager) findViewById(R.id.pager);
                pager.setAdapter(adapter);

                indicator = (SmartTabLayout) findViewById(R.id.indicator);
                indicator.setViewPager(pager);
            }
        });

        setGoodsTvCart((ImageView) findViewById(R.id.goods_tv_cart));
        CartUtil.showCartBottom(ac, this, goodsTvBuy, goodsNum, goodsTvCartNum);
    }

    class GoogleMusicAdapter extends FragmentPagerAdapter {

        public GoogleMusicAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            ProductListFragmentGri fragment = new ProductListFragmentGri();

            Map<String, String> map = new HashMap<>();
            map.put("categoryId", "" + categoriesRootList.get(position).getId());
            // Every tab gets the same promotion goods value under the key promoiton, next to its
            // own category id. The map is then stored as a string under the key map.
            map.put("promoiton", promotion.getProGoods());
            Bundle b = new Bundle();
            b.putSerializable("map", GsonUtil.GsonString(map));
            fragment.setArguments(b);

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


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only code 2 redraws the cart count and buy button.
        if (event.code == 2) {
            CartUtil.showCartBottom(ac, this, goodsTvBuy, goodsNum, goodsTvCartNum);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onStop, so events arrive only while the
        // activity is started and the calls stay paired.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.rl_cart, R.id.goods_tv_buy, R.id.goods_tv_call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_cart:
                // The cart icon and the buy button both open CartActivity through the login check
                // in UIHelp.
                UIHelp.checkIsLogin(ac, this, CartActivity.class);
                break;
            case R.id.goods_tv_buy:
                UIHelp.checkIsLogin(ac, this, CartActivity.class);
                break;
            case R.id.goods_tv_call:
                // The dial helper receives only the activity; no phone number is passed in.
                UIHelp.goTelephoneDial(this);
                break;
        }
    }
}
