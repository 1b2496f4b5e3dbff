/*
 * Lists the cart products of an order, one row per Cart. Each row shows the product image, name
 * and unit, the weight and price summed over its checked attributes, and an embedded list of all
 * its attributes. getView builds each row from scratch, computes the totals, then hands the
 * product's attribute list to a new OrderCartAttributeAdapter shown in a NoScrollListView. Images
 * load through PicassoUtils using the context given at construction.
 */
package com.vellavik.caishen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellavik.caishen.R;
import com.vellavik.caishen.app.AppContext;
import com.vellavik.caishen.entity.Cart;
import com.vellavik.caishen.util.BigDecimalUtil;
import com.vellavik.caishen.util.PicassoUtils;
import com.vellavik.caishen.widget.NoScrollListView;

import java.util.List;

public class OrderProductAdapter extends BaseAdapter {

    private Context context;
    private AppContext ac;
    private List<Cart> productList;
    private LayoutInflater layoutInflater;

    public OrderProductAdapter(AppContext mAppContext, Context context, List<Cart> productList) {
        this.productList = productList;
        this.context = context;
        this.ac = mAppContext;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return productList.size();
    }

    @Override
    public Cart getItem(int position) {
        return productList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views are looked up by id on a freshly inflated row each time. Because convertView is
        // ignored, every call pays the inflate cost but never shows data left over from another
        // row.
        View view = layoutInflater.inflate(R.layout.item_product_list, null);
        ImageView ivProMulImage = view.findViewById(R.id.iv_pro_mul_image);
        TextView tvProName = view.findViewById(R.id.tv_pro_mul_name);
        TextView tvProMulTotalWeight = view.findViewById(R.id.tv_pro_mul_total_weight);
        TextView tvProPackage = view.findViewById(R.id.tv_pro_package);
        TextView tvProTotalPrice = view.findViewById(R.id.tv_pro_total_price);
        ImageView ivProLine = view.findViewById(R.id.iv_line);
        NoScrollListView ProAtt = view.findViewById(R.id._pro_att);
        RelativeLayout rlMul = view.findViewById(R.id.rl_mul);

        Cart cart = productList.get(position);
        List<Cart.AttributeBean> attributeBean=cart.getAttribute();
        double totalWeight=0;
        double totalPrice=0;
        // Only attributes whose isChecked equals 1 count toward the totals. For two checked
        // attributes, one with goodsNum 2, weight 1.5 and price 10 and one with goodsNum 1, weight
        // 2 and price 8, totalWeight is 3 + 2 = 5 and totalPrice is 20 + 8 = 28.
        for (Cart.AttributeBean bean:attributeBean){
            if(bean.getIsChecked()==1){
                totalWeight=BigDecimalUtil.add(totalWeight,bean.getGoodsNum()*bean.getWeight());
                totalPrice=BigDecimalUtil.add(totalPrice,BigDecimalUtil.mul(bean.getGoodsNum(),bean.getPrice().doubleValue()));
            }
        }

        tvProName.setText(cart.getName());
        tvProMulTotalWeight.setText(BigDecimalUtil.removeBigDecimalZero(""+totalWeight));
        tvProTotalPrice.setText("￥"+BigDecimalUtil.removeBigDecimalZero(""+totalPrice));
        // The unit shown comes from the first attribute, so each Cart here needs at least one
        // attribute or get(0) throws.
        tvProPackage.setText(""+cart.getAttribute().get(0).getUnit());
        // The nested adapter receives the full attribute list, checked or not, along with null
        // listeners.
        OrderCartAttributeAdapter orderCartAttributeAdapter = new OrderCartAttributeAdapter(ac, context, cart,cart.getAttribute(),null,null);
        ProAtt.setAdapter(orderCartAttributeAdapter);
        PicassoUtils.loadListImage(context, cart.getMainImg(), ivProMulImage);
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.iv_pro_mul_image)
        ImageView ivProMulImage;
        @BindView(R.id.tv_pro_mul_name)
        TextView tvProMulName;
        @BindView(R.id.tv_pro_mul_total_weight)
        TextView tvTotalWeight;
        @BindView(R.id.tv_pro_package)
        TextView tvProPackage;
        @BindView(R.id.tv_pro_total_price)
        TextView tvProTotalPrice;
        @BindView(R.id.iv_line)
        ImageView ivLine;
        @BindView(R.id._pro_att)
        NoScrollListView ProAtt;
        @BindView(R.id.rl_mul)
        RelativeLayout rlMul;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
