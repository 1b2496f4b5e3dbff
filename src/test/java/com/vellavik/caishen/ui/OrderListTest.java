/*
 * Runs the order tabs, whose lists load pages of ten from the test server. The tests check how
 * paging, refresh, row buttons and recreation behave when answers arrive late or out of turn. Each
 * tab's list is found by its fragment's "status" argument. Rows are laid out at a fixed 480×800
 * before use. Timing tests hold an answer on the main looper with Thread.sleep while the next tap
 * or tab change happens. Orders are placed through OrderShopper; newer orders list first, and
 * later states are made with service calls, route and ShopServer.
 */
package com.vellavik.caishen.ui;

import static com.vellavik.caishen.TestServer.call;
import static com.vellavik.caishen.TestServer.route;
import static com.vellavik.caishen.TestServer.service;
import static com.vellavik.caishen.TestServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellavik.caishen.R;
import com.vellavik.caishen.api.Apis;
import com.vellavik.caishen.entity.Orders;
import com.vellavik.caishen.server.ShopServer;
import com.vellavik.caishen.ui.fmt.HomeOrderActivity;
import com.vellavik.caishen.ui.fmt.HomeOrderFmt;
import com.vellavik.caishen.ui.fmt.OrderListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import stay4it.widgets.pull.PullRecycler;

