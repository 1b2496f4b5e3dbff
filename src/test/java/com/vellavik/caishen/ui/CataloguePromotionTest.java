/*
 * Opens each promotion screen against the test server and checks that it lists products. home()
 * builds a home page whose promotion grid holds five entries and whose SER_CONSTANT preference is
 * stored. open() then launches each target from the intent that a grid click or UIHelp.getIntent
 * produced, after checking the intent names the expected class. pages() and firstList() wait for a
 * ViewPager with a given page count and for its first list fragment with a view to hold data,
 * searching nested fragment managers. The other two tests bind adapter rows by hand for edge
 * cases, check that closed screens leave the EventBus, and check that a rebuilt list shows no
 * duplicate rows.
 */
package com.vellavik.caishen.ui;

import static com.vellavik.caishen.TestServer.text;
import static com.vellavik.caishen.TestServer.until;
import static com.vellavik.caishen.ui.CatalogueSupport.find;
import static com.vellavik.caishen.ui.CatalogueSupport.names;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.vellavik.caishen.R;
import com.vellavik.caishen.TestServer;
import com.vellavik.caishen.adapter.ProductAdapter;
import com.vellavik.caishen.adapter.SecProductAdapter;
import com.vellavik.caishen.adapter.SecProductAttributeAdapter;
import com.vellavik.caishen.app.AppConfig;
import com.vellavik.caishen.app.AppContext;
import com.vellavik.caishen.commons.UIHelp;
import com.vellavik.caishen.entity.Product;
import com.vellavik.caishen.entity.ProductAttribute;
import com.vellavik.caishen.ui.fmt.PinpaiProductFmt;
import com.vellavik.caishen.ui.fmt.ProductListFragment;
import com.vellavik.caishen.ui.fmt.ProductNoScrollLvFmt;
import com.vellavik.caishen.ui.fmt.ProductSecKellLvFmt;
import com.vellavik.caishen.ui.product.ProActivity;
import com.vellavik.caishen.ui.product.ProDiscountActivity;
import com.vellavik.caishen.ui.product.ProSeckillActivity;
import com.vellavik.caishen.ui.product.ProSixListAllActivity;
import com.vellavik.caishen.ui.product.ProductGridFragment;
import com.vellavik.caishen.util.GsonUtil;
import com.vellavik.caishen.util.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** The promotion screens, opened from the home page the way its promotions route, and those only an intent opens. */
@RunWith(RobolectricTestRunner.class)
public class CataloguePromotionTest {

    @Test
    public void eachPromotionScreenShowsItsProducts() throws Exception {
        HomePageActivity home = home();
        GridView promotions = home.findViewById(R.id.gv_promotion);

        // The grid item is clicked with a null view; the home page's shadow then yields the intent
        // it started, and open() requires that intent to target the seckill screen.
        promotions.performItemClick(null, 0, 0);
        ProSeckillActivity seckill = open(ProSeckillActivity.class, shadowOf(home).getNextStartedActivity());
        assertEquals("20:00开抢", text(seckill, R.id.tv_start_time));
        until(() -> {
            ProductSecKellLvFmt f = find(seckill.getSupportFragmentManager(), ProductSecKellLvFmt.class);
            // The seckill fragment counts as ready only when it exists and its no_lv view holds
            // three child rows.
            return f != null && ((android.view.ViewGroup) f.getView().findViewById(R.id.no_lv)).getChildCount() == 3;
        });

        // The discount screen takes its goods from the stored promotion (no caller sets "value").
        promotions.performItemClick(null, 1, 1);
        // Grid positions 1 and 2 each lead to a screen with three pages; pages() also requires
        // that the first list on each screen is non-empty.
        pages(open(ProDiscountActivity.class, shadowOf(home).getNextStartedActivity()), 3);
        promotions.performItemClick(null, 2, 2);
        pages(open(XinpinTuijianActivity.class, shadowOf(home).getNextStartedActivity()), 3);

        // UIHelp.getIntent(home, 0, 20, "2") must route to ProActivity. Its grid fragment's names
        // are compared as sets, so the order of the three products is ignored.
        ProActivity pro = open(ProActivity.class, UIHelp.getIntent(home, 0, 20, "2"));
        until(() -> find(pro.getSupportFragmentManager(), ProductGridFragment.class) != null
                && new HashSet<>(names(find(pro.getSupportFragmentManager(), ProductGridFragment.class))).equals(new HashSet<>(Arrays.asList("黄心土豆", "三黄鸡", "高筋面粉"))));
        // The same helper with 18 instead of 20 must route to the six-list screen, which has three
        // pages.
        pages(open(ProSixListAllActivity.class, UIHelp.getIntent(home, 0, 18, "2")), 3);
        // With 4 and a null last argument, the helper routes to ProPoopActivity. Its no_lv list
        // must reach three rows.
        ProPoopActivity poop = open(ProPoopActivity.class, UIHelp.getIntent(home, 0, 4, null));
        until(() -> ((android.view.ViewGroup) find(poop.getSupportFragmentManager(), ProductNoScrollLvFmt.class).getView().findViewById(R.id.no_lv)).getChildCount() == 3);

        // Screens only an intent opens, with the extras their code reads.
        pages(open(ProDiscountActivityGri.class, new Intent(home, ProDiscountActivityGri.class).putExtra("param", "2")), 3);
        // This discount screen takes a supplierid extra and is expected to show a single page,
        // unlike the three-page discount screens above.
        pages(open(ProDiscount1Activity.class, new Intent(home, ProDiscount1Activity.class).putExtra("supplierid", "2")), 1);
        ProductSupplierActivity supplier = open(ProductSupplierActivity.class, new Intent(home, ProductSupplierActivity.class).putExtra("supplierid", "3"));
        // The supplier screen's list is ready when it holds four products.
        until(() -> find(supplier.getSupportFragmentManager(), ProductListFragment.class) != null
                && names(find(supplier.getSupportFragmentManager(), ProductListFragment.class)).size() == 4);
        PinpaiProductListActivity brand = open(PinpaiProductListActivity.class,
                new Intent(home, PinpaiProductListActivity.class).putExtra("brandId", "3").putExtra("name", "鲜达"));
        until(() -> find(brand.getSupportFragmentManager(), PinpaiProductFmt.class) != null
                && new HashSet<>(names(find(brand.getSupportFragmentManager(), PinpaiProductFmt.class))).equals(new HashSet<>(Arrays.asList("精品五花肉", "猪肋排"))));
    }

