/*
 * Lists the attribute entries of one cart product as rows, each showing the attribute name, price,
 * package and quantity. The caller supplies the list at construction and the adapter reads it
 * directly, so getCount, getItem and getView reflect changes to that list once the host view
 * refreshes. getView inflates item_order_cart_attribute and reaches its views through the nested
 * ViewHolder, whose fields ButterKnife fills.
 */
package com.vellavik.caishen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellavik.caishen.R;
import com.vellavik.caishen.app.AppContext;
import com.vellavik.caishen.entity.Cart;
import com.vellavik.caishen.interfaces.CallbackListener;
import com.vellavik.caishen.util.BigDecimalUtil;

import java.util.List;

public class OrderCartAttributeAdapter extends BaseAdapter {

    private Context context;
    private AppContext ac;
    private Cart product;
    /**
     * Backing list read by every adapter method; positions index straight into it, and it must not
     * be null because getCount calls size on it.
     */
    private List<Cart.AttributeBean> attributeBeanList;
    private LayoutInflater layoutInflater;
    private CallbackListener callbackListener;
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener;


    public OrderCartAttributeAdapter(AppContext mAppContext, Context context,Cart product,List<Cart.AttributeBean> attributeBeanList,CallbackListener callbackListener,CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        this.attributeBeanList = attributeBeanList;
        this.context = context;
        this.ac=mAppContext;
        this.product=product;
        this.callbackListener=callbackListener;
        this.onCheckedChangeListener=onCheckedChangeListener;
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
        // The row id is the position itself, so ids shift when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderCartAttributeAdapter.ViewHolder viewHolder;
        // A fresh row is inflated on every call and convertView is not reused, so no state from an
        // earlier row can carry into this one.
        View view = layoutInflater.inflate(R.layout.item_order_cart_attribute, null);
        viewHolder=new OrderCartAttributeAdapter.ViewHolder(view);
        Cart.AttributeBean attributeBean = attributeBeanList.get(position);
        viewHolder.tvAttName.setText(attributeBean.getAttributeName());
        // Each field gets fixed decoration: with pack "box", packDesc "10kg" and goodsNum 3, the
        // row reads "/box", "(10kg)" and "×3". The price gets a "￥" prefix after
        // removeBigDecimalZero formats it.
        viewHolder.tvProPackage.setText("/"+attributeBean.getPack());
        viewHolder.tvPrice.setText("￥"+ BigDecimalUtil.removeBigDecimalZero(attributeBean.getPrice()));
        viewHolder.tvProPackageDesc.setText("("+attributeBean.getPackDesc()+")");
        viewHolder.tvProMax.setText("×"+attributeBean.getGoodsNum());
        return view;
    }

    public class ViewHolder {
        @BindView(R.id.tv_att_name)
        TextView tvAttName;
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
            ButterKnife.bind(this, view);
        }
    }


}
