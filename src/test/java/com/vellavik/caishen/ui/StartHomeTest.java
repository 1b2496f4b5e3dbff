/*
 * Checks what HomePageActivity does against the test server: the data it stores at start, the
 * promotion grid of its home tab, and the switching among its five tab fragments. Before each test
 * the server address is set and the first-launch flag cleared, so the home page starts as on a
 * later launch. The tab test reopens one activity instance through a controller, passing new
 * intents as a singleTask activity receives them. It then checks, by fragment tag, which tab is
 * shown.
 */
package com.vellavik.caishen.ui;

import static com.vellavik.caishen.TestServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.GridView;

import com.google.gson.Gson;
import com.vellavik.caishen.R;
import com.vellavik.caishen.TestServer;
import com.vellavik.caishen.app.AppConfig;
import com.vellavik.caishen.commons.UIHelp;
import com.vellavik.caishen.db.DBManager;
import com.vellavik.caishen.entity.Category;
import com.vellavik.caishen.entity.CategoryDao;
import com.vellavik.caishen.entity.PromotionDao;
import com.vellavik.caishen.ui.fmt.CartFragment;
import com.vellavik.caishen.ui.fmt.HomeMyFmt;
import com.vellavik.caishen.ui.fmt.HomePageFmt;
import com.vellavik.caishen.ui.fmt.ProductAllFmtTitle;
import com.vellavik.caishen.ui.product.BrandIndexActivity;
import com.vellavik.caishen.ui.product.ProDiscountActivity;
import com.vellavik.caishen.ui.product.ProSeckillActivity;
import com.vellavik.caishen.ui.supplier.SupHomeFmt;
import com.vellavik.caishen.util.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** HomePageActivity after the guide: what mustHttp stores, the home tab's promotions, the five tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartHomeTest {

    /**
     * Runs before every test, so each HomePageActivity built here starts with the first-launch
     * flag already false.
     */
    @Before
    public void server() throws Exception {
        TestServer.url();
        AppConfig.setiSFirstLauncher(RuntimeEnvironment.getApplication(), false);
    }


    @Test
    public void startFillsTheLocalStoreFromTheStandIn() throws Exception {
        // Emptying both tables first means the wait below passes only on rows written during this
        // start.
        DBManager.INSTANCE.getWritableDatabase().delete(CategoryDao.TABLENAME, null, null);
        DBManager.INSTANCE.getWritableDatabase().delete(PromotionDao.TABLENAME, null, null);
        final HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // The settings JSON in preferences, the category table and the promotion table fill
        // separately, so all three are waited for.
        until(() -> PreferencesUtils.getString(home, "SER_CONSTANT") != null
                && !DBManager.INSTANCE.getCategoryList(null, null, null).isEmpty()
                && !DBManager.INSTANCE.getPromotionList(null).isEmpty());

        List<String> roots = new ArrayList<>();
        for (Category c : DBManager.INSTANCE.getCategoryList("1", null, 1)) roots.add(c.getName());
        // Only the categories selected by these arguments are listed, and their names are checked
        // in order.
        assertEquals(Arrays.asList("蔬菜", "肉禽蛋", "粮油调味"), roots);
        assertEquals(5, DBManager.INSTANCE.getPromotionList(null).size());
        // The stored settings are a JSON string parsed into a Map; the minimum order price is kept
        // as the string "80".
        Map<?, ?> settings = new Gson().fromJson(PreferencesUtils.getString(home, "SER_CONSTANT"), Map.class);
        assertEquals("80", settings.get("start_send_price"));
    }

    @Test
    public void homeTabShowsThePromotionsAndATapOpensTheScreenOfItsGoType() throws Exception {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        final GridView grid = home.findViewById(R.id.gv_promotion);
        // The grid fills only after the promotions arrive, so its five cells are waited for before
        // any tap.
        until(() -> grid.getChildCount() == 5);

        // goType 1, 2, 11, 19, 3 in the stand-in's order; goUrl travels as "param".
        Class<?>[] screens = {ProSeckillActivity.class, ProDiscountActivity.class, XinpinTuijianActivity.class,
                BrandIndexActivity.class, InformationListActivity.class};
        // Null marks the promotions whose screen gets no "param" extra.
        String[] params = {"1", "2", null, "4", null};
        for (int i = 0; i < screens.length; i++) {
            grid.performItemClick(grid.getChildAt(i), i, i);
            // Each tap's intent is taken off the shadow's queue at once, so the next tap's intent
            // is read on its own.
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals(params[i], next.getStringExtra("param"));
            // Building the started screen from its intent checks that it sets up from that intent
            // without throwing.
            Robolectric.buildActivity(screens[i].asSubclass(android.app.Activity.class), next).setup();
        }
    }

    @Test
    public void eachOfTheFiveTabsOpensByChooseOrByItsButton() throws Exception {
        // "choose" at start (1 菜品), then through singleTask's onNewIntent (3 购物车, 2 商家).
        ActivityController<HomePageActivity> controller = Robolectric.buildActivity(HomePageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class).putExtra("choose", 1)).setup();
        HomePageActivity home = controller.get();
        assertTrue(shown(home) instanceof ProductAllFmtTitle);
        again(controller, 3);
        assertTrue(shown(home) instanceof CartFragment);
        again(controller, 2);
        assertTrue(shown(home) instanceof SupHomeFmt);

        // Buttons and expected fragment classes match by index; the looper is run after each tap
        // so the tab switch has happened before the check.
        int[] buttons = {R.id.home_nav_my, R.id.home_nav_cart, R.id.home_nav_cai, R.id.home_nav_shop, R.id.home_nav_main};
        Class<?>[] tabs = {HomeMyFmt.class, CartFragment.class, ProductAllFmtTitle.class, SupHomeFmt.class, HomePageFmt.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(tabs[i], shown(home).getClass());
        }
    }

    /** Another screen goes home with UIHelp.goHomePageActivity: the stopped singleTask home gets it. */
    private static void again(ActivityController<HomePageActivity> controller, int choose) {
        // The intent that goHomePageActivity starts is taken back from the shadow. It is then
        // delivered to the same activity through pause, stop, new intent, restart and resume, the
        // order an existing singleTask activity goes through.
        UIHelp.goHomePageActivity(controller.get(), choose);
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        controller.pause().stop().newIntent(intent).restart().resume();
    }

    /** The one tab fragment (tags "0" to "4") that is not hidden, with its view. */
    private static Fragment shown(HomePageActivity home) {
        // Runs pending fragment transactions first, so the latest hide and show have taken effect.
        ShadowLooper.idleMainLooper();
        Fragment shown = null;
        for (int i = 0; i < 5; i++) {
            Fragment f = home.getSupportFragmentManager().findFragmentByTag("" + i);
            // The null check before assigning fails the test if a second tab is not hidden, so
            // exactly one passes. Every tag from "0" to "4" must have a fragment, or the loop
            // throws.
            if (!f.isHidden()) {
                assertEquals(null, shown);
                shown = f;
            }
        }
        // The one visible tab must also have a created view that is shown on screen.
        assertTrue(shown.getView() != null && shown.getView().isShown());
        return shown;
    }
}
