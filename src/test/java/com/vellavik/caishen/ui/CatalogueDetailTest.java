/*
 * Opens a product detail from a search result, logged in, and checks it step by step against the
 * test server. The detail activity is built from the intent started by the image of the search
 * row. Its gallery, cart counter, favourite toggle, recommendations and shop link are then driven
 * in turn, with results from the server awaited and started intents read in the order they were
 * started.
 */
package com.vellavik.caishen.ui;

import static com.vellavik.caishen.TestServer.text;
import static com.vellavik.caishen.TestServer.until;
import static com.vellavik.caishen.ui.CatalogueSupport.listWith;
import static com.vellavik.caishen.ui.CatalogueSupport.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioGroup;

import com.vellavik.caishen.R;
import com.vellavik.caishen.TestServer;
import com.vellavik.caishen.ui.fmt.ProductListFragment;
import com.vellavik.caishen.ui.supplier.SupplierDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The product detail, opened from a list: images, sizes with prices, cart, collect, recommendations, the shop. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueDetailTest {

    @Test
    public void productDetailFromASearchResult() throws Exception {
        TestServer.loggedIn("secret1");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search.goSearchResult("白菜");
        until(() -> listWith(search.getSupportFragmentManager(), ProductListFragment.class, "山东大白菜") != null);
        row(listWith(search.getSupportFragmentManager(), ProductListFragment.class, "山东大白菜"), "山东大白菜").findViewById(R.id.iv_pro_mul_image).performClick();
        Intent open = shadowOf(search).getNextStartedActivity();
        ProductDetialsActivity detail = Robolectric.buildActivity(ProductDetialsActivity.class, open).setup().get();

        until(() -> text(detail, R.id.tv_name).startsWith("山东大白菜"));
        // Three images give the 1/3 page label, and the first size costs 3.5.
        assertEquals("1/3", text(detail, R.id.goods_tv_page));
        assertEquals("￥3.5", text(detail, R.id.tv_total_weight));
        RadioGroup sizes = detail.findViewById(R.id.rg_choose_attribute);
        assertEquals(2, sizes.getChildCount());
        // Checking the radio with id 1 switches the price to 32, which the cart total below also
        // uses.
        sizes.check(1);
        assertEquals("￥32", text(detail, R.id.tv_total_weight));

        detail.findViewById(R.id.goods_tv_page).performClick();
        Intent gallery = shadowOf(detail).getNextStartedActivity();
        assertEquals(3, gallery.getStringArrayListExtra("imageUrlList").size());
        // Turned, as after a rotation: the pages are made anew.
        ViewPagerActivity images = Robolectric.buildActivity(ViewPagerActivity.class, gallery).setup().recreate().get();
        assertEquals(3, ((android.support.v4.view.ViewPager) images.findViewById(R.id.pager)).getAdapter().getCount());

        detail.findViewById(R.id.takeaway_b_itemAdd).performClick();
        until(() -> "1".equals(text(detail, R.id.takeaway_tv_itemGoodsNum)));
        // One item of the chosen size gives a total of 32.
        until(() -> "合计￥32".equals(text(detail, R.id.goods_num)));

        detail.findViewById(R.id.ll_add_fav).performClick();
        // The favourite button is a toggle, and its label flips with each server reply.
        until(() -> "取消常用".equals(text(detail, R.id.tv_fav)));
        detail.findViewById(R.id.ll_add_fav).performClick();
        until(() -> "加入常用".equals(text(detail, R.id.tv_fav)));

        RecyclerView recommended = detail.findViewById(R.id.rv_product_recom);
        // One recommendation is expected; the adapter may be unset until the data arrives.
        until(() -> recommended.getAdapter() != null && recommended.getAdapter().getItemCount() == 1);

        // The title bar opens the shop detail for shop id 1.
        detail.findViewById(R.id.titleBar).performClick();
        Intent shop = shadowOf(detail).getNextStartedActivity();
        assertEquals(SupplierDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("1", shop.getStringExtra("id"));
    }
}
