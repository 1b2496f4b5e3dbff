/*
 * Shows picked image paths in a grid behind a fixed "+" cell at position 0, so the count is always
 * one more than the list size. Position n above 0 loads imageFilePath[n-1] through PicassoUtils;
 * every call inflates a new cell, ignoring convertView.
 */
package com.vellavik.caishen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.vellavik.caishen.R;
import com.vellavik.caishen.util.PicassoUtils;

import java.util.List;

public class UploadImageGridAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Stored by reference, so the grid follows the caller's list once redrawn.
     */
    private List<String> imageFilePath;
    private Context context;

    public UploadImageGridAdapter(Context ctx,List<String> list) {
        inflater = LayoutInflater.from(ctx);
        imageFilePath = list;
        context=ctx;

    }

    @Override
    public int getCount() {
        //这里设计的数量比真实图片多一个，用来预留给第一个“+”
        return imageFilePath.size()+1;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        View item = inflater.inflate(R.layout.item_upload_image_grida,parent,false);
        ImageView img = (ImageView) item.findViewById(R.id.item_grida_image);
       if(position==0){
            //第一个位置固定显示"+"
            img.setImageResource(R.mipmap.icon_addpic_unfocused);
            imageFilePath.size();
        }else{
           // With two paths the count is 3: position 1 loads path 0 and position 2 loads path 1.
           PicassoUtils.loadImage(context,imageFilePath.get(position-1) ,img);
        }

        return item;
    }


}
