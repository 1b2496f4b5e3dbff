/*
 * Runs the main tabbed screen: five fragments are added once to one container and switched by
 * hiding and showing them, driven by nav clicks and by an int "choose" extra applied in onResume.
 * onCreate first diverts to a guide on first launch, may forward a message intent, builds the
 * tabs, and then loads shared data and the cart count. The cart badge is refreshed at start-up and
 * whenever an EventBus MessageEvent with code 2 arrives; registration happens in onStart. Two back
 * presses within two seconds end the app.
 */
package com.vellavik.caishen.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellavik.caishen.R;
import com.vellavik.caishen.adapter.UserEditActivity;
import com.vellavik.caishen.api.Apis;
import com.vellavik.caishen.api.NetWorks;
import com.vellavik.caishen.app.AppConfig;
import com.vellavik.caishen.app.AppManager;
import com.vellavik.caishen.base.BaseActivity;
import com.vellavik.caishen.base.BeanServerReturn;
import com.vellavik.caishen.commons.MessageEvent;
import com.vellavik.caishen.commons.UIHelp;
import com.vellavik.caishen.interfaces.CallbackListener;
import com.vellavik.caishen.ui.fmt.CartFragment;
import com.vellavik.caishen.ui.fmt.HomeMyFmt;
import com.vellavik.caishen.ui.fmt.HomePageFmt;
import com.vellavik.caishen.ui.fmt.ProductAllFmtTitle;
import com.vellavik.caishen.ui.supplier.SupHomeFmt;
import com.vellavik.caishen.util.BigDecimalUtil;
import com.vellavik.caishen.util.StringUtils;
import com.vellavik.caishen.util.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomePageActivity extends BaseActivity {

    @BindView(R.id.home_nav_order)
    RadioButton homeNavOrder;
    @BindView(R.id.home_nav_cart)
    RadioButton homeVavCart;
    @BindView(R.id.home_nav_cai)
    RadioButton home_nav_cai;
    @BindView(R.id.home_nav_shop)
    RadioButton home_nav_shop;
    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.goods_tv_cart_num)
    TextView goodsTvCartNum;

    /**
     * List positions 0 to 4 are the tab numbers used by click, choose and changeFragment;
     * initFragment fixes their order.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private FragmentManager mFragmentManager;
    private final String INDEX_FRAGMENT_SHOW = "STATE_FRAGMENT_INDEX";


    /**
     * Index of the visible fragment; it starts at 0, so the first changeFragment call treats the
     * home fragment as current.
     */
    private int currentIndex;
    /**
     * Time of the last back press that showed the exit toast; it is 0 until then, so the first
     * press only warns.
     */
    private long mExitTime;
    /**
     * Tab asked for by the launching or new intent; -1 means none, and onResume resets it to -1
     * after applying it.
     */
    private int choose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guide shows on the first launch; its last page clears the flag and comes back here.
        if (AppConfig.isFirstLauncher(this)) {
            UIHelp.go(this, LeadActivity.class);
            finish();
            // Returning straight after finish skips binding and fragment setup for this instance.
            return;
        }
        setContentView(R.layout.activity_home_page);
        ButterKnife.bind(this);
        // A bundle under EXTRA_BUNDLE opens whatever screen UIHelp maps from messType, type and
        // url; if that mapping gives null, nothing opens.
        Bundle bundle = getIntent().getBundleExtra("EXTRA_BUNDLE");
        if (bundle != null) {
            int messType = bundle.getInt("messType");
            int type = bundle.getInt("type");
            String url = bundle.getString("url");
            Intent pintent = UIHelp.getIntent(HomePageActivity.this, messType, type, url);
            if (pintent != null) {
                startActivity(pintent);
            }
        }
        // Read before initFragment, which adds the matching fragment without hiding it.
        choose = getIntent().getIntExtra("choose", -1);
        ImageView goodsTvCart = findViewById(R.id.goods_tv_cart);
        setGoodsTvCart(goodsTvCart);
        initFragment(savedInstanceState);
        // initFragment leaves the chosen fragment visible; calling with the unchanged index 0
        // takes the same-index branch, which shows only fragment 0 and hides the rest, so start-up
        // shows the home tab until onResume applies choose.
        fmtIntentchangeUI(currentIndex);
        // Categories, promotions and settings the tabs read from the local store.
        mustHttp();
        getCartNum();
        // A logged-in user with a blank name is sent to the edit screen along with a toast asking
        // them to complete the store details.
        if (ac.getLoginUser() != null&&StringUtils.isBlank(ac.getLoginUser().getName())) {
            com.vellavik.caishen.commons.UIHelp.go(this, UserEditActivity.class);
            ToastUtils.show(this, "请先完善门店信息");
        }
    }

    /**
     * The manifest makes this screen singleTask, so a later goHomePageActivity lands here; onResume
     * then applies its "choose".
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        choose = intent.getIntExtra("choose", -1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so a choose set in onCreate or onNewIntent takes effect once;
        // values other than 1, 2 and 3, including -1, change nothing. For example, choose=3 checks
        // the cart button and shows CartFragment.
        switch (choose) {
            case 1:
                home_nav_cai.setChecked(true);
                fmtIntentchangeUI(1);
                break;
            case 2:
                homeNavOrder.setChecked(true);
                fmtIntentchangeUI(2);
                break;
            case 3:
                homeVavCart.setChecked(true);
                fmtIntentchangeUI(3);
                break;
        }
        choose = -1;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // 购物车变化时刷新数量
        if (event.code == 2) {
            getCartNum();
        }
    }

    /**
     * For a logged-out user the badge is hidden and no request is made; otherwise the server's
     * totalnumber goes to showCartNum, and any error hides the badge.
     */
    private void getCartNum() {
        if (!ac.isLogin()) {
            showCartNum(0);
            return;
        }
        Map map = Apis.searchNumberTotal();
        map.put("userid", ac.getUserCode() + "");
        NetWorks.searchNumberTotal(map, new CallbackListener() {
            @Override
            public void onSuccess(BeanServerReturn response) {
                Map result = response.getDecryptObject(Map.class);
                // Both values must be present as Double: a missing one throws NullPointerException
                // on unboxing, and a value of another type throws ClassCastException.
                double price = (double) result.get("totalprice");
                double number = (double) result.get("totalnumber");
                showCartNum(number);
            }

            @Override
            public void onErron(int code, String erro) {
                showCartNum(0);
            }

            @Override
            public void onFinsh() {

            }
        });
    }

    /**
     * For example, 0 or a negative count hides the badge but keeps its space (INVISIBLE), 120
     * shows "99+", and 5.0 is shown after formatting through BigDecimalUtil.
     */
    private void showCartNum(double number) {
        if (number <= 0) {
            goodsTvCartNum.setVisibility(View.INVISIBLE);
        } else {
            if (number > 99) {
                goodsTvCartNum.setVisibility(View.VISIBLE);
                goodsTvCartNum.setText("99+");
            } else {
                goodsTvCartNum.setVisibility(View.VISIBLE);
                goodsTvCartNum.setText(BigDecimalUtil.removeBigDecimalZero(BigDecimal.valueOf(number)));
            }
        }

    }


    @Override
    public void onStart() {
        super.onStart();
        // EventBus rejects a second registration of the same subscriber, and onStart runs on each
        // return to the foreground, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    /**
     * 跳转
     *
     * @param currentIndex
     */
    public void fmtIntentchangeUI(int currentIndex) {
        changeFragment(currentIndex);
    }

    /**
     * currentIndex标识要显示的那个Fragment
     *
     * @param currentIndex
     */
    private void changeFragment(int currentIndex) {
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        // An index outside 0 to 4 throws IndexOutOfBoundsException here, before anything is
        // committed.
        Fragment fromFrag = mFragmentList.get(this.currentIndex);
        Fragment toFrag = mFragmentList.get(currentIndex);
        // For the current index, every fragment gets an explicit show or hide, which leaves
        // exactly one visible even if several were shown before. Otherwise only the old one is
        // hidden and the new one shown; for example, going from 1 to 3 hides ProductAllFmtTitle
        // and shows CartFragment.
        if (this.currentIndex == currentIndex) {
            for (int i = 0; i < mFragmentList.size(); i++) {
                if (i == this.currentIndex) {
                    fragmentTransaction.show(mFragmentList.get(i));
                } else {
                    fragmentTransaction.hide(mFragmentList.get(i));
                }
            }
        } else {
            fragmentTransaction.hide(fromFrag).show(toFrag);
        }
        fragmentTransaction.commit();
        // Updated after the commit so the next call knows which fragment to hide.
        this.currentIndex = currentIndex;
        // Only indexes 1 and 2 check a nav button here; for other tabs the button's checked state
        // comes from the tapped button itself or from onResume.
        if (currentIndex == 1) home_nav_cai.setChecked(true);
        else if (currentIndex == 2) home_nav_shop.setChecked(true);
    }

    /**
     * 初始化Fragment
     *
     * @param savedInstanceState
     */
    private void initFragment(Bundle savedInstanceState) {
        mFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();

        mFragmentList.add(new HomePageFmt());
        mFragmentList.add(new ProductAllFmtTitle());
        mFragmentList.add(new SupHomeFmt());
        mFragmentList.add(new CartFragment());
        mFragmentList.add(new HomeMyFmt());
        for (int i = 0; i < mFragmentList.size(); i++) {
            // Each fragment is tagged with its index as a string; only the one equal to choose
            // stays visible, so with -1 all five are added hidden.
            if (i == choose) {
                fragmentTransaction.add(R.id.fragment_container, mFragmentList.get(i), "" + i);
            } else
                fragmentTransaction.add(R.id.fragment_container, mFragmentList.get(i), "" + i)
                        .hide(mFragmentList.get(i));
        }
        fragmentTransaction.commit();
    }

    /**
     * 用户处理返回事件
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // For example, a press at 0 ms warns; another at 1500 ms exits; one at 2500 ms would
            // only warn again and reset the timer.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                // Opening the launcher, then AppExit, then killing the process ends the whole app,
                // not only this screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                AppManager.INSTANCE.AppExit(this);
                android.os.Process.killProcess(android.os.Process.myPid());
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Handler for the nav buttons; home_nav_order and home_nav_shop both lead to tab 2.
     */
    public void click(View v) {
        switch (v.getId()) {
            case R.id.home_nav_main:
                fmtIntentchangeUI(0);
                break;
            case R.id.home_nav_cai:
                fmtIntentchangeUI(1);
                break;
            case R.id.home_nav_shop:
                fmtIntentchangeUI(2);
                break;
            case R.id.home_nav_cart:
                fmtIntentchangeUI(3);
                break;
            case R.id.home_nav_order:
                fmtIntentchangeUI(2);
                break;
            case R.id.home_nav_my:
                fmtIntentchangeUI(4);
                break;
        }

    }


}
