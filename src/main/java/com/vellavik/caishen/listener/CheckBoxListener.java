/*
 * Handles an add-to-cart tap for one product. The constructor stores the product id, purchase
 * limit, attribute id, quantity, callback and tapped view, and onClick passes them to addCart.
 * addCart first requires a logged-in user. It then reads the quantity already in the local cart
 * database for that attribute id and user, and rejects the add if the new count would exceed the
 * limit. Otherwise it may play a fly-to-cart animation and sends the add-cart request, with the
 * response going to the supplied callback.
 */
package com.vellavik.caishen.listener;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.vellavik.caishen.api.Apis;
import com.vellavik.caishen.api.NetWorks;
import com.vellavik.caishen.app.AppContext;
import com.vellavik.caishen.base.BaseActivity;
import com.vellavik.caishen.commons.AnimUtil;
import com.vellavik.caishen.commons.UIHelp;
import com.vellavik.caishen.db.DBManager;
import com.vellavik.caishen.entity.CartResult;
import com.vellavik.caishen.interfaces.CallbackListener;
import com.vellavik.caishen.ui.LoginRegActivity;
import com.vellavik.caishen.util.AppUtils;
import com.vellavik.caishen.util.MapUtils;
import com.vellavik.caishen.util.StringUtils;
import com.vellavik.caishen.util.ToastUtils;

import java.util.Map;

public class CheckBoxListener {
    private Context context;
    private String pId;
    private String num;
    private CallbackListener callbackListener;
    private int type = 0;
    private int maxBuy = 0;
    private String patId;
    private View view;
    private AppContext ac;

    public CheckBoxListener(AppContext ac,Context mContext, int maxBuy, String pId, String patId, String num,
                            CallbackListener callbackListener, View view) {
        this.num = num;
        this.pId = pId;
        this.patId = patId;
        this.maxBuy = maxBuy;
        this.callbackListener = callbackListener;
        this.context = mContext;
        this.view = view;
        this.ac = ac;
    }

    public void onClick() {
        addCart(pId, num, maxBuy, patId, callbackListener);
    }

    /**
     * The parameter named type carries patId from onClick, not the type field. When num is blank
     * the new count is the stored count plus one; otherwise num is taken as the absolute count.
     * For example, a stored 2 with blank num gives 3, which is refused if maxBuy is 2.
     */
    private void addCart(String id, String num, int maxBuy, String type,
                         CallbackListener callbackListener) {
        // Without a login this opens the login screen and stops, and context must be an Activity
        // for the cast to succeed.
        if(!ac.isLogin()){
            UIHelp.go((Activity) context, LoginRegActivity.class);
            return;
        }
        int cartNum = 0;
        CartResult oldItemData = null;
        // If there is no cart row yet for this attribute and user, the base count stays at 0.
        oldItemData = DBManager.INSTANCE.getCartResult(type,ac.getUserCode() + "");
        if (oldItemData != null)
            cartNum = oldItemData.getGoodsNum();
        //1:判断原先购买的数量
        if(StringUtils.isBlank(num))
            cartNum++;
        else
            cartNum = Integer.parseInt(num);

        // The limit check uses the computed count, so an explicit num above maxBuy is refused even
        // when nothing is stored yet.
        if (cartNum > maxBuy) {
            ToastUtils.show(this.context,"该商品限购" + maxBuy + "件");
            return;
        }
        // The animation runs only for one-step adds (blank num). It needs context to be a
        // BaseActivity so it can use the cart icon view as the target.
        if(StringUtils.isBlank(num))
            new AnimUtil().addCart(context, (ViewGroup) ((Activity) context).getWindow().getDecorView()
                     , ((BaseActivity) context).getGoodsTvCart(), view);
        Map map = Apis.addCart();
        map.put("userid",ac.getUserCode()+"");
        map.put("goodsid",id);
        // num goes through MapUtils rather than being put directly, since it is blank for one-step
        // adds.
        MapUtils.putMapNotEmptyKeyAndValue(map,"num",num);
        map.put("product_at_id",type);
        map.put("version",AppUtils.getVersionCode(context)+"");
        new NetWorks().http(context,map,callbackListener);
    }
}
