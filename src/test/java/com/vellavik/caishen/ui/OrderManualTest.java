/*
 * Drives the manual-order screens and the order statistics screen under Robolectric against the
 * test server. Each test first logs a shop user in through OrderShopper. The typed-order and
 * photo-order tests submit an order, then follow the started intents into the list screen. Their
 * RecyclerView is found by recycler and forced into a layout by row before its rows are read, and
 * the photo test goes on to the detail screen and the gallery. The statistics test pays two orders
 * from a topped-up wallet and leaves a third unpaid. It then reads the screen's ListView through
 * rows, grouped by category and then by product.
 */
package com.vellavik.caishen.ui;

import static com.vellavik.caishen.TestServer.call;
import static com.vellavik.caishen.TestServer.click;
import static com.vellavik.caishen.TestServer.next;
import static com.vellavik.caishen.TestServer.service;
import static com.vellavik.caishen.TestServer.text;
import static com.vellavik.caishen.TestServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.vellavik.caishen.R;
import com.vellavik.caishen.entity.Orders;
import com.vellavik.caishen.ui.fmt.HomeOrderActivity;
import com.vellavik.caishen.ui.ordersMa.OrdersManualDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/** Manual orders (typed, or with photos of the list) with their history and detail, and the order statistics. */
@RunWith(RobolectricTestRunner.class)
public class OrderManualTest {

