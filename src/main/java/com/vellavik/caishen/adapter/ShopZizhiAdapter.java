/*
 * Shows a supplier's certificate images in a RecyclerView, one string per cell, loaded through
 * PicassoUtils. Tapping any cell opens the gallery at that cell's position with the full list, so
 * the viewer can page through every certificate.
 */
package com.vellavik.caishen.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.vellavik.caishen.R;
import com.vellavik.caishen.commons.UIHelp;
import com.vellavik.caishen.ui.supplier.SupplierDetailActivity;
import com.vellavik.caishen.util.PicassoUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class ShopZizhiAdapter extends RecyclerView.Adapter<ShopZizhiAdapter.MyViewHolder> {
    private LayoutInflater inflater;
    private String[] list;
    private SupplierDetailActivity context;

    public ShopZizhiAdapter(SupplierDetailActivity context, String[] list) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shopzizhi, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        String str = list[position];
        PicassoUtils.loadImage(context, str, holder.iv_certificate);
        // The array is copied into a new ArrayList on each bind, so the gallery gets a list that
        // is separate from the adapter's array.
        final ArrayList<String> infos = new ArrayList<>(Arrays.asList(list));
        holder.iv_certificate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelp.goGalleryUrlActivity(context, position, infos);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The array must not be null; an empty array shows no cells.
        return list.length;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_certificate;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_certificate = (ImageView) itemView.findViewById(R.id.iv_certificate);
        }
    }
}
