/*
 * Shows brand groups, each row holding a group name and id, one large brand image, three small
 * ones and a "more" link. getView reuses convertView with a ViewHold kept in its tag, and sizes
 * the images only when a row is first inflated. On every call it rebinds text, images and click
 * listeners from the current PinpaiS, so a recycled row acts on its new item. Tapping "more" opens
 * BrandListAllActivity for the group. Tapping an image opens the product list of the brand in that
 * slot through UIHelp, which requires the context to be an Activity.
 */
package com.vellavik.caishen.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.vellavik.caishen.R;
import com.vellavik.caishen.commons.UIHelp;
import com.vellavik.caishen.entity.PinpaiS;
import com.vellavik.caishen.entity.ProductBrand;
import com.vellavik.caishen.ui.product.BrandListAllActivity;
import com.vellavik.caishen.util.DisplayUtil;
import com.vellavik.caishen.util.PicassoUtils;

import java.util.List;

public class PinpaiSAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Brand groups in display order; positions index straight into this list, which must not be
     * null.
     */
    private List<PinpaiS> list;
    private Context context;

    public PinpaiSAdapter(Context c, List<PinpaiS> v) {
        inflater = LayoutInflater.from(c);
        list = v;
        this.context = c;
    }

    @Override
    public int getCount() {
        return list.size();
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
        // A new holder is made on each call but is kept only when a row is inflated; a recycled
        // row replaces it with the holder already stored in its tag.
        ViewHold viewHold = new ViewHold();
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_pinpais, parent, false);
            viewHold.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHold.tv_more = (TextView) convertView.findViewById(R.id.tv_more);
            viewHold.tv_more_id = (TextView) convertView.findViewById(R.id.tv_more_id);
            viewHold.iv_big = (ImageView) convertView.findViewById(R.id.iv_big);
            // Image sizes are set once per inflated row and stay with the view through recycling.
            // The large image may be at most the display width less 20 dp wide, and at most a
            // third of the display width tall.
            viewHold.iv_big.setMaxWidth(DisplayUtil.getDisplayWidthPixels(context) - DisplayUtil.dip2px(context, 20));
            viewHold.iv_big.setMaxHeight(DisplayUtil.getDisplayWidthPixels(context)/3);
            // Each image side is (display width − 40 dp) / 3 with integer division. If the display
            // is 1080 px wide and dip2px gives 120 for 40, that is (1080 − 120) / 3 = 320 px.
            viewHold.iv_big.getLayoutParams().height=(DisplayUtil.getDisplayWidthPixels(context)-DisplayUtil.dip2px(context,40))/3;
            viewHold.iv_1 = (ImageView) convertView.findViewById(R.id.iv_1);
            viewHold.iv_2 = (ImageView) convertView.findViewById(R.id.iv_2);
            viewHold.iv_3 = (ImageView) convertView.findViewById(R.id.iv_3);
            viewHold.iv_1.getLayoutParams().height=(DisplayUtil.getDisplayWidthPixels(context)-DisplayUtil.dip2px(context,40))/3;
            viewHold.iv_2.getLayoutParams().height=(DisplayUtil.getDisplayWidthPixels(context)-DisplayUtil.dip2px(context,40))/3;
            viewHold.iv_3.getLayoutParams().height=(DisplayUtil.getDisplayWidthPixels(context)-DisplayUtil.dip2px(context,40))/3;
            viewHold.iv_1.getLayoutParams().width=(DisplayUtil.getDisplayWidthPixels(context)-DisplayUtil.dip2px(context,40))/3;
            viewHold.iv_2.getLayoutParams().width=(DisplayUtil.getDisplayWidthPixels(context)-DisplayUtil.dip2px(context,40))/3;
            viewHold.iv_3.getLayoutParams().width=(DisplayUtil.getDisplayWidthPixels(context)-DisplayUtil.dip2px(context,40))/3;
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }

        final PinpaiS item = list.get(position);

        //名称
        viewHold.tv_name.setText(item.getName());
        viewHold.tv_more_id.setText(item.getId());
          // The group's brand list is read fresh on each call and captured by the listeners below,
          // so each tap uses the brands bound by the last getView for this row.
          List<ProductBrand> brandList = item.getBrandList();
        if(brandList.size()>0){
            // Brand 0 fills the large image unrounded. Brands 1–3 fill the small images with
            // rounding 20. A slot without a brand is cleared, so a recycled row shows none of its
            // earlier brands.
            PicassoUtils.loadImage(context, brandList.get(0).getBrandPic(), viewHold.iv_big);
        }else{
            Glide.with(context).clear(viewHold.iv_big);
        }
        if(brandList.size()>1){
            PicassoUtils.loadListRoundImage(context, brandList.get(1).getBrandPic(), viewHold.iv_1,20);
        }else{
            Glide.with(context).clear(viewHold.iv_1);
        }
        if(brandList.size()>2){
            PicassoUtils.loadListRoundImage(context, brandList.get(2).getBrandPic(), viewHold.iv_2,20);
        }else{
            Glide.with(context).clear(viewHold.iv_2);
        }
        if(brandList.size()>3){
            PicassoUtils.loadListRoundImage(context, brandList.get(3).getBrandPic(), viewHold.iv_3,20);
        }else{
            Glide.with(context).clear(viewHold.iv_3);
        }
        //更多
        viewHold.tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // The intent targets BrandListAllActivity and carries the group name as brandName
                // and its id as categoryId; it is started through the adapter's context.
                intent.setClass(context.getApplicationContext(), BrandListAllActivity.class);
                intent.putExtra("brandName",item.getName());
                intent.putExtra("categoryId",item.getId());

                context.startActivity(intent);
            }
        });

        viewHold.iv_big.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each image listener checks the list size against its slot before reading, so
                // tapping a cleared slot does nothing. Slot 0 needs one brand and slot 3 needs
                // four.
                if(brandList.size()>=1 ){
                    // The cast requires the adapter to be built with an Activity context; any
                    // other Context throws ClassCastException on tap.
                    UIHelp.goBrandProductListActivity((Activity)context, brandList.get(0));
                }
            }
        });

        viewHold.iv_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(brandList.size()>=2 ){
                    UIHelp.goBrandProductListActivity((Activity)context, brandList.get(1));
                }
            }
        });

        viewHold.iv_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(brandList.size()>=3 ){
                    UIHelp.goBrandProductListActivity((Activity)context, brandList.get(2));
                }
            }
        });


        viewHold.iv_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(brandList.size()>=4 ){
                    UIHelp.goBrandProductListActivity((Activity)context, brandList.get(3));
                }
            }
        });
        return convertView;
    }

    /**
     * Holds the looked-up views of one row. It is kept in the row's tag so that recycled rows skip
     * findViewById and the sizing above.
     */
    class ViewHold {
        private TextView tv_name;
        private TextView tv_more;
        private TextView tv_more_id;
        private ImageView iv_big;
        private ImageView iv_1;
        private ImageView iv_2;
        private ImageView iv_3;
    }
}
