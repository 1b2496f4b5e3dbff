/*
 * Shows a paged list of the user's orders, filtered by an optional "status" argument. Each row can
 * confirm receipt, cancel, delete, rebuy or open the order's details. refresh reads the filter and
 * starts the recycler's refresh. onRefresh fetches a page into mDataList, which the fragment
 * shares with its SampleViewHolder rows. A row renders one Orders entry and sends its own server
 * calls, whose success handlers edit mDataList in place and notify the adapter. From onStart the
 * fragment also listens on the default EventBus; events with code 3 update or remove the matching
 * order.
 */
package com.vellavik.caishen.ui.fmt;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.vellavik.caishen.R;
import com.vellavik.caishen.api.Apis;
import com.vellavik.caishen.api.NetService;
import com.vellavik.caishen.api.NetWorks;
import com.vellavik.caishen.api.RetrofitUtils;
import com.vellavik.caishen.base.BeanServerReturn;
import com.vellavik.caishen.commons.CommonUtils;
import com.seltalix.utilslibrary.util.MaterialDialogUtils;
import com.vellavik.caishen.commons.MessageEvent;
import com.vellavik.caishen.commons.OrderUtils;
import com.vellavik.caishen.commons.UIHelp;
import com.vellavik.caishen.entity.Orders;
import com.vellavik.caishen.interfaces.CallbackListener;
import com.vellavik.caishen.ui.CartActivity;
import com.vellavik.caishen.ui.OrderDetialsActivity;
import com.vellavik.caishen.util.BigDecimalUtil;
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
import stay4it.widgets.pull.layoutmanager.MyLinearLayoutManager;

