/*
 * Shows each category as a check box in a list and keeps the checked state in the Category objects
 * themselves. The caller reads the selection back from the same list it passed in. Each getView
 * inflates a new cell, restores the stored state, then listens for changes to write them back.
 */
package com.vellavik.caishen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.vellavik.caishen.R;
import com.vellavik.caishen.entity.Category;

import java.util.List;

public class ShaiXuanNameAdapter extends BaseAdapter {
    private List<Category> categoryList;
    private Context context;

    public ShaiXuanNameAdapter(Context ctx, List<Category> list) {
        categoryList = list;
        this.context = ctx;
    }

    @Override
    public int getCount() {
        return categoryList.size();
    }

    @Override
    public Category getItem(int position) {
        return categoryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Category data = getItem(position);
        View v = LayoutInflater.from(context).inflate(R.layout.item_name_grida, null);
        CheckBox tvMenuDesc = (CheckBox) v.findViewById(R.id.tv_menu_desc);
        // The category id is kept on the check box as its tag.
        tvMenuDesc.setTag(data.getId());
        tvMenuDesc.setText(data.getName() + "");
        // Clearing the listener before setChecked means restoring the stored state never runs the
        // write-back below.
        tvMenuDesc.setOnCheckedChangeListener(null);
        tvMenuDesc.setChecked(data.isChecked());
        tvMenuDesc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 将选择的状态保存起来
                Category category = categoryList.get(position);
                category.setChecked(isChecked);
            }
        });
        return v;
    }


}
