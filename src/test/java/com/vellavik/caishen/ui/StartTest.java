/*
 * Starts the app from its launcher intent as on a first and a later launch, printing what each
 * screen shows. The launcher hands over to the guide, whose last page opens the home page. The
 * test waits up to about ten seconds for the promotions and the pop-up, then launches once more
 * and expects the home page with no handover. Each screen is built by launch from the class named
 * in its captured intent, and texts gathers its visible texts.
 */
package com.vellavik.caishen.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vellavik.caishen.R;
import com.vellavik.caishen.TestServer;
import com.vellavik.caishen.app.AppContext;
import com.vellavik.caishen.entity.Promotion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README "## Start"): the server's stand-in, then the app from its launcher entry
 * as a user meets it on a first launch (the guide, then the home page) and on a later one.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void start() throws Exception {
        System.out.println("Shop server stand-in: " + TestServer.url());
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("Launcher (MAIN/LAUNCHER): " + launch.getComponent().getClassName());
        AppContext.tanChuang = 0;   // a new process: the alert is not yet asked for this launch
        Activity launcher = launch(launch);

        // First launch: the launcher hands over to the guide, three pictures.
        Intent guideIntent = shadowOf(launcher).getNextStartedActivity();
        // On this first launch the launcher finishes after starting the guide.
        assertTrue(launcher.isFinishing());
        LeadActivity guide = Robolectric.buildActivity(LeadActivity.class, guideIntent).setup().get();
        ViewPager pager = guide.findViewById(R.id.lead_vp_pager);
        System.out.println("First screen: LeadActivity, " + pager.getAdapter().getCount() + " guide pages (pictures) "
                + texts(guide.getWindow().getDecorView()));
        // Page 1 is shown without animation. The pager then also lays out page 2 beside it, so the
        // clickable last page exists but is not yet the current one.
        pager.setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();
        lastPage(pager).performClick();                 // laid out beside page 2, not yet shown: nothing
        assertNull(shadowOf(guide).getNextStartedActivity());
        pager.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        // Now the last page is current, so the tap opens the home page and finishes the guide.
        lastPage(pager).performClick();
        Intent homeIntent = shadowOf(guide).getNextStartedActivity();
        assertTrue(guide.isFinishing());
        System.out.println("A tap on the last guide page opens " + homeIntent.getComponent().getShortClassName());

        Activity home = launch(homeIntent);
        GridView grid = home.findViewById(R.id.gv_promotion);
        // The promotions and the alert picture each have their own answer.
        for (int i = 0; i < 1000 && (grid.getChildCount() < 5
                || shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() == null); i++) {
            // The loop is bounded at 1000 × 10 ms, about ten seconds, and stops early once five
            // cells and a pop-up are present. The assertion below catches a loop that ran out.
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        System.out.println("Home page shows: " + texts(home.getWindow().getDecorView()));
        StringBuilder promotions = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            Promotion p = (Promotion) grid.getAdapter().getItem(i);
            promotions.append(i == 0 ? "" : ", ").append(p.getProName()).append(" (goType ").append(p.getGoType()).append(")");
        }
        System.out.println("Promotions: " + promotions);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The pop-up is only printed, and only when present and showing; of the home page, only
        // the five cells are asserted.
        if (popup != null && popup.isShowing()) {
            System.out.println("Pop-up over it: " + popup.getContentView().findViewById(R.id.btn_title_left).getContentDescription());
        }
        assertEquals(5, grid.getChildCount());

        // Later launches open the home page directly.
        Activity again = launch(launch);
        // No started intent, and a layout holding fragment_container, show that this launch stayed
        // on the home page.
        assertNull(shadowOf(again).getNextStartedActivity());
        assertTrue(!again.isFinishing() && again.findViewById(R.id.fragment_container) != null);
        System.out.println("Next launch opens " + again.getLocalClassName() + " directly");
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // The class named in the intent is loaded by name and checked to be an Activity, so
        // intents to any screen are built the same way.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The guide page that reacts to taps: the last one. */
    private static View lastPage(ViewPager pager) {
        // Returns the first laid-out child with a click listener, and throws when no such child is
        // laid out, as when the pager is not near the last page.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) return pager.getChildAt(i);
        }
        throw new AssertionError("the last page is not laid out");
    }

    /** Visible TextViews' texts, in view-tree order. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // A view that is not VISIBLE is skipped along with its whole subtree; TextViews with empty
        // text are left out as well.
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }
}