    /**
     * Depth-first search of the view tree that returns the first RecyclerView it meets, the root
     * itself included, or null when the tree holds none.
     */
    private static RecyclerView recycler(View root) {
        if (root instanceof RecyclerView) return (RecyclerView) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = recycler(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    /**
     * Measures and lays the list out at a fixed 480 by 800 so it binds rows without a real window.
     * Only positions that fit in that area get a holder; for any other position the lookup gives
     * null and the call throws.
     */
    private static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Asks the adapter for a fresh view at each position, passing no view to reuse, and collects
     * each row's left_list_item text. The result therefore follows the adapter's data even when
     * the ListView has drawn nothing.
     */
    private static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            out.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.left_list_item)).getText().toString());
        return out;
    }

    @Test
    public void aTypedManualOrderNeedsItsText() throws Exception {
        OrderShopper.logIn();
        OrderManualAddActivity add = Robolectric.buildActivity(OrderManualAddActivity.class).setup().get();
        // With the text field empty, the submit is refused with a toast only, and no screen is
        // started.
        click(OrderShopper.root(add), "提交");
        assertEquals("请输入要购买的食材", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(add).getNextStartedActivity());

        ((EditText) add.findViewById(R.id.et_text)).setText("土豆,白菜");
        click(OrderShopper.root(add), "提交");
        // The submit waits on the server, so the test waits for the add screen to finish before it
        // checks the toast and the screen it opened.
        until(add::isFinishing);
        assertEquals("提交成功，客服会尽快联系您", ShadowToast.getTextOfLatestToast());
        OrderManualListActivity list = next(add, OrderManualListActivity.class);
        RecyclerView rv = recycler(OrderShopper.root(list));
        // An empty list shows one empty row too: wait for the order row itself.
        until(() -> row(rv, 0).findViewById(R.id.tv_title) != null);
        View row = row(rv, 0);
        // The title is made from the first entry of the comma-separated text and the count of
        // entries: two entries give a count of 2.
        assertEquals("1、土豆   等 2 件商品", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        // A typed order has no photos, so its row hides the image grid.
        assertEquals(View.GONE, row.findViewById(R.id.gv_goods_image).getVisibility());
    }

    @Test
    public void aManualOrderWithPhotosShowsThemInItsDetail() throws Exception {
        OrderShopper.logIn();
        HomeOrderActivity orders = Robolectric.buildActivity(HomeOrderActivity.class).setup().get();
        click(OrderShopper.root(orders), "手写订单");
        OrderManualAddImageActivity add = next(orders, OrderManualAddImageActivity.class);
        click(OrderShopper.root(add), "提交");
        assertEquals("请输入要购买的食材或上传采购单图片", ShadowToast.getTextOfLatestToast());

        // The "+" cell, then "从相册选择": the gallery's pick comes back and is uploaded.
        AdapterView<?> grid = add.findViewById(R.id.gv_images);
        // Position 0 of the grid is the add cell while no photo is chosen. Clicking it opens the
        // dialog whose gallery entry is pressed next.
        grid.performItemClick(null, 0, 0);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择");
        Intent pick = shadowOf(add).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A real 64 by 48 JPEG is written to the cache, so the screen has a readable file when the
        // gallery result points at it.
        File photo = new File(add.getCacheDir(), "list.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The grid holds 2 cells once the photo sits beside the add cell, which marks the photo as
        // taken in.
        until(() -> grid.getAdapter().getCount() == 2);

        ((EditText) add.findViewById(R.id.et_text)).setText("土豆,白菜,西红柿");
        add.findViewById(R.id.tv_order_remark).performClick();
        // The remark screen is not driven; its result is answered directly, carrying the remark
        // under the extra "c".
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("c", "早上送"));
        click(OrderShopper.root(add), "提交");
        until(add::isFinishing);
        OrderManualListActivity list = next(add, OrderManualListActivity.class);
        RecyclerView rv = recycler(OrderShopper.root(list));
        // An empty list shows one empty row too: wait for the order row itself.
        until(() -> row(rv, 0).findViewById(R.id.tv_title) != null);
        View row = row(rv, 0);
        // Three comma-separated entries give a count of 3 in the title, and the photo makes the
        // row's image grid visible.
        assertEquals("1、土豆   等 3 件商品", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.gv_goods_image).getVisibility());

        row.performClick();
        OrdersManualDetailsActivity detail = next(list, OrdersManualDetailsActivity.class);
        // The detail numbers each entry of the text and follows each one with a blank line.
        assertEquals("1、土豆\n\n2、白菜\n\n3、西红柿\n\n", text(detail, R.id.rv_content));
        assertEquals("早上送", text(detail, R.id.tv_order_remark));
        // Only the first space-separated token is checked: the shop name set by
        // OrderShopper.logIn.
        assertEquals("好味餐厅", text(detail, R.id.tv_address).split(" ")[0]);
        // The image list is laid out through row so that its first photo has a holder to click.
        row((RecyclerView) detail.findViewById(R.id.rv_img), 0).performClick();
        GalleryFileActivity gallery = next(detail, GalleryFileActivity.class);
        // One photo gives an indicator of "1/1".
        assertEquals("1/1", text(gallery, R.id.indicator));
        assertEquals(View.GONE, gallery.findViewById(R.id.bt_o).getVisibility());
    }

    @Test
    public void statisticsSumThePaidOrdersByCategoryAndByProduct() throws Exception {
        OrderShopper.logIn();
        OrderShopper.recharge("200");
        // Both orders are paid from the 200 topped up above. Their goods come to 9 × 9.9 = 89.1
        // and 3 × 28 = 84.
        for (Orders order : new Orders[]{OrderShopper.order("1003", "100301", 9), OrderShopper.order("2002", "200201", 3)}) {
            Map<String, String> pay = new java.util.HashMap<>();
            pay.put("orderId", order.getOrderId());
            call(service().pursePayOrder(pay));
        }
        OrderShopper.order("1003", "100301", 10);   // unpaid: not counted

        HomeOrderActivity orders = Robolectric.buildActivity(HomeOrderActivity.class).setup().get();
        click(OrderShopper.root(orders), "订单统计");
        OrderStatisticsActivity screen = next(orders, OrderStatisticsActivity.class);
        ListView list = screen.findViewById(R.id.lv_statistics);
        // The total is 89.1 + 84 = 173.1. It counts only the goods of the two paid orders: neither
        // the unpaid order of 10 nor any freight is in it.
        until(() -> text(screen, R.id.tv_total).equals("合计：￥173.1"));
        assertEquals(List.of("蔬菜：￥89.1", "肉禽蛋：￥84"), rows(list));

        screen.findViewById(R.id.rb_product).performClick();
        // The list is refilled after the switch. The wait is therefore for a first row in the
        // product form with "×", not just for two rows, which the category list already has.
        until(() -> rows(list).size() == 2 && rows(list).get(0).contains("×"));
        assertEquals(List.of("黄心土豆 ×9：￥89.1", "猪肋排 ×3：￥84"), rows(list));
        assertEquals("合计：￥173.1", text(screen, R.id.tv_total));

        // A beginning after the end is refused.
        screen.findViewById(R.id.tv_begin_time).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        picker.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The refusal toast is posted to the main looper, so the looper is run before the check.
        ShadowLooper.idleMainLooper();
        assertEquals("开始日期不能晚于结束日期", ShadowToast.getTextOfLatestToast());
    }
}
