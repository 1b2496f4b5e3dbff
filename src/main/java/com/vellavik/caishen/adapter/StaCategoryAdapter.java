/*
 * Shows each OrdersStatistics entry as one text row holding its category name and price. getView
 * reuses a recycled row when the list hands one back, taking its cached TextView from the view tag
 * instead of looking it up again.
 */
package com.vellavik.caishen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vellavik.caishen.R;
import com.vellavik.caishen.entity.OrdersStatistics;

import java.util.List;

public class StaCategoryAdapter extends BaseAdapter {
    private Context context;
    private List<OrdersStatistics> statisticsList;
    private LayoutInflater layoutInflater;

    public StaCategoryAdapter(
            Context context, List<OrdersStatistics> list) {
        this.statisticsList = list;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return statisticsList.size();
    }

    @Override
    public Object getItem(int position) {
        return statisticsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View mView = convertView;
        ViewHolder viewHolder;
        // A fresh row is inflated only when nothing is recycled; its ViewHolder is stored as the
        // tag so later reuses skip findViewById.
        if (convertView == null) {
            mView = layoutInflater.inflate(R.layout.item_s_c, null);
            viewHolder = new ViewHolder();
            viewHolder.left_list_item = (TextView) mView.findViewById(R.id.left_list_item);
            mView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) mView.getTag();

        }
        // Name and price are joined by a full-width colon and yuan sign, so category "Tea" with
        // price 12.5 reads "Tea：￥12.5".
        viewHolder.left_list_item.setText(statisticsList.get(position).getCategoryName()+"：￥"+statisticsList.get(position).getPrice());
        return mView;
    }

    public class ViewHolder {
        TextView left_list_item;
     }
}
