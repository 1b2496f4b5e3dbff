/*
 * Walks from the home page's shops tab to one shop's page and checks what it loads and what its
 * icons start. The shop's info, certificate pictures, recommended row and products are checked,
 * and its phone, share, collect and search icons are tapped. Activities are started from intents
 * the previous screen launched, which started() drains from the shadow. Other tests build a shop
 * page and tap it before its detail exists, scroll its bar and rebind a recommended row. A last
 * test rebinds a shop-list row with different data and taps it during a pull refresh, using
 * reflection on BaseListFragment's mDataList.
 */
package com.vellavik.caishen.ui;

import static com.vellavik.caishen.TestServer.text;
import static com.vellavik.caishen.TestServer.until;
import static com.vellavik.caishen.ui.CatalogueSupport.find;
import static com.vellavik.caishen.ui.CatalogueSupport.names;
import static com.vellavik.caishen.ui.CatalogueSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.vellavik.caishen.R;
import com.vellavik.caishen.TestServer;
import com.vellavik.caishen.adapter.ShopTuijianAdapter;
import com.vellavik.caishen.app.AppConfig;
import com.vellavik.caishen.entity.Product;
import com.vellavik.caishen.entity.Supplier;
import com.vellavik.caishen.ui.fmt.ProductListFragment;
import com.vellavik.caishen.ui.supplier.CollectActivity;
import com.vellavik.caishen.ui.supplier.SupplierDetailActivity;
import com.vellavik.caishen.ui.supplier.SupplierListFragment;
import com.vellavik.caishen.util.DisplayUtil;
import com.vellavik.caishen.util.GsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import stay4it.core.BaseListFragment;
import stay4it.widgets.pull.PullRecycler;

