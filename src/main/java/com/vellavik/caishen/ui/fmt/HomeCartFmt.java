/*
 * Shows the user's cart as a pull-to-refresh list with one row per good, each row holding a nested
 * list of that good's attribute lines, and keeps the server, the local database and the list from
 * ac.getCartList() in step. onRefresh loads a page from getAllCart, replaces or extends mDataList,
 * mirrors it through syncCartList and writes one CartResult per attribute line through DBManager.
 * Each row holder sums its checked lines and hands quantity and check callbacks to
 * CartAttributeAdapter; server answers patch mDataList, resync the mirror and post
 * MessageEvent(2). checkAll sets check marks for one good or for every good. shotRecyclerView
 * draws every row into one bitmap, saves it as a PNG and opens the share dialog.
 */
package com.vellavik.caishen.ui.fmt;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.util.LruCache;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.vellavik.caishen.R;
import com.vellavik.caishen.adapter.CartAttributeAdapter;
import com.vellavik.caishen.api.NetService;
import com.vellavik.caishen.api.NetWorks;
import com.vellavik.caishen.api.RetrofitUtils;
import com.vellavik.caishen.base.BeanServerReturn;
import com.vellavik.caishen.commons.CartUtil;
import com.vellavik.caishen.commons.MessageEvent;
import com.vellavik.caishen.commons.UIHelp;
import com.vellavik.caishen.db.DBManager;
import com.vellavik.caishen.entity.Cart;
import com.vellavik.caishen.entity.CartResult;
import com.vellavik.caishen.entity.Product;
import com.vellavik.caishen.interfaces.CallbackListener;
import com.vellavik.caishen.ui.CartActivity;
import com.vellavik.caishen.ui.HomePageActivity;
import com.vellavik.caishen.util.BigDecimalUtil;
import com.vellavik.caishen.util.DisplayUtil;
import com.vellavik.caishen.util.ListUtils;
import com.vellavik.caishen.util.MapUtils;
import com.vellavik.caishen.util.PicassoUtils;
import com.vellavik.caishen.util.StringUtils;
import com.vellavik.caishen.util.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import stay4it.core.BaseListFragment;
import stay4it.widgets.pull.BaseViewHolder;
import stay4it.widgets.pull.layoutmanager.ILayoutManager;
import stay4it.widgets.pull.layoutmanager.MyLinearLayoutManager;

public class HomeCartFmt extends BaseListFragment<Cart> {

    /**
     * Zero-based page index sent to getAllCart; set back to 0 when onRefresh gets action 1 and
     * raised by one after every successful load.
     */
    private int page = 0;
    public boolean justRefresh = false;

