/*
 * Shows one stored promotion. onCreate reads promotion 4 from DBManager, passes its goods as JSON
 * to a ProductNoScrollLvFmt placed in rl_conteng, sizes and fills the header image, and sets the
 * title to the promotion name. The bottom cart bar is filled through CartUtil.showCartBottom at
 * creation and again on each MessageEvent with code 2 that arrives between onStart and onStop.
 * Cart and buy taps both lead, through a login check, to CartActivity; the call tap opens the
 * dialer.
 */
package com.vellavik.caishen.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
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
import com.vellavik.caishen.db.DBManager;
import com.vellavik.caishen.entity.Promotion;
import com.vellavik.caishen.ui.fmt.ProductNoScrollLvFmt;
import com.vellavik.caishen.util.DisplayUtil;
import com.vellavik.caishen.util.GsonUtil;
import com.vellavik.caishen.util.PicassoUtils;
import com.vellavik.caishen.util.StringUtils;
import com.vellavik.caishen.widget.MyTitleBar;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProPoopActivity extends BaseActivity {

    private Promotion promotion;
    @BindView(R.id.titleBar)
    MyTitleBar titleBar;
    @BindView(R.id.rl_conteng)
    RelativeLayout rlConteng;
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
    @BindView(R.id.iv_page_image)
    ImageView ivPageImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poop);
        // Binding must come after setContentView because it looks the views up in the inflated
        // layout, and every field used below depends on it.
        ButterKnife.bind(this);
        promotion = DBManager.INSTANCE.getPromotion(4);

        // goods_tv_cart has no bound field, so it is looked up directly and handed to the base
        // class.
        setGoodsTvCart((ImageView) findViewById(R.id.goods_tv_cart));

        Map<String, Object> paramsMap = new HashMap<>();
        // The fragment receives its arguments as one JSON string under "map", built from a map
        // whose single key is "promoiton".
        paramsMap.put("promoiton", promotion.getProGoods());
        ProductNoScrollLvFmt fmt = new ProductNoScrollLvFmt();
        Bundle b = new Bundle();
        b.putSerializable("map", GsonUtil.GsonString(paramsMap));
        fmt.setArguments(b);
        getSupportFragmentManager().beginTransaction().replace(R.id.rl_conteng, fmt).commit();
        CartUtil.showCartBottom(ac, this, goodsTvBuy, goodsNum, goodsTvCartNum);

        // 头图高度按 750:325 的比例随屏幕宽度缩放
        ViewGroup.LayoutParams layoutParams = ivPageImage.getLayoutParams();
        // For example, a 1080-pixel-wide display gives 1080 * 325 / 750 = 468 pixels; the cast to
        // int drops any fraction.
        layoutParams.height = (int) ((double) DisplayUtil.getDisplayWidthPixels(this) * 325 / 750);
        // A blank picture address skips the load and leaves whatever the layout gives the image
        // view.
        if (StringUtils.isNotBlank(promotion.getPagePic())) {
            PicassoUtils.loadImage(this, promotion.getPagePic(), ivPageImage);
        }

        titleBar.setTitle(promotion.getProName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only code 2 refreshes the cart bar; other codes are ignored here.
        if (event.code == 2) {
            CartUtil.showCartBottom(ac, this, goodsTvBuy, goodsNum, goodsTvCartNum);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop limits cart refreshes to the time the
        // activity is visible.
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
