package com.vellavik.caishen.ui;

import static com.vellavik.caishen.TestServer.text;
import static com.vellavik.caishen.TestServer.until;
import static com.vellavik.caishen.ui.CatalogueSupport.find;
import static com.vellavik.caishen.ui.CatalogueSupport.names;
import static com.vellavik.caishen.ui.CatalogueSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.vellavik.caishen.R;
import com.vellavik.caishen.TestServer;
import com.vellavik.caishen.app.AppConfig;
import com.vellavik.caishen.ui.fmt.ProductListFragment;
import com.vellavik.caishen.ui.supplier.CollectActivity;
import com.vellavik.caishen.ui.supplier.SupplierDetailActivity;
import com.vellavik.caishen.ui.supplier.SupplierListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The shops tab, a shop's page (info, certificates, recommended goods, products, collect, phone, share, search) and shop search. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueShopTest {

    @Test
    public void shopsTabToAShopAndItsSearch() throws Exception {
        TestServer.loggedIn("secret1");
        AppConfig.setiSFirstLauncher(RuntimeEnvironment.getApplication(), false);
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        home.findViewById(R.id.home_nav_shop).performClick();
        until(() -> find(home.getSupportFragmentManager(), SupplierListFragment.class) != null
                && names(find(home.getSupportFragmentManager(), SupplierListFragment.class)).equals(Arrays.asList("绿野蔬菜配送")));
        CatalogueSupport.item(((stay4it.widgets.pull.PullRecycler) find(home.getSupportFragmentManager(), SupplierListFragment.class).getView()).getmRecyclerView(), 0).performClick();
        SupplierDetailActivity shop = Robolectric.buildActivity(SupplierDetailActivity.class, started(home, SupplierDetailActivity.class)).setup().get();

        until(() -> "绿野蔬菜配送".equals(text(shop, R.id.tv_name)));
        assertTrue(text(shop, R.id.tv_notice).contains("每日凌晨采购"));
        assertEquals(2, ((RecyclerView) shop.findViewById(R.id.rv_pic_list)).getAdapter().getItemCount());
        until(() -> ((RecyclerView) shop.findViewById(R.id.rv_tuijian_list)).getAdapter() != null
                && ((RecyclerView) shop.findViewById(R.id.rv_tuijian_list)).getAdapter().getItemCount() == 2);
        until(() -> find(shop.getSupportFragmentManager(), ProductListFragment.class) != null
                && names(find(shop.getSupportFragmentManager(), ProductListFragment.class)).size() == 4);

        shop.findViewById(R.id.iv_phone).performClick();
        assertEquals("tel:03730000001", shadowOf(shop).getNextStartedActivity().getDataString());
        shop.findViewById(R.id.iv_s_share).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(shop).getNextStartedActivity().getAction());

        shop.findViewById(R.id.iv_collect_b).performClick();
        until(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        CollectActivity collected = Robolectric.buildActivity(CollectActivity.class).setup().get();
        until(() -> find(collected.getSupportFragmentManager(), SupplierListFragment.class) != null
                && names(find(collected.getSupportFragmentManager(), SupplierListFragment.class)).equals(Arrays.asList("绿野蔬菜配送")));

        // Searching from the shop page stays within the shop.
        shop.findViewById(R.id.iv_s_search).performClick();
        SearchActivity inShop = Robolectric.buildActivity(SearchActivity.class, started(shop, SearchActivity.class)).setup().get();
        inShop.goSearchResult("产地直供");
        until(() -> find(inShop.getSupportFragmentManager(), ProductListFragment.class) != null
                && names(find(inShop.getSupportFragmentManager(), ProductListFragment.class)).size() == 4
                && names(find(inShop.getSupportFragmentManager(), ProductListFragment.class)).contains("白萝卜"));

        SearchSupplierActivity search = Robolectric.buildActivity(SearchSupplierActivity.class).setup().get();
        search.goSearchResult("肉禽");
        until(() -> find(search.getSupportFragmentManager(), SupplierListFragment.class) != null
                && names(find(search.getSupportFragmentManager(), SupplierListFragment.class)).equals(Arrays.asList("鲜达肉禽")));
    }
}
