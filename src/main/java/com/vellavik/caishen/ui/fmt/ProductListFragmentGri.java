/*
 * Shows products in a two-column staggered grid, loaded page by page from getProductList with the
 * "map" argument, page, sort order and, when logged in, the user code as parameters. Each card
 * shows its product's first attribute with a cart count read from DBManager. Add, reduce and the
 * quantity popup go through addCart, which sends the change via CheckBoxListener, stores the
 * returned CartResult and posts an EventBus message. Messages with codes 9 and 8 switch the sort
 * order and reload from page 0. The fragment stays subscribed from onStart until onDestroyView.
 */
package com.vellavik.caishen.ui.fmt;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.vellavik.caishen.R;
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
import com.vellavik.caishen.util.BigDecimalUtil;
import com.vellavik.caishen.util.GsonUtil;
import com.vellavik.caishen.util.LogUtil;
import com.vellavik.caishen.util.MapUtils;
import com.vellavik.caishen.util.PicassoUtils;
import com.vellavik.caishen.util.StringUtils;
import com.vellavik.caishen.util.ToastUtils;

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
import stay4it.widgets.pull.layoutmanager.MyStaggeredGridLayoutManager;

public class ProductListFragmentGri extends BaseListFragment<Product> {

    /**
     * Index of the next page to request: it is reset to 0 on a full refresh and advanced after
     * each successful response, so a refresh asks for page 0 and the next load-more asks for page
     * 1.
     */
    private int page = 0;
    /**
     * Sort mode sent as "orders"; this class only ever sets 1 or 2, from onMessageEvent.
     */
    private int orders = 1;
    /**
     * Extra request parameters parsed from the "map" argument; when the fragment has no arguments
     * this stays null and requests carry only page, orders and userid.
     */
    private Map<String, String> extandMap;
    Unbinder unbinder;

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup viewGroup, int i) {
        // Every position gets the same grid item layout, whatever view type is passed in.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.product_sing_list_item_gri, viewGroup, false);
        return new SingViewHolder(view);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // Parsed before refreshing starts so that the requests built by onRefresh already
            // include these parameters.
            extandMap = GsonUtil.GsonToBean((String) getArguments().get("map"), Map.class);
        }
        recycler.setRefreshing();
    }

    @Override
    protected ILayoutManager getLayoutManager() {
        // Two columns laid out vertically, so cards of different heights stack within each column.
        return new MyStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return super.getItemDecoration();
    }

    @Override
    protected int getItemType(int position) {
        // Returns 1 for every position, so all rows share one view type.
        if (mDataList.get(position).getProductAttributes().size() > 1)
            return 1;
        else {
            return 1;
        }
    }

    @Override
    public void onRefresh(final int action) {
        LogUtil.i("*************************加载数据成功 " + action);

        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        // Action 1 is a full reload that restarts paging at page 0; any other action continues
        // from the current page.
        if (action == 1) {
            page = 0;
        }
        Map<String, String> map = new HashMap<>();
        // The extra parameters are copied first, so the page and orders values below replace any
        // same-named keys from the argument.
        if (extandMap != null) {
            map.putAll(extandMap);
        }
        map.put("page", page + "");
        map.put("orders", orders + "");
        LogUtil.i("*************************请求右侧列表数据参数map= " + GsonUtil.GsonString(map));
        // userid is added only for a logged-in user, and after the log line above, so that log
        // never shows it.
        if (ac.isLogin()) {
            MapUtils.putMapNotEmptyKeyAndValue(map, "userid", ac.getUserCode() + "");
        }
        NetWorks.http(RetrofitUtils.getRetrofit().create(NetService.class).getProductList(map), new CallbackListener() {
            @Override
            public void onSuccess(BeanServerReturn bsr) {
                LogUtil.i("*************************获取右侧数据成功 " + bsr);
                // Old rows are cleared only once the response arrives, so a failed refresh leaves
                // the previous list on screen.
                if (action == 1) {//刷新
                    mDataList.clear();
                }
                List<Product> list = bsr.getDecryptList(Product.class);
                if (!list.isEmpty()) {
                    mDataList.addAll(list);
                }
                // Whether more pages may load is decided by CommonUtils from this batch alone.
                // page advances only after success, so a failed load-more asks for the same page
                // again.
                recycler.enableLoadMore(CommonUtils.INSTANCE.isLatsPage(list));
                adapter.notifyDataSetChanged();
                page++;
            }

            @Override
            public void onErron(int code, String msg) {
                LogUtil.e(msg);
            }

            @Override
            public void onFinsh() {
                recycler.onRefreshCompleted();
            }
        });
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Registered again in onStart when a view is made anew.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Holder for one grid card; its fields are filled by the matching _ViewBinding class through
     * ButterKnife.bind.
     */
    class SingViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_pro_image)
        ImageView ivProImage;
        @BindView(R.id.tv_pro_name)
        TextView tvProName;
        @BindView(R.id.tv_price1)
        TextView tv_price1;
        @BindView(R.id.tv_price2)
        TextView tv_price2;
        @BindView(R.id.take_away_b_item_reduce)
        ImageButton takeawayBItemReduce;
        @BindView(R.id.take_away_tv_item_goods_num)
        TextView takeawayTvItemGoodsNum;
        @BindView(R.id.take_away_b_item_add)
        ImageButton takeawayBItemAdd;
        @BindView(R.id.take_away_ll_item_nums)
        LinearLayout takeawayLlItemNums;
        @BindView(R.id.tv_pro_desc)
        TextView tvProDesc;


        public SingViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onBindViewHolder(final int position) {
            // A product with no attribute has nothing to price or buy: its row stays empty. Only
            // the first attribute is shown and edited.
            final Product pr = mDataList.get(position);
            pr.getProductAttributes();
            itemView.setVisibility(pr.getProductAttributes().isEmpty() ? View.GONE : View.VISIBLE);
            if (pr.getProductAttributes().isEmpty()) return;
            final ProductAttribute pab = pr.getProductAttributes().get(0);
            // The cart count comes from the local store, keyed by attribute id and user code,
            // rather than from the list response. It is written into the attribute so the card
            // shows the latest saved count, and a missing stored row means 0.
            CartResult cartResult = DBManager.INSTANCE.getCartResult(pab.getAttributeId(), ac.getUserCode() + "");

            if (cartResult != null) {
                pab.setGoodsNum(cartResult.getGoodsNum());
            } else {
                pab.setGoodsNum(0);
            }
            // A non-blank brief description is appended in parentheses; for example, name Tea with
            // brief 500g gives "Tea(500g)".
            if (StringUtils.isNotBlank(pr.getBriefDesc())) {
                tvProName.setText(pr.getName() + "(" + pr.getBriefDesc() + ")");
            } else {
                tvProName.setText(pr.getName());
            }
            tv_price1.setText("￥" + BigDecimalUtil.removeBigDecimalZero(pab.getPrice()));
            // The second price is hidden when the formatted cost price is exactly "0".
            if (BigDecimalUtil.removeBigDecimalZero(pab.getCostPrice()).equals("0")) {
                tv_price2.setVisibility(View.GONE);
            } else {
                tv_price2.setVisibility(View.VISIBLE);
                tv_price2.setText("￥" + BigDecimalUtil.removeBigDecimalZero(pab.getCostPrice()));
            }
            tvProDesc.setText(pr.getpDesc());

            PicassoUtils.loadListImage(getActivity(), pr.getMainImg(), ivProImage);


            // The reduce button and the count are shown only while the count is above zero; the
            // add button is always left visible.
            if (pab.getGoodsNum() > 0) {
                //显示减号和数字
                takeawayBItemReduce.setVisibility(View.VISIBLE);
                takeawayTvItemGoodsNum.setVisibility(View.VISIBLE);
                takeawayTvItemGoodsNum.setText(pab.getGoodsNum() + "");
            } else {
                takeawayBItemReduce.setVisibility(View.GONE);
                takeawayTvItemGoodsNum.setVisibility(View.GONE);
            }

            // Listeners are set again on every bind because holders are reused, so each click acts
            // on the product and attribute at the current position.
            takeawayTvItemGoodsNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopFormBottom(pr.getId() + "", pr.getCategoryId() + "", pab.getAttributeId() + "", pab.getMaxBuy(), takeawayBItemReduce, takeawayTvItemGoodsNum, takeawayBItemAdd);
                }
            });
            takeawayBItemAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Add passes a null num and reduce passes "-1"; either value reaches
                    // CheckBoxListener as its num.
                    addCart(pr.getId() + "", pr.getCategoryId() + "", null, pab.getAttributeId() + "", pab.getMaxBuy(), takeawayBItemReduce, takeawayTvItemGoodsNum, takeawayBItemAdd);
                }
            });

            takeawayBItemReduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addCart(pr.getId() + "", pr.getCategoryId() + "", "-1", pab.getAttributeId() + "", pab.getMaxBuy(), takeawayBItemReduce, takeawayTvItemGoodsNum, takeawayBItemAdd);
                }
            });

            ivProImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIHelp.goProductDetialsActivity(getActivity(), pr);
                }
            });
        }

        @Override
        public void onItemClick(View view, int position) {
            // Tapping a card flips its showAttribute flag and redraws only that item.
            if (mDataList.get(position).isShowAttribute()) {
                mDataList.get(position).setShowAttribute(false);
            } else {
                mDataList.get(position).setShowAttribute(true);
            }
            adapter.notifyItemChanged(position);
        }
    }


    /**
     * Sends a cart change for one attribute through CheckBoxListener, which receives the activity,
     * the buy limit, the product and attribute ids, num, the callback below and the count view.
     */
    private void addCart(String pId, String cId, String num, String pAId, int maxNum, final ImageButton takeaway_b_item_reduce, final TextView take_away_tv_item_goods_num, final ImageButton take_away_b_item_add) {
        CallbackListener callbackListener = new CallbackListener() {
            @Override
            public void onSuccess(BeanServerReturn bsr) {
                CartResult cr= bsr.getDecryptObject(CartResult.class);
                // The id on the decrypted result is cleared before insertUser stores it, so the
                // next onBindViewHolder reads this count from DBManager.
                cr.setId(null);
                DBManager.INSTANCE.insertUser(cr);
                // Applies the same visibility rule as onBindViewHolder straight away, so the card
                // updates without waiting for a rebind.
                if (cr.getGoodsNum() > 0) {
                    takeaway_b_item_reduce.setVisibility(View.VISIBLE);
                    take_away_tv_item_goods_num.setVisibility(View.VISIBLE);
                    take_away_tv_item_goods_num.setText(cr.getGoodsNum() + "");
                } else {
                    takeaway_b_item_reduce.setVisibility(View.GONE);
                    take_away_tv_item_goods_num.setVisibility(View.GONE);
                }
                // Code 2 announces the cart change to EventBus subscribers; this fragment itself
                // reacts only to codes 8 and 9.
                EventBus.getDefault().post(new MessageEvent(2));
            }
            @Override
            public void onErron(int code, String msg) {
            }

            @Override
            public void onFinsh() {
            }
        };
        CheckBoxListener checkBoxListener = new CheckBoxListener(ac, getActivity(), maxNum, pId + "", pAId + "", num, callbackListener, take_away_tv_item_goods_num);
        checkBoxListener.onClick();
    }


    /**
     * 在底部显示popupwindow
     */
    public void showPopFormBottom(final String pId, final String cId, final String patId, final int maxBuy, final ImageButton takeaway_b_item_reduce, final TextView take_away_tv_item_goods_num, final ImageButton take_away_b_item_add) {
        final TakePhotoPopWin takePhotoPopWin = new TakePhotoPopWin(getActivity());
        takePhotoPopWin.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup's clicked view carries the chosen quantity as an Integer tag, and with
                // no tag the quantity sent is 0; for example, a tag of 5 sends num "5".
                int num = 0;
                if (view.getTag() != null) {
                    num = (int) view.getTag();
                }
                addCart(pId + "", cId + "", num + "", patId + "", maxBuy, takeaway_b_item_reduce, take_away_tv_item_goods_num, take_away_b_item_add);
                // The popup closes after each choice, whatever the outcome of the request.
                takePhotoPopWin.dismiss();
            }
        });
        //设置layout在PopupWindow中显示的位置
        takePhotoPopWin.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    @Override
    public void onStart() {
        super.onStart();
        // onStart can run several times while the view stays alive, and EventBus throws when the
        // same subscriber registers twice, hence this check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // A message triggers a reload only when it changes the sort mode. For example, orders 1
        // with code 8 becomes 2 and reloads from page 0, while a second code 8 does nothing.
        if (messageEvent.code == 9 && orders != 1) {
            orders = 1;
            onRefresh(1);
        }
        if (messageEvent.code == 8 && orders != 2) {
            orders = 2;
            onRefresh(1);
        }
    }

    private void addCollect(final int position) {
        Map<String, String> collectMap = Apis.addCollect();
        collectMap.put("userid", ac.getUserCode() + "");
        collectMap.put("product_id", mDataList.get(position).getId() + "");
        new NetWorks().http(getActivity(), collectMap, new CallbackListener() {
            @Override
            public void onSuccess(BeanServerReturn bsr) {
                // Only a successful response marks the product as collected and redraws its card.
                // position is read again here, so it must still point at the same product when the
                // reply arrives.
                mDataList.get(position).setIsCollect(1);
                adapter.notifyItemChanged(position);
                ToastUtils.show(getActivity().getApplicationContext(), "收藏成功");
            }

            @Override
            public void onErron(int code, String msg) {
            }

            @Override
            public void onFinsh() {
            }
        });
    }

    private void deleteCollect(final int position) {
        Map<String, String> collectMap = Apis.deleteCollect();
        collectMap.put("userid", ac.getUserCode() + "");
        collectMap.put("product_id", mDataList.get(position).getId() + "");

        new NetWorks().http(getActivity(), collectMap, new CallbackListener() {
            @Override
            public void onSuccess(BeanServerReturn bsr) {
                // Mirrors addCollect: a successful response sets isCollect back to 0 and redraws
                // the card, with no toast.
                mDataList.get(position).setIsCollect(0);
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onErron(int code, String msg) {
            }

            @Override
            public void onFinsh() {
            }
        });
    }


}
