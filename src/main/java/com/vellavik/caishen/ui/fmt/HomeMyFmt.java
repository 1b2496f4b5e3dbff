/*
 * Builds the account screen: it inflates the profile layout, binds its views through ButterKnife,
 * fills in the user's avatar, name, phone and points, and asks the server for a coupon count.
 * sowInfo runs when the view is created and again on every resume, so data changed on another
 * screen shows up on return. Every tap on the bound rows reaches onViewClicked, which maps each
 * view id to a screen, a phone dial or the share sheet. The Unbinder kept from bind must be
 * released in onDestroyView, after which the bound view fields are null.
 */
package com.vellavik.caishen.ui.fmt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.vellavik.caishen.R;
import com.vellavik.caishen.adapter.UserEditActivity;
import com.vellavik.caishen.api.NetService;
import com.vellavik.caishen.api.NetWorks;
import com.vellavik.caishen.api.RetrofitUtils;
import com.vellavik.caishen.base.BaseFragment;
import com.vellavik.caishen.base.BeanServerReturn;
import com.vellavik.caishen.commons.CommonUtils;
import com.vellavik.caishen.commons.UIHelp;
import com.vellavik.caishen.interfaces.CallbackListener;
import com.vellavik.caishen.ui.AboutActivity;
import com.vellavik.caishen.ui.CommonWebViewActivity;
import com.vellavik.caishen.ui.CustomSerActivity;
import com.vellavik.caishen.ui.LoginRegActivity;
import com.vellavik.caishen.ui.MessActivity;
import com.vellavik.caishen.ui.MyPointsActivity;
import com.vellavik.caishen.ui.NewProductActivity;
import com.vellavik.caishen.ui.PurseMyActivity;
import com.vellavik.caishen.ui.SerCenActivity;
import com.vellavik.caishen.ui.supplier.CollectActivity;
import com.vellavik.caishen.util.PicassoUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

public class HomeMyFmt extends BaseFragment {

