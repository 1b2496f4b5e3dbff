/*
 * Adapts a list of Promotion items for a grid of cells. Each cell shows the name, the description
 * and an image loaded through PicassoUtils. The list is kept by reference, so getCount always
 * reports the caller's current list size.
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
 * 主页菜单栏适配器
 */
public class ACGridAdapter extends BaseAdapter {

    private List<Promotion> promotionList;
    private Context context;

    public ACGridAdapter(Context context, List<Promotion> promotionList) {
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
        convertView = LayoutInflater.from(context).inflate(R.layout.item_published_grida,null);
        TextView tvMenuName = (TextView)convertView.findViewById(R.id.tv_menu_title);
        TextView tvMenuDesc = (TextView)convertView.findViewById(R.id.tv_menu_desc);
        ImageView ivMenuIcon = (ImageView)convertView.findViewById(R.id.iv_menu);
        // Appending "" makes a null name show as the text "null" instead of throwing; the
        // description below behaves the same way.
        tvMenuName.setText(promotion.getProName()+"");
        tvMenuDesc.setText(promotion.getProDesc()+"");
        PicassoUtils.loadImage(context,promotion.getProPic() , ivMenuIcon);
        return convertView;
    }

}