/** The order tabs: pages of ten, and the row buttons (cancel, delete, receipt, pay, buy again) and the detail's changes. */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {

    /**
     * Polls the pager's fragments for the list fragment with this status whose view exists, and
     * returns the RecyclerView inside its PullRecycler. The one-slot array carries the result out
     * of the lambda.
     */
    private static RecyclerView list(HomeOrderActivity activity, String status) throws Exception {
        final RecyclerView[] found = new RecyclerView[1];
        until(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments())
                if (f instanceof OrderListFragment && status.equals(f.getArguments().getString("status")) && f.getView() != null)
                    found[0] = ((PullRecycler) f.getView()).getmRecyclerView();
            return found[0] != null;
        });
        return found[0];
    }

    /** The row at this position, scrolled into view. */
    private static View row(RecyclerView rv, int position) {
        // Without measure and layout, no view holder exists for the position and the lookup
        // returns null.
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Eleven unpaid orders make one full page and one more.
     */
    @Test
    public void aTabOpenedWhileLoadingStillPagesByTen() throws Exception {
        OrderShopper.logIn();
        for (int i = 0; i < 11; i++) OrderShopper.order("1003", "100301", 9);
        ActivityController<HomeOrderActivity> controller = Robolectric.buildActivity(HomeOrderActivity.class).create();
        // "待付款" asks for its first page as its view is made: count its list's redraws from then on, two for each
        // answer (its rows, then the load-more footer hidden) and one as the footer shows.
        final int[] redraws = new int[1];
        // Registered before start, so the observer is attached the moment the tab's view is made
        // and its first redraw is counted.
        controller.get().getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                if (f instanceof OrderListFragment && "0".equals(f.getArguments().getString("status")))
                    ((PullRecycler) v).getmRecyclerView().getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                        @Override
                        public void onChanged() {
                            redraws[0]++;
                        }
                    });
            }
        }, false);
        HomeOrderActivity activity = controller.start().postCreate(null).resume().visible().get();
        ViewPager pager = activity.findViewById(R.id.pager);
        // Two redraws mean the first page's answer is in.
        until(() -> redraws[0] == 2);
        // "待付款" is selected, left and selected again: it asks for its first page twice before either answer is in.
        pager.setCurrentItem(1);
        pager.setCurrentItem(0);
        pager.setCurrentItem(1);
        RecyclerView rv = list(activity, "0");
        // Two more requests give 2 + 2 × 2 = 6 redraws, yet the list holds 10, not a page
        // repeated.
        until(() -> redraws[0] == 6);
        assertEquals(10, rv.getAdapter().getItemCount());
        row(rv, 0);
        rv.scrollBy(0, 100000);   // to the end: the next page
        // The footer shows (7), then the answer adds two (9), and the eleventh order is appended.
        until(() -> redraws[0] == 9);
        assertEquals(11, rv.getAdapter().getItemCount());
    }

    @Test
    public void aTabRefreshedWhileLoadingMoreAsksTheRightPageNext() throws Exception {
        OrderShopper.logIn();
        for (int i = 0; i < 21; i++) OrderShopper.order("3003", "300301", 6);
        HomeOrderActivity activity = Robolectric.buildActivity(HomeOrderActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.pager);
        // The pager must be laid out for its pages' lists to have size.
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 480, 800);
        RecyclerView rv = list(activity, "");
        until(() -> rv.getAdapter().getItemCount() == 10);
        OrderShopper.settle();
        row(rv, 0);
        rv.scrollBy(0, 100000);             // load-more asks page 1 (its footer shows as it asks)
        while (rv.getAdapter().getItemCount() != 11) shadowOf(Looper.getMainLooper()).runOneTask();
        Thread.sleep(300);                  // its answer waits on the main looper
        pager.setCurrentItem(1);
        // Leaving and coming back refreshes the tab while that page-1 answer is still queued.
        pager.setCurrentItem(0);            // back on "全部": the tab refreshes from page 0
        OrderShopper.settle();
        until(() -> rv.getAdapter().getItemCount() == 10);
        row(rv, 0);
        // Had the stale answer moved the page counter on, this would ask page 2, which holds one
        // order, and stop at 11.
        rv.scrollBy(0, 100000);             // the next page after the refresh: page 1, ten more
        until(() -> rv.getAdapter().getItemCount() == 20);
    }

    @Test
    public void rowButtonsAndTheDetailChangeTheOrders() throws Exception {
        OrderShopper.logIn();
        OrderShopper.recharge("100");
        Orders shipped = OrderShopper.order("1003", "100301", 9);
        Map<String, String> pay = new java.util.HashMap<>();
        pay.put("orderId", shipped.getOrderId());
        call(service().pursePayOrder(pay));
        ShopServer.ship(shipped.getOrderId());
        Orders unpaid = OrderShopper.order("1003", "100301", 10);
        Orders cancelled = OrderShopper.order("1003", "100301", 11);
        HomeOrderActivity activity = Robolectric.buildActivity(HomeOrderActivity.class).setup().get();
        RecyclerView rv = list(activity, "");
        until(() -> rv.getAdapter().getItemCount() == 3);

        // Newest first: cancel the last order, then delete it.
        View row = row(rv, 0);
        assertEquals("待付款", text(row, R.id.tv_order_status));
        // The newest order is cancelled, and on the same row the button turns into delete.
        row.findViewById(R.id.bt_order_2).performClick();
        until(() -> "已取消".equals(text(row(rv, 0), R.id.tv_order_status)));
        assertEquals("删除订单", ((Button) row(rv, 0).findViewById(R.id.bt_order_2)).getText().toString());
        row(rv, 0).findViewById(R.id.bt_order_2).performClick();
        until(() -> rv.getAdapter().getItemCount() == 2);

        // Pay opens the payment screen with the order.
        row(rv, 0).findViewById(R.id.bt_order_1).performClick();
        Intent payScreen = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderPayActivity.class.getName(), payScreen.getComponent().getClassName());
        // The order travels whole as a parcelable, and its id must match.
        assertEquals(unpaid.getOrderId(), ((Orders) payScreen.getParcelableExtra("order")).getOrderId());

        // The shipped order: receipt confirmed, then bought again into the cart.
        View second = row(rv, 1);
        assertEquals("确认收货", ((Button) second.findViewById(R.id.bt_order_1)).getText().toString());
        second.findViewById(R.id.bt_order_1).performClick();
        until(() -> "已完成".equals(text(row(rv, 1), R.id.tv_order_status)));
        // The list's second order is now status 5.
        assertEquals(5, OrderShopper.orders().get(1).getOrderStatus());
        row(rv, 1).findViewById(R.id.bt_order_re).performClick();
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(CartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Map<String, String> cart = new java.util.HashMap<>();
        cart.put("page", "0");
        // Buying again puts the order's single line back in the cart.
        assertEquals(1, call(service().getAllCart(cart)).result.getDecryptList(com.vellavik.caishen.entity.Cart.class).size());

        // The detail of the unpaid order cancels it; the list row follows.
        row(rv, 0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        OrderDetialsActivity screen = Robolectric.buildActivity(OrderDetialsActivity.class, detail).setup().get();
        Button cancel = screen.findViewById(R.id.bt_order_cancel);
        until(() -> "取消订单".equals(cancel.getText().toString()));
        // Ten of 100301 at 9.9 plus 5 freight give 104.
        assertEquals("￥104", ((TextView) screen.findViewById(R.id.tv_total_money)).getText().toString());
        cancel.performClick();
        // The list row turns cancelled without a manual refresh, and the server stores status 3.
        until(() -> "已取消".equals(text(row(rv, 0), R.id.tv_order_status)));
        assertEquals(3, OrderShopper.orders().get(0).getOrderStatus());
    }

    @Test
    public void aRecycledRowShowsOnlyItsOwnOrdersPictures() throws Exception {
        OrderShopper.logIn();
        OrderShopper.order(1, "3001", "300101", "3002", "300201", "2003", "200301");
        OrderShopper.order("2002", "200201", 3);
        HomeOrderActivity activity = Robolectric.buildActivity(HomeOrderActivity.class).setup().get();
        RecyclerView rv = list(activity, "");
        until(() -> rv.getAdapter().getItemCount() == 2);
        // One row bound to the three-line order, then to the one-line order (newest first).
        RecyclerView.Adapter adapter = rv.getAdapter();
        // A separate holder is created and bound by hand so the same view is reused across two
        // orders.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(1));
        adapter.onBindViewHolder(holder, 1);
        ImageView second = holder.itemView.findViewById(R.id.iv_2), third = holder.itemView.findViewById(R.id.iv_3);
        until(() -> second.getDrawable() != null && third.getDrawable() != null);
        adapter.onBindViewHolder(holder, 0);
        // settle lets any image loads still in flight finish before the check.
        OrderShopper.settle();
        assertNull(second.getDrawable());
        assertNull(third.getDrawable());
    }

    @Test
    public void twoDeletesBeforeEitherAnswerRemoveTheirOwnRows() throws Exception {
        OrderShopper.logIn();
        OrderShopper.order("2002", "200201", 3);
        for (int i = 0; i < 2; i++) {
            Map<String, String> cancel = Apis.cancelOrder();
            cancel.put("orderId", OrderShopper.order("2002", "200201", 3).getOrderId());
            route(cancel);
        }
        HomeOrderActivity activity = Robolectric.buildActivity(HomeOrderActivity.class).setup().get();
        RecyclerView rv = list(activity, "");
        until(() -> rv.getAdapter().getItemCount() == 3);
        // Both cancelled orders deleted: the first delete's answer waits on the main looper as the second is tapped.
        row(rv, 0).findViewById(R.id.bt_order_2).performClick();
        // The first delete's answer is queued, not yet applied, so row 1 is still the second
        // cancelled order when it is tapped.
        Thread.sleep(300);
        row(rv, 1).findViewById(R.id.bt_order_2).performClick();
        until(() -> rv.getAdapter().getItemCount() == 1);
        OrderShopper.settle();
        // Each answer removed its own row by order, not by position, and only the unpaid order
        // remains.
        assertEquals("待付款", text(row(rv, 0), R.id.tv_order_status));
    }

    @Test
    public void theOrdersScreenTurnedShowsItsOrdersAgain() throws Exception {
        OrderShopper.logIn();
        OrderShopper.order("2002", "200201", 3);
        ActivityController<HomeOrderActivity> controller = Robolectric.buildActivity(HomeOrderActivity.class).setup();
        until(() -> list(controller.get(), "").getAdapter().getItemCount() == 1);
        OrderShopper.settle();
        controller.recreate();   // as after a rotation: the tabs are made anew
        until(() -> list(controller.get(), "").getAdapter().getItemCount() == 1);
    }

    @Test
    public void aRestoredOrderFragmentStillRefreshesTheTabSelected() throws Exception {
        OrderShopper.logIn();
        OrderShopper.order("2002", "200201", 3);
        ActivityController<android.support.v4.app.FragmentActivity> controller = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeOrderFmt()).commitNow();
        settled(controller.get());
        controller.recreate();   // as after a rotation: the pages come back from the saved state
        settled(controller.get());
        HomeOrderFmt restored = (HomeOrderFmt) controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        ((ViewPager) restored.getView().findViewById(R.id.pager)).setCurrentItem(1);
        // The refresh state is read straight after the page change, before anything settles,
        // because the spinner only shows while the load runs.
        boolean refreshing = false;
        for (Fragment f : restored.getChildFragmentManager().getFragments())
            if (f instanceof OrderListFragment && "0".equals(f.getArguments().getString("status")))
                refreshing = ((android.support.v4.widget.SwipeRefreshLayout) ((PullRecycler) f.getView()).getChildAt(0)).isRefreshing();
        settled(controller.get());
        assertTrue(refreshing);
    }

    /** Lays the order tabs out and waits until none of their lists is loading. */
    private static void settled(android.support.v4.app.FragmentActivity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        for (int i = 0; i < 2; i++) {
            until(() -> {
                for (Fragment f : activity.getSupportFragmentManager().findFragmentById(android.R.id.content).getChildFragmentManager().getFragments())
                    if (f.getView() != null && ((android.support.v4.widget.SwipeRefreshLayout) ((PullRecycler) f.getView()).getChildAt(0)).isRefreshing())
                        return false;
                return true;
            });
            OrderShopper.settle();
        }
    }
}
