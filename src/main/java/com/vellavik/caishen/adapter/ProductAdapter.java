/*
 * Renders the product list. An empty list gives one empty-state row; otherwise each product gets a
 * row in one of two layouts, chosen by its attribute count. Single-attribute rows show a per-unit
 * price, the pack price and the cart count from DBManager. Their add, reduce and count controls
 * send cart changes through CheckBoxListener, and a shared callback stores the returned
 * CartResult, updates the count and posts MessageEvent(2). Multi-attribute rows list their
 * attributes through ProductAttributeAdapter. A tap on such a row flips the product's
 * showAttribute flag and calls notifyDataSetChanged.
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
import com.vellavik.caishen.util.ListUtils;
import com.vellavik.caishen.util.PicassoUtils;
import com.vellavik.caishen.util.StringUtils;
import com.vellavik.caishen.util.ToastUtils;
import com.vellavik.caishen.widget.NoScrollListView;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 产品列表数据
 */

public class ProductAdapter extends BaseAdapter {
    /**
     * Supplies the login state and the user code that keys the cart lookups.
     */
    private AppContext ac;
    /**
     * Shared with the caller; the row click handler changes its items in place.
     */
    private List<Product> productList;
    /**
     * Cast to Activity when opening product details and to BaseActivity for the count popup, so it
     * must be a BaseActivity.
     */
    private Context context;

    public ProductAdapter(AppContext ac, Context context, List<Product> type) {
        this.productList = type;
        this.context = context;
        this.ac = ac;
    }

    @Override
    public int getCount() {
        // An empty list still yields one row so the empty-state view has a position: 0 products
        // gives a count of 1, and 3 products give 3.
        return productList.size() == 0 ? 1 : productList.size();
    }

