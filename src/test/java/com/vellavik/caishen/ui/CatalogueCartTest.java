/*
 * Checks the cart controls of a product list reached from a home promotion, first as a guest and
 * then logged in. Each click changes a count and the cart bar through the server, so every step
 * awaits the count and the bar text before the next. Later steps build on earlier totals: one
 * chicken at 36, then three at 108, then the potato box added up to its limit.
 */
package com.vellavik.caishen.ui;

import static com.vellavik.caishen.TestServer.text;
import static com.vellavik.caishen.TestServer.until;
import static com.vellavik.caishen.ui.CatalogueSupport.listWith;
import static com.vellavik.caishen.ui.CatalogueSupport.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vellavik.caishen.R;
import com.vellavik.caishen.TestServer;
import com.vellavik.caishen.app.AppConfig;
import com.vellavik.caishen.app.AppContext;
import com.vellavik.caishen.ui.fmt.ProductListFragment;
import com.vellavik.caishen.ui.product.ProDiscountActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Adding to the cart from a product list (a Kotlin screen): guest to login, +1, −1, a typed count, the buy limit, the cart bar. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueCartTest {

    @Test
    public void addToTheCartFromAPromotionList() throws Exception {
        TestServer.url();
        AppConfig.setiSFirstLauncher(RuntimeEnvironment.getApplication(), false);
        ((AppContext) RuntimeEnvironment.getApplication()).logout();
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        android.widget.GridView promotions = home.findViewById(R.id.gv_promotion);
        until(() -> promotions.getAdapter().getCount() == 5);
        // Position 1 of the five promotions opens the discount list used for the whole test.
        promotions.performItemClick(null, 1, 1);
        Intent discount = shadowOf(home).getNextStartedActivity();
        ProDiscountActivity list = Robolectric.buildActivity(ProDiscountActivity.class, discount).setup().get();
        until(() -> listWith(list.getSupportFragmentManager(), ProductListFragment.class, "三黄鸡") != null);
        ProductListFragment meat = listWith(list.getSupportFragmentManager(), ProductListFragment.class, "三黄鸡");

        // A guest is sent to login.
        row(meat, "三黄鸡").findViewById(R.id.takeaway_b_item_add).performClick();
        // The guest's click starts the login screen instead of changing the count.
        assertEquals(LoginRegActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        // Logs in through the test server; the same fragment stays in use, and its row is looked
        // up by name on each use.
        TestServer.loggedIn("secret1");
        row(meat, "三黄鸡").findViewById(R.id.takeaway_b_item_add).performClick();
        until(() -> "1".equals(((TextView) row(meat, "三黄鸡").findViewById(R.id.takeaway_tv_item_good_num)).getText().toString()));
        // 36 plus the shown shortfall of 44 is 80; at three items, 108, the bar offers checkout
        // instead.
        until(() -> "差44元".equals(text(list, R.id.goods_tv_buy)));
        assertEquals("合计￥36", text(list, R.id.goods_num));
        assertEquals("1", text(list, R.id.goods_tv_cart_num));

        row(meat, "三黄鸡").findViewById(R.id.takeaway_b_item_reduce).performClick();
        // Taking off the only item hides the count and empties the cart bar.
        until(() -> row(meat, "三黄鸡").findViewById(R.id.takeaway_tv_item_good_num).getVisibility() == View.GONE);
        until(() -> "购物车空的".equals(text(list, R.id.goods_num)));

        // A typed count through the keypad.
        row(meat, "三黄鸡").findViewById(R.id.takeaway_b_item_add).performClick();
        until(() -> row(meat, "三黄鸡").findViewById(R.id.takeaway_tv_item_good_num).getVisibility() == View.VISIBLE);
        row(meat, "三黄鸡").findViewById(R.id.takeaway_tv_item_good_num).performClick();
        // Tapping the count opens a keypad popup. Pressing 3 then confirm sets the count to 3
        // rather than adding to it, giving 3 × 36 = 108.
        PopupWindow keypad = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        keypad.getContentView().findViewById(R.id.tv_3).performClick();
        keypad.getContentView().findViewById(R.id.tv_sure).performClick();
        until(() -> "3".equals(((TextView) row(meat, "三黄鸡").findViewById(R.id.takeaway_tv_item_good_num)).getText().toString()));
        until(() -> "去结算".equals(text(list, R.id.goods_tv_buy)));
        assertEquals("合计￥108", text(list, R.id.goods_num));

        // An attribute row of a product with two sizes: the box of potatoes may be bought three times.
        until(() -> listWith(list.getSupportFragmentManager(), ProductListFragment.class, "黄心土豆") != null);
        ProductListFragment vegetables = listWith(list.getSupportFragmentManager(), ProductListFragment.class, "黄心土豆");
        // The second attribute row, the box, is built from the row's nested size list.
        ListView sizes = row(vegetables, "黄心土豆").findViewById(R.id._pro_att);
        View box = sizes.getAdapter().getView(1, null, sizes);
        for (int i = 1; i <= 3; i++) {
            box.findViewById(R.id.take_away_b_item_add).performClick();
            // Each total is awaited before the next click, so no two cart totals are asked at once.
            String n = "" + i, total = "合计￥" + (108 + 45 * i);
            until(() -> n.equals(((TextView) box.findViewById(R.id.take_away_tv_itemGoodsNum)).getText().toString())
                    && total.equals(text(list, R.id.goods_num)));
        }
        box.findViewById(R.id.take_away_b_item_add).performClick();
        // A fourth click is refused with the limit toast and leaves the total at 243.
        assertEquals("该商品限购3件", ShadowToast.getTextOfLatestToast());
        assertEquals("合计￥243", text(list, R.id.goods_num));
    }
}
