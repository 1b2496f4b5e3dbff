/*
 * Builds the home tab with a title bar, a non-scrolling grid of promotions and a one-time picture
 * popup. onCreateView wires the grid and starts both requests. getPromotion's success writes the
 * server list into DBManager, and its onFinsh reloads the grid through showPromotion, so the grid
 * always mirrors the table rather than the reply. getAlertMessage sets AppContext.tanChuang to 1
 * just before showAlert, so later calls return early while that field stays non-zero.
 */
package com.vellavik.caishen.ui.fmt;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.vellavik.caishen.R;
import com.vellavik.caishen.adapter.ACGridAdapter;
import com.vellavik.caishen.api.NetService;
import com.vellavik.caishen.api.NetWorks;
import com.vellavik.caishen.api.RetrofitUtils;
import com.vellavik.caishen.app.AppContext;
import com.vellavik.caishen.base.BaseFragment;
import com.vellavik.caishen.base.BeanServerReturn;
import com.vellavik.caishen.commons.UIHelp;
import com.vellavik.caishen.db.DBManager;
import com.vellavik.caishen.entity.Homepromotion;
import com.vellavik.caishen.entity.Promotion;
import com.vellavik.caishen.interfaces.CallbackListener;
import com.vellavik.caishen.util.DisplayUtil;
import com.vellavik.caishen.util.PicassoUtils;
import com.vellavik.caishen.util.StringUtils;
import com.vellavik.caishen.widget.MyTitleBar;
import com.vellavik.caishen.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Home tab (HomePageActivity index 0): the promotions kept in the local table, shown by their
 * pictures; a tap opens the screen the promotion's goType/goUrl route to. The server's alert
 * message pops up once per launch (AppContext.tanChuang).
 */
public class HomePageFmt extends BaseFragment {

    private MyTitleBar titleBar;
    private NoScrollGridView gvPromotion;
    /**
     * The adapter keeps this same list object, and it is only cleared and refilled in place, never
     * reassigned, so adapter rows and click positions stay in step.
     */
    private List<Promotion> promotionList = new ArrayList<>();
    private ACGridAdapter promotionAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fmt_home_page, container, false);
        titleBar = (MyTitleBar) view.findViewById(R.id.titleBar);
        titleBar.setTitle(getString(R.string.app_name));
        titleBar.setLeftButton("");
        gvPromotion = (NoScrollGridView) view.findViewById(R.id.gv_promotion);
        promotionAdapter = new ACGridAdapter(getActivity(), promotionList);
        gvPromotion.setAdapter(promotionAdapter);
        gvPromotion.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // position indexes promotionList directly, which holds because the adapter was
                // built on this same list.
                goPromotion(promotionList.get(position));
            }
        });
        // What the table already holds shows at once; the server's list replaces it when it comes.
        showPromotion();
        getPromotion();
        getAlertMessage();
        return view;
    }

    private void showPromotion() {
        // Clearing before addAll replaces the content instead of appending, so the second reload
        // after the server reply shows no duplicates.
        promotionList.clear();
        promotionList.addAll(DBManager.INSTANCE.getPromotionList(null));
        promotionAdapter.notifyDataSetChanged();
    }

    /**
     * 最新促销: stored through DBManager, where the promotion screens read them by proId.
     */
    private void getPromotion() {
        Map<String, String> map = new HashMap<>();
        // Appending "" turns the user code into the String value the request map needs.
        map.put("userid", ac.getUserCode() + "");
        NetWorks.http(RetrofitUtils.getRetrofit().create(NetService.class).getPromotion(map), new CallbackListener() {
            @Override
            public void onSuccess(BeanServerReturn bsr) {
                // Only the table is written here; the grid picks up the new rows when onFinsh
                // reloads it.
                DBManager.INSTANCE.savePromotionList(bsr.getDecryptList(Promotion.class));
            }

            @Override
            public void onErron(int code, String msg) {

            }

            @Override
            public void onFinsh() {
                // The reply may come after the fragment has left its activity; isAdded skips the
                // reload then.
                if (isAdded()) {
                    showPromotion();
                }
            }
        });
    }

    /**
     * goType 1 秒杀, 2/17 折扣, 3 公告, 11 新品, 18 促销, 19 品牌, 20 活动 ... (UIHelp.getIntent).
     */
    private void goPromotion(Promotion promotion) {
        // A promotion without goType has no route, so the tap is ignored.
        if (promotion.getGoType() == null) {
            return;
        }
        // getIntent may give null, and then no screen is started.
        Intent intent = UIHelp.getIntent(getActivity(), 0, promotion.getGoType(), promotion.getGoUrl());
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * 弹窗: asked for once a launch; a reply with a picture is shown over the home page.
     */
    private void getAlertMessage() {
        // Any non-zero value means the popup was already shown, so no request is sent.
        if (AppContext.tanChuang != 0) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("userid", ac.getUserCode() + "");
        NetWorks.http(RetrofitUtils.getRetrofit().create(NetService.class).getAlertMessage(map), new CallbackListener() {
            @Override
            public void onSuccess(BeanServerReturn bsr) {
                Homepromotion alert = bsr.getDecryptObject(Homepromotion.class);
                // The flag is set only when the reply has a picture URL and the fragment still has
                // a view. A reply without a picture, or one that comes too late, leaves tanChuang
                // at 0, so the next onCreateView asks again.
                if (alert != null && StringUtils.isNotBlank(alert.getAc_iv()) && isAdded() && getView() != null) {
                    AppContext.tanChuang = 1;
                    showAlert(alert);
                }
            }

            @Override
            public void onErron(int code, String msg) {

            }

            @Override
            public void onFinsh() {

            }
        });
    }

    private void showAlert(Homepromotion alert) {
        // With a null parent the layout's root params are ignored; the size comes from the
        // PopupWindow constructor instead.
        View popUpView = LayoutInflater.from(getActivity()).inflate(R.layout.view_pop_home, null);
        ImageView iv = (ImageView) popUpView.findViewById(R.id.btn_title_left);
        iv.setContentDescription(alert.getAc_title());
        PicassoUtils.loadImage(getActivity(), alert.getAc_iv(), iv);
        // The width is four fifths of the screen width, e.g. 864 px on a 1080-px-wide screen, and
        // the height follows the content.
        final PopupWindow popupWindow = new PopupWindow(popUpView, DisplayUtil.getDisplayWidthPixels(getActivity()) * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable must be set for outside touches and the back key to close a
        // focusable popup; transparent keeps the picture's own look.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A tap anywhere on the popup closes it.
        popUpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        final View anchor = getView();
        // post delays showAtLocation until the view has been attached and laid out, and isAdded is
        // checked again because the fragment may leave in between.
        anchor.post(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
                }
            }
        });
    }
}