    @Override
    public Product getItem(int position) {
        // On an empty list, position 0 is the placeholder row, so null is returned instead of
        // indexing into the list.
        if (!ListUtils.isEmpty(productList)) {
            return productList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Checked first because the placeholder position has no product behind it.
        if (ListUtils.isEmpty(productList)) {
            return LayoutInflater.from(context).inflate(R.layout.pull_widget_pull_to_refresh_empty, null);
        }
        // convertView is replaced on every call, so no state from a recycled row can leak into
        // this one.
        convertView = LayoutInflater.from(context).inflate(R.layout.pull_activity_sample_list_item, null);
        final ViewHolder holder = new ViewHolder(convertView);
        final Product pr = productList.get(position);
        List<ProductAttribute> pas = pr.getProductAttributes();
        // One attribute uses the single layout (rlSing), none or more than one the multi layout
        // (rlMul) with a nested attribute list. The single branch reads attribute 0, so it expects
        // exactly one.
        if (pas.size() == 1) {
            final ProductAttribute pab;
            if (ac.isLogin()) {
                holder.tvIslogo.setVisibility(View.GONE);
            } else {
                holder.tvIslogo.setVisibility(View.VISIBLE);
            }
            holder.rlSing.setVisibility(View.VISIBLE);
            holder.rlMul.setVisibility(View.GONE);
            pab = pr.getProductAttributes().get(0);
            if (StringUtils.isNotBlank(pr.getBriefDesc())) {
                holder.tvProName.setText(pr.getName() + "(" + pr.getBriefDesc() + ")");
            } else {
                holder.tvProName.setText(pr.getName());
            }
            // Price divided by weight, passed through removeBigDecimalZero, then followed by 元/
            // and the attribute's unit. The multi branch uses the same division per attribute.
            holder.tvUnitPrice.setText(BigDecimalUtil.removeBigDecimalZero(
                    String.valueOf(
                            BigDecimalUtil.div(
                                    pab.getPrice().doubleValue(),
                                    pab.getWeight(), 2)
                    ))
                    + "元/" + pab.getUnit());
            holder.tvProPackage.setText("/" + pab.getPack());
            holder.tvTotalWeight.setText("￥" + BigDecimalUtil.removeBigDecimalZero(pab.getPrice()));
            // The cost price appears only for a non-null value above zero; null or 0 hides the
            // view instead of showing a bare ￥.
            if (pab.getCostPrice() != null && pab.getCostPrice().doubleValue() > 0) {
                holder.tvProCostPrice.setVisibility(View.VISIBLE);
                holder.tvProCostPrice.setText("￥" + BigDecimalUtil.removeBigDecimalZero(pab.getCostPrice()));
            } else {
                holder.tvProCostPrice.setVisibility(View.GONE);
            }
            holder.tvProDesc.setText(pr.getpDesc());
            holder.tvProPackageDesc.setText("(" + CommonUtils.INSTANCE.getAttributeDesc(pab) + ")");
            PicassoUtils.loadListImage(context, pr.getMainImg(), holder.ivProImage);
            // The cart count is looked up by attribute id and the user code as a string. A missing
            // record resets goodsNum to 0, so a count left on the attribute object from earlier is
            // not shown.
            CartResult cartResult = DBManager.INSTANCE.getCartResult(pab.getAttributeId(), ac.getUserCode() + "");
            if (cartResult != null) {
                pab.setGoodsNum(cartResult.getGoodsNum());
            } else {
                pab.setGoodsNum(0);
            }
            // The reduce button and count appear only once the item is in the cart. A goodsNum of
            // 3 shows "3"; 0 hides both and leaves only the add button.
            if (pab.getGoodsNum() > 0) {
                holder.takeawayBItemReduce.setVisibility(View.VISIBLE);
                holder.takeawayTvItemGoodsNum.setVisibility(View.VISIBLE);
                holder.takeawayTvItemGoodsNum.setText(pab.getGoodsNum() + "");
            } else {
                holder.takeawayBItemReduce.setVisibility(View.GONE);
                holder.takeawayTvItemGoodsNum.setVisibility(View.GONE);
            }
            // Only a remaining count of exactly 0 swaps the cart controls for the sold-out button;
            // any other value keeps the controls.
            if (pab.getRemainNum() == 0) {
                holder.btSaleAll.setVisibility(View.VISIBLE);
                holder.takeawayLlItemNums.setVisibility(View.GONE);
            } else {
                holder.btSaleAll.setVisibility(View.GONE);
                holder.takeawayLlItemNums.setVisibility(View.VISIBLE);
            }

            // Shared by the add, reduce and popup actions, so every successful change updates this
            // row's holder views the same way.
            final CallbackListener callbackListener = new CallbackListener() {
                @Override
                public void onSuccess(BeanServerReturn result) {
                    // The response is decrypted into a CartResult, and its id is set to null
                    // before DBManager.insertUser, so the stored record does not keep the id from
                    // the response.
                    CartResult cartResult = result.getDecryptObject(CartResult.class);
                    cartResult.setId(null);
                    DBManager.INSTANCE.insertUser(cartResult);
                    if (cartResult.getGoodsNum() > 0) {
                        holder.takeawayBItemReduce.setVisibility(View.VISIBLE);
                        holder.takeawayTvItemGoodsNum.setVisibility(View.VISIBLE);
                        holder.takeawayTvItemGoodsNum.setText(cartResult.getGoodsNum() + "");
                    } else {
                        holder.takeawayBItemReduce.setVisibility(View.GONE);
                        holder.takeawayTvItemGoodsNum.setVisibility(View.GONE);
                    }
                    // Posted after the count is stored and the views are updated.
                    EventBus.getDefault().post(new MessageEvent(2));
                }

                @Override
                public void onErron(int erroCode, String message) {
                    // On error only the message is shown; the row keeps the count it had before.
                    ToastUtils.show(context, message);
                }

                @Override
                public void onFinsh() {
                }
            };
            holder.takeawayBItemAdd.setOnClickListener(new View.OnClickListener() {//加
                @Override
                public void onClick(View view) {
                    // Add passes null as the number argument, while reduce below passes "-1". Both
                    // pass maxBuy and the product and attribute ids as strings.
                    CheckBoxListener checkBoxListener = new CheckBoxListener(ac, context, pab.getMaxBuy(),
                            pr.getId() + "", pab.getAttributeId() + "", null, callbackListener, view);
                    checkBoxListener.onClick();
                }
            });
            holder.takeawayBItemReduce.setOnClickListener(new View.OnClickListener() {//减
                @Override
                public void onClick(View view) {
                    CheckBoxListener checkBoxListener = new CheckBoxListener(ac, context, pab.getMaxBuy(),
                            pr.getId() + "", pab.getAttributeId() + "", "-1", callbackListener, view);
                    checkBoxListener.onClick();
                }
            });
            holder.takeawayTvItemGoodsNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the count opens the bottom popup, which lets the user pick a number
                    // for this attribute.
                    showPopFormBottom(pr.getId() + "", pr.getCategoryId() + "", pab.getAttributeId() + "", pab.getMaxBuy(), holder.takeawayBItemReduce, holder.takeawayTvItemGoodsNum, holder.takeawayBItemAdd, callbackListener);
                }
            });
            holder.ivProImage.setOnClickListener(new View.OnClickListener() {//查看详情数据
                @Override
                public void onClick(View v) {
                    UIHelp.goProductDetialsActivity((Activity) context, pr);
                }
            });
        } else {
            if (ac.isLogin()) {
                holder.tvLogo.setVisibility(View.GONE);
            } else {
                holder.tvLogo.setVisibility(View.VISIBLE);
            }
            holder.rlSing.setVisibility(View.GONE);
            holder.rlMul.setVisibility(View.VISIBLE);
            if (StringUtils.isNotBlank(pr.getBriefDesc())) {
                holder.tvProMulName.setText(pr.getName() + "(" + pr.getBriefDesc() + ")");
            } else {
                holder.tvProMulName.setText(pr.getName());
            }
            if (!pas.isEmpty()) {
                // Shows the lowest price per unit among all attributes, starting from
                // Double.MAX_VALUE; 25/10 = 2.5 and 18/6 = 3 give 2.5. The unit is always taken
                // from the first attribute. Without attributes no price is shown.
                double price = Double.MAX_VALUE;
                for (ProductAttribute pa : pas) {
                    double currentMin = BigDecimalUtil.div(pa.getPrice().doubleValue(), pa.getWeight(), 2);
                    price = BigDecimalUtil.returnMin(price, currentMin);
                }
                holder.tvMulUnitPrice.setText((BigDecimalUtil.removeBigDecimalZero(BigDecimal.valueOf(price)) + "元/" + pas.get(0).getUnit()));
            }
            holder.tvMulProDesc.setText(pr.getpDesc());
            // A new ProductAttributeAdapter is created on every getView call from this product and
            // its attribute list.
            ProductAttributeAdapter pAdapter = new ProductAttributeAdapter(ac, context, pr, pas);
            holder.ProAtt.setAdapter(pAdapter);
            PicassoUtils.loadListImage(context, pr.getMainImg(), holder.ivProMulImage);
            // The list's visibility and the checkbox state both follow showAttribute, so they stay
            // in step after each refresh.
            if (pr.isShowAttribute()) {
                holder.ProAtt.setVisibility(View.VISIBLE);
            } else {
                holder.ProAtt.setVisibility(View.GONE);
            }
            holder.cbChoose.setChecked(pr.isShowAttribute());
            holder.ivProMulImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIHelp.goProductDetialsActivity((Activity) context, pr);
                }
            });
            // A tap anywhere on the row flips showAttribute on the product at this position, then
            // notifyDataSetChanged rebuilds the rows. With a flag of false, the flag becomes true
            // and ProAtt is VISIBLE on the next getView.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pr.isShowAttribute()) {
                        productList.get(position).setShowAttribute(false);
                    } else {
                        productList.get(position).setShowAttribute(true);
                    }
                    notifyDataSetChanged();
                }
            });
        }
        return convertView;
    }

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
        TextView tvTotalWeight;//总重量
        @BindView(R.id.tv_pro_package)
        TextView tvProPackage;//包装
        @BindView(R.id.tv_pro_package_desc)
        TextView tvProPackageDesc;//包装描述
        @BindView(R.id.ll_price)
        LinearLayout llPrice;
        @BindView(R.id.tv_pro_max)
        TextView tvProMax;//max buy
        @BindView(R.id.iv_pro_line)
        ImageView ivProLine;//图片下面的线
        @BindView(R.id.tv_pro_desc)
        TextView tvProDesc;//产品描述
        @BindView(R.id.rl_sing)
        RelativeLayout rlSing;//单组件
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
        RelativeLayout rlMul;//多组件
        @BindView(R.id.bt_sale_all)
        Button btSaleAll;//卖完了
        @BindView(R.id.tv_pro_cost_price)
        TextView tvProCostPrice;//产品原价
        @BindView(R.id.tv_logo)
        TextView tvLogo;
        @BindView(R.id.tv_islogo)
        TextView tvIslogo;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Shows a TakePhotoPopWin at the bottom centre of the host window and turns the number picked
     * in it into a cart update sent through callbackListener.
     */
    public void showPopFormBottom(final String pId, final String categoryId, final String patId, final int maxBuy, final ImageButton takeawayBItemReduce, final TextView takeawayTvItemGoodsNum, ImageButton takeawayBItemAdd, final CallbackListener callbackListener) {
        final TakePhotoPopWin takePhotoPopWin = new TakePhotoPopWin(context);
        takePhotoPopWin.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The clicked view's tag holds the chosen number, and a view with no tag sends 0.
                // A tag of 5 is passed on as "5", with the count text view given as the view.
                int number = 0;
                if (view.getTag() != null) {
                    number = (int) view.getTag();
                }
                CheckBoxListener checkBoxListener = new CheckBoxListener(ac, context, maxBuy, pId + "", patId + "", number + "", callbackListener, takeawayTvItemGoodsNum);
                checkBoxListener.onClick();
                // The popup closes as soon as checkBoxListener.onClick returns, whatever the
                // request's outcome.
                takePhotoPopWin.dismiss();
            }
        });
        takePhotoPopWin.showAtLocation(((BaseActivity) context).getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
