/*
 * Shows a supplier's recommended products as cards with a name, an image and add and reduce cart
 * buttons. Each card works on the first attribute of its product. A cart change goes through
 * addCart, which updates that attribute's count and the card's controls, and an image tap opens
 * the product details. The count shown is whatever the attribute holds, so a rebound card stays
 * right only because addCart writes the new count back to it.
 */
package com.vellavik.caishen.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellavik.caishen.R;
import com.vellavik.caishen.base.BeanServerReturn;
import com.vellavik.caishen.commons.MessageEvent;
import com.vellavik.caishen.commons.UIHelp;
import com.vellavik.caishen.db.DBManager;
import com.vellavik.caishen.entity.CartResult;
import com.vellavik.caishen.entity.Product;
import com.vellavik.caishen.entity.ProductAttribute;
import com.vellavik.caishen.interfaces.CallbackListener;
import com.vellavik.caishen.listener.CheckBoxListener;
import com.vellavik.caishen.ui.supplier.SupplierDetailActivity;
import com.vellavik.caishen.util.PicassoUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShopTuijianAdapter extends RecyclerView.Adapter<ShopTuijianAdapter.MyViewHolder> {
    private LayoutInflater inflater;
    private List<Product> list;
    /**
     * The hosting activity. Besides serving as the context, it supplies the ac field used for cart
     * requests.
     */
    private SupplierDetailActivity context;

    /**
     * The list is held by reference, so the activity's later changes to it show up once the
     * adapter is notified.
     */
    public ShopTuijianAdapter(SupplierDetailActivity context, List<Product> list) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shoptuijian, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Each product needs at least one attribute, because get(0) throws
        // IndexOutOfBoundsException on an empty attribute list.
        final Product pr = list.get(position);
        final ProductAttribute pab = pr.getProductAttributes().get(0);
        holder.tv_name.setText(list.get(position).getName());
        PicassoUtils.loadImage(context, list.get(position).getMainImg(), holder.iv_mainImg);

        // The count comes from the attribute as loaded and as each cart change sets it, not from
        // the local cart database.
        if (pab.getGoodsNum() > 0) {
            holder.takeawayBItemReduce.setVisibility(View.VISIBLE);
            holder.takeawayTvItemGoodsNum.setVisibility(View.VISIBLE);
            holder.takeawayTvItemGoodsNum.setText("" + pab.getGoodsNum());
        } else {
            holder.takeawayBItemReduce.setVisibility(View.GONE);
            holder.takeawayTvItemGoodsNum.setVisibility(View.GONE);

        }

        // Add sends null as the count and reduce sends "-1". Both pass the product, category and
        // attribute ids, that attribute's maxBuy and this card's views.
        holder.takeawayBItemAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCart(pr.getId() + "", pr.getCategoryId() + "", null, pab.getAttributeId() + "", pab.getMaxBuy(),
                        holder.takeawayBItemReduce, holder.takeawayTvItemGoodsNum, holder.takeawayBItemAdd, pab);
            }
        });
        holder.takeawayBItemReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCart(pr.getId() + "", pr.getCategoryId() + "", "-1", pab.getAttributeId() + "", pab.getMaxBuy(),
                        holder.takeawayBItemReduce, holder.takeawayTvItemGoodsNum, holder.takeawayBItemAdd, pab);
            }
        });
        // The product is taken from the list at the position captured when the card was bound.
        holder.iv_mainImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelp.goProductDetialsActivity(context, list.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Views are looked up once per inflated card and reused across binds.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        ImageView iv_mainImg;
        TextView takeawayTvItemGoodsNum;
        ImageButton takeawayBItemReduce;
        ImageButton takeawayBItemAdd;

        /**
         * Each id must exist in item_shoptuijian; otherwise findViewById yields null and the first
         * bind that touches that field fails.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            iv_mainImg = (ImageView) itemView.findViewById(R.id.iv_mainImg);
            takeawayTvItemGoodsNum = (TextView) itemView.findViewById(R.id.takeaway_tv_item_goods_num);
            takeawayBItemReduce = (ImageButton) itemView.findViewById(R.id.takeaway_b_item_reduce);
            takeawayBItemAdd = (ImageButton) itemView.findViewById(R.id.takeaway_b_item_add);
        }
    }

    /**
     * Sends the cart change through CheckBoxListener with the activity's ac. On success the
     * returned entry has its id cleared and is stored locally, its count is kept on the attribute,
     * the count controls are redrawn, and MessageEvent(2) is posted. Errors are not shown here.
     */
    private void addCart(String productId, String categoryId, String num, String attributeId, int maxBuy,
                         final ImageButton takeawayBItemReduce, final TextView takeawayTvItemGoodsNum, final ImageButton takeawayBItemAdd,
                         final ProductAttribute pab) {
        CallbackListener callbackListener = new CallbackListener() {
            @Override
            public void onSuccess(BeanServerReturn bsr) {
                CartResult cartResult = bsr.getDecryptObject(CartResult.class);
                cartResult.setId(null);
                DBManager.INSTANCE.insertUser(cartResult);
                pab.setGoodsNum(cartResult.getGoodsNum());
                if (cartResult.getGoodsNum() > 0) {
                    takeawayBItemReduce.setVisibility(View.VISIBLE);
                    takeawayTvItemGoodsNum.setVisibility(View.VISIBLE);
                    takeawayTvItemGoodsNum.setText("" + cartResult.getGoodsNum());
                } else {
                    takeawayBItemReduce.setVisibility(View.GONE);
                    takeawayTvItemGoodsNum.setVisibility(View.GONE);
                }
                EventBus.getDefault().post(new MessageEvent(2));
            }

            @Override
            public void onErron(int error, String msg) {
            }

            @Override
            public void onFinsh() {
            }
        };
        // The count view is the view handed to CheckBoxListener, and num reaches it exactly as
        // given, so null and "-1" arrive unchanged.
        new CheckBoxListener(context.ac, context, maxBuy, "" + productId, "" + attributeId, num, callbackListener, takeawayTvItemGoodsNum).onClick();

    }

}
