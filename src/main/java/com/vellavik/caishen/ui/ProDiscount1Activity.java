/*
 * Shows a supplier's products with one tab per category and a cart summary bar at the bottom.
 * onCreate reads the supplier id from the intent and requests the supplier's categories into
 * categoriesRootList. Only in that request's finish callback does it attach the pager adapter,
 * whose tab count and fragments come from that list. A second request puts the supplier's name in
 * the title bar. EventBus messages with code 2 redraw the cart bar between onStart and onStop.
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
import com.vellavik.caishen.commons.CommonUtils;
import com.vellavik.caishen.commons.MessageEvent;
import com.vellavik.caishen.commons.UIHelp;
import com.vellavik.caishen.entity.Category;
import com.vellavik.caishen.entity.Supplier;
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

public class ProDiscount1Activity extends BaseActivity {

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
    private String supplierid;

    /**
     * Filled by the category request and then read by the pager adapter. It must be filled before
     * the adapter is attached, because getCount reads its size.
     */
    List<Category> categoriesRootList = new ArrayList<>();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_discount);
        ButterKnife.bind(this);

        // The title stays blank until getInfo's response supplies the supplier name.
        titleBar.setTitle("");
        // The supplier id from the launching intent is sent with both requests and passed to each
        // tab's fragment.
        supplierid = getIntent().getStringExtra("supplierid");

        Map<String, String> map = new HashMap<>();
        map.put("supplierid", supplierid);
        NetWorks.http(RetrofitUtils.getRetrofit().create(NetService.class).supplierCategory(map), new CallbackListener() {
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
                // The adapter and tab strip are set up here rather than directly in onCreate, so
                // the pager is built only after the category list has been filled.
                GoogleMusicAdapter adapter = new GoogleMusicAdapter(getSupportFragmentManager());
                pager = (ViewPager) findViewById(R.id.pager);
                pager.setAdapter(adapter);

                indicator = (SmartTabLayout) findViewById(R.id.indicator);
                indicator.setViewPager(pager);
            }
        });

        getInfo();
        setGoodsTvCart((ImageView) findViewById(R.id.goods_tv_cart));
        CartUtil.showCartBottom(ac, this, goodsTvBuy, goodsNum, goodsTvCartNum);
    }

    class GoogleMusicAdapter extends FragmentPagerAdapter {

        public GoogleMusicAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            ProductListFragment fragment = new ProductListFragment();

            Map<String, String> map = new HashMap<>();
            // Each page gets its own fragment, given the category id at this position and the
            // supplier id. For example, category 7 of supplier s1 yields categoryId 7 and
            // supplier_id s1.
            map.put("categoryId", "" + categoriesRootList.get(position).getId());
            map.put("supplier_id", supplierid);
            Bundle b = new Bundle();
            // GsonUtil.GsonString turns the map into a string, which is stored under the key map
            // for the fragment to read back.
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

    /**
     * Fetches the supplier record and shows its name in the title bar. A failure is only logged,
     * and the title stays blank.
     */
    private void getInfo() {
        Map<String, String> map = new HashMap<>();

        map.put("supplierid", supplierid);
        NetWorks.http(RetrofitUtils.getRetrofit().create(NetService.class).geaSupplier(map), new CallbackListener() {
            @Override
            public void onSuccess(BeanServerReturn bsr) {
                Supplier supplier = bsr.getDecryptObject(Supplier.class);
                titleBar.setTitle(supplier.getName());
            }

            @Override
            public void onErron(int e, String msg) {
                LogUtil.e(msg);
            }

            @Override
            public void onFinsh() {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only code 2 redraws the cart count and buy button; other codes are ignored here.
        if (event.code == 2) {
            CartUtil.showCartBottom(ac, this, goodsTvBuy, goodsNum, goodsTvCartNum);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with the unregister call in onStop, so cart updates arrive only
        // while the activity is started and the activity is not registered twice.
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
                // The cart icon and the buy button both open CartActivity through
                // UIHelp.checkIsLogin, which receives the target class.
                UIHelp.checkIsLogin(ac, this, CartActivity.class);
                break;
            case R.id.goods_tv_buy:
                UIHelp.checkIsLogin(ac, this, CartActivity.class);
                break;
            case R.id.goods_tv_call:
                // Dials the phone number that CommonUtils returns for this context.
                UIHelp.goTelephoneDial(ProDiscount1Activity.this,
                        CommonUtils.INSTANCE.getPhone(ProDiscount1Activity.this));
                break;
        }
    }
}
