package com.vellavik.caishen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellavik.caishen.R;
import com.vellavik.caishen.entity.OrdersRefund;
import com.vellavik.caishen.util.BigDecimalUtil;

import java.math.BigDecimal;
import java.util.List;

/**
 * Shows the line items of an order refund, one row per RefundDetailListBean, with the product
 * name, refunded subtotal, refunded weight and unit. It holds the list passed to the constructor
 * and reads it directly on each call. Rows are produced only through getCount and getView; getItem
 * and getItemId return fixed values for every position.
 */
public class OrdersRefundAdapter extends BaseAdapter {
    private List<OrdersRefund.RefundDetailListBean> refundDetailList;
    private LayoutInflater inflater;
    private Context context;

    public OrdersRefundAdapter(Context c,List<OrdersRefund.RefundDetailListBean> v) {
        inflater=LayoutInflater.from(c);
        refundDetailList=v;
        this.context=c;
    }

    @Override
    public int getCount() {
        return refundDetailList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrdersRefundAdapter.ViewHolder viewHolder;
        OrdersRefund.RefundDetailListBean refundDetail=refundDetailList.get(position);
        // Each call inflates a new row against parent without attaching it, so layout params come
        // from parent while the list view does the attaching. The incoming convertView is
        // replaced.
        convertView=inflater.inflate(R.layout.item_orders_refund,parent,false);
        viewHolder= new OrdersRefundAdapter.ViewHolder(convertView);
        viewHolder.tvProName.setText(refundDetail.getProduct_name());
        viewHolder.tvProTotalPrice.setText("￥"+refundDetail.getRefund_subtotal());
        // The weight shown is refund_quantity times the per-item weight. A quantity of 2 and a
        // weight of 2.5 give 5.0, which is wrapped in a BigDecimal before removeBigDecimalZero
        // formats it.
        viewHolder.tvTotalWeight.setText(""+ BigDecimalUtil.removeBigDecimalZero(BigDecimal.valueOf(BigDecimalUtil.mul(refundDetail.getRefund_quantity(),refundDetail.getWeight()))));
        viewHolder.tvProPackage.setText(refundDetail.getUnit());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_pro_name)
        TextView tvProName;
        @BindView(R.id.tv_pro_total_price)
        TextView tvProTotalPrice;
        @BindView(R.id.tv_pro_mul_total_weight)
        TextView tvTotalWeight;
        @BindView(R.id.tv_pro_package)
        TextView tvProPackage;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
