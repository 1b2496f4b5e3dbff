/*
 * Lists the attribute variants of one cart product, one row per Cart.AttributeBean. Each row shows
 * the unit price, the package price and text, the bought quantity and a check box. Every quantity
 * change becomes a CheckBoxListener built from the product's goods id, the attribute id, the max
 * purchase and a quantity string, and each one is handed the shared callbackListener. Those
 * changes come from the add and reduce buttons, from edits to the count text, and from a choice in
 * the bottom popup. The check box listener comes from the caller and is shared by all rows.
 */
package com.vellavik.caishen.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.vellavik.caishen.R;
import com.vellavik.caishen.app.AppContext;
import com.seltalix.utilslibrary.util.MaterialDialogUtils;
import com.vellavik.caishen.commons.TakePhotoPopWin;
import com.vellavik.caishen.entity.Cart;
import com.vellavik.caishen.interfaces.CallbackListener;
import com.vellavik.caishen.listener.CheckBoxListener;
import com.vellavik.caishen.util.BigDecimalUtil;

import java.util.List;

/**
 * 购物车商品样式选择适配器
 */

public class CartAttributeAdapter extends BaseAdapter {

    private List<Cart.AttributeBean> attributeBeanList;
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Passed into every CheckBoxListener that the rows create.
     */
    private AppContext ac;

