/*
 * Shows the size and price options of one product in a timed sale, one row each, and lets the user
 * change the cart count per option. getView builds a fresh row and takes the count from the local
 * cart database. It then fills prices and descriptions, and picks between count controls and a
 * status button from stock and today's sale hours. Add, reduce and a bottom number picker all go
 * through CheckBoxListener with one shared callback. That callback stores the returned cart entry,
 * redraws that row's count and posts MessageEvent(2).
 */
package com.vellavik.caishen.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellavik.caishen.R;
import com.vellavik.caishen.app.AppContext;
import com.vellavik.caishen.base.BeanServerReturn;
import com.vellavik.caishen.commons.CommonUtils;
import com.vellavik.caishen.commons.MessageEvent;
import com.vellavik.caishen.commons.TakePhotoPopWin;
import com.vellavik.caishen.db.DBManager;
import com.vellavik.caishen.entity.CartResult;
import com.vellavik.caishen.entity.Product;
import com.vellavik.caishen.entity.ProductAttribute;
import com.vellavik.caishen.interfaces.CallbackListener;
import com.vellavik.caishen.listener.CheckBoxListener;
import com.vellavik.caishen.util.BigDecimalUtil;
import com.vellavik.caishen.util.StringUtils;
import com.vellavik.caishen.util.ToastUtils;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SecProductAttributeAdapter extends BaseAdapter {
    /**
     * Backing list. Each row writes its looked-up cart count back into its own element.
     */
    private List<ProductAttribute> productAttributesBeanList;
    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * App state that supplies the login flag and the user code used for the cart lookup and the
     * cart requests.
     */
    private AppContext ac;
    /**
     * The product that owns every listed option; its id goes with each cart change.
     */
    private Product product;

    /**
     * context is used both for inflating and, in showPopFormBottom, as an Activity, so the picker
     * works only when an Activity is passed.
     */
    public SecProductAttributeAdapter(AppContext ac, Context context, Product product, List<ProductAttribute> productAttributesBeanList) {
        this.productAttributesBeanList = productAttributesBeanList;
        this.ac = ac;
        this.context = context;
        this.product = product;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return productAttributesBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return productAttributesBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not used, so every listener set
        // below belongs to this row alone.
        View v = layoutInflater.inflate(R.layout.item_product_attribute, null);
        final ViewHolder viewholder = new ViewHolder(v);
        final ProductAttribute pab = productAttributesBeanList.get(position);
        // The login hint is shown only to users who are not logged in.
        if (ac.isLogin()) {
            viewholder.tvIslogo.setVisibility(View.GONE);
        } else {
            viewholder.tvIslogo.setVisibility(View.VISIBLE);
        }
        // The count comes from the local cart entry for this option and user, not from the list as
        // loaded. With no entry the count is reset to 0, overwriting whatever the element held.
        CartResult cartResult = DBManager.INSTANCE.getCartResult(pab.getAttributeId(), ac.getUserCode() + "");
        if (cartResult != null) {
            pab.setGoodsNum(cartResult.getGoodsNum());
        } else {
            pab.setGoodsNum(0);
        }
        viewholder.tvAttName.setText(pab.getAttributeName());
        // Unit price passes price, weight and a scale of 2 to BigDecimalUtil.div, then adds the 元/
        // suffix and the option's unit. For example, price 30 and weight 4 give 7.5 per unit.
        viewholder.tvUnitPrice.setText(BigDecimalUtil.removeBigDecimalZero(
                BigDecimalUtil.div(pab.getPrice().doubleValue(), pab.getWeight(), 2) + "")
                + "元/" + pab.getUnit());//单价
        viewholder.tvProPackage.setText("/" + pab.getPack());//包装
        viewholder.tvProPrice.setText("￥" + BigDecimalUtil.removeBigDecimalZero(pab.getPrice()));//价格
        viewholder.tvProPackageDesc.setText("(" + CommonUtils.INSTANCE.getAttributeDesc(pab) + ")");//属性描述
        if (StringUtils.isNotBlank(pab.getAttributeDesc())) {
            viewholder.tvProDesc.setVisibility(View.VISIBLE);
            viewholder.tvProDesc.setText(pab.getAttributeDesc());//规格描述
        } else {
            viewholder.tvProDesc.setVisibility(View.GONE);//规格描述
        }
        // A missing or non-positive cost price hides the original price; only a positive one is
        // shown.
        if (pab.getCostPrice() == null || pab.getCostPrice().doubleValue() <= 0) {
            viewholder.tvProCostPrice.setVisibility(View.GONE);
        } else {
            viewholder.tvProCostPrice.setVisibility(View.VISIBLE);
            viewholder.tvProCostPrice.setText("￥" + BigDecimalUtil.removeBigDecimalZero(pab.getCostPrice()));//原来的价钱
        }
        // The reduce button and the count appear only when at least one item is in the cart; the
        // add button is never hidden here.
        if (pab.getGoodsNum() > 0) {
            viewholder.takeawayBItemReduce.setVisibility(View.VISIBLE);
            viewholder.takeawayTvItemGoodsNum.setVisibility(View.VISIBLE);
            viewholder.takeawayTvItemGoodsNum.setText("" + pab.getGoodsNum());
        } else {
            viewholder.takeawayBItemReduce.setVisibility(View.GONE);
            viewholder.takeawayTvItemGoodsNum.setVisibility(View.GONE);
        }
        // Stock of exactly zero swaps the count controls for the sold-out button. The time check
        // below runs afterwards and sets both views again, keeping the sold-out button in the sale.
        if (pab.getRemainNum() == 0) {
            viewholder.btSaleAll.setVisibility(View.VISIBLE);
            viewholder.takeawayLlItemNums.setVisibility(View.GONE);
        } else {
            viewholder.btSaleAll.setVisibility(View.GONE);
            viewholder.takeawayLlItemNums.setVisibility(View.VISIBLE);
        }
        // Both bounds are today's date at a whole hour read from CommonUtils, with minutes and
        // seconds zeroed. An end hour of 22 therefore closes the sale at 22:00:00, and 22:00:30
        // already counts as after the end.
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.set(Calendar.HOUR_OF_DAY, CommonUtils.INSTANCE.getSecStartTime(context));
        startCalendar.set(Calendar.MINUTE, 0);
        startCalendar.set(Calendar.SECOND, 0);
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.set(Calendar.HOUR_OF_DAY, CommonUtils.INSTANCE.getSecEndTime(context));
        endCalendar.set(Calendar.MINUTE, 0);
        endCalendar.set(Calendar.SECOND, 0);

        // Before the start the row shows "尚未开始". From the start through the end, inclusive, it
        // shows the count controls, or the sold-out button once no stock remains. After the end it
        // shows "抢购结束".
        if (Calendar.getInstance().compareTo(startCalendar) == -1) {
            viewholder.btSaleAll.setVisibility(View.VISIBLE);
            viewholder.btSaleAll.setText("尚未开始");
            viewholder.takeawayLlItemNums.setVisibility(View.GONE);
        } else if (Calendar.getInstance().compareTo(startCalendar) != -1 && Calendar.getInstance().compareTo(endCalendar) != 1) {
            viewholder.btSaleAll.setVisibility(pab.getRemainNum() == 0 ? View.VISIBLE : View.GONE);
            viewholder.takeawayLlItemNums.setVisibility(pab.getRemainNum() == 0 ? View.GONE : View.VISIBLE);
        } else {
            viewholder.btSaleAll.setVisibility(View.VISIBLE);
            viewholder.btSaleAll.setText("抢购结束");
            viewholder.takeawayLlItemNums.setVisibility(View.GONE);
        }


        // One callback shared by this row's add button, reduce button and picker. It redraws only
        // this row's views and leaves pab unchanged; the next getView reads the count from
        // DBManager again. A failure only shows the server message as a toast.
        final CallbackListener callbackListener = new CallbackListener() {
            @Override
            public void onSuccess(BeanServerReturn bsr) {
                CartResult cartResult = bsr.getDecryptObject(CartResult.class);
                cartResult.setId(null);
                DBManager.INSTANCE.insertUser(cartResult);
                if (cartResult.getGoodsNum() > 0) {
                    viewholder.takeawayBItemReduce.setVisibility(View.VISIBLE);
                    viewholder.takeawayTvItemGoodsNum.setVisibility(View.VISIBLE);
                    viewholder.takeawayTvItemGoodsNum.setText("" + cartResult.getGoodsNum());
                } else {
                    viewholder.takeawayBItemReduce.setVisibility(View.GONE);
                    viewholder.takeawayTvItemGoodsNum.setVisibility(View.GONE);
                }
                // Posted after every successful change so subscribers on the default bus can
                // react.
                EventBus.getDefault().post(new MessageEvent(2));
            }

            @Override
            public void onErron(int error, String msg) {
                ToastUtils.show(context, msg);
            }

            @Override
            public void onFinsh() {
            }
        };
        viewholder.takeawayBItemAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Add passes null as the count argument and reduce passes "-1". Both also send
                // pab's maxBuy, the product id and the option id.
                new CheckBoxListener(ac, context, pab.getMaxBuy(), "" + product.getId(), "" + pab.getAttributeId(), null, callbackListener, v).onClick();
            }
        });
        viewholder.takeawayBItemReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CheckBoxListener(ac, context, pab.getMaxBuy(), "" + product.getId(), "" + pab.getAttributeId(), "-1", callbackListener, v).onClick();
            }
        });
        // Tapping the count opens a bottom picker for entering a number directly.
        viewholder.takeawayTvItemGoodsNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopFormBottom("" + product.getId(), "" + product.getCategoryId(), "" + pab.getAttributeId(), pab.getMaxBuy(),
                        viewholder.takeawayBItemReduce, viewholder.takeawayTvItemGoodsNum, viewholder.takeawayBItemAdd, callbackListener);
            }
        });
        return v;
    }

    public void showPopFormBottom(final String pId, String categoryId, final String patId, final int maxBuy, final ImageButton takeawayBItemReduce,
                                  final TextView takeawayTvItemGoodsNum, final ImageButton takeawayBItemAdd, final CallbackListener callbackListener) {
        final TakePhotoPopWin takePhotoPopWin = new TakePhotoPopWin(context);
        takePhotoPopWin.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int goodsNum = 0;
                // The chosen number arrives as the clicked view's tag, which must be an Integer
                // for the cast; with no tag 0 is sent.
                if (v.getTag() != null) {
                    goodsNum = (int) v.getTag();
                }
                new CheckBoxListener(ac, context, maxBuy, "" + pId, "" + patId, "" + goodsNum,callbackListener, takeawayTvItemGoodsNum).onClick();
                // The picker is dismissed once onClick returns, whether or not the change later
                // succeeds.
                takePhotoPopWin.dismiss();
            }
        });
        // The cast needs context to be an Activity. The popup sits at the bottom centre of that
        // Activity's decor view with no offset.
        takePhotoPopWin.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Field holder for one row. ButterKnife fills it in the constructor through its binding class,
     * so the fields stay package-visible and every id must exist in item_product_attribute.
     */
    public class ViewHolder {
        @BindView(R.id.tv_att_name)
        TextView tvAttName;
        @BindView(R.id.tv_unit_price)
        TextView tvUnitPrice;
        @BindView(R.id.take_away_b_item_reduce)
        ImageButton takeawayBItemReduce;
        @BindView(R.id.take_away_tv_itemGoodsNum)
        TextView takeawayTvItemGoodsNum;
        @BindView(R.id.take_away_b_item_add)
        ImageButton takeawayBItemAdd;
        @BindView(R.id.ll_itemNums)
        LinearLayout takeawayLlItemNums;
        @BindView(R.id.ll_c)
        RelativeLayout llC;
        @BindView(R.id.tv_pro_price)
        TextView tvProPrice;
        @BindView(R.id.tv_pro_package)
        TextView tvProPackage;
        @BindView(R.id.tv_pro_package_desc)
        TextView tvProPackageDesc;
        @BindView(R.id.ll_price)
        LinearLayout llPrice;
        @BindView(R.id.tv_pro_max)
        TextView tvProMax;
        @BindView(R.id.iv_pro_line)
        ImageView ivProLine;
        @BindView(R.id.tv_pro_desc)
        TextView tvProDesc;
        @BindView(R.id.rl_sing)
        RelativeLayout rlSing;
        @BindView(R.id.bt_sale_all)
        Button btSaleAll;
        @BindView(R.id.tv_pro_cost_price)
        TextView tvProCostPrice;
        @BindView(R.id.tv_islogo)
        TextView tvIslogo;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