public class OrderListFragment extends BaseListFragment<Orders> {
    /**
     * Zero-based page index sent to the server. It resets to 0 on a full refresh and, after a
     * successful load, becomes the page after the one that load asked for.
     */
    private int page = 0;
    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against parent for its layout params but not attached (false),
        // because the RecyclerView attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_list, parent, false);
        return new SampleViewHolder(view);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first page is requested as soon as the view exists, after super has set up the
        // recycler this call uses.
        refresh();
    }

    /**
     * The filter is re-read from the arguments on every call, so a changed "status" argument takes
     * effect on the next refresh. Without arguments the previous status stays, and it starts as
     * null.
     */
    public void refresh() {
        if (getArguments() != null) {
            status = getArguments().getString("status");
        }
        recycler.setRefreshing();
    }

    /**
     * Holds the views of one order row, bound by ButterKnife in the constructor. Its binding reads
     * the enclosing fragment's mDataList, so what a row shows depends on that shared list at bind
     * time.
     */
    class SampleViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_order_time)
        TextView tvOrderTime;
        @BindView(R.id.tv_order_status)
        TextView tvOrderStatus;
        @BindView(R.id.iv_a_r)
        ImageView ivAR;
        @BindView(R.id.tv_order_goods_num)
        TextView tvOrderGoodsNum;
        @BindView(R.id.tv_order_price)
        TextView tvOrderPrice;
        @BindView(R.id.tv_order_yunfei)
        TextView tvOrderYunfei;
        @BindView(R.id.bt_order_1)
        Button btOrder1;
        @BindView(R.id.bt_order_2)
        Button btOrder2;
        @BindView(R.id.bt_order_re)
        Button btOrderRe;
        @BindView(R.id.iv_1)
        ImageView iv1;
        @BindView(R.id.iv_2)
        ImageView iv2;
        @BindView(R.id.iv_3)
        ImageView iv3;

        public SampleViewHolder(View convertView) {
            super(convertView);
//            根据view直接生成bufferkife
            ButterKnife.bind(this,convertView);
        }

        /**
         * Every caption, visibility and listener is set again on each bind, because rows are
         * recycled and would otherwise keep another order's buttons and handlers.
         */
        @Override
        public void onBindViewHolder(final int position) {
            // Click listeners below capture this position. They go stale if rows are later removed
            // without rebinding the rows after them; the answers look their order up again.
            final Orders orders = mDataList.get(position);
            tvOrderTime.setText("下单时间 "+orders.getAddTime());//下单时间
            tvOrderGoodsNum.setText("共"+orders.getOrderList().size()+"类");//一共有几类商品
            tvOrderPrice.setText("￥"+BigDecimalUtil.removeBigDecimalZero(orders.getTotalPrice()));//商品的总价格
            // The "(有退款)" suffix is added only when the return status parses to 2. A blank value
            // skips the parse, but a non-numeric one makes Integer.parseInt throw
            // NumberFormatException.
            if (StringUtils.isNotBlank(orders.getReturnStatus()) && Integer.parseInt(orders.getReturnStatus()) == 2) {
                tvOrderStatus.setText(OrderUtils.getOrderStatus(orders.getOrderStatus())+"(有退款)");//商品的订单状态(如果退款)
            } else {
                tvOrderStatus.setText(OrderUtils.getOrderStatus(orders.getOrderStatus()));//商品的订单状态
            }
            tvOrderYunfei.setText("（包含运费￥"+orders.getFreightPayable()+")");//商品的运费

             // A recycled row may still show an earlier order's pictures: the slots past the first
             // are emptied before this order's are loaded.
             Glide.with(getActivity()).clear(iv2);
             Glide.with(getActivity()).clear(iv3);
             // Only the first three items get a picture, one slot each. For example, an order with
             // 5 items fills iv1 to iv3 and stops at i == 3. An order with 1 item fills iv1 and
             // leaves iv2 and iv3 as cleared above.
             for (int i = 0; i < orders.getOrderList().size(); i++) {
                if (i == 0) {
                    PicassoUtils.loadListImage(getActivity(), orders.getOrderList().get(0).getMain_img(), iv1);//订单图片1
                } else if (i == 1) {
                    PicassoUtils.loadListImage(getActivity(), orders.getOrderList().get(1).getMain_img(), iv2);//订单图片2
                } else if (i == 2) {
                    PicassoUtils.loadListImage(getActivity(), orders.getOrderList().get(2).getMain_img(), iv3);//订单图片3
                } else {

                    break;
                }
            }
             // The click handlers below choose their action by comparing the button's caption
             // text. These captions, derived from the order status, are therefore what decides
             // what a tap does.
             String order1 = OrderUtils.getOrderOpe(orders.getOrderStatus());
             String order2 = OrderUtils.getOrderCan(orders.getOrderStatus());
             if (StringUtils.isNotBlank(order1)) {//为空的时候界面空白，不为空的时候根据传过来的值设置按钮上的显示
                 btOrder1.setText(order1);//按键上显示的内容
                 btOrder1.setVisibility(View.VISIBLE);//按键显示
             } else {
                 btOrder1.setVisibility(View.GONE);//按键消失，置为原位（不占位）
             }
             if (StringUtils.isNotBlank(order2)) {//为空的时候界面空白，不为空的时候根据传过来的值设置按钮上的显示
                 btOrder2.setText(order2);//按键上显示的内容
                 btOrder2.setVisibility(View.VISIBLE);//按键显示
             } else {
                 btOrder2.setVisibility(View.GONE);//按键消失，置为原位（不占位）
             }

             //再来一单
            btOrderRe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            // The receipt caption sends a receipt request. Any other caption on this button opens
            // the pay screen for the order captured at bind time.
            btOrder1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String btString = ((Button) v).getText().toString();//获取Button上文本的内容
                    if ("确认收货".equals(btString)) {
                        Map<String, String> map = Apis.receiptOrder();//确认收货的接口
                        // The order id is read through the bind-time position, while the success
                        // handler relies on the captured orders object.
                        map.put("orderId", mDataList.get(position).getOrderId());//商品的订单号
                        new NetWorks().http(getActivity(), map, new CallbackListener() {
                            @Override
                            public void onSuccess(BeanServerReturn bsr) {
                                // The row is updated locally rather than by reloading the page. It is
                                // looked up again, as rows may have moved or gone since the tap.
                                int position = mDataList.indexOf(orders);
                                if (position >= 0) {
                                    // Setting the status locally and calling notifyItemChanged
                                    // rebinds the row, so its status text and button captions are
                                    // recomputed from the new status.
                                    mDataList.get(position).setOrderStatus(5);//标记为已收货
                                    adapter.notifyItemChanged(position);//通知订单已经改变
                                }
                                ToastUtils.show(getActivity(), bsr.getMsg());//弹出提示是否收货
                            }

                            // Errors and completion are ignored here, so a failed request leaves
                            // the row as it was.
                            @Override
                            public void onErron(int code, String msg) {

                            }

                            @Override
                            public void onFinsh() {

                            }
                        });
                    } else {
                        UIHelp.goOrderPayActivity(getActivity(), orders);//商品的订单
                    }

                }
            });

            // Dispatches on three captions: return, cancel and delete. A tap on any other caption
            // does nothing.
            btOrder2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Button button = (Button) v;
                    String btString = button.getText().toString();
                    if ("申请退货".equals(btString)) {//申请退货：提示联系客服
                        // No request is sent for a return. The dialer opens only from the dialog's
                        // button callback.
                        MaterialDialogUtils.baseDialog(getActivity(), "申请退货请联系客服", new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        UIHelp.goTelephoneDial(getActivity());//跳转到拨打电话页面
                                    }
                                }, null
                        );
                    } else if ("取消订单".equals(btString)) {//选择取消订单时申请取消订单的接口
                        Map<String, String> map = Apis.cancelOrder();//商品订单的数据
                        map.put("orderId", mDataList.get(position).getOrderId());//正在取消的订单的号码
                        new NetWorks().http(getActivity(), map, new CallbackListener() {
                            @Override
                            public void onSuccess(BeanServerReturn bsr) {//订单取消成功
                                CommonUtils.INSTANCE.getStartSendPrice(ac, getActivity());//刷新起送价
                                // The status is set locally, so the list is not refetched after a
                                // cancel. The row is looked up again, as rows may have moved or gone
                                // since the tap.
                                int position = mDataList.indexOf(orders);
                                // If indexOf finds no match in the current list, the response
                                // changes nothing.
                                if (position < 0) return;
                                mDataList.get(position).setOrderStatus(3);
                                adapter.notifyItemChanged(position);//商品订单的改变
                            }

                            @Override
                            public void onErron(int code, String msg) {

                            }

                            @Override
                            public void onFinsh() {

                            }
                        });
                    } else if ("删除订单".equals(btString)) {//删除订单的接口
                        Map<String, String> map = Apis.deleteOrder();
                        map.put("orderId", mDataList.get(position).getOrderId());//正在删除的订单的号码
                        new NetWorks().http(getActivity(), map, new CallbackListener() {
                            @Override
                            public void onSuccess(BeanServerReturn bsr) {
                                // The row is looked up again: another delete or a refresh may have
                                // moved or removed it since the tap.
                                int position = mDataList.indexOf(orders);
                                if (position < 0) return;
                                // Removing the row shifts every later row down by one.
                                // notifyItemRangeChanged rebinds those rows so the positions their
                                // listeners captured match again. For example, deleting index 1
                                // from 5 rows leaves size 4 and rebinds rows 1 to 3 (count 3).
                                // Deleting index 4 leaves size 4, equal to position, so there is
                                // nothing after it to rebind.
                                mDataList.remove(position);
                                adapter.notifyItemRemoved(position);
                                if (position != mDataList.size()) { // 如果移除的是最后一个，忽略
                                    adapter.notifyItemRangeChanged(position, mDataList.size() - position);
                                }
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
            });


            // Rebuy builds its own map and calls reBuy through a Retrofit-created service, then
            // opens the cart on success. A view keeps only one click listener, so this one
            // replaces the listener set earlier in this method.
            btOrderRe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> map = new HashMap<>();
                    map.put("orderId", mDataList.get(position).getOrderId());
                    NetService netService = RetrofitUtils.getRetrofit().create(NetService.class);
                    NetWorks.http(netService.reBuy(map), new CallbackListener() {
                        @Override
                        public void onSuccess(BeanServerReturn bsr) {
                            UIHelp.go(getActivity(), CartActivity.class);
                        }

                        @Override
                        public void onErron(int code, String msg) {

                        }

                        @Override
                        public void onFinsh() {

                        }
                    });

                }
            });
        }

        @Override
        public void onItemClick(View v, int position) {
             // The id is passed as a string. "" + orderId turns a null id into the text "null".
             String orderId = mDataList.get(position).getOrderId();
            UIHelp.goParam(getActivity(), OrderDetialsActivity.class, "" + orderId);

        }
    }

    /**
     * The server-side filter taken from the "status" argument. It stays null until refresh finds
     * arguments.
     */
    private String status;
    /**
     * Set in onCreateView and released in onDestroyView, so it is valid only while the view
     * exists.
     */
    Unbinder unbinder;


    @Override
    protected ILayoutManager getLayoutManager() {
        return new MyLinearLayoutManager(getContext());
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
          return super.getItemDecoration();

    }


    /**
     * Action 1 is a full refresh: page returns to 0, and the list is cleared only inside
     * onSuccess. A failed refresh therefore keeps the old rows. Any other action requests the
     * current page and appends its result.
     */
    @Override
    public void onRefresh(final int action) {
        // The list may still be null on the first call. It is created here before the request or
        // any row uses it.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }

        if (action == 1) {
            page = 0;
        }

        Map<String, String> map = Apis.getOrder();
        // onSuccess parses the page back from this map rather than from the field. The next page
        // therefore follows the one this request asked for, even if the field changed while it was
        // in flight. For example, a request for page 2 leaves page at 3.
        map.put("page", "" + page);
        MapUtils.putMapNotEmptyKeyAndValue(map, "status", status);

        new NetWorks().http(getActivity(), map, new CallbackListener() {
            @Override
            public void onSuccess(BeanServerReturn bsr) {
                if (action == 1) {
                    mDataList.clear();
                }

                // An empty result adds nothing, but load-more and the adapter are still updated
                // below.
                List<Orders> list = bsr.getDecryptList(Orders.class);
                if (!list.isEmpty()) {
                    mDataList.addAll(list);
                }

                recycler.enableLoadMore(CommonUtils.INSTANCE.isLatsPage(list));
                adapter.notifyDataSetChanged();
                page = Integer.parseInt(map.get("page")) + 1;
            }

            @Override
            public void onErron(int code, String msg) {
                // On error the display is only redrawn. page is left unchanged, so the next load
                // asks for the same page again.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFinsh() {
                // The refresh indicator is stopped in onFinsh rather than inside the success or
                // error branch.
                recycler.onRefreshCompleted();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder returned here is kept so onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    //解除订阅
    @Override
    public void onDestroyView() {
        // Registration happens in onStart and removal here, so events arrive only while the view
        // exists. The guard in onStart stops a second register, which EventBus rejects, when
        // onStart runs again before the view is destroyed.
        super.onDestroyView();
        unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    //接收订阅消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // A code-3 event carries an Orders object. The row is matched by order id, not by object
        // identity, so a copy sent from another screen still finds it. If ids repeat, the last
        // match wins.
        if (event.code == 3) {
             Orders orders = (Orders) event.object;
            //刷新列表
            int position = -1;
            for (int i = 0; i < mDataList.size(); i++) {
                if (mDataList.get(i).getOrderId().equals(orders.getOrderId())) {
                    position = i;
                }
            }

            if (position >= 0) {
                // This status removes the row with the same shift-and-rebind steps as the delete
                // handler. Any other status only replaces the row's status and rebinds it.
                if (orders.getOrderStatus() == 10) { //删除订单的情况
                    mDataList.remove(position);
                    adapter.notifyItemRemoved(position);
                    if (position != mDataList.size()) { // 如果移除的是最后一个，忽略
                        adapter.notifyItemRangeChanged(position, mDataList.size() - position);
                    }
                } else {
                    mDataList.get(position).setOrderStatus(orders.getOrderStatus());
                    adapter.notifyItemChanged(position);
                }
            }
        }


    }


    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            // The isRegistered check prevents a second registration when onStart repeats.
            EventBus.getDefault().register(this);
        }

    }
}