    /**
     * Supplied by the caller and attached to each row's check box only after that box's checked
     * state is restored.
     */
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener;
    public CartAttributeAdapter(AppContext ac, Context context, Cart product, List<Cart.AttributeBean> attributeBeanList, CallbackListener callbackListener, CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        this.attributeBeanList = attributeBeanList;
        this.context = context;
        this.ac = ac;
        this.product = product;
        this.callbackListener = callbackListener;
        this.onCheckedChangeListener = onCheckedChangeListener;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return attributeBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return attributeBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // Each call inflates a new row and binds a new ViewHolder, so the listeners below always
        // capture this position's attributeBean and holder.
        convertView = layoutInflater.inflate(R.layout.item_cart_attribute,null);
        final ViewHolder holder = new ViewHolder(convertView);
        final Cart.AttributeBean attributeBean = attributeBeanList.get(position);
        holder.tvAttName.setText(attributeBean.getAttributeName());
        // The unit price is the package price divided by the weight through BigDecimalUtil,
        // followed by "元/" and the unit; tvPrice below shows the whole package price.
        holder.tvUnitPrice.setText(BigDecimalUtil.removeBigDecimalZero(String.valueOf(BigDecimalUtil.div(attributeBean.getPrice().doubleValue(),attributeBean.getWeight(),2)))+"元/"+attributeBean.getUnit());
        holder.tvProPackage.setText("/"+attributeBean.getPack());
        holder.tvPrice.setText("￥"+ BigDecimalUtil.removeBigDecimalZero(attributeBean.getPrice()));
        holder.tvProPackageDesc.setText("("+attributeBean.getPackDesc()+")");

        // Appending "" turns the count into text for the field.
        holder.takeawayTvItemGoodsNum.setText(attributeBean.getGoodsNum() +"");
        holder.takeawayBItemReduce.setTag(1);
        holder.takeawayBItemReduce.setTag(1);
        holder.takeawayBItemAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add path differs from reduce only in its quantity argument: it passes null,
                // where reduce passes "-1".
                new CheckBoxListener(ac,context,attributeBean.getMaxBuy(),product.getGoodsid()+"",attributeBean.getAttributeId()+"",null, callbackListener ,v).onClick();
            }
        });
        holder.takeawayBItemReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At a count of 1 the "-1" request runs only after the user confirms the
                // delete-item dialog; at any other count it runs at once.
                if (attributeBean.getGoodsNum() == 1){
                    MaterialDialogUtils.baseDialog(context, "是否删除商品？", new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            new CheckBoxListener(ac,context,attributeBean.getMaxBuy(),product.getGoodsid()+"",attributeBean.getAttributeId()+"","-1", callbackListener ,v).onClick();
                        }
                    },null);
                }else {
                    new CheckBoxListener(ac,context,attributeBean.getMaxBuy(),product.getGoodsid()+"",attributeBean.getAttributeId()+"","-1", callbackListener ,v).onClick();
                }
            }
        });
        // The watcher is added after the count text is set above, so filling in the initial value
        // triggers nothing. Every later change to the text builds a CheckBoxListener that carries
        // the new text as the quantity.
        holder.takeawayTvItemGoodsNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                new CheckBoxListener(ac,context,attributeBean.getMaxBuy(),product.getGoodsid()+"",attributeBean.getAttributeId()+"",s.toString(), callbackListener ,holder.takeawayTvItemGoodsNum).onClick();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        //点击商品的数量
        holder.takeawayTvItemGoodsNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The product's goods id is passed as both pId and goodsId; only pId reaches
                // CheckBoxListener.
                showPopFormBottom(product.getGoodsid()+"",product.getGoodsid()+"", attributeBean.getAttributeId()+"", attributeBean.getMaxBuy(),holder.takeawayBItemReduce,holder.takeawayTvItemGoodsNum,holder.takeawayBItemAdd, callbackListener);
            }
        });

        // The row position goes in the tag, so the shared check box listener can read which row
        // fired.
        holder.cbChoose.setTag(position);
        //先移除监听再设置选中状态
        holder.cbChoose.setOnCheckedChangeListener(null);
        // The box is checked only when getIsChecked is 1. Because no listener is attached yet,
        // restoring this state is not reported to the caller.
        holder.cbChoose.setChecked(attributeBean.getIsChecked() == 1);
        //选中
        holder.cbChoose.setOnCheckedChangeListener(onCheckedChangeListener);


        return convertView;
    }
    /**
     * 显示弹出菜单
     */
    public void showPopFormBottom(final String pId, final String goodsId, final String patId, final int maxBuy, final ImageButton takeawayBItemReduce, final TextView takeawayTvItemGoodsNum, final ImageButton takeawayBItemAdd, final CallbackListener callbackListener) {
        // context must be an Activity, because the popup is shown at the bottom centre of that
        // Activity's window decor view; any other Context makes the cast throw.
        TakePhotoPopWin takePhotoPopWin = new TakePhotoPopWin(context);
        //设置点击之后的弹出框消失并且调用方法
        takePhotoPopWin.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked popup view carries the chosen count in its tag; a missing tag
                // becomes 0, and that is sent as the quantity.
                int num = v.getTag()!=null?(int) v.getTag():0;
                new CheckBoxListener(ac,context,maxBuy,pId + "",patId+"",num+"", callbackListener ,takeawayTvItemGoodsNum).onClick();
                takePhotoPopWin.dismiss();
            }
        });
        //获取当前的界面的根布局显示弹出框
        takePhotoPopWin.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * ButterKnife.bind in the constructor fills these fields through
     * CartAttributeAdapter$ViewHolder_ViewBinding.
     */
    public class ViewHolder{

        @BindView(R.id.cb_choose)
        CheckBox cbChoose;
        @BindView(R.id.tv_att_name)
        TextView tvAttName;
        @BindView(R.id.tv_unit_price)
        TextView tvUnitPrice;
        @BindView(R.id.take_away_b_item_reduce)
        ImageButton takeawayBItemReduce;
        @BindView(R.id.take_away_tv_item_goods_num)
        TextView takeawayTvItemGoodsNum;
        @BindView(R.id.take_away_b_item_add)
        ImageButton takeawayBItemAdd;
        @BindView(R.id.take_away_ll_item_nums)
        LinearLayout takeawayLlItemNums;
        @BindView(R.id.ll_c)
        RelativeLayout llC;
        @BindView(R.id.tv_price)
        TextView tvPrice;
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
        @BindView(R.id.rl_sing)
        RelativeLayout rlSing;

        ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Set once in the constructor and captured by every row's listeners.
     */
    private CallbackListener callbackListener;
    /**
     * The product whose goods id is sent with every quantity change.
     */
    private Cart product;
}
