/*
 * Feeds a list of products into a ListView for a timed sale and builds each row from scratch in
 * getView. A product with exactly one attribute gets a single row with price, cart count and
 * add/reduce buttons, and their state depends on whether the current time falls inside the sale
 * window. Any other product gets a collapsible row whose attribute list is handled by
 * SecProductAttributeAdapter. Cart changes go through CheckBoxListener; the shared callback stores
 * the returned cart in DBManager, refreshes the row's counter and posts a MessageEvent on
 * EventBus. An empty list yields one placeholder row.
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
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellavik.caishen.R;
import com.vellavik.caishen.app.AppContext;
import com.vellavik.caishen.base.BaseActivity;
import com.vellavik.caishen.base.BeanServerReturn;
import com.vellavik.caishen.commons.CommonUtils;
import com.vellavik.caishen.commons.MessageEvent;
import com.vellavik.caishen.commons.TakePhotoPopWin;
import com.vellavik.caishen.commons.UIHelp;
import com.vellavik.caishen.db.DBManager;
import com.vellavik.caishen.entity.CartResult;
import com.vellavik.caishen.entity.Product;
import com.vellavik.caishen.entity.ProductAttribute;
import com.vellavik.caishen.interfaces.CallbackListener;
import com.vellavik.caishen.listener.CheckBoxListener;
import com.vellavik.caishen.util.BigDecimalUtil;
import com.vellavik.caishen.util.CalendarUtil;
import com.vellavik.caishen.util.ListUtils;
import com.vellavik.caishen.util.PicassoUtils;
import com.vellavik.caishen.util.StringUtils;
import com.vellavik.caishen.util.ToastUtils;
import com.vellavik.caishen.widget.NoScrollListView;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SecProductAdapter extends BaseAdapter {
    /**
     * Stored by reference exactly as the caller passed it, so the caller's later changes show
     * after notifyDataSetChanged. The row click below also writes into these same Product objects.
     */
    private List<Product> productList;
    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * Supplies the login state that decides which hint text is shown, and the user code used as
     * the local cart key.
     */
    private AppContext ac;

    public SecProductAdapter(AppContext ac, Context context, List<Product> productList) {
        this.productList = productList;
        this.context = context;
        this.ac = ac;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // An empty list still reports one item, so getView can return the placeholder row. getItem
        // is only valid when the list has entries.
        return productList.size() == 0 ? 1 : productList.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public Product getItem(int i) {
        return productList.get(i);
    }

    /**
     * The generated SecProductAdapter$ViewHolder_ViewBinding fills these fields when the
     * constructor calls ButterKnife.bind. Each named id must exist in the row layout, or binding
     * throws.
     */
    static class ViewHolder {
        @BindView(R.id.iv_pro_image)
        ImageView ivProImage;

        @BindView(R.id.tv_pro_name)
        TextView tvProName;

        @BindView(R.id.tv_unit_price)
        TextView tvUnitPrice;

        @BindView(R.id.take_away_b_item_reduce)
        ImageButton takeawayBItemReduce;

        @BindView(R.id.take_away_tv_item_goodsNum)
        TextView takeawayTvItemGoodsNum;

        @BindView(R.id.take_away_b_item_add)
        ImageButton takeawayBItemAdd;

        @BindView(R.id.take_away_ll_item_nums)
        LinearLayout takeawayLlItemNums;

        @BindView(R.id.ll_c)
        RelativeLayout llC;

        @BindView(R.id.tv_total_weight)
        TextView tvTotalWeight;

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

        @BindView(R.id.iv_pro_mul_image)
        ImageView ivProMulImage;

        @BindView(R.id.tv_pro_mul_name)
        TextView tvProMulName;

        @BindView(R.id.tv_mul_unit_price)
        TextView tvMulUnitPrice;

        @BindView(R.id.cb_choose)
        CheckBox cbChoose;

        @BindView(R.id.ll_mul_c)
        RelativeLayout llMulC;

        @BindView(R.id.tv_mul_pro_desc)
        TextView tvMulProDesc;

        @BindView(R.id.iv_line)
        ImageView ivLine;

        @BindView(R.id._pro_att)
        NoScrollListView ProAtt;

        @BindView(R.id.rl_mul)
        RelativeLayout rlMul;

        @BindView(R.id.bt_sale_all)
        Button btSaleAll;

        @BindView(R.id.tv_pro_cost_price)
        TextView tvProCostPrice;

        @BindView(R.id.tv_logo)
        TextView tvLogo;

        @BindView(R.id.tv_islogo)
        TextView tvIslogo;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Matches the single row that getCount reports for an empty list. The recycled view
        // argument is ignored here and below, so every call inflates a new row and builds a new
        // holder.
        if (ListUtils.isEmpty(productList)) {
            view = layoutInflater.inflate(R.layout.pull_widget_pull_to_refresh_empty, null);
            return view;
        }

        view = layoutInflater.inflate(R.layout.pull_activity_sample_list_item, null);
        final ViewHolder viewholder = new ViewHolder(view);
        // The listeners below capture pr and its attribute list, so clicks act on the product this
        // row was built for.
        final Product pr = productList.get(position);
        final List<ProductAttribute> productAttributes = pr.getProductAttributes();

        // Products with one attribute use the single-item layout. That layout reads the
        // first attribute; products without attributes take the multi-spec layout below.
        if (productAttributes.size() == 1) {
            //判断展示单独商品或多规格商品
            if (ac.isLogin())
                viewholder.tvIslogo.setVisibility(View.GONE);
            else viewholder.tvIslogo.setVisibility(View.VISIBLE);


            // Only one of the two sub-layouts is visible at a time; the other branch sets the
            // opposite pair.
            viewholder.rlSing.setVisibility(View.VISIBLE);
            viewholder.rlMul.setVisibility(View.GONE);

            //  单个商品的赋值
            final ProductAttribute pab = pr.getProductAttributes().get(0);
            // The cart count comes from the local database, keyed by attribute id and the user
            // code as a string, and is written into the attribute itself. With no stored entry it
            // resets to 0, so an earlier count on the object does not linger.
            CartResult cartResult = DBManager.INSTANCE.getCartResult(pab.getAttributeId(), ac.getUserCode() + "");
            if (cartResult != null)
                pab.setGoodsNum(cartResult.getGoodsNum());
            else pab.setGoodsNum(0);


            if (StringUtils.isNotBlank(pr.getBriefDesc())) {
                viewholder.tvProName.setText(pr.getName() + "(" + pr.getBriefDesc() + ")");
            } else {
                viewholder.tvProName.setText(pr.getName());
            }

            // Divides the attribute's price by its weight through BigDecimalUtil.div with 2 as the
            // last argument, then appends 元/ and the unit. For a price of 12 and a weight of 4,
            // the quotient is 3.
            viewholder.tvUnitPrice.setText(BigDecimalUtil.removeBigDecimalZero(BigDecimalUtil.div(pab.getPrice().doubleValue(),
                    pab.getWeight(), 2) + "") + "元/" + pab.getUnit());
            viewholder.tvProPackage.setText("/" + pab.getPack());
            viewholder.tvTotalWeight.setText("￥" + BigDecimalUtil.removeBigDecimalZero(pab.getPrice()));
            viewholder.tvProDesc.setText(pr.getpDesc());
            // Cost price shows only when it is present and above zero; null or 0 hides the view.
            if (pab.getCostPrice() != null && pab.getCostPrice().doubleValue() > 0) {
                viewholder.tvProCostPrice.setVisibility(View.VISIBLE);
                viewholder.tvProCostPrice.setText("￥" + BigDecimalUtil.removeBigDecimalZero(pab.getCostPrice()));

            } else viewholder.tvProCostPrice.setVisibility(View.GONE);
            viewholder.tvProPackageDesc.setText("(" + CommonUtils.INSTANCE.getAttributeDesc(pab) + ")");
            PicassoUtils.loadListImage(context, pr.getMainImg(), viewholder.ivProImage);

            // The reduce button and the count appear only when at least one unit is in the cart.
            // The sale-window check below decides whether the whole quantity block is shown.
            if (pab.getGoodsNum() > 0) {
                viewholder.takeawayBItemReduce.setVisibility(View.VISIBLE);
                viewholder.takeawayTvItemGoodsNum.setVisibility(View.VISIBLE);
                viewholder.takeawayTvItemGoodsNum.setText(pab.getGoodsNum() + "");
            } else {
                viewholder.takeawayBItemReduce.setVisibility(View.GONE);
                viewholder.takeawayTvItemGoodsNum.setVisibility(View.GONE);
            }

            // Both bounds come from CommonUtils, with 0 passed for the two later arguments to
            // CalendarUtil.getHourCalendar. Calendar.compareTo returns -1, 0 or 1, so the branches
            // split time into before start, start through end inclusive, and after end.
            Calendar startTime = CalendarUtil.getHourCalendar(CommonUtils.INSTANCE.getSecStartTime(context), 0, 0);
            Calendar endTime = CalendarUtil.getHourCalendar(CommonUtils.INSTANCE.getSecEndTime(context), 0, 0);
            // Before the start, the sale button shows its not-started text and the quantity
            // controls are hidden.
            if (Calendar.getInstance().compareTo(startTime) == -1) {
                viewholder.btSaleAll.setVisibility(View.VISIBLE);
                viewholder.btSaleAll.setText("尚未开始");
                viewholder.takeawayLlItemNums.setVisibility(View.GONE);
            } else if (Calendar.getInstance().compareTo(startTime) != -1 && Calendar.getInstance().compareTo(endTime) != 1) {
                // Inside the window, a remaining stock of 0 shows the sale button with the
                // layout's own text and hides the controls. Any other remaining count shows the
                // controls instead.
                if (pab.getRemainNum() == 0) {
                    viewholder.btSaleAll.setVisibility(View.VISIBLE);
                    viewholder.takeawayLlItemNums.setVisibility(View.GONE);
                } else {
                    viewholder.btSaleAll.setVisibility(View.GONE);
                    viewholder.takeawayLlItemNums.setVisibility(View.VISIBLE);
                }
            } else {
                // After the end, the button shows the ended text and the controls stay hidden.
                viewholder.btSaleAll.setVisibility(View.VISIBLE);
                viewholder.btSaleAll.setText("抢购结束");
                viewholder.takeawayLlItemNums.setVisibility(View.GONE);
            }

            // The add, reduce and popup actions of this row all share this callback, so every cart
            // change updates the same holder's views.
            final CallbackListener callbackListener = new CallbackListener() {
                @Override
                public void onSuccess(BeanServerReturn serverReturn) {
                    // The server's cart is decrypted, its id is set to null and it is stored. The
                    // counter is then redrawn by the same rule as at bind time: a count of 0 hides
                    // reduce and the count.
                    CartResult cartResult = serverReturn.getDecryptObject(CartResult.class);
                    cartResult.setId(null);
                    DBManager.INSTANCE.insertUser(cartResult);
                    if (cartResult.getGoodsNum() > 0) {
                        viewholder.takeawayBItemReduce.setVisibility(View.VISIBLE);
                        viewholder.takeawayTvItemGoodsNum.setVisibility(View.VISIBLE);
                        viewholder.takeawayTvItemGoodsNum.setText((cartResult.getGoodsNum() + ""));
                    } else {
                        viewholder.takeawayBItemReduce.setVisibility(View.GONE);
                        viewholder.takeawayTvItemGoodsNum.setVisibility(View.GONE);
                    }
                    // MessageEvent(2) goes to EventBus subscribers so they can react to the cart
                    // change; this adapter does not subscribe itself.
                    EventBus.getDefault().post(new MessageEvent(2));
                }

                @Override
                public void onErron(int errorCode, String msg) {
                    // Errors surface only as a toast with the server's message, and the count view
                    // keeps its current value.
                    ToastUtils.show(context, msg);
                }

                @Override
                public void onFinsh() {

                }
            };

            // Add passes null where reduce passes -1 and the popup passes a chosen number. All
            // three also pass the attribute's maxBuy limit and the product and attribute ids as
            // strings.
            viewholder.takeawayBItemAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new CheckBoxListener(ac, context, pab.getMaxBuy(),
                            pr.getId() + "", pab.getAttributeId() + "", null, callbackListener, view).onClick();
                }
            });
            viewholder.takeawayBItemReduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new CheckBoxListener(ac, context, pab.getMaxBuy(),
                            pr.getId() + "", pab.getAttributeId() + "", "-1", callbackListener, view).onClick();
                }
            });

            // Tapping the count opens the bottom popup to pick a quantity, using the same callback
            // as the buttons.
            viewholder.takeawayTvItemGoodsNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPopFormBottom(pr.getId() + "", pr.getCategoryId() + "", pab.getAttributeId() + "",
                            pab.getMaxBuy(), viewholder.takeawayBItemReduce, viewholder.takeawayTvItemGoodsNum, viewholder.takeawayBItemAdd, callbackListener);
                }
            });
            // The cast requires the context given to the constructor to be an Activity; anything
            // else throws ClassCastException on the click.
            viewholder.ivProImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UIHelp.goProductDetialsActivity((Activity) context, pr);
                }
            });
            //多规格商品
        } else {
            //判断展示单独商品或多规格商品
            if (ac.isLogin())
                viewholder.tvLogo.setVisibility(View.GONE);
            else viewholder.tvLogo.setVisibility(View.VISIBLE);

            viewholder.rlSing.setVisibility(View.GONE);
            viewholder.rlMul.setVisibility(View.VISIBLE);

            if (StringUtils.isNotBlank(pr.getBriefDesc())) {
                viewholder.tvProMulName.setText(pr.getName() + "(" + pr.getBriefDesc() + ")");
            } else {
                viewholder.tvProMulName.setText(pr.getName());
            }

            // Starts from Double.MAX_VALUE so that any real per-unit price is lower. For
            // attributes with price 10 and weight 2 and with price 9 and weight 3, the loop keeps
            // 3 rather than 5.
            double miniPrice = Double.MAX_VALUE;
            for (ProductAttribute p : productAttributes) {
                miniPrice = BigDecimalUtil.returnMin(miniPrice, BigDecimalUtil.div(p.getPrice().doubleValue(), p.getWeight(), 2));
            }

            // The unit text always comes from the first attribute, even when the minimum price
            // came from another one. Without attributes no price is shown.
            if (!productAttributes.isEmpty())
                viewholder.tvMulUnitPrice.setText(BigDecimalUtil.removeBigDecimalZero(BigDecimal.valueOf(miniPrice)) + "元/" + productAttributes.get(0).getUnit());
            viewholder.tvMulProDesc.setText(pr.getpDesc());
            // A fresh nested adapter is built on every render of the row and shows this product's
            // attributes in the no-scroll list.
            SecProductAttributeAdapter adapter = new SecProductAttributeAdapter(ac, context, pr, productAttributes);
            viewholder.ProAtt.setAdapter(adapter);
            PicassoUtils.loadListImage(context, pr.getMainImg(), viewholder.ivProMulImage);

            // The expansion state lives on the Product rather than the view, so it survives the
            // row being rebuilt. The checkbox only mirrors it; nothing here wires the checkbox to
            // change it.
            if (pr.isShowAttribute()) {
                viewholder.ProAtt.setVisibility(View.VISIBLE);
            } else viewholder.ProAtt.setVisibility(View.GONE);


            viewholder.cbChoose.setChecked(pr.isShowAttribute());

            viewholder.ivProMulImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UIHelp.goProductDetialsActivity((Activity) context, pr);
                }
            });

            // Only multi-attribute rows get a row click. It flips showAttribute on the product at
            // this position, and notifyDataSetChanged re-runs getView, which redraws the row
            // expanded or collapsed.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pr.isShowAttribute())
                        productList.get(position).setShowAttribute(false);
                    else productList.get(position).setShowAttribute(true);
                    notifyDataSetChanged();
                }
            });
        }
        return view;
    }

    /**
     * Needs context to be a BaseActivity, because the popup is anchored at the bottom centre of
     * that activity window's decor view.
     */
    public void showPopFormBottom(String pId, String categoryId, String patId,
                                  int maxBuy, ImageButton takeawayBItemReduce,
                                  TextView takeawayTvItemGoodsNum, ImageButton takeawayBItemAdd, CallbackListener callbackListener) {
        TakePhotoPopWin takePhotoPopWin = new TakePhotoPopWin(context);
        //设置Popupwindow显示位置（从底部弹出）
        takePhotoPopWin.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked view's tag carries the chosen quantity as an Integer. No tag means
                // 0, and a tag of another type throws on the cast.
                int num = 0;
                if (v.getTag() != null) {
                    num = (int) v.getTag();
                }
                // Sends the number as text through CheckBoxListener, with the count view as its
                // view. The result reaches the row through the passed callback.
                new CheckBoxListener(ac, context,
                        maxBuy, pId + "", patId + "", num + "", callbackListener, takeawayTvItemGoodsNum).onClick();
                // The popup is dismissed as soon as CheckBoxListener.onClick returns, without
                // waiting for the callback.
                takePhotoPopWin.dismiss();
            }
        });
        takePhotoPopWin.showAtLocation(((BaseActivity) context).getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