    /**
     * viewType is ignored: every row inflates item_cart_list.
     */
    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_list, parent, false);
        return new SampleViewHolder(view);
    }


    /**
     * Holds one row, which is one Cart (one good); ProAtt lists that good's attribute lines, and
     * cbChoose checks or unchecks all of them at once.
     */
    class SampleViewHolder extends BaseViewHolder {

        @BindView(R.id.cb_choose)
        CheckBox cbChoose;
        @BindView(R.id.iv_pro_mul_image)
        ImageView ivProMulImage;
        @BindView(R.id.tv_pro_mul_name)
        TextView tvProMulName;
        @BindView(R.id.tv_total_weight)
        TextView tvTotalWeight;
        @BindView(R.id.tv_pro_package)
        TextView tvProPackage;
        @BindView(R.id.tv_pro_total_price)
        TextView tvProTotalPrice;
        @BindView(R.id.iv_line)
        ImageView ivLine;
        @BindView(R.id._pro_att)
        ListView ProAtt;

        @BindView(R.id.rl_mul)
        RelativeLayout rlMul;
        @BindView(R.id.rl_z)
        RelativeLayout rlZ;
        Unbinder unbinder;

        public SampleViewHolder(View itemView) {
            super(itemView);
            // The @BindView fields stay null until this bind runs, and onBindViewHolder uses them,
            // so binding has to happen here in the constructor.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onItemClick(View view, int position) {
            // The detail screen gets a Product carrying only the row's goods id.
            Product product = new Product();
            product.setId(mDataList.get(position).getGoodsid());
            UIHelp.goProductDetialsActivity(getActivity(), product);
        }

        @Override
        public void onBindViewHolder(int position) {
            final Cart cart = mDataList.get(position);
            final List<Cart.AttributeBean> attributeBeanList = cart.getAttribute();

            double totalWeight = 0;
            double totalPrice = 0;
            for (Cart.AttributeBean attributeBean : attributeBeanList) {
                if (attributeBean.getIsChecked() == 1) {
                    totalWeight = BigDecimalUtil.add(totalWeight, BigDecimalUtil.mul(attributeBean.getGoodsNum(), attributeBean.getWeight()));
                    totalPrice = BigDecimalUtil.add(totalPrice, BigDecimalUtil.mul(attributeBean.getGoodsNum(), attributeBean.getPrice().doubleValue()));
                }
            }
            if (StringUtils.isNotBlank(cart.getIsOld())) {
                rlZ.setVisibility(View.VISIBLE);
            } else {
                rlZ.setVisibility(View.INVISIBLE);
            }
            if (cart.getIsAlives() == 1) {
                rlZ.setVisibility(View.INVISIBLE);
            } else {
                rlZ.setVisibility(View.VISIBLE);
            }

            tvProMulName.setText(cart.getName());
            tvTotalWeight.setText(BigDecimalUtil.removeBigDecimalZero(totalWeight + ""));
            tvProTotalPrice.setText("￥" + BigDecimalUtil.removeBigDecimalZero(totalPrice + ""));
            // The unit shown for the whole row is taken from the first attribute line.
            tvProPackage.setText("" + cart.getAttribute().get(0).getUnit());
            // Given to CartAttributeAdapter. On success the returned CartResult is stored with a
            // null id, then matched back to an attribute line of this row by its productAtId.
            CallbackListener callback = new CallbackListener() {
                @Override
                public void onSuccess(BeanServerReturn content) {
                    CartResult cartResult = content.getDecryptObject(CartResult.class);
                    // 存储到数据库
                    cartResult.setId(null);
                    DBManager.INSTANCE.insertUser(cartResult);

                    // pos is the first line whose attributeId equals productAtId; it stays 0 when
                    // nothing matches.
                    int pos = 0;
                    if (attributeBeanList.size() > 0) {
                        for (int i = 0; i < attributeBeanList.size(); i++) {
                            if (cartResult.getProductAtId().equals(attributeBeanList.get(i).getAttributeId())) {
                                pos = i;
                                break;
                            }
                        }
                    }
                    // A count of 0 deletes the line. When the good has no lines left, its row is
                    // removed and every later row is re-notified so it rebinds with its new
                    // position. Example: removing row 1 of 4 leaves 3 rows, so the range is (1,
                    // 2).
                    if (cartResult.getGoodsNum() == 0) {
                        mDataList.get(position).getAttribute().remove(pos);
                        if (ListUtils.isEmpty(mDataList.get(position).getAttribute())) {
                            mDataList.remove(position);
                            adapter.notifyItemRemoved(position);
                            if (position != mDataList.size()) {
                                adapter.notifyItemRangeChanged(position, mDataList.size() - position);
                            }
                        }
                    } else {
                        // Otherwise the server's count and check state replace the local ones.
                        mDataList.get(position).getAttribute().get(pos).setGoodsNum(cartResult.getGoodsNum());
                        mDataList.get(position).getAttribute().get(pos).setIsChecked(cartResult.getIsChecked());
                    }
                    // The mirror is refreshed before the event is posted, so listeners see the
                    // updated list.
                    syncCartList();
                    notifyItem(position);
                }

                @Override
                public void onFinsh() {

                }

                @Override
                public void onErron(int erro, String msg) {
                    ToastUtils.show(getActivity(), msg);
                }
            };
            // Handles a check change on one attribute line. The index of that line within this row
            // is read from the button's tag.
            CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                    Map<String, String> map = new HashMap<>();
                    map.put("productAtId", mDataList.get(position).getAttribute().get((Integer) buttonView.getTag()).getAttributeId() + "");//购物车属性id
                    // The server receives the check state as "1" or "0".
                    map.put("isChecked", (isChecked ? 1 : 0) + "");
                    NetService api = RetrofitUtils.getRetrofit().create(NetService.class);
                    NetWorks.http(api.checkCart(map), new CallbackListener() {

                        @Override
                        public void onSuccess(BeanServerReturn content) {
                            CartResult cartResult = content.getDecryptObject(CartResult.class);
                            // The check state the server returns is stored, not the one the user
                            // tapped.
                            mDataList.get(position).getAttribute().get((Integer) buttonView.getTag()).setIsChecked(cartResult.getIsChecked());

                        }

                        @Override
                        public void onFinsh() {
                            // The row is rebound from mDataList here, so the check box shows the
                            // stored state rather than simply the tap.
                            syncCartList();
                            notifyItem(position);
                        }

                        @Override
                        public void onErron(int erro, String msg) {

                        }
                    });
                }
            };
            // A new adapter is built on every bind, carrying this row's cart, its lines and both
            // callbacks.
            CartAttributeAdapter cartAttributeAdapter = new CartAttributeAdapter(ac, getActivity(), cart, attributeBeanList, callback, checkedListener);
            ProAtt.setAdapter(cartAttributeAdapter);
            // The nested list gets a fixed height of 100 dp per attribute line, e.g. 3 lines give
            // dip2px(getActivity(), 300).
            ViewGroup.LayoutParams layoutParams = ProAtt.getLayoutParams();
            try {
                layoutParams.height = DisplayUtil.dip2px(getActivity(), attributeBeanList.size() * 100);
                ProAtt.setLayoutParams(layoutParams);
            } catch (Exception e) {
            }

            PicassoUtils.loadListImage(getActivity(), cart.getMainImg(), ivProMulImage);
            // Clearing any change listener before setChecked keeps the programmatic check from
            // firing one left by an earlier bind. The row uses a click listener instead, so only a
            // user tap calls checkAll.
            cbChoose.setOnCheckedChangeListener(null);
            cbChoose.setChecked(CartUtil.isAllSelected(cart));
            cbChoose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // By the time onClick runs, the box already shows its new state, which is sent
                    // as 1 or 0 together with this row's goods id.
                    boolean isChecked = ((CheckBox) v).isChecked();
                    String goodId = mDataList.get(position).getGoodsid();
                    if (isChecked) {
                        checkAll(1, goodId);
                    } else {
                        checkAll(0, goodId);
                    }
                }
            });
        }

        /**
         * Posts MessageEvent(2), then redraws this row if it still exists.
         */
        private void notifyItem(int position) {
            EventBus.getDefault().post(new MessageEvent(2));
            // A removed last row has no item left at its position to redraw.
            if (position < mDataList.size()) adapter.notifyItemChanged(position);
        }
    }

    /**
     * Asks the server to set the check state, then mirrors it locally only on success. With a
     * non-blank goodsid, only that good's lines change; otherwise every line of every good
     * changes.
     */
    public void checkAll(final int isChecked, final String goodsid) {
        Map<String, String> map = new HashMap<>();
        map.put("isChecked", isChecked + "");
        MapUtils.putMapNotEmptyKeyAndValue(map, "goodsid", goodsid);

        NetService api = RetrofitUtils.getRetrofit().create(NetService.class);
        NetWorks.http(api.checkAll(map), new CallbackListener() {

            @Override
            public void onSuccess(BeanServerReturn beanServerReturn) {
                if (StringUtils.isNotBlank(goodsid)) {
                    for (Cart cart : mDataList) {
                        if (cart.getGoodsid().equals(goodsid)) {
                            for (Cart.AttributeBean attributeBean : cart.getAttribute()) {
                                attributeBean.setIsChecked(isChecked);
                            }
                        }
                    }
                } else {
                    for (Cart cart : mDataList) {
                        for (Cart.AttributeBean attributeBean : cart.getAttribute()) {
                            attributeBean.setIsChecked(isChecked);
                        }
                    }
                }

                // A full redraw, since any number of rows may have changed.
                adapter.notifyDataSetChanged();
                EventBus.getDefault().post(new MessageEvent(2));
            }

            @Override
            public void onFinsh() {

            }

            @Override
            public void onErron(int erro, String msg) {
                ToastUtils.show(getActivity(), msg);
            }
        });
    }

    /**
     * Action 1 restarts from page 0 and, on success, replaces the list; any other action appends
     * the next page.
     */
    @Override
    public void onRefresh(final int action) {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        if (action == 1) {
            page = 0;
        }
        // 获取列表接口
        Map<String, String> map = new HashMap<>();
        map.put("userid", ac.getUserCode() + "");
        map.put("page", page + "");
        NetService api = RetrofitUtils.getRetrofit().create(NetService.class);
        NetWorks.http(api.getAllCart(map), new CallbackListener() {
            @Override
            public void onSuccess(BeanServerReturn beanServerReturn) {
                // Clearing happens only once the answer arrives, so the old rows stay visible
                // while the request runs.
                if (action == 1) {
                    mDataList.clear();
                    ac.getCartList().clear();
                }

                List<Cart> cartList = beanServerReturn.getDecryptList(Cart.class);
                // An empty page leaves the ac.getCartList() list untouched, though on action 1 it
                // has already been cleared above.
                if (!cartList.isEmpty()) {
                    mDataList.addAll(cartList);
                    syncCartList();
                }

                // Load-more is switched off after every load, so only a pull refresh asks again.
                recycler.enableLoadMore(false);
                adapter.notifyDataSetChanged();
                // The page index advances even when the page came back empty.
                page = page + 1;

                // One CartResult per attribute line, each marked checked 1 whatever the server's
                // state, with the count, goods id, attribute id and user; all are saved in one
                // insertAllCart call.
                List<CartResult> cartResults = new ArrayList<>();
                for (Cart cart : cartList) {
                    for (Cart.AttributeBean attributeBean : cart.getAttribute()) {
                        CartResult cartResult = new CartResult();
                        cartResult.setIsChecked(1);
                        cartResult.setGoodsNum(attributeBean.getGoodsNum());
                        cartResult.setGoodsid(cart.getGoodsid());
                        cartResult.setProductAtId(attributeBean.getAttributeId());
                        cartResult.setUserid(ac.getUserCode());
                        cartResults.add(cartResult);
                    }
                }

                DBManager.INSTANCE.insertAllCart(cartResults);
            }

            @Override
            public void onErron(int erro, String msg) {
                // On error both lists are emptied, so the redraw in onFinsh shows the empty-cart
                // view.
                mDataList.clear();
                ac.getCartList().clear();
            }

            @Override
            public void onFinsh() {
                // Redraws, ends the refresh indicator and posts MessageEvent(2).
                adapter.notifyDataSetChanged();
                recycler.onRefreshCompleted();
                EventBus.getDefault().post(new MessageEvent(2));
            }
        });
    }

    /**
     * Replaces the contents of the ac.getCartList() list with the Cart objects of mDataList. The
     * objects themselves are shared, so later edits to their attribute lines show through both
     * lists.
     */
    private void syncCartList() {
        //刷新本地数据
        ac.getCartList().clear();
        ac.getCartList().addAll(mDataList);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets the text and the three button actions for the empty-cart view.
        adapter.setEmptyString("您还没有添加商品到购物车哦~");
        adapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first and third buttons pass 1 and 2 to fmtIntentchangeUI inside
                // HomePageActivity, or open the home page with the same number from CartActivity;
                // the second opens all products with 0.
                if (getActivity() instanceof HomePageActivity) {
                    ((HomePageActivity) getActivity()).fmtIntentchangeUI(1);
                } else if (getActivity() instanceof CartActivity) {
                    UIHelp.goHomePageActivity(getActivity(), 1);
                }
            }
        });
        adapter.setClickListener2(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelp.goAllProductActivity(getActivity(), 0);
            }
        });
        adapter.setClickListener3(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof HomePageActivity){
                    ((HomePageActivity) getActivity()).fmtIntentchangeUI(2);
                }else if (getActivity() instanceof CartActivity){
                    UIHelp.goHomePageActivity(getActivity(),2);
                }
            }
        });
    }

    /**
     * Works in the opposite direction from syncCartList: mDataList is refilled from the
     * ac.getCartList() list, then redrawn.
     */
    public void remove() {
        mDataList.clear();
        mDataList.addAll(ac.getCartList());
        EventBus.getDefault().post(new MessageEvent(2));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the refresh indicator every time the fragment resumes.
        recycler.setRefreshing();
    }

    @Override
    protected ILayoutManager getLayoutManager() {
        return new MyLinearLayoutManager(getContext());
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return super.getItemDecoration();
    }



    /**
     * Renders each row off-screen: it makes a holder, binds it, measures it at the list's width
     * with unbounded height, lays it out and takes its drawing cache. The row heights add up to
     * the height of the combined image.
     */
    public Bitmap shotRecyclerView() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US);
        RecyclerView.Adapter adapter = recycler.getmRecyclerView().getAdapter();
        Bitmap bigBitmap = null;
        if (adapter != null) {
            int size = adapter.getItemCount();
            int height = 0;
            Paint paint = new Paint();
            int iHeight = 0;
            // maxMemory is in KB. With no sizeOf override, LruCache counts each bitmap as 1, so
            // the limit is a number of entries: a 256 MB heap gives 262144 / 8 = 32768.
            final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

            // Keeps each item's rendered bitmap until all are drawn into the combined bitmap
            final int cacheSize = maxMemory / 8;
            LruCache<String, Bitmap> bitmaCache = new LruCache<String, Bitmap>(cacheSize);
            for (int i = 0; i < size; i++) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder(recycler.getmRecyclerView(), adapter.getItemViewType(i));
                adapter.onBindViewHolder(holder, i);
                holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(recycler.getmRecyclerView().getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
                holder.itemView.setDrawingCacheEnabled(true);
                holder.itemView.buildDrawingCache();
                Bitmap drawingCache = holder.itemView.getDrawingCache();
                if (drawingCache != null) {

                    bitmaCache.put(String.valueOf(i), drawingCache);
                }
                height += holder.itemView.getMeasuredHeight();
            }

            // The combined bitmap is the list's measured width by the summed row height, at 4
            // bytes per pixel in ARGB_8888.
            bigBitmap = Bitmap.createBitmap(recycler.getmRecyclerView().getMeasuredWidth(), height, Bitmap.Config.ARGB_8888);
            Canvas bigCanvas = new Canvas(bigBitmap);
            // Only a plain colour background is copied; any other kind leaves the canvas
            // transparent under the rows.
            Drawable lBackground = recycler.getmRecyclerView().getBackground();
            if (lBackground instanceof ColorDrawable) {
                ColorDrawable lColorDrawable = (ColorDrawable) lBackground;
                int lColor = lColorDrawable.getColor();
                bigCanvas.drawColor(lColor);
            }

            for (int i = 0; i < size; i++) {
                Bitmap bitmap = bitmaCache.get(String.valueOf(i));
                // An item with no drawing cache (too large for one) is left out of the picture; its
                // height stays blank at the end.
                if (bitmap == null) continue;
                // Rows are stacked from the top at a running offset; each row bitmap is recycled
                // once drawn.
                bigCanvas.drawBitmap(bitmap, 0f, iHeight, paint);
                iHeight += bitmap.getHeight();
                bitmap.recycle();
            }
        }

        // 输出图片、文件路径
        File file = new File(android.os.Environment.getExternalStorageDirectory(), "image");
        if (!file.exists()) {
            try {
                //按照指定的路径创建文件夹
                file.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Each file is named from the current time in yyyy-MM-dd_HH-mm-ss form with a .png
        // extension.
        String fileName = file.getAbsolutePath() + "/" + df.format(new Date()) + ".png";
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(fileName);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // When the stream cannot be opened or fully written, the share dialog does not open.
        if (null != fos) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            boolean written = bigBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            try {
                fos.flush();
                fos.close();
                // The share dialog opens only after compress reports success and the stream has
                // flushed and closed.
                if (written) {
                    showShare(fileName);
                }
            } catch (IOException e) {

            }
        }

        // The bitmap is returned whether or not it was saved.
        return bigBitmap;
    }

    /**
     * Opens OnekeyShare's dialog with the saved PNG path as the shared image, after initialising
     * ShareSDK for this activity.
     */
    private void showShare(String fileName) {
        ShareSDK.initSDK(getActivity());
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // imagePath是图片的本地路径
        oks.setImagePath(fileName);//确保SDcard下面存在此张图片

        // 启动分享GUI
        oks.show(getActivity());
    }

}