/** The shops tab, a shop's page (info, certificates, recommended goods, products, collect, phone, share, search) and shop search. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueShopTest {

    @Test
    public void shopsTabToAShopAndItsSearch() throws Exception {
        TestServer.loggedIn("secret1");
        AppConfig.setiSFirstLauncher(RuntimeEnvironment.getApplication(), false);
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // The shops tab must list exactly one supplier before its first row is tapped.
        home.findViewById(R.id.home_nav_shop).performClick();
        until(() -> find(home.getSupportFragmentManager(), SupplierListFragment.class) != null
                && names(find(home.getSupportFragmentManager(), SupplierListFragment.class)).equals(Arrays.asList("绿野蔬菜配送")));
        // The fragment's root view is a PullRecycler, and item() lays out its RecyclerView so row
        // 0 exists before the click.
        CatalogueSupport.item(((stay4it.widgets.pull.PullRecycler) find(home.getSupportFragmentManager(), SupplierListFragment.class).getView()).getmRecyclerView(), 0).performClick();
        // started() skips any intents other than the one for SupplierDetailActivity that the click
        // produced, and fails if none was started.
        SupplierDetailActivity shop = Robolectric.buildActivity(SupplierDetailActivity.class, started(home, SupplierDetailActivity.class)).setup().get();

        until(() -> "绿野蔬菜配送".equals(text(shop, R.id.tv_name)));
        assertTrue(text(shop, R.id.tv_notice).contains("每日凌晨采购"));
        // Two certificate pictures must be bound as soon as the name is shown; the recommended row
        // and the product list load separately and are awaited.
        assertEquals(2, ((RecyclerView) shop.findViewById(R.id.rv_pic_list)).getAdapter().getItemCount());
        until(() -> ((RecyclerView) shop.findViewById(R.id.rv_tuijian_list)).getAdapter() != null
                && ((RecyclerView) shop.findViewById(R.id.rv_tuijian_list)).getAdapter().getItemCount() == 2);
        until(() -> find(shop.getSupportFragmentManager(), ProductListFragment.class) != null
                && names(find(shop.getSupportFragmentManager(), ProductListFragment.class)).size() == 4);

        shop.findViewById(R.id.iv_phone).performClick();
        // The phone icon starts an intent whose data is the shop's number as a tel: URI; the share
        // icon starts a chooser.
        assertEquals("tel:03730000001", shadowOf(shop).getNextStartedActivity().getDataString());
        shop.findViewById(R.id.iv_s_share).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(shop).getNextStartedActivity().getAction());

        shop.findViewById(R.id.iv_collect_b).performClick();
        until(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // A newly built CollectActivity must list this shop, so the collection made here is
        // visible from another screen.
        CollectActivity collected = Robolectric.buildActivity(CollectActivity.class).setup().get();
        until(() -> find(collected.getSupportFragmentManager(), SupplierListFragment.class) != null
                && names(find(collected.getSupportFragmentManager(), SupplierListFragment.class)).equals(Arrays.asList("绿野蔬菜配送")));

        // Searching from the shop page stays within the shop.
        shop.findViewById(R.id.iv_s_search).performClick();
        // For the same keyword, the search launched from the shop yields four results, including
        // one of this shop's products. The plain search yields ten per page.
        SearchActivity inShop = Robolectric.buildActivity(SearchActivity.class, started(shop, SearchActivity.class)).setup().get();
        inShop.goSearchResult("产地直供");
        until(() -> find(inShop.getSupportFragmentManager(), ProductListFragment.class) != null
                && names(find(inShop.getSupportFragmentManager(), ProductListFragment.class)).size() == 4
                && names(find(inShop.getSupportFragmentManager(), ProductListFragment.class)).contains("白萝卜"));

        SearchSupplierActivity search = Robolectric.buildActivity(SearchSupplierActivity.class).setup().get();
        // The shop search must return exactly one supplier for this keyword.
        search.goSearchResult("肉禽");
        until(() -> find(search.getSupportFragmentManager(), SupplierListFragment.class) != null
                && names(find(search.getSupportFragmentManager(), SupplierListFragment.class)).equals(Arrays.asList("鲜达肉禽")));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aShopPageBeforeItsDetailScrolledFarAndItsRecommendedRow() throws Exception {
        TestServer.loggedIn("secret1");
        // Only create() runs at first, so the shop's detail is not loaded yet when the three icons
        // are tapped.
        ActivityController<SupplierDetailActivity> controller = Robolectric.buildActivity(SupplierDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SupplierDetailActivity.class).putExtra("id", "1")).create();
        SupplierDetailActivity shop = controller.get();
        // Phone, call and collect tapped before the shop's detail is in do nothing.
        shop.findViewById(R.id.iv_phone).performClick();
        shop.findViewById(R.id.goods_tv_call).performClick();
        shop.findViewById(R.id.iv_collect_b).performClick();
        // No activity may have been started by those taps.
        assertNull(shadowOf(shop).getNextStartedActivity());
        // The rest of the lifecycle then runs. The condition needs the name, the empty-cart label,
        // two recommended items and four products all in place.
        controller.start().postCreate(null).resume().visible();
        RecyclerView recommended = shop.findViewById(R.id.rv_tuijian_list);
        until(() -> "绿野蔬菜配送".equals(text(shop, R.id.tv_name)) && "购物车空的".equals(text(shop, R.id.goods_num))
                && recommended.getAdapter() != null && recommended.getAdapter().getItemCount() == 2
                && find(shop.getSupportFragmentManager(), ProductListFragment.class) != null
                && names(find(shop.getSupportFragmentManager(), ProductListFragment.class)).size() == 4);

        // Scrolled past the 52dp fade, the top bar stays opaque white.
        shop.onOffsetChanged(shop.findViewById(R.id.app_bar), -DisplayUtil.dip2px(shop, 78));
        assertEquals(0xffffffff, ((ColorDrawable) shop.findViewById(R.id.top).getBackground()).getColor());

        // A recommended product added to the cart keeps its count when its row is bound again.
        List<Product> products = TestServer.call(TestServer.service().shopTuijian("1")).result.getDecryptList(Product.class);
        RecyclerView.Adapter rows = new ShopTuijianAdapter(shop, products);
        // The holder is created and bound by hand so that the very same holder can be bound again
        // after the add.
        RecyclerView.ViewHolder row = rows.onCreateViewHolder(recommended, 0);
        rows.onBindViewHolder(row, 0);
        row.itemView.findViewById(R.id.takeaway_b_item_add).performClick();
        TextView count = row.itemView.findViewById(R.id.takeaway_tv_item_goods_num);
        // After one add, both the row's count and the shop's cart badge must read 1.
        until(() -> "1".equals(count.getText().toString()) && "1".equals(text(shop, R.id.goods_tv_cart_num)));
        // Binding position 0 again into the same holder must keep the count at 1 and keep the
        // count and reduce button visible.
        rows.onBindViewHolder(row, 0);
        assertEquals(View.VISIBLE, count.getVisibility());
        assertEquals("1", count.getText().toString());
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.takeaway_b_item_reduce).getVisibility());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aShopRowBoundAgainAndTappedWhileItsListRefreshes() throws Exception {
        // Only url() is called, without a login.
        TestServer.url();
        SearchSupplierActivity search = Robolectric.buildActivity(SearchSupplierActivity.class).setup().get();
        search.goSearchResult("肉禽");
        until(() -> find(search.getSupportFragmentManager(), SupplierListFragment.class) != null
                && names(find(search.getSupportFragmentManager(), SupplierListFragment.class)).equals(Arrays.asList("鲜达肉禽")));
        SupplierListFragment shops = find(search.getSupportFragmentManager(), SupplierListFragment.class);
        PullRecycler pull = (PullRecycler) shops.getView();
        RecyclerView list = pull.getmRecyclerView();
        // item() lays the list out so the view for position 0 exists; that single row view is
        // reused for both binds below.
        View row = CatalogueSupport.item(list, 0);

        // The row shows a shop without news, then the shop with news again: the news shows.
        List<Supplier> data = data(shops);
        data.add(GsonUtil.GsonToBean("{\"id\":\"9\",\"name\":\"无动态\"}", Supplier.class));
        RecyclerView.Adapter rows = list.getAdapter();
        // Binding position 1, the added shop without news, into the row must hide tv_brief.
        // Binding position 0 again must show it, so a rebound row does not keep the hidden state.
        // Removing index 1 then restores the one-shop list.
        rows.onBindViewHolder(list.getChildViewHolder(row), 1);
        assertEquals(View.GONE, row.findViewById(R.id.tv_brief).getVisibility());
        rows.onBindViewHolder(list.getChildViewHolder(row), 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_brief).getVisibility());
        data.remove(1);

        // A tap on the row while a pull-to-refresh is under way.
        pull.setRefreshing();
        row.performClick();
        assertNull(shadowOf(search).getNextStartedActivity());
        until(() -> !((SwipeRefreshLayout) pull.getChildAt(0)).isRefreshing());
        assertEquals(Arrays.asList("鲜达肉禽"), names(shops));
    }

    @SuppressWarnings("unchecked")
    private static List<Supplier> data(SupplierListFragment shops) throws ReflectiveOperationException {
        Field f = BaseListFragment.class.getDeclaredField("mDataList");
        f.setAccessible(true);
        return (List<Supplier>) f.get(shops);
    }
}
