/*
 * Lets the user enter a coupon code, redeem it on the server, and then see a centred confirmation
 * popup. A button click rejects a blank code, sends the text as couponCode through
 * NetService.exchangeCouponCode via NetWorks.http, opens the popup on success and toasts the
 * server message on failure. While the popup is up, the activity window's alpha is 0.4; each
 * dismissal puts it back to 1. Tapping the popup also closes the activity, while back only
 * dismisses it.
 */
package com.vellavik.caishen.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vellavik.caishen.R;
import com.vellavik.caishen.api.NetService;
import com.vellavik.caishen.api.NetWorks;
import com.vellavik.caishen.api.RetrofitUtils;
import com.vellavik.caishen.base.BaseActivity;
import com.vellavik.caishen.base.BeanServerReturn;
import com.vellavik.caishen.interfaces.CallbackListener;
import com.vellavik.caishen.util.DisplayUtil;
import com.vellavik.caishen.util.MapUtils;
import com.vellavik.caishen.util.PicassoUtils;
import com.vellavik.caishen.util.StringUtils;
import com.vellavik.caishen.util.ToastUtils;
import com.vellavik.caishen.widget.ClearEditText;
import com.vellavik.caishen.widget.MyTitleBar;

import java.util.HashMap;

//优惠码兑换
public class CouponExchangeActivity extends BaseActivity {

    @BindView(R.id.register_invitedCode)
    ClearEditText registerInvitedCode;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.titleBar)
    MyTitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_exchange);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_register)
    public void onViewClicked() {
        String codeStr = registerInvitedCode.getText().toString();
        if (StringUtils.isBlank(codeStr)) {
            ToastUtils.show(this, "请输入兑换码");
            return;
        }
        showCouponNum(codeStr);
    }

    //兑换优惠劵
    private void showCouponNum(String code) {
        HashMap<String, String> params = new HashMap<>();
        MapUtils.putMapNotEmptyKeyAndValue(params, "couponCode", code);

        // A new NetService proxy is created from RetrofitUtils.getRetrofit() for each exchange
        // request.
        NetService netService = RetrofitUtils.getRetrofit().create(NetService.class);
        NetWorks.http(netService.exchangeCouponCode(params), new CallbackListener() {
            @Override
            public void onSuccess(BeanServerReturn bsr) {
                showPopUp();
            }

            @Override
            public void onErron(int errCode, String msg) {
                ToastUtils.show(CouponExchangeActivity.this, msg);
            }

            // Nothing runs when the request ends; the popup and toast come from the two callbacks
            // above.
            @Override
            public void onFinsh() {

            }
        });
    }

    private void showPopUp() {
        // The popup is anchored on the R.id.rl view; showAtLocation with CENTER and zero offsets
        // centres it in the window.
        View rl = this.findViewById(R.id.rl);
        final PopupWindow popupWindow;
        View popUpView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_pop_home, null); //引入弹窗布局
        ImageView iv = (ImageView) popUpView.findViewById(R.id.btn_title_left);
        PicassoUtils.loadDrableImage(this,iv, R.mipmap.pic_coupon_tip);
        final float alphaTemp = 0.4f;
        // Both the view and the popup are made focusable so the key listener below receives the
        // back key.
        popUpView.setFocusable(true);
        popUpView.setFocusableInTouchMode(true);
        //popupview显示占手机宽度的4/5
        popupWindow = new PopupWindow(popUpView, DisplayUtil.getDisplayWidthPixels(this) * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Width is computed on the line above: on a 1080-pixel-wide display, 1080 * 4 / 5 = 864
        // pixels, multiplying before the integer division.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        // Any tap on the content dismisses the popup, which restores the alpha through the dismiss
        // listener, and then finishes the activity.
        popUpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                finish();
            }
        });
        //返回键取消
        popUpView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back dismisses only the popup and consumes the key, leaving the exchange screen
                // open.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpaha(CouponExchangeActivity.this, 1f); //恢复背景
            }
        });
        // Dimming is set before showing so it is in place when the popup appears; the dismiss
        // listener is the only place in this class that sets it back to 1.
        backgroundAlpaha(this, alphaTemp); //设置灰色背景
        popupWindow.showAtLocation(rl, Gravity.CENTER, 0, 0); //中心
    }

    //控制背景透明度
    public void backgroundAlpaha(Activity context, float bgAlpha) {
        // Changes the alpha of the given activity's whole window, not a single view: 0.4 leaves it
        // 40% opaque, 1 makes it fully opaque. setAttributes is what applies the changed params.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    /**
     * 隐藏软键盘
     */
    protected void hideKeyboard() {
        InputMethodManager m = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // 隐藏软键盘
        m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
