/*
 * Lists the attributes of one product, one row each, showing prices, a description and a cart
 * quantity control for that row. getView copies the local cart quantity for the current user from
 * DBManager into the attribute. It then sets row visibility for the login, sold-out and flash-sale
 * states and wires the add, reduce and quantity-popup clicks to CheckBoxListener. All three paths
 * share one callback per row. On success that callback stores the returned cart row in the
 * database, redraws the row's count and posts a MessageEvent on EventBus. The context must be an
 * Activity whenever the quantity popup is opened.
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
import com.vellavik.caishen.util.CalendarUtil;
import com.vellavik.caishen.util.StringUtils;
import com.vellavik.caishen.util.ToastUtils;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProductAttributeAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    /**
     * Kept by reference as passed in. getCount and getItem read it directly, and getView writes
     * each element's goodsNum back into it.
     */
    private List<ProductAttribute> productAttributesBeanList;
    /**
     * Used for inflating, toasts and popups. showPopFormBottom casts it to Activity.
     */
    private Context context;
    /**
     * Gives the login state and user code, and is handed on to every CheckBoxListener.
     */
    private AppContext ac;
    /**
     * Parent product of every listed attribute. Its promotion id decides the flash-sale window,
     * and its id and category id go into cart requests.
     */
    private Product product;


    public ProductAttributeAdapter(AppContext ac, Context context, Product product, List<ProductAttribute> productAttributesBeanList) {
        this.productAttributesBeanList = productAttributesBeanList;
        this.ac= ac;
        this.context=context;
        this.product=product;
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
        // The position doubles as the row id, so ids are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row and holder are built on every call, so the click listeners below each close
        // over this position's own attribute and views.
        final View itemView = layoutInflater.inflate(R.layout.item_product_attribute, null);
        final ViewHolder holder = new ViewHolder(itemView);
        final ProductAttribute productAttribute = productAttributesBeanList.get(position);

        //判断是否登录
        if (ac.isLogin()) {
            holder.tvIslogo.setVisibility(View.GONE);
        } else {
            holder.tvIslogo.setVisibility(View.VISIBLE);
        }
        //判断购物车是否有，有就赋值到productAttribute
        CartResult cartResult = DBManager.INSTANCE.getCartResult(productAttribute.getAttributeId(), ac.getUserCode() + "");
        if (cartResult != null) {
            productAttribute.setGoodsNum(cartResult.getGoodsNum());
        } else {
            productAttribute.setGoodsNum(0);
        }

        holder.tvAttName.setText(productAttribute.getAttributeName());
        // Unit price is price divided by weight, passed through removeBigDecimalZero and followed
        // by the unit. For example, a price of 10 over a weight of 4 gives 2.5.
        holder.tvUnitPrice.setText(BigDecimalUtil.removeBigDecimalZero(String.valueOf(BigDecimalUtil.div(productAttribute.getPrice().doubleValue(), productAttribute.getWeight(), 2))) + "元/" + productAttribute.getUnit());

        holder.tvProPrice.setText("￥" + BigDecimalUtil.removeBigDecimalZero(productAttribute.getPrice()));
        holder.tvProPackage.setText("/" + productAttribute.getPack());
        //成本价
        if (productAttribute.getCostPrice() != null && productAttribute.getCostPrice().doubleValue() > 0.0) {
            holder.tvProCostPrice.setVisibility(View.VISIBLE);
            holder.tvProCostPrice.setText("￥" + BigDecimalUtil.removeBigDecimalZero(productAttribute.getCostPrice()));
        } else {
            holder.tvProCostPrice.setVisibility(View.GONE);
        }
        //规格描述
        holder.tvProPackageDesc.setText("(" + CommonUtils.INSTANCE.getAttributeDesc(productAttribute) + ")");
        //备注
        if (StringUtils.isNotBlank(productAttribute.getAttributeDesc())) {
            holder.tvProDesc.setVisibility(View.VISIBLE);
            holder.tvProDesc.setText(productAttribute.getAttributeDesc());
        } else {
            holder.tvProDesc.setVisibility(View.GONE);
        }

        //设置数量
        if (productAttribute.getGoodsNum() > 0) {
            holder.takeawayBItemReduce.setVisibility(View.VISIBLE);
            holder.takeawayTvItemGoodsNum.setVisibility(View.VISIBLE);
            holder.takeawayTvItemGoodsNum.setText(productAttribute.getGoodsNum() + "");
        } else {
            holder.takeawayBItemReduce.setVisibility(View.INVISIBLE);
            holder.takeawayTvItemGoodsNum.setVisibility(View.INVISIBLE);
        }

        // Only a remaining count of exactly 0 counts as sold out. Because the row is freshly
        // inflated, the sold-out button keeps its layout text here.
        if (productAttribute.getRemainNum() == 0) {
            holder.btSaleAll.setVisibility(View.VISIBLE);
            holder.takeawayLlItemNums.setVisibility(View.INVISIBLE);
        } else {
            holder.btSaleAll.setVisibility(View.INVISIBLE);
            holder.takeawayLlItemNums.setVisibility(View.VISIBLE);
        }


        // For flash-sale products this block runs after the stock check and overrides it. While
        // the sale window is open, the quantity controls show even when remainNum is 0.
        if ("1".equals(product.getPromoitonId())) {
            Calendar c1 = CalendarUtil.getHourCalendar(CommonUtils.INSTANCE.getSecStartTime(context), 0, 0);
            Calendar c2 = CalendarUtil.getHourCalendar(CommonUtils.INSTANCE.getSecEndTime(context), 0, 0);

            //当前时间与抢购开始、结束时间比较
            if (Calendar.getInstance().compareTo(c1) == -1) {
                holder.btSaleAll.setVisibility(View.VISIBLE);
                holder.btSaleAll.setText("尚未开始");
                holder.takeawayLlItemNums.setVisibility(View.GONE);
            } else if (Calendar.getInstance().compareTo(c1) != -1 && Calendar.getInstance().compareTo(c2) != 1) {
                holder.btSaleAll.setVisibility(View.GONE);
                holder.takeawayLlItemNums.setVisibility(View.VISIBLE);
            } else {
                holder.btSaleAll.setVisibility(View.VISIBLE);
                holder.btSaleAll.setText("抢购结束");
                holder.takeawayLlItemNums.setVisibility(View.GONE);
            }
        }


        // One callback per row, bound to this row's holder, so a reply updates only the row that
        // sent the request.
        CallbackListener callbackListener = new CallbackListener() {
            @Override
            public void onSuccess(BeanServerReturn beanServerReturn) {
                // The decrypted cart row is written to the database before the event is posted.
                // getView and any event subscriber reading the database then see the new count.
                CartResult cartResult = beanServerReturn.getDecryptObject(CartResult.class);
                cartResult.setId(null);
                DBManager.INSTANCE.insertUser(cartResult);
                //设置数量
                if (cartResult.getGoodsNum() > 0) {
                    holder.takeawayBItemReduce.setVisibility(View.VISIBLE);
                    holder.takeawayTvItemGoodsNum.setVisibility(View.VISIBLE);
                    holder.takeawayTvItemGoodsNum.setText(cartResult.getGoodsNum() + "");
                } else {
                    holder.takeawayBItemReduce.setVisibility(View.INVISIBLE);
                    holder.takeawayTvItemGoodsNum.setVisibility(View.INVISIBLE);
                }
                // 通知更新购物车数量
                EventBus.getDefault().post(new MessageEvent(2));
            }

            @Override
            public void onErron(int code, String msg) {
                ToastUtils.show(context, msg);
            }

            @Override
            public void onFinsh() {
            }
        };


        //相加
        holder.takeawayBItemAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Add passes null as the quantity, reduce passes "-1" and the popup passes the
                // chosen number. Every path uses the attribute's maxBuy as its limit.
                new CheckBoxListener(ac, context, productAttribute.getMaxBuy(), product.getId() + "", productAttribute.getAttributeId() + "", null, callbackListener, view).onClick();
            }
        });

        //相减
        holder.takeawayBItemReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CheckBoxListener(ac, context, productAttribute.getMaxBuy(), product.getId() + "", productAttribute.getAttributeId() + "", "-1", callbackListener, view).onClick();
            }
        });
        //弹出数量
        holder.takeawayTvItemGoodsNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The count TextView, not the clicked view, is what later gets passed as the
                // anchor view.
                showPopFormBottom(product.getId() + "", product.getCategoryId() + "", productAttribute.getAttributeId() + "", productAttribute.getMaxBuy(), holder.takeawayBItemReduce, holder.takeawayTvItemGoodsNum, holder.takeawayBItemAdd, callbackListener);

            }
        });


        return itemView;

    }

    /**
     * 从底部弹出数量选择popWin
     */
    public void showPopFormBottom(final String pId, final String categoryId, final String attributeId, final int maxBuy, final ImageButton reduceButton, final TextView takeawayTvItemGoodsNum, final ImageButton addButton, final CallbackListener callbackListener) {
        final TakePhotoPopWin takePhotoPopWin = new TakePhotoPopWin(context);
        takePhotoPopWin.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Views in the popup must carry an Integer tag or none. An untagged view sends 0.
                int num = 0;
                if (view.getTag() != null) {
                    num = (int) view.getTag();
                }
                // The popup is dismissed after the request starts, and the shared callback later
                // updates the row.
                new CheckBoxListener(ac, context, maxBuy, pId + "", attributeId + "", num + "", callbackListener, takeawayTvItemGoodsNum).onClick();
                takePhotoPopWin.dismiss();
            }
        });
        // Shown at the bottom centre of the Activity's decor view. A context that is not an
        // Activity throws ClassCastException here.
        takePhotoPopWin.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    /**
     * Package-private fields that the generated ViewHolder_ViewBinding assigns by id. Each one
     * must stay declared with a type its layout view can be cast to.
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
        @BindView(R.id.tv_pro_cost_price)
        TextView tvProCostPrice;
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
        @BindView(R.id.tv_islogo)
        TextView tvIslogo;

        /**
         * Throws if the row layout lacks any of the bound ids, so every row is checked as it is
         * inflated.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
