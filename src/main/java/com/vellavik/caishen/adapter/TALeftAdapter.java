/*
 * Lists categories as rows of name and count, and marks the row whose position equals the
 * fragment's getSelectedPoint() with a white background and tc_green text, the others light grey
 * with tc_1. The selection lives in the fragment and is read again on every getView, so a new
 * selection shows only once rows are rebound.
 */
package com.vellavik.caishen.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vellavik.caishen.R;
import com.vellavik.caishen.base.BaseFragment;
import com.vellavik.caishen.entity.Category;

import java.util.List;

public class TALeftAdapter extends BaseAdapter {
    private Context context;
    private List<Category> categoryList;
    /**
     * Held only to ask the fragment for the selected position.
     */
    private BaseFragment fragment;
    private LayoutInflater layoutInflater;

    public TALeftAdapter(
            BaseFragment fragment,Context context, List<Category> categoryList) {
        this.categoryList = categoryList;
        this.context = context;
        this.fragment=fragment;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return categoryList.size();
    }

    @Override
    public Object getItem(int position) {
        return categoryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Category category = categoryList.get(position);
        View mView = convertView;
        ViewHolder viewHolder;
        if (convertView == null) {
            mView = layoutInflater.inflate(R.layout.left_list_item, null);

            viewHolder = new ViewHolder();
            viewHolder.left_list_item = (TextView) mView
                    .findViewById(R.id.left_list_item);
            mView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) mView.getTag();

        }
        // A category "Fruit" with pCount 3 shows "Fruit 3 ", trailing space included.
        viewHolder.left_list_item.setText(category.getName() + " " + category.getpCount() + " ");
        // Both branches set background and text colour, because a recycled row still carries the
        // colours of the row it showed before.
        if (position == fragment.getSelectedPoint()) {
            mView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            viewHolder.left_list_item.setTextColor(context.getResources().getColor(R.color.tc_green));
        } else {
            mView.setBackgroundColor(Color.parseColor("#EEEEEE"));
            viewHolder.left_list_item.setTextColor(context.getResources().getColor(R.color.tc_1));
        }
        return mView;
    }

    public class ViewHolder {
        TextView left_list_item;
     }
}
