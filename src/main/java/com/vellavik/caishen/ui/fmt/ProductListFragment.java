/*
 * Shows a paged product list in a pull-to-refresh RecyclerView. Each row uses one of two layouts,
 * chosen by how many attributes the product has, and from the row the user can change cart
 * quantities and toggle favourites. onViewCreated reads an optional JSON map of extra query
 * parameters from the arguments and starts a refresh. onRefresh sends those parameters plus page,
 * orders and, when logged in, userid to the product-list service, then fills mDataList and
 * advances page. Cart changes go through addCart, which saves the server's cart result in the
 * local database and posts a MessageEvent with code 2. Events 9, 8 and 16 arriving over EventBus
 * change the sort order or redraw the list.
 */
package com.vellavik.caishen.ui.fmt;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.vellavik.caishen.R;
import com.vellavik.caishen.adapter.ProductAttributeAdapter;
import com.vellavik.caishen.api.Apis;
import com.vellavik.caishen.api.NetService;
import com.vellavik.caishen.api.NetWorks;
import com.vellavik.caishen.api.RetrofitUtils;
import com.vellavik.caishen.base.BeanServerReturn;
import com.vellavik.caishen.commons.CommonUtils;
import com.vellavik.caishen.commons.MessageEvent;
import com.vellavik.caishen.commons.TakePhotoPopWin;
import com.vellavik.caishen.commons.UIHelp;
import com.vellavik.caishen.db.DBManager;
import com.vellavik.caishen.entity.CartResult;
import com.vellavik.caishen.entity.Product;
import com.vellavik.caishen.entity.ProductAttribute;
import com.vellavik.caishen.interfaces.CallbackListener;
import com.vellavik.caishen.listener.CheckBoxListener;
import com.vellavik.caishen.ui.LoginRegActivity;
import com.vellavik.caishen.util.BigDecimalUtil;
import com.vellavik.caishen.util.GsonUtil;
import com.vellavik.caishen.util.LogUtil;
import com.vellavik.caishen.util.MapUtils;
import com.vellavik.caishen.util.PicassoUtils;
import com.vellavik.caishen.util.StringUtils;
import com.vellavik.caishen.util.ToastUtils;
import com.vellavik.caishen.widget.NoScrollListView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import stay4it.core.BaseListFragment;
import stay4it.widgets.pull.BaseViewHolder;
import stay4it.widgets.pull.layoutmanager.ILayoutManager;
import stay4it.widgets.pull.layoutmanager.MyLinearLayoutManager;

