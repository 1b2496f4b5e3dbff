/*
 * Shows one promotion's products, split into one tab per category. onCreate reads promotionId,
 * proName and proGoods from the intent extras, sets the title, and sends promotionId to request
 * the promotion's categories. Categories that come back are appended to categoriesRootList. The
 * pager and tab strip are set up in onFinsh, and GoogleMusicAdapter then turns each category into
 * a ProductListFragment. The bottom cart bar is filled when the screen is created, and again on
 * each cart-change event while the activity is started, because EventBus registration is paired
 * with onStart and onStop.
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
import com.vellavik.caishen.entity.Category;
import com.vellavik.caishen.interfaces.CallbackListener;
import com.vellavik.caishen.ui.fmt.ProductListFragment;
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

/**
 * description: 特价商品
 */
public class XinpinTuijianActivity extends BaseActivity {


    @BindView(R.id.titleBar)
    MyTitleBar titleBar;
    @BindView(R.id.goods_rl_bottomView)
    RelativeLayout goodsRlBottomView;

    /**
     * Filled from the intent extras. These stay null when the intent carries no extras; in that
     * case the request sends a null promotionId.
     */
    private String promotionId;
    private String proName;
    /**
     * Never read here except as the "promoiton" value handed to every tab's fragment.
     */
    private String proGoods;


    private ViewPager pager;
    private SmartTabLayout indicator;
    /**
     * Source for both the tab count and the tab titles, so adapter positions index straight into
     * it. It is filled by the category request before the adapter is created.
     */
    List<Category> categoriesRootList = new ArrayList<>();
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


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_discount);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            promotionId = bundle.getString("promotionId");
            proName = bundle.getString("proName");
            proGoods = bundle.getString("proGoods");
        }
        titleBar.setTitle(proName);
        Map<String, String> p = new HashMap<>();
        p.put("promotionId", promotionId);
        // Asks for the categories of this promotion, with promotionId as the only parameter.
        NetWorks.http(RetrofitUtils.getRetrofit().create(NetService.class).categoryIdZheKou(p), new CallbackListener() {
            @Override
            public void onSuccess(BeanServerReturn beanServerReturn) {
                // Decrypted category entries are appended, so their order here becomes the tab
                // order.
                List<Category> list = beanServerReturn.getDecryptList(Category.class);
                categoriesRootList.addAll(list);
            }

            @Override
            public void onErron(int code, String masg) {
                LogUtil.e(masg);
            }

            @Override
            public void onFinsh() {
                // The adapter is built only in onFinsh, after onSuccess has had a chance to fill
                // categoriesRootList. Built earlier, it would report whatever count the list held
                // at that moment.
                GoogleMusicAdapter mAdapter = new GoogleMusicAdapter(getSupportFragmentManager());
                pager = findViewById(R.id.pager);
                pager.setAdapter(mAdapter);
                indicator = findViewById(R.id.indicator);
                // Must follow setAdapter, because the tab strip reads its titles from the pager's
                // adapter.
                indicator.setViewPager(pager);
            }
        });

        setGoodsTvCart((ImageView) findViewById(R.id.goods_tv_cart));
        // Draws the bar's starting cart state; later changes arrive through onMessageEvent.
        CartUtil.showCartBottom(ac, this, goodsTvBuy, goodsNum, goodsTvCartNum);
    }

    /**
     * One page per entry in categoriesRootList, with each page built on demand.
     */
    class GoogleMusicAdapter extends FragmentPagerAdapter {

        public GoogleMusicAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment tabFragment = new ProductListFragment();
            Map<String, String> p = new HashMap<>();
            // The id is turned into a string (for example 12 becomes "12") because the map holds
            // only strings.
            p.put("categoryId", categoriesRootList.get(position).getId() + "");
            p.put("promoiton", proGoods);
            Bundle bundle = new Bundle();
            // The fragment receives both entries as a single JSON string under the key "map", not
            // as separate extras.
            bundle.putSerializable("map", GsonUtil.GsonString(p));
            tabFragment.setArguments(bundle);
            return tabFragment;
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


    /**
     * Delivered on the main thread because showCartBottom updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // 2: cart contents changed
        if (event.code == 2) {
            CartUtil.showCartBottom(ac, this, goodsTvBuy, goodsNum, goodsTvCartNum);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts only from onStart to onStop, so cart events posted while the activity
        // is stopped are not received here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The cart icon and the buy button both go to CartActivity through the login check; the call
     * button opens the phone dialer.
     */
    @OnClick({R.id.rl_cart, R.id.goods_tv_buy, R.id.goods_tv_call})
    public void onViewClicked(View view) {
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
