/*
 * Follows the brand screens from the home page, then checks one brand group row adapter on its
 * own. The first test goes from the home promotions to the brand index. From the first group it
 * opens both a brand's product list and the all-brands list, then that list's second brand,
 * building each next activity from the intent the previous one started. The second test fetches
 * the brand groups straight from the service, reshapes them, and binds one row twice to check that
 * reusing a row clears images left by the previous group.
 */
package com.vellavik.caishen.ui;

import static com.vellavik.caishen.TestServer.until;
import static com.vellavik.caishen.ui.CatalogueSupport.find;
import static com.vellavik.caishen.ui.CatalogueSupport.names;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.vellavik.caishen.R;
import com.vellavik.caishen.TestServer;
import com.vellavik.caishen.adapter.PinpaiSAdapter;
import com.vellavik.caishen.app.AppConfig;
import com.vellavik.caishen.entity.PinpaiS;
import com.vellavik.caishen.ui.fmt.ProductFmt;
import com.vellavik.caishen.ui.fmt.ProductListFragment;
import com.vellavik.caishen.ui.product.BrandIndexActivity;
import com.vellavik.caishen.ui.product.BrandListAllActivity;
import com.vellavik.caishen.ui.product.BrandProductListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/** Brands: the brand index from the home page, a brand's products, all brands of a group. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueBrandTest {

    @Test
    public void brandIndexToABrandsProducts() throws Exception {
        TestServer.url();
        AppConfig.setiSFirstLauncher(RuntimeEnvironment.getApplication(), false);
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        GridView promotions = home.findViewById(R.id.gv_promotion);
        // The promotions grid fills asynchronously; position 3 of its five items opens the brand
        // index.
        until(() -> promotions.getAdapter().getCount() == 5);
        promotions.performItemClick(null, 3, 3);
        BrandIndexActivity index = Robolectric.buildActivity(BrandIndexActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ListView groups = index.findViewById(R.id.listview);
        // The adapter may still be null before the data arrives, hence the check before counting
        // the three groups.
        until(() -> groups.getAdapter() != null && groups.getAdapter().getCount() == 3);
        // A row built from the adapter; its clicks start activities from the index activity, which
        // shadowOf(index) reads below.
        View vegetables = groups.getAdapter().getView(0, null, groups);
        assertEquals("蔬菜", ((TextView) vegetables.findViewById(R.id.tv_name)).getText().toString());

        vegetables.findViewById(R.id.iv_big).performClick();
        BrandProductListActivity brand = Robolectric.buildActivity(BrandProductListActivity.class, shadowOf(index).getNextStartedActivity()).setup().get();
        // The fragments load in the background, so the test waits until both exist and the list
        // holds exactly the two expected products. The products are compared as sets because their
        // order is not fixed here.
        until(() -> find(brand.getSupportFragmentManager(), ProductFmt.class) != null
                && find(brand.getSupportFragmentManager(), ProductListFragment.class) != null
                && new HashSet<>(names(find(brand.getSupportFragmentManager(), ProductListFragment.class))).equals(new HashSet<>(Arrays.asList("山东大白菜", "新鲜菠菜"))));

        vegetables.findViewById(R.id.tv_more).performClick();
        Intent more = shadowOf(index).getNextStartedActivity();
        BrandListAllActivity all = Robolectric.buildActivity(BrandListAllActivity.class, more).setup().get();
        RecyclerView brands = all.findViewById(R.id.rv_brand);
        until(() -> brands.getAdapter().getItemCount() == 2);
        // Index 1 is the second of the two brands, and its products are compared as a set too.
        CatalogueSupport.item(brands, 1).performClick();
        BrandProductListActivity second = Robolectric.buildActivity(BrandProductListActivity.class, shadowOf(all).getNextStartedActivity()).setup().get();
        until(() -> find(second.getSupportFragmentManager(), ProductListFragment.class) != null
                && new HashSet<>(names(find(second.getSupportFragmentManager(), ProductListFragment.class))).equals(new HashSet<>(Arrays.asList("黄心土豆", "白萝卜"))));
    }

    @Test
    public void aBrandGroupRowReusedForAGroupOfFewerBrands() throws Exception {
        TestServer.url();
        BrandIndexActivity index = Robolectric.buildActivity(BrandIndexActivity.class).setup().get();
        ListView groups = index.findViewById(R.id.listview);
        until(() -> groups.getAdapter() != null && groups.getAdapter().getCount() == 3);
        // The groups come straight from the service call rather than from the activity, so they
        // can be reshaped freely.
        List<PinpaiS> brands = TestServer.call(TestServer.service().brandPic(new HashMap<>())).result.getDecryptList(PinpaiS.class);
        // A group of four brands, then a group of one in the same row.
        brands.get(0).getBrandList().addAll(brands.get(1).getBrandList());
        brands.get(2).getBrandList().remove(1);
        PinpaiSAdapter adapter = new PinpaiSAdapter(index, Arrays.asList(brands.get(0), brands.get(2)));
        View row = adapter.getView(0, null, groups);
        // Waits for the third image of the four-brand group to load, so the rebinding below has a
        // drawable to clear.
        until(() -> ((ImageView) row.findViewById(R.id.iv_3)).getDrawable() != null);
        adapter.getView(1, row, groups);
        // Rebinding the same row to the one-brand group must leave all three small images empty.
        for (int id : new int[]{R.id.iv_1, R.id.iv_2, R.id.iv_3}) assertNull(((ImageView) row.findViewById(id)).getDrawable());
    }
}
