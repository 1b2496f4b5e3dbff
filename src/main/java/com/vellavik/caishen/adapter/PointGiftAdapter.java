/*
 * Feeds a list view one row per point gift, showing the gift's image, name, introduction and point
 * price. getView inflates a row and wraps it in ViewHolder, whose constructor fills the view
 * fields through ButterKnife from the row layout. It then copies the gift's data into those views.
 */
package com.vellavik.caishen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellavik.caishen.R;
import com.vellavik.caishen.entity.PointGift;
import com.vellavik.caishen.util.PicassoUtils;

import java.util.List;

public class PointGiftAdapter extends BaseAdapter {

    private Context context;
    private List<PointGift> pointGifts;
    private LayoutInflater inflater;

    public PointGiftAdapter(Context context, List<PointGift> pointGifts) {
        this.inflater = LayoutInflater.from(context);
        this.pointGifts = pointGifts;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The row count is read from the list passed to the constructor on each call, so the
        // adapter sees any changes the caller makes to that same list.
        return pointGifts.size();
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
        PointGift pointGift = pointGifts.get(position);
        // convertView is overwritten, so every call inflates a new row. The parent is passed so
        // its layout params apply, and attachToRoot is false because the list view adds the row
        // itself.
        convertView = inflater.inflate(R.layout.item_point_gift, parent, false);
        ViewHolder viewHolder = new ViewHolder(convertView);
        PicassoUtils.loadImage(context, pointGift.getImage(), viewHolder.ivGoodsPic);
        viewHolder.tvGiftIntroduce.setText(pointGift.getIntroduction());
        viewHolder.tvGiftName.setText(pointGift.getName());
        // The points value is followed by the points suffix, so a point value of 500 shows as
        // "500积分".
        viewHolder.tvGiftPrice.setText(pointGift.getPoint() + "积分");
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_goods_pic)
        ImageView ivGoodsPic;
        @BindView(R.id.tv_gift_name)
        TextView tvGiftName;
        @BindView(R.id.tv_gift_introduce)
        TextView tvGiftIntroduce;
        @BindView(R.id.tv_gift_price)
        TextView tvGiftPrice;

        /**
         * Binding runs in the constructor, so the fields can be read as soon as the holder exists.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