    @BindView(R.id.ib_setting)
    ImageButton ibSetting;
    @BindView(R.id.iv_per_pic)
    CircleImageView ivPerPic;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_purse)
    TextView tvUserPurse;
    @BindView(R.id.tv_purse_num)
    TextView tvPurseNum;
    @BindView(R.id.ll_purse)
    LinearLayout llPurse;
    @BindView(R.id.tv_coupon_num)
    TextView tvCouponNum;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.tv_jifen)
    TextView tvJifen;
    @BindView(R.id.ll_jifen)
    LinearLayout llJifen;
    @BindView(R.id.rl_mess)
    RelativeLayout rlMess;
    @BindView(R.id.rl_new)
    RelativeLayout rlNew;
    @BindView(R.id.re_question)
    RelativeLayout reQuestion;
    @BindView(R.id.re_service_phone)
    RelativeLayout reServicePhone;
    @BindView(R.id.re_service)
    RelativeLayout reService;
    Unbinder unbinder;
    @BindView(R.id.rl_inv)
    RelativeLayout rlInv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fmt_my, container, false);
        // Binding has to happen before sowInfo, since that method writes to the bound text and
        // image views.
        unbinder = ButterKnife.bind(this, view);
        sowInfo();
        return view;
    }

    /**
     * Fills the header from ac.getLoginUser() when ac.isLogin() is true, and otherwise shows the
     * login prompt and clears the phone line; the points text is set only in the first branch,
     * while the coupon count is requested in both cases.
     */
    private void sowInfo() {
        if (ac.isLogin()) {
           PicassoUtils.loadHeadImage(getActivity(), ac.getLoginUser().getAvatar(), ivPerPic);
            tvUserName.setText(ac.getLoginUser().getName());
            // The mobile number is followed by two spaces and a fixed edit hint, so a mobile of
            // 12345 shows as "12345  去修改 》".
            tvUserPurse.setText(ac.getLoginUser().getMobile() + "  去修改 》");
            // Points are wrapped in brackets with a unit, so a point value of 120 becomes
            // "(120分)".
            tvJifen.setText("(" + ac.getLoginUser().getPoint() + "分)");
        } else {
            tvUserName.setText("登录/注册");
            tvUserPurse.setText("");
        }
        //优惠券数量
        showCouponNum();
    }

    /**
     * Sends an empty parameter map to getUserCouponNum and writes the decoded value into
     * tvCouponNum only on success; the error and finish callbacks do nothing, so a failed request
     * leaves the previous coupon text in place.
     */
    private void showCouponNum() {
        Map<String, String> info = new HashMap<>();
        NetService req = RetrofitUtils.getRetrofit().create(NetService.class);
        NetWorks.http(req.getUserCouponNum(info), new CallbackListener() {
            @Override
            public void onErron(int statues, String msg) {

            }

            @Override
            public void onSuccess(BeanServerReturn serverReturn) {
                // The reply is decoded as an Integer, so a value of 3 displays as "(3张)".
                tvCouponNum.setText("(" + serverReturn.getDecryptObject(Integer.class) + "张)");
            }

            @Override
            public void onFinsh() {

            }
        });
    }

    /**
     * ButterKnife attaches a listener only to the ids listed here, so an id added to the switch
     * below must also be added to this list or its case is never reached.
     */
    @OnClick({R.id.rl_order, R.id.per_index_top, R.id.iv_per_pic,
        R.id.ll_purse, R.id.ll_coupon, R.id.ll_jifen, R.id.rl_mess, R.id.rl_new, R.id.re_question, R.id.re_service_phone, R.id.re_service, R.id.rl_inv,
        R.id.ib_setting, R.id.re_service1, R.id.rl_collect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_setting:
                UIHelp.go(getActivity(), AboutActivity.class);
                break;
            case R.id.rl_order:
                // The order, purse, coupon, points and message entries pass through
                // UIHelp.checkIsLogin with ac; the remaining entries open their screen directly
                // with no login check in this method.
                UIHelp.checkIsLogin(ac, getActivity(), HomeOrderActivity.class);
                break;
            // The header area and the avatar share the same logic: the login screen when not
            // logged in, and the profile editor otherwise.
            case R.id.per_index_top:
                if (!ac.isLogin()) {
                    UIHelp.go(getActivity(), LoginRegActivity.class);
                } else {
                    UIHelp.go(getActivity(), UserEditActivity.class);
                }
                break;
            case R.id.iv_per_pic:
                if (!ac.isLogin()) {
                    UIHelp.go(getActivity(), LoginRegActivity.class);
                } else {
                    UIHelp.go(getActivity(), UserEditActivity.class);
                }
                break;
            case R.id.ll_purse:
                UIHelp.checkIsLogin(ac, getActivity(), PurseMyActivity.class);
                break;
            case R.id.ll_coupon:
                UIHelp.checkIsLogin(ac, getActivity(), CouponMyActivity.class);
                break;
            case R.id.ll_jifen:
                UIHelp.checkIsLogin(ac, getActivity(), MyPointsActivity.class);
                break;
            case R.id.rl_mess:
                UIHelp.checkIsLogin(ac, getActivity(), MessActivity.class);
                break;
            case R.id.rl_new:
                UIHelp.go(getActivity(), NewProductActivity.class);
                break;
            case R.id.re_question:
                // The FAQ page opens in the shared web view screen, with its address passed as the
                // extra parameter.
                UIHelp.goParam(getActivity(), CommonWebViewActivity.class,
                        "https://www.shop.example/static/app/problems/common problem.html");
                break;
            case R.id.re_service:
                UIHelp.go(getActivity(), SerCenActivity.class);
                break;
            case R.id.rl_inv:
                showShare();
                break;
            case R.id.re_service_phone:
                // The dial number is read from CommonUtils at tap time instead of being stored in
                // the fragment.
                UIHelp.goTelephoneDial(getActivity(),CommonUtils.INSTANCE.getPhone(getActivity()));
                break;
            case R.id.re_service1:
                UIHelp.go(getActivity(),CustomSerActivity.class);
                break;
            case R.id.rl_collect:
                UIHelp.go(getActivity(),CollectActivity.class);
                break;
        }
    }

    @Override
    public void onResume() {
        // Re-reading here updates the header and coupon count after the user returns from the
        // login, profile or other screens; on first display this runs right after the call in
        // onCreateView, so two coupon requests are sent.
        super.onResume();
        sowInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and click listeners; calling unbind a second time throws
        // IllegalStateException.
        unbinder.unbind();
    }

    /**
     * Initialises ShareSDK with the host activity before the share dialog is built, then fills in
     * the title, text, image, link and site fields, with every link pointing at the same download
     * page; show comes last so that all fields are set before the dialog opens.
     */
    private void showShare() {
        ShareSDK.initSDK(getActivity());
        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();

        oks.setTitle("买菜用菜火,省钱省心生意火");
        oks.setTitleUrl("https://www.shop.example/static/app/download.html");
        oks.setText("菜火食材商城是由示例公司专门针对餐饮企业单位倾力开发运营的网上订购配送平台。旨在为各餐馆、食堂、超市等提供质优价廉的全品类食材。");
        oks.setImageUrl("https://www.shop.example/static/app/ic_launcher_1.png");
        oks.setUrl("https://www.shop.example/static/app/download.html");
        // The site name comes from the app_name string resource, so it follows the app's localised
        // name.
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl("https://www.shop.example/static/app/download.html");

        // 启动分享GUI
        oks.show(getActivity());

    }
}
