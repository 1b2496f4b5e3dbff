/*
 * BaseAdapter for a grid of thumbnails. Each cell inflates item_upload_image once and is reused
 * when the grid recycles it, and the cell's URL is handed to PicassoUtils to load into its image
 * view.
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

/**
 * Thumbnail grid of image URLs (an order's product pictures).
 */
public class GridAdapter extends BaseAdapter {

    private Context context;
    private List<String> imageUrls;

    public GridAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public String getItem(int position) {
        return imageUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes whenever items before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_upload_image, parent, false);
        }
        // This also runs for recycled cells, so each reuse loads the new position's URL in place
        // of the old image.
        PicassoUtils.loadListImage(context, getItem(position), (ImageView) convertView.findViewById(R.id.item_grida_image));
        return convertView;
    }
}
