package com.vellavik.caishen.ui.fmt;

import android.os.Bundle;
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
import com.vellavik.caishen.widget.NoScrollListView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import stay4it.core.BaseListFragment;
import stay4it.widgets.pull.BaseViewHolder;
import stay4it.widgets.pull.layoutmanager.ILayoutManager;
import stay4it.widgets.pull.layoutmanager.MyLinearLayoutManager;

/**
 * Product list with two row layouts: view type 1 for products with at most one attribute, type 2
 * for products with several.
 */
public class ProductMenuFragment extends BaseListFragment<Product> {
    Unbinder unbinder;

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // The view type comes from getItemType, so 1 must stay the single-attribute layout and
        // anything else the multi-attribute one.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_menu_sing_list_item, parent,
                    false);
            return new SingViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_menu_mul_list_item, parent,
                    false);
            return new MulViewHolder(view);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // The "map" argument is parsed as JSON into a map of extra request parameters before
            // refreshing starts, so the first load already carries them.
            extandMap = GsonUtil.GsonToBean(getArguments().getString("map"), Map.class);
        }
        recycler.setRefreshing();
    }

    @Override
    protected ILayoutManager getLayoutManager() {
        return new MyLinearLayoutManager(getContext());
    }

    private int page = 0;
    private Map<String, String> extandMap;

    @Override
    protected int getItemType(int position) {
        // Zero or one attribute gives type 1, two or more gives type 2. A MulViewHolder therefore
        // always has at least one attribute to read get(0) from.
        if (mDataList.get(position).getProductAttributes().size() <= 1) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Action 1 restarts from page 0. Other actions append the next page. The old rows are cleared
     * only when the new page arrives, so the list stays filled while the request is in flight.
     */
    @Override
    public void onRefresh(final int action) {
        if (mDataList == null) {
            mDataList = new ArrayList<Product>();
        }

        if (action == 1) {
            page = 0;
        }
        Map<String, String> map = new HashMap<>();
        if (extandMap != null) {
            // The extra parameters are copied first so that "page" and "userid", put afterwards,
            // override any keys of the same name.
            map.putAll(extandMap);
        }
        map.put("page", page + "");
        // "userid" is sent only for a logged-in user.
        if (ac.isLogin()) {
            MapUtils.putMapNotEmptyKeyAndValue(map, "userid", "" + ac.getUserCode());
        }
        NetService service = RetrofitUtils.getRetrofit().create(NetService.class);
        NetWorks.http(service.getProductList(map), new CallbackListener() {
            @Override
            public void onSuccess(BeanServerReturn result) {
                if (action == 1) {
                    mDataList.clear();
                }
                List<Product> products = result.getDecryptList(Product.class);
                if (!products.isEmpty()) {
                    // An empty page adds nothing, but the page counter still advances below.
                    mDataList.addAll(products);
                }
                recycler.enableLoadMore(CommonUtils.INSTANCE.isLatsPage(products));
                adapter.notifyDataSetChanged();
                // The counter moves only on success, so after an error the same page is requested
                // again.
                page++;
            }

            @Override
            public void onErron(int code, String descript) {
                LogUtil.e(descript);
            }

            @Override
            public void onFinsh() {
                recycler.onRefreshCompleted();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding made in onCreateView.
        unbinder.unbind();
    }

    /**
     * Changes the cart count for one attribute. type is null to add one, "-1" to remove one, or
     * the tag number picked in the popup. The three views are updated from the server's reply.
     */
    private void addCart(final String productId, final String cId, final String type, final String attributeId,
                         int maxBuy,
                         final ImageButton takeawayBItemReduce, final TextView takeawayTvItemGoodsNum, final ImageButton takeawayBItemAdd) {
        final CallbackListener callbackListener = new CallbackListener() {
            @Override
            public void onSuccess(BeanServerReturn beanServerReturn) {
                CartResult cartResult = beanServerReturn.getDecryptObject(CartResult.class);
                // The id is cleared before storing, so the local row never carries the id from the
                // server result.
                cartResult.setId(null);
                DBManager.INSTANCE.insertUser(cartResult);
                // A count of 0 hides the minus button and the count, so the row shows only the
                // plus button.
                if (cartResult.getGoodsNum() > 0) {
                    takeawayBItemReduce.setVisibility(View.VISIBLE);
                    takeawayTvItemGoodsNum.setVisibility(View.VISIBLE);
                    takeawayTvItemGoodsNum.setText(cartResult.getGoodsNum() + "");
                } else {
                    takeawayBItemReduce.setVisibility(View.GONE);
                    takeawayTvItemGoodsNum.setVisibility(View.GONE);
                }
                // Posted after every successful cart change.
                EventBus.getDefault().post(new MessageEvent(2));
            }

            @Override
            public void onErron(int code, String descript) {

            }

            @Override
            public void onFinsh() {
            }
        };
        new CheckBoxListener(ac, getActivity(), maxBuy, ""
                + productId, attributeId + "", type, callbackListener, takeawayTvItemGoodsNum).onClick();
    }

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
        @BindView(R.id.rl_mul)
        RelativeLayout rlMul;

        public MulViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Name shows the brief description in brackets when it is not blank.
         */
        public void onBindViewHolder(int position) {
            final Product pr = mDataList.get(position);
            List<ProductAttribute> productAttributes = pr.getProductAttributes();
            rlMul.setVisibility(View.VISIBLE);
            if (StringUtils.isNotBlank(pr.getBriefDesc())) {
                tvProMulName.setText(pr.getName() + "(" + pr.getBriefDesc() + ")");
            } else {
                tvProMulName.setText(pr.getName());
            }


            // Starts at Double.MAX_VALUE so the first attribute always becomes the minimum. Each
            // attribute's price is divided by its weight with 2 passed as the scale, e.g. price 12
            // and weight 3 give 4. The lowest result is shown with the first attribute's unit.
            double minNewPrice = Double.MAX_VALUE;
            for (ProductAttribute pa : productAttributes) {
                minNewPrice = BigDecimalUtil.returnMin(minNewPrice, BigDecimalUtil.div(pa.getPrice().doubleValue(),
                        pa.getWeight(), 2));
            }
            tvMulUnitPrice.setText(BigDecimalUtil.removeBigDecimalZero(BigDecimal.valueOf(minNewPrice)) + "元/" + productAttributes.get(0).getUnit());

            tvMulProDesc.setText(pr.getpDesc());
            // A new adapter is built on every bind, so the attribute list always matches the
            // product at this position.
            ProductAttributeAdapter productAttributeAdaPter = new ProductAttributeAdapter(ac, getActivity(), pr, productAttributes);
            ProAtt.setAdapter(productAttributeAdaPter);
            PicassoUtils.loadListImage(getActivity(), pr.getMainImg(), ivProMulImage);


            // The attribute list and the checkbox both follow isShowAttribute, which onItemClick
            // flips.
            if (pr.isShowAttribute()) {
                ProAtt.setVisibility(View.VISIBLE);
            } else {
                ProAtt.setVisibility(View.GONE);
            }
            cbChoose.setChecked(pr.isShowAttribute());
            ivProMulImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIHelp.goProductDetialsActivity(getActivity(), pr);
                }
            });

        }

        /**
         * Toggles the attribute list for this row. notifyItemChanged re-binds only this row, so
         * the new state shows.
         */
        public void onItemClick(View view, int postion) {
            if (mDataList.get(postion).isShowAttribute()) {
                mDataList.get(postion).setShowAttribute(false);
            } else {
                mDataList.get(postion).setShowAttribute(true);
            }
            adapter.notifyItemChanged(postion);
        }
    }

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
        @BindView(R.id.takeaway_tv_item_goods_num)
        TextView takeawayTvItemGoodsNum;
        @BindView(R.id.takeaway_b_item_add)
        ImageButton takeawayBItemAdd;
        @BindView(R.id.takeaway_ll_item_nums)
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
        @BindView(R.id.rl_sing)
        RelativeLayout rlSing;

        public SingViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void onBindViewHolder(int position) {
            final Product pr = mDataList.get(position);
            List<ProductAttribute> productAttributes = pr.getProductAttributes();
            // A product with no attribute has nothing to price or buy: its row stays empty.
            rlSing.setVisibility(productAttributes.isEmpty() ? View.GONE : View.VISIBLE);
            if (productAttributes.isEmpty()) return;
            // A single-attribute row always works with the first attribute.
            final ProductAttribute pab = pr.getProductAttributes().get(0);
            // The cart count is read from the local database for this attribute and user on every
            // bind, so it survives list reloads. With no stored row it is 0.
            CartResult cartResult = DBManager.INSTANCE.getCartResult(pab.getAttributeId(), ac.getUserCode() + "");
            if (cartResult != null) {
                pab.setGoodsNum(cartResult.getGoodsNum());
            } else {
                pab.setGoodsNum(0);
            }
            if (StringUtils.isNotBlank(pr.getBriefDesc())) {
                tvProName.setText(pr.getName() + "(" + pr.getBriefDesc() + ")");
            } else {
                tvProName.setText(pr.getName());
            }
            // Price per unit of weight, e.g. price 10 and weight 4 give 2.5 before trailing zeros
            // are removed.
            tvUnitPrice.setText(BigDecimalUtil.removeBigDecimalZero(String.valueOf(BigDecimalUtil.div(pab.getPrice().doubleValue(),
                    pab.getWeight(), 2))) + "元/" + pab.getUnit());

            tvProPackage.setText("/" + pab.getPack());
            tvTotalWeight.setText("￥" + BigDecimalUtil.removeBigDecimalZero(pab.getPrice()));
            // Cost price shows only when present and above zero.
            if (pab.getCostPrice() != null && pab.getCostPrice().doubleValue() > 0) {
                tvProCostPrice.setVisibility(View.VISIBLE);
                tvProCostPrice.setText("￥" + BigDecimalUtil.removeBigDecimalZero(pab.getCostPrice()));
            } else {
                tvProCostPrice.setVisibility(View.GONE);
            }
            tvProDesc.setText(pr.getpDesc());

            tvProPackageDesc.setText("(" + CommonUtils.INSTANCE.getAttributeDesc(pab) + ")");
            // Remaining stock of exactly 0 swaps the plus and minus controls for the sold-out
            // button.
            if (pab.getRemainNum() == 0) {
                btSaleAll.setVisibility(View.VISIBLE);
                takeawayLlItemNums.setVisibility(View.GONE);
            } else {
                btSaleAll.setVisibility(View.GONE);
                takeawayLlItemNums.setVisibility(View.VISIBLE);
            }
            PicassoUtils.loadListImage(getActivity(), pr.getMainImg(), ivProImage);

            if (pab.getGoodsNum() > 0) {
                takeawayBItemReduce.setVisibility(View.VISIBLE);
                takeawayTvItemGoodsNum.setVisibility(View.VISIBLE);
                takeawayTvItemGoodsNum.setText(pab.getGoodsNum() + "");
            } else {
                takeawayBItemReduce.setVisibility(View.GONE);
                takeawayTvItemGoodsNum.setVisibility(View.GONE);
            }

            // Tapping the count opens the bottom popup to pick a change instead of stepping by
            // one.
            takeawayTvItemGoodsNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopFormBottom(pr.getId() + "", pr.getCategoryId() + "", pab.getAttributeId() + "", pab.getMaxBuy(), takeawayBItemReduce, takeawayTvItemGoodsNum, takeawayBItemAdd);
                }
            });

            takeawayBItemAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addCart("" + pr.getId(), "" + pr.getCategoryId(), null, pab.getAttributeId() + "", pab.getMaxBuy(), takeawayBItemReduce, takeawayTvItemGoodsNum, takeawayBItemAdd);

                }
            });

            takeawayBItemReduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addCart("" + pr.getId(), "" + pr.getCategoryId(), "-1", pab.getAttributeId() + "", pab.getMaxBuy(), takeawayBItemReduce, takeawayTvItemGoodsNum, takeawayBItemAdd);

                }
            });

            ivProImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIHelp.goProductDetialsActivity(getActivity(), pr);
                }
            });
        }

        public void onItemClick(View view, int position) {
            if (mDataList.get(position).isShowAttribute()) {
                mDataList.get(position).setShowAttribute(false);
            } else {
                mDataList.get(position).setShowAttribute(true);
            }
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * Shows the bottom popup. The tag of the clicked view is passed to addCart as the type, or 0
     * when the view has no tag. Any tag that is set must be an Integer for the cast.
     */
    public void showPopFormBottom(final String pId, final String cId, final String patId, final int maxBuy, final ImageButton takeawayBItemReduce, final TextView takeawayTvItemGoodsNum, final ImageButton takeawayBItemAdd) {
        final TakePhotoPopWin takePhotoPopWin = new TakePhotoPopWin(getActivity());
        takePhotoPopWin.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int type = v.getTag() != null ? (int) v.getTag() : 0;
                addCart(pId + "", cId + "", type + "", patId + "", maxBuy, takeawayBItemReduce, takeawayTvItemGoodsNum, takeawayBItemAdd);
                // addCart only starts the request, so the popup closes before the server replies.
                takePhotoPopWin.dismiss();
            }
        });
        //设置layout在PopupWindow中显示的位置
        takePhotoPopWin.showAtLocation(getActivity().getWindow().getDecorView(),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            // Re-binds every row so single-attribute rows reload their cart counts from the
            // database after returning to this screen.
            adapter.notifyDataSetChanged();
        }
    }
}