    @Test
    public void aProductWithoutSizesAndASoldOutSizeInTheTimedSale() throws Exception {
        // An application context and a bare FrameLayout parent are enough to inflate rows from the
        // adapters without any activity.
        Context app = RuntimeEnvironment.getApplication();
        AppContext ac = AppContext.getInstance();
        FrameLayout parent = new FrameLayout(app);
        // The product comes from JSON with an empty productAttributes array; this is the edge case
        // both list adapters must handle without a size.
        List<Product> bare = Arrays.asList(GsonUtil.GsonToBean("{\"id\":9001,\"name\":\"散装香菜\",\"productAttributes\":[]}", Product.class));
        // A product without sizes is listed by its name, in the plain and in the timed-sale list.
        View row = new ProductAdapter(ac, app, bare).getView(0, null, parent);
        assertEquals("散装香菜", ((TextView) row.findViewById(R.id.tv_pro_mul_name)).getText().toString());
        row = new SecProductAdapter(ac, app, bare).getView(0, null, parent);
        assertEquals("散装香菜", ((TextView) row.findViewById(R.id.tv_pro_mul_name)).getText().toString());

        // While the sale is open (here all day), a size with no stock left is sold out.
        PreferencesUtils.putString(app, "SER_CONSTANT", "{\"sec_start\":\"0\",\"sec_end\":\"24\"}");
        // The size has maxBuy 3 but remainNum 0. With the sale window set above, its row must show
        // the sold-out button and hide the count controls.
        ProductAttribute soldOut = GsonUtil.GsonToBean("{\"attributeId\":\"9002\",\"attributeName\":\"500g\",\"price\":5,"
                + "\"weight\":1,\"unit\":\"斤\",\"pack\":\"袋\",\"maxBuy\":3,\"remainNum\":0}", ProductAttribute.class);
        // The attribute adapter takes the product and its single size directly; position 0 is that
        // size.
        row = new SecProductAttributeAdapter(ac, app, bare.get(0), Arrays.asList(soldOut)).getView(0, null, parent);
        assertEquals(View.VISIBLE, row.findViewById(R.id.bt_sale_all).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.ll_itemNums).getVisibility());
    }

    @Test
    public void listsLeaveTheBusWithTheirScreenAndARebuiltListShowsEachProductOnce() throws Exception {
        HomePageActivity home = home();

        // Both list screens closed: their lists no longer take sort events.
        ActivityController<ProductSupplierActivity> supplier = Robolectric.buildActivity(ProductSupplierActivity.class,
                new Intent(home, ProductSupplierActivity.class).putExtra("supplierid", "3")).setup();
        // Each screen's list must hold data before the screen is torn down, so the fragments have
        // finished their setup.
        until(() -> find(supplier.get().getSupportFragmentManager(), ProductListFragment.class) != null
                && names(find(supplier.get().getSupportFragmentManager(), ProductListFragment.class)).size() == 4);
        ActivityController<ProDiscountActivityGri> grid = Robolectric.buildActivity(ProDiscountActivityGri.class,
                new Intent(home, ProDiscountActivityGri.class).putExtra("param", "2")).setup();
        pages(grid.get(), 3);
        android.support.v4.app.Fragment list = find(supplier.get().getSupportFragmentManager(), ProductListFragment.class);
        // firstList picks the grid screen's first BaseListFragment that has a view. That fragment
        // reference is kept so it can be checked after destruction.
        android.support.v4.app.Fragment gridList = firstList(grid.get().getSupportFragmentManager());
        // Every BaseListFragment on the grid screen must hold data, not only the first, before
        // teardown starts.
        until(() -> names(gridList).size() > 0 && grid.get().getSupportFragmentManager().getFragments().stream()
                .allMatch(f -> !(f instanceof stay4it.core.BaseListFragment) || !names(f).isEmpty()));
        // The controllers are taken through pause, stop and destroy in that order. The two
        // assertions then require that neither kept fragment is still registered on the default
        // EventBus.
        supplier.pause().stop().destroy();
        grid.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(list));
        assertFalse(EventBus.getDefault().isRegistered(gridList));

        // The promotion list's view made again (off the screen and back): its three products once each.
        ProPoopActivity poop = open(ProPoopActivity.class, UIHelp.getIntent(home, 0, 4, null));
        // The fragment is held across the detach and attach below, so the same instance's view is
        // checked before and after.
        ProductNoScrollLvFmt fmt = find(poop.getSupportFragmentManager(), ProductNoScrollLvFmt.class);
        until(() -> ((android.view.ViewGroup) fmt.getView().findViewById(R.id.no_lv)).getChildCount() == 3);
        // Detaching and then attaching with commitNow runs both transactions at once. This tears
        // down and rebuilds the fragment's view while the fragment instance stays.
        poop.getSupportFragmentManager().beginTransaction().detach(fmt).commitNow();
        poop.getSupportFragmentManager().beginTransaction().attach(fmt).commitNow();
        // Only the reappearance of rows is awaited here. OrderShopper.settle() runs before the
        // exact count is asserted, so a list that added its products again would show more than
        // three rows.
        until(() -> ((android.view.ViewGroup) fmt.getView().findViewById(R.id.no_lv)).getChildCount() > 0);
        OrderShopper.settle();
        assertEquals(3, ((android.view.ViewGroup) fmt.getView().findViewById(R.id.no_lv)).getChildCount());
    }

    /** The home page once its promotions and settings are in. */
    private static HomePageActivity home() throws Exception {
        // Only TestServer.url() is called, with no loggedIn, before the home page is built.
        TestServer.url();
        AppConfig.setiSFirstLauncher(RuntimeEnvironment.getApplication(), false);
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        GridView promotions = home.findViewById(R.id.gv_promotion);
        // The home page is ready when the promotion adapter reports five entries and SER_CONSTANT
        // has been stored; the tests rely on both.
        until(() -> promotions.getAdapter().getCount() == 5
                && com.vellavik.caishen.util.PreferencesUtils.getString(home, "SER_CONSTANT") != null);
        return home;
    }

    /**
     * The class-name check fails the test before any build if a click or helper routed somewhere
     * else. The intent must carry a component, or getComponent() returns null here.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * A screen counts as ready when its pager's adapter reports exactly the given count and its
     * first list fragment with a view holds at least one product.
     */
    private static void pages(FragmentActivity screen, int count) throws Exception {
        ViewPager pager = screen.findViewById(R.id.pager);
        until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == count);
        until(() -> firstList(screen.getSupportFragmentManager()) != null
                && !names(firstList(screen.getSupportFragmentManager())).isEmpty());
    }

    /**
     * The search is depth-first over the manager's fragments. A fragment matches only if it is a
     * BaseListFragment with a view; otherwise its child manager is searched, but only while it is
     * added.
     */
    private static android.support.v4.app.Fragment firstList(android.support.v4.app.FragmentManager fm) {
        for (android.support.v4.app.Fragment f : fm.getFragments()) {
            if (f instanceof stay4it.core.BaseListFragment && f.getView() != null) return f;
            android.support.v4.app.Fragment child = f.isAdded() ? firstList(f.getChildFragmentManager()) : null;
            if (child != null) return child;
        }
        // null means no list view exists yet, which pages() treats as not ready rather than as a
        // failure.
        return null;
    }
}
