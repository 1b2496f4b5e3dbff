/*
 * Adapts a list of Promotion items for a navigation grid. Each cell shows only the promotion name
 * and its picture, which is loaded through PicassoUtils.
 */
package com.vellavik.caishen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellavik.caishen.R;
import com.vellavik.caishen.entity.Promotion;
import com.vellavik.caishen.util.PicassoUtils;

import java.util.List;

/**
 * 导航栏适配器
 */
public class DaoHangGridAdapter extends BaseAdapter {

    private List<Promotion> promotionList;
    private Context context;

    public DaoHangGridAdapter(Context context, List<Promotion> promotionList) {
        this.promotionList = promotionList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return promotionList.size();
    }

    @Override
    public Promotion getItem(int position) {
        return promotionList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Promotion promotion = getItem(position);
        // A new cell is inflated on every call, so the views filled below never carry content from
        // another position.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_daohang_grid,null);
        TextView tvMenuName = (TextView)convertView.findViewById(R.id.tv_daohang);
        ImageView ivMenuIcon = (ImageView)convertView.findViewById(R.id.iv_daohang);
        // Appending "" makes a null name show as the text "null" instead of throwing.
        tvMenuName.setText(promotion.getProName()+"");
        PicassoUtils.loadImage(context,promotion.getProPic(), ivMenuIcon);
        return convertView;
    }

}