public class ProductListFragment extends BaseListFragment<Product>{
    /**
     * Zero-based page for the next request. It is reset to 0 on a full refresh and raised by one
     * after each successful response, so a load-more asks for the following page.
     */
    private int page = 0;
    /**
     * Sort order sent as "orders". Only 1 (the default, or after event 9) and 2 (after event 8)
     * are ever set here.
     */
    private int orders = 1;
    /**
     * Extra query parameters parsed from the "map" argument. It stays null when the fragment has
     * no arguments, and then requests carry only page, orders and userid.
     */
    private Map<String,String> extandMap;
    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // getItemType returns 1 for products with exactly one attribute, so only those get the
        // single-spec layout.
        if (viewType == 1) {
            // Inflated with attachToRoot false because the RecyclerView attaches item views
            // itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_sing_list_item, parent,
                    false);
            return new SingViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_mul_list_item, parent,
                    false);
            return new MulViewHolder(view);
        }
    }
    @Override
    protected int getItemType(int position) {
        // Products with one attribute take type 1, as SingViewHolder reads the first attribute.
        // Products with none or several take type 2.
        if(mDataList.get(position).getProductAttributes().size()==1){
            return 1;
        }else {
            return  2;
        }
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(getArguments()!=null) {
           // The "map" argument is a JSON object string, and its entries become fixed filters
           // copied into every product-list request.
           extandMap =  GsonUtil.GsonToBean((String) getArguments().get("map"), Map.class);
        }
        // Runs after extandMap is parsed, so a request started from here already carries the extra
        // parameters.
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
     * action 1 means a full refresh: page goes back to 0 and the list is replaced when the
     * response arrives. Any other action appends the next page to what is already shown.
     */
    @Override
    public void onRefresh(final int action) {
        // The list is created on first use, so the success callback always has a list to clear or
        // extend.
        if(mDataList==null){
            mDataList = new ArrayList<Product>();
        }
        if (action == 1) {
            page = 0;
        }
        // Built fresh on each call, so extandMap itself is never changed by the paging keys. For
        // example, after two successful loads a pull-to-refresh sends page=0, while a load-more
        // sends page=2.
        Map<String, String> map = new HashMap<>();
        if(extandMap!=null){
            map.putAll(extandMap);
        }
        map.put("page",""+page);
        map.put("orders",""+orders);
        // userid is added only for a logged-in user, so guests get the plain list.
        if(ac.isLogin()) {
            MapUtils.putMapNotEmptyKeyAndValue(map, "userid", "" + ac.getUserCode());
        }
      NetWorks.http(RetrofitUtils.getRetrofit().create(NetService.class).getProductList(map), new CallbackListener() {
          @Override
          public void onSuccess(BeanServerReturn bsr) {
              // Clearing happens on success rather than before the request, so the old rows stay
              // visible while waiting and remain if the request fails.
              if(action==1){
                  mDataList.clear();
              }
              List<Product> productList  = bsr.getDecryptList(Product.class);
              if(!productList.isEmpty()){
                  mDataList.addAll(productList);
              }
              // The returned page, passed to isLatsPage, decides whether load-more stays enabled.
              recycler.enableLoadMore(CommonUtils.INSTANCE.isLatsPage(productList));
              adapter.notifyDataSetChanged();
              // Advances even when the page came back empty.
              page ++;
          }

          @Override
          public void onErron(int code, String message) {
              // Failures are only logged. page is left unchanged, so the next attempt asks for the
              // same page again.
              LogUtil.e(message);
          }

            @Override
            public void onFinsh() {
                // Stops the refresh indicator when the call ends.
                recycler.onRefreshCompleted();
            }
        });
    }



    /**
     * Row for a product with exactly one attribute. Price, stock and cart controls all read from
     * that single attribute.
     */
    class SingViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_pro_image)
        ImageView ivProImage;
        @BindView(R.id.tv_pro_name)
        TextView tvProName;
        @BindView(R.id.tv_unit_price)
        TextView tvUnitPrice;
        @BindView(R.id.bt_sale_all)
        Button btSaleAll;
        @BindView(R.id.takeaway_b_item_reduce)
        ImageButton takeawayBItemReduce;
        @BindView(R.id.takeaway_tv_item_good_num)
        TextView takeawayTvItemGoodsNum;
        @BindView(R.id.takeaway_b_item_add)
        ImageButton takeawayBItemAdd;
        @BindView(R.id.takeaway_ll_item_num)
        LinearLayout takeawayLlItemNums;
        @BindView(R.id.ll_c)
        RelativeLayout llC;
        @BindView(R.id.tv_total_weight)
        TextView tvTotalWeight;
        @BindView(R.id.tv_pro_package)
        TextView tvProPackage;
        @BindView(R.id.tv_pro_package_desc)
        TextView tvProPackageDesc;
        @BindView(R.id.tv_pro_cost_price)
        TextView tvProCostPrice;
        @BindView(R.id.ll_price)
        LinearLayout llPrice;
        @BindView(R.id.tv_pro_max)
        TextView tvProMax;
        @BindView(R.id.iv_pro_line)
        ImageView ivProLine;
        @BindView(R.id.tv_pro_desc)
        TextView tvProDesc;
        @BindView(R.id.tv_islogo)
        TextView tvIslogo;
        @BindView(R.id.iv_isCollect)
        ImageView iv_isCollect;

        public SingViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through ProductListFragment$SingViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindViewHolder(final int position) {
            final Product pr = mDataList.get(position);
            List<ProductAttribute> pas =pr.getProductAttributes();
            // get(0) relies on getItemType sending only one-attribute products to this holder.
            final ProductAttribute pab =pr.getProductAttributes().get(0);
            // The hint view is shown only to logged-out users, and the same check is made in
            // MulViewHolder.
            if(ac.isLogin()){
                tvIslogo.setVisibility(View.GONE);
            }else {
                tvIslogo.setVisibility(View.VISIBLE);
            }
            //查询购物车内规格剩余数量
            CartResult cartResult = DBManager.INSTANCE.getCartResult(pab.getAttributeId(),""+ac.getUserCode());
            if (cartResult!=null){
                pab.setGoodsNum(cartResult.getGoodsNum());
            }else {
                pab.setGoodsNum(0);
            }
            if(StringUtils.isNotBlank(pr.getBriefDesc())) {
                tvProName.setText(pr.getName()+"("+pr.getBriefDesc()+")");
            }else {
                tvProName.setText(pr.getName());
            }
            // Per-unit price is price divided by weight, to two decimals, with trailing zeros
            // removed. For example, price 10 and weight 4 give 2.5, followed by 元/ and the
            // attribute's unit.
            tvUnitPrice.setText(BigDecimalUtil.removeBigDecimalZero(String.valueOf(BigDecimalUtil.div(pab.getPrice().doubleValue(), pab.getWeight(), 2))) + "元/" + pab.getUnit());
            tvProPackage.setText("/" + pab.getPack());
            // Shows the attribute's whole price, not the per-unit price shown above.
            tvTotalWeight.setText("￥" + BigDecimalUtil.removeBigDecimalZero(pab.getPrice()));
            // The cost price appears only when it is present and above zero. A null value or 0
            // hides it.
            if (pab.getCostPrice() != null&&pab.getCostPrice().doubleValue()>0) {
                tvProCostPrice.setVisibility(View.VISIBLE);
                tvProCostPrice.setText("￥" + BigDecimalUtil.removeBigDecimalZero(pab.getCostPrice()));
            } else {
                tvProCostPrice.setVisibility(View.GONE);
            }
            tvProDesc.setText(pr.getpDesc());
            tvProPackageDesc.setText("("+CommonUtils.INSTANCE.getAttributeDesc(pab)+")");
            // When nothing remains in stock, the sale-all button replaces the quantity controls,
            // so no cart change can be made from this row.
            if (pab.getRemainNum() == 0) {
                btSaleAll.setVisibility(View.VISIBLE);
                takeawayLlItemNums.setVisibility(View.GONE);
            } else {
                btSaleAll.setVisibility(View.GONE);
                takeawayLlItemNums.setVisibility(View.VISIBLE);
            }
            PicassoUtils.loadListImage(getActivity(), pr.getMainImg(), ivProImage);

            //添加点击事件
            if (pab.getGoodsNum() > 0) {
                takeawayBItemReduce.setVisibility(View.VISIBLE);
                takeawayTvItemGoodsNum.setVisibility(View.VISIBLE);
                takeawayTvItemGoodsNum.setText("" + pab.getGoodsNum());
            } else {
                takeawayBItemReduce.setVisibility(View.GONE);
                takeawayTvItemGoodsNum.setVisibility(View.GONE);
            }
            // Tapping the counter opens the bottom popup, where the chosen option decides the
            // change value sent to addCart.
            takeawayTvItemGoodsNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopFormBottom(""+pr.getId(),""+pr.getCategoryId(),""+pab.getAttributeId(),
                            pab.getMaxBuy(),takeawayBItemReduce,takeawayTvItemGoodsNum,takeawayBItemAdd);
                }
            });
            takeawayBItemAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Add sends a null change value and reduce sends "-1". Both go through the
                    // same addCart path with this row's three controls, so the reply updates this
                    // row directly.
                    addCart(""+pr.getId(),""+pr.getCategoryId(),null,""+pab.getAttributeId(),pab.getMaxBuy(),takeawayBItemReduce,takeawayTvItemGoodsNum,takeawayBItemAdd);
                }
            });
            takeawayBItemReduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addCart(""+pr.getId(),""+pr.getCategoryId(),"-1",""+pab.getAttributeId(),pab.getMaxBuy(),takeawayBItemReduce,takeawayTvItemGoodsNum,takeawayBItemAdd);
                }
            });
            ivProImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIHelp.goProductDetialsActivity(getActivity(),pr);
                }
            });
            // isCollect 1 shows the filled icon. Any other value shows the empty one.
            if(pr.getIsCollect()==1){
                iv_isCollect.setImageResource(R.mipmap.collect_yes);
            }else {
                iv_isCollect.setImageResource(R.mipmap.collect_no);
            }
            iv_isCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Guests are sent to the login screen instead. A value of 0 adds a favourite
                    // and any other value removes it, matching the icon chosen above.
                    if (ac.isLogin()) {
                        if(pr.getIsCollect()==0){
                            addCollect(position);
                        }else {
                            deleteCollect(position);
                        }
                    }else {
                        UIHelp.go(getActivity(), LoginRegActivity.class);
                    }

                }
            });
        }

        @Override
        public void onItemClick(View view, int position) {
            // Flips the product's showAttribute flag and redraws only this row.
            if(mDataList.get(position).isShowAttribute()){
                mDataList.get(position).setShowAttribute(false);
            }else {
                mDataList.get(position).setShowAttribute(true);
            }
            adapter.notifyItemChanged(position);
        }
    }
    /**
     * Row for a product with zero or several attributes. It shows the lowest per-unit price and
     * lists the attributes in a nested NoScrollListView that can be expanded.
     */
    class MulViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_pro_mul_image)
        ImageView ivProMulImage;
        @BindView(R.id.tv_pro_mul_name)
        TextView tvProMulName;
        @BindView(R.id.tv_mul_unit_price)
        TextView tvMulUnitPrice;
        @BindView(R.id.cb_choose)
        CheckBox cbChoose;
        @BindView(R.id.ll_mul_c)
        RelativeLayout llMulC;
        @BindView(R.id.tv_mul_pro_desc)
        TextView tvMulProDesc;
        @BindView(R.id.iv_line)
        ImageView ivLine;
        @BindView(R.id._pro_att)
        NoScrollListView ProAtt;
        @BindView(R.id.tv_islogo)
        TextView tvIslogo;
        @BindView(R.id.iv_isCollect)
        ImageView iv_isCollect;
        public MulViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindViewHolder(final int position) {
            final  Product pr = mDataList.get(position);
            List<ProductAttribute> productAttributes = pr.getProductAttributes();
            if(ac.isLogin()){
                tvIslogo.setVisibility(View.GONE);
            }else {
                tvIslogo.setVisibility(View.VISIBLE);
            }
            if(StringUtils.isNotBlank(pr.getBriefDesc())) {
                tvProMulName.setText(pr.getName()+"("+pr.getBriefDesc()+")");
            }else {
                tvProMulName.setText(pr.getName());
            }
            // Starts at MAX_VALUE so the first attribute sets the minimum. For example, 10/4=2.5
            // and 9/3=3 show 2.5. The unit shown is the first attribute's unit; without attributes
            // the price is blank.
            double minNewPrice = Double.MAX_VALUE;
            for(ProductAttribute p:productAttributes){
                minNewPrice = BigDecimalUtil.returnMin(minNewPrice,BigDecimalUtil.div(p.getPrice().doubleValue(),p.getWeight(),2));
            }
            tvMulUnitPrice.setText(productAttributes.isEmpty() ? "" : BigDecimalUtil.removeBigDecimalZero(BigDecimal.valueOf(minNewPrice))+"元/" + productAttributes.get(0).getUnit());
            tvMulProDesc.setText(pr.getpDesc());
            // A new adapter is set on every bind, so a recycled row never shows the previous
            // product's attributes.
            ProductAttributeAdapter adapter = new ProductAttributeAdapter(ac,getActivity(),pr,productAttributes);
            ProAtt.setAdapter(adapter);
            PicassoUtils.loadListImage(getActivity(), pr.getMainImg(), ivProMulImage);
            // Whether the list is visible and whether the check box is ticked both follow
            // showAttribute, which onItemClick toggles.
            if(pr.isShowAttribute()) {
                ProAtt.setVisibility(View.VISIBLE);
            }else {
                ProAtt.setVisibility(View.GONE);
            }
            cbChoose.setChecked(pr.isShowAttribute());
            ivProMulImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIHelp.goProductDetialsActivity(getActivity(),pr);
                }
            });
            if(pr.getIsCollect()==1){
                iv_isCollect.setImageResource(R.mipmap.collect_yes);
            }else {
                iv_isCollect.setImageResource(R.mipmap.collect_no);
            }
            iv_isCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ac.isLogin()) {
                        if(pr.getIsCollect()==0){
                            addCollect(position);
                        }else {
                            deleteCollect(position);
                        }
                    }else {
                        UIHelp.go(getActivity(), LoginRegActivity.class);
                    }
                }
            });
        }

        @Override
        public void onItemClick(View view, int position) {
            // Toggling showAttribute and then notifyItemChanged makes onBindViewHolder run again,
            // which shows or hides ProAtt and updates cbChoose.
            if(mDataList.get(position).isShowAttribute()){
                mDataList.get(position).setShowAttribute(false);
            }else{
                mDataList.get(position).setShowAttribute(true);
            }
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * Sends a cart change through CheckBoxListener. On success it stores the server's CartResult
     * in the local database and updates the reduce button and counter that were passed in, which
     * belong to the row that started the change.
     */
    private void addCart(String pId,String cId,String change,String patId,int maxBuy,ImageButton takeawayBItemReduce, TextView takeawayTvItemGoodsNum,ImageButton takeawayBItemAdd){
        CallbackListener callbackListener = new CallbackListener() {
            @Override
            public void onSuccess(BeanServerReturn bsr) {
                CartResult cartResult = null;
                cartResult = bsr.getDecryptObject(CartResult.class);
                // The id is cleared before the local insert, so the stored entry does not take the
                // id from the response.
                cartResult.setId(null);
                DBManager.INSTANCE.insertUser(cartResult);
                // A count of 0 hides the reduce button and the counter, the same rule
                // onBindViewHolder uses when the row is drawn again.
                if (cartResult.getGoodsNum() > 0) {
                    takeawayBItemReduce.setVisibility(View.VISIBLE);
                    takeawayTvItemGoodsNum.setVisibility(View.VISIBLE);
                    takeawayTvItemGoodsNum.setText(""+cartResult.getGoodsNum());
                }else {
                    takeawayBItemReduce.setVisibility(View.GONE);
                    takeawayTvItemGoodsNum.setVisibility(View.GONE);
                }
                // This fragment's own handler does not act on code 2. The event is for other
                // subscribers that follow the cart.
                EventBus.getDefault().post(new MessageEvent(2));
            }

            @Override
            public void onErron(int code, String message) {

            }

            @Override
            public void onFinsh() {

            }
        };
        // CheckBoxListener gets the ids, maxBuy, the change value, the callback and the counter
        // view. Calling onClick starts the change.
        CheckBoxListener checkBoxListener = new CheckBoxListener(ac, getActivity(), maxBuy, pId + "",
                patId + "", change, callbackListener,takeawayTvItemGoodsNum);
        checkBoxListener.onClick();
    }
    /**
     * Opens a popup from the bottom of the window. The tag of whichever option is clicked becomes
     * the change value for addCart on the given row controls.
     */
    public void showPopFormBottom(final  String pId,
                                  final String cId,
                                  final String patId,final int maxBuy,ImageButton takeawayBItemReduce, TextView takeawayTvItemGoodsNum,ImageButton takeawayBItemAdd) {
        final TakePhotoPopWin takePhotoPopWin = new TakePhotoPopWin(getActivity());
        takePhotoPopWin.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An option without a tag sends a change of "0". A tagged option must hold an
                // Integer, which is cast here. For example, a tag of 5 becomes the change value
                // "5".
                int del = 0;
                if(v.getTag()!=null) {
                    del = (int) v.getTag();
                }
                addCart(pId,cId,del+"",patId,maxBuy,takeawayBItemReduce,takeawayTvItemGoodsNum,takeawayBItemAdd);
                // Closed after each choice, so each popup sends at most one change.
                takePhotoPopWin.dismiss();
            }
        });

        //设置Popupwindow显示位置（从底部弹出）
        takePhotoPopWin.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
    @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The returned Unbinder is kept so onDestroyView can release the fragment's bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Set in onCreateView and released in onDestroyView, which therefore assumes a view was
     * created first.
     */
    Unbinder unbinder;
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Registered again in onStart when a view is made anew.
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, but registration ends only in
        // onDestroyView. The check prevents registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    /**
     * Runs on the main thread, so it can reload and redraw directly. Events 9 and 8 reload from
     * page 0 only when the sort order actually changes. Event 16 redraws rows so they read cart
     * counts from the database again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if(event.code==9){
            if(orders!=1) {
                orders = 1;
                onRefresh(1);
            }
        }
        if(event.code==8){
            if(orders!=2) {
                orders = 2;
                onRefresh(1);
            }
        }
        if(event.code==8){
            if(orders!=2) {
                orders = 2;
                onRefresh(1);
            }
        }
        if(event.code==16){
            // The adapter may not exist yet if the event arrives before the list is set up.
            if(adapter!=null){
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Sends the add-favourite request with the user code and the product id at position. On
     * success it marks that product with isCollect 1, redraws the row and shows a toast.
     */
    private void addCollect( final int position) {
        Map map = Apis.addCollect();
        map.put("userid",""+ac.getUserCode());
        map.put("product_id",""+mDataList.get(position).getId());
        new NetWorks().http(getActivity(), map, new CallbackListener() {
            @Override
            public void onSuccess(BeanServerReturn bsr) {
                // Redrawing the row switches the icon to collect_yes and makes the next tap remove
                // the favourite.
                mDataList.get(position).setIsCollect(1);
                adapter.notifyItemChanged(position);
                ToastUtils.show(getActivity().getApplicationContext(),"收藏成功");
            }

            @Override
            public void onErron(int code, String message) {

            }

            @Override
            public void onFinsh() {

            }
        });
    }
    /**
     * Sends the remove-favourite request with the same keys as addCollect. On success it sets
     * isCollect to 0 and redraws the row, without a toast.
     */
    private void deleteCollect( final int position) {
        Map map = Apis.deleteCollect();
        map.put("userid",""+ac.getUserCode());
        map.put("product_id",""+mDataList.get(position).getId());
        new NetWorks().http(getActivity(), map, new CallbackListener() {
            @Override
            public void onSuccess(BeanServerReturn bsr) {
                // With isCollect set to 0, the next tap on the icon adds the favourite again.
                mDataList.get(position).setIsCollect(0);
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onErron(int code, String message) {

            }

            @Override
            public void onFinsh() {

            }
        });
    }
}
