/*
 * Walks the points screen for a logged-in user who starts with 100 points. The steps cover the
 * balance, the three gifts, and the rules tip shown in a popup window. One gift costing 80 is
 * exchanged, leaving 20. A second gift is then refused as unaffordable. Both record lists show the
 * result: -80 above +100, and a single exchanged gift. A separate test checks that a gift id the
 * server does not know gives one error toast, and that pressing buy afterwards adds no second
 * toast.
 */
package com.vellavik.caishen.ui;

import static com.vellavik.caishen.TestServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.vellavik.caishen.R;
import com.vellavik.caishen.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Points: balance, gifts and the rules tip; a gift exchanged, or refused when the points are short; both record lists. */
@RunWith(RobolectricTestRunner.class)
public class WalletPointsTest {

    @Test
    public void giftExchangeLowersThePointsAndShowsInBothRecordLists() throws Exception {
        TestServer.loggedIn("secret1"); // 100 points for registering
        MyPointsActivity points = Robolectric.buildActivity(MyPointsActivity.class).setup().get();
        final GridView gifts = points.findViewById(R.id.gv_gift);
        // The gifts and the rules tip each have their own answer.
        until(() -> gifts.getAdapter().getCount() == 3 && points.getTip() != null);
        assertEquals("100", ((TextView) points.findViewById(R.id.tv_point)).getText().toString());
        ((ViewGroup) points.findViewById(R.id.titleBar)).getChildAt(2).performClick(); // the rules tip
        // The tip lives in a popup window, outside the activity's view tree, so it is read from
        // the latest popup the application shadow recorded.
        TextView tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_marker_name);
        assertTrue(tip.getText().toString().contains("积分可兑换礼品"));

        // performItemClick needs a row view, so the adapter's own view for position 0, the
        // 80-point gift, is passed as the tapped row.
        gifts.performItemClick(gifts.getAdapter().getView(0, null, gifts), 0, 0);
        PointGiftDetailActivity apron = detail(shadowOf(points).getNextStartedActivity());
        assertEquals("80积分", ((TextView) apron.findViewById(R.id.tv_gift_price)).getText().toString());
        apron.findViewById(R.id.bt_buy).performClick();
        // 100 - 80 = 20, the balance the success toast must report.
        until(() -> "兑换成功，剩余20积分".equals(ShadowToast.getTextOfLatestToast()));
        // The second gift is opened straight from an intent with param "2" rather than from the
        // grid; with 20 points left it must be refused.
        PointGiftDetailActivity knife = detail(new Intent().putExtra("param", "2"));
        knife.findViewById(R.id.bt_buy).performClick();
        until(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));

        // Both record lists ask for the same first page.
        points.findViewById(R.id.bt_point_record).performClick();
        PointRecordListActivity records = Robolectric.buildActivity(PointRecordListActivity.class,
                shadowOf(points).getNextStartedActivity()).setup().get();
        until(() -> WalletUsers.texts(records, R.id.tv_tx_point).size() == 2);
        // Newest first: the exchange's -80 above the registration's +100, and the refused exchange
        // adds no row.
        assertEquals(Arrays.asList("-80", "+100"), WalletUsers.texts(records, R.id.tv_tx_point));
        points.findViewById(R.id.tv_exchange_record).performClick();
        PointGiftRecordListActivity exchanges = Robolectric.buildActivity(PointGiftRecordListActivity.class,
                shadowOf(points).getNextStartedActivity()).setup().get();
        until(() -> WalletUsers.texts(exchanges, R.id.tv_gift_name).size() == 1);
        assertEquals("定制围裙", WalletUsers.texts(exchanges, R.id.tv_gift_name).get(0));
    }

    @Test
    public void aGiftThatFailedToLoadIsNotBought() throws Exception {
        TestServer.loggedIn("secret1");
        PointGiftDetailActivity gone = Robolectric.buildActivity(PointGiftDetailActivity.class,
                new Intent().putExtra("param", "999")).setup().get();
        until(() -> "礼品不存在".equals(ShadowToast.getTextOfLatestToast()));
        gone.findViewById(R.id.bt_buy).performClick();
        // Runs the main looper's pending work, so any toast the buy click would post appears
        // before counting; only the load failure's toast may have been shown.
        ShadowLooper.idleMainLooper();
        assertEquals(1, ShadowToast.shownToastCount());
    }

    /**
     * Builds a gift screen from the intent and waits until the gift name is filled, so the price
     * and the buy button act on a loaded gift.
     */
    private static PointGiftDetailActivity detail(Intent intent) throws Exception {
        PointGiftDetailActivity detail = Robolectric.buildActivity(PointGiftDetailActivity.class, intent).setup().get();
        until(() -> ((TextView) detail.findViewById(R.id.tv_gift_name)).getText().length() > 0);
        return detail;
    }
}
