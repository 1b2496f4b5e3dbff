/*
 * Shows a cart's item list with optional order and price details, and exports the whole scrolling
 * content as a PNG to share. onCreate reads the cart list and order from the intent, fills a
 * SimulateListView through OrderProductAdapter, and either fills or hides the order and price
 * sections. The title bar's right button calls getListViewBitmap. That method renders svContent
 * into a bitmap, writes it under an "image" folder in external storage, and passes the file path
 * to showShare only when the write succeeded.
 */
package com.vellavik.caishen.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.vellavik.caishen.R;
import com.vellavik.caishen.adapter.OrderProductAdapter;
import com.vellavik.caishen.base.BaseActivity;
import com.vellavik.caishen.entity.Cart;
import com.vellavik.caishen.entity.Orders;
import com.vellavik.caishen.util.DisplayUtil;
import com.vellavik.caishen.widget.MyTitleBar;
import com.vellavik.caishen.widget.SimulateListView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class OrderProductActivity extends BaseActivity {


    @BindView(R.id.sv_content)
    ScrollView svContent;
    @BindView(R.id.tv_order_oid)
    TextView tvOrderOid;
    @BindView(R.id.ll_order_info)
    LinearLayout llOrderInfo;
    @BindView(R.id.no_lv)
    SimulateListView noLv;
    @BindView(R.id.ll_goods_info)
    LinearLayout llGoodsInfo;
    @BindView(R.id.tv_goods_money)
    TextView tvGoodsMoney;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.tv_distribution_cost)
    TextView tvDistributionCost;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_r_time)
    TextView tvRTime;
    @BindView(R.id.ll_price_info)
    LinearLayout llPriceInfo;
    @BindView(R.id.title_bar)
    MyTitleBar titleBar;
    private List<Cart> cartList;
    private Orders orders;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_product);
        ButterKnife.bind(this);
        titleBar.setTitle("商品清单");
        // The extra keys "cartList" and "order" must match those used by the screen that starts
        // this one.
        cartList = getIntent().getParcelableArrayListExtra("cartList");
        orders = getIntent().getParcelableExtra("order");
        noLv.setOrientation(LinearLayout.VERTICAL);
        noLv.setDivider(R.drawable.pull_list_divider);
        OrderProductAdapter adapter = new OrderProductAdapter(ac, this, cartList);
        noLv.setAdapter(adapter);
        titleBar.setRightButtonText("导出");
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getListViewBitmap();
            }
        });
        // Without an order only the goods list is shown, and both the order-info and price
        // sections are hidden.
        if (orders != null) {
            tvOrderOid.setText(orders.getOid());
            tvTotalMoney.setText("￥" + orders.getTotalPrice());
            tvGoodsMoney.setText("￥" + orders.getGoodsPrice());
            // The discount is always shown as zero and is not read from the order.
            tvDiscount.setText("￥0");
            tvDistributionCost.setText("￥" + orders.getFreightPayable());
            // A delivery time of "0" is shown as the fixed immediate-delivery text instead of as a
            // time.
            if (orders.getDeliveryTime().equals("0")) {
                tvRTime.setText("立即配送");
            } else {
                tvRTime.setText(orders.getDeliveryTime());
            }

            tvOrderTime.setText(orders.getAddTime());


        } else {
            llOrderInfo.setVisibility(View.GONE);
            llPriceInfo.setVisibility(View.GONE);
        }

    }

    /**
     * Initialises ShareSDK, then opens the one-key share panel with the exported PNG's file path
     * as its image.
     */
    private void showShare(String path) {
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        oks.setImagePath(path);
        // 启动分享GUI
        oks.show(this);
    }

    /**
     * The bitmap height is the sum of svContent's children's heights plus 2dp per child, as
     * converted by DisplayUtil.dip2px. For example, if dip2px returns 6, a single 1200px child
     * gives a 1206px-tall bitmap that is as wide as the scroll view.
     */
    public Bitmap getListViewBitmap() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US);

        int h = 0;
        Bitmap bitmap;

        // Children are painted white first so that areas with no background do not come out
        // transparent in the ARGB_8888 image.
        for (int i = 0; i < svContent.getChildCount(); i++) {

            h += svContent.getChildAt(i).getHeight();
            // 为了适配背景设置的颜色
            svContent.getChildAt(i).setBackgroundColor(
                    Color.parseColor("#ffffff"));// 设置预览图片的背景色
        }

        // 获取内容实际高度
        h = h + svContent.getChildCount() * DisplayUtil.dip2px(this, 2.0F);

        bitmap = Bitmap.createBitmap(svContent.getWidth(), h,
                Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);

        svContent.draw(canvas);

        File file = new File(android.os.Environment.getExternalStorageDirectory(), "image");
        if (!file.exists()) {
            try {
                file.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The file name carries the time to the second, so two exports within the same second
        // write to the same path.
        String path = file.getAbsolutePath() + "/"
                + formatter.format(new Date()) + ".png";
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(path);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // If the file could not be opened or fully written, nothing is shared.
        if (stream != null) {
            try {
                // PNG is lossless, so the quality argument of 100 has no effect. A false result
                // skips sharing even though the file exists.
                boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                stream.flush();
                stream.close();
                if (written) {
                    showShare(path);
                }
            } catch (IOException ignored) {
                try {
                    stream.close();
                } catch (IOException alsoIgnored) {
                }
            }
        }

        // Returned whether or not saving succeeded; the title-bar click handler ignores the return
        // value.
        return bitmap;

    }

}
