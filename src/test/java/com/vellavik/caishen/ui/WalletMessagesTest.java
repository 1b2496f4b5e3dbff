/*
 * Drives the message centre against the test server for a newly logged-in user. The system row
 * must show an unread count of 1 while the order row shows none. Both message lists are then
 * opened from their row clicks: the system list holds the one welcome message and the order list
 * is empty. After a pause and resume, the system count must be hidden.
 */
package com.vellavik.caishen.ui;

import static com.vellavik.caishen.TestServer.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.vellavik.caishen.R;
import com.vellavik.caishen.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/** Messages: the unread counts by type, a list read, its count gone on return. */
@RunWith(RobolectricTestRunner.class)
public class WalletMessagesTest {

    @Test
    public void readingAListClearsItsUnreadCount() throws Exception {
        TestServer.loggedIn("secret1"); // one system message for a new user
        ActivityController<MessActivity> mess = Robolectric.buildActivity(MessActivity.class).setup();
        final TextView system = mess.get().findViewById(R.id.tv_system_num);
        final TextView order = mess.get().findViewById(R.id.tv_order_num);
        // The order row's count stays hidden because the new user has no order messages, which
        // matches the empty order list checked below.
        until(() -> system.getVisibility() == View.VISIBLE && order.getVisibility() == View.GONE);
        assertEquals("1", system.getText().toString());

        mess.get().findViewById(R.id.rl_mess_order).performClick();
        // The intent that the row click started is read back and used to build the list screen, so
        // the list opens with the extras the message centre itself passes.
        MessListActivity orders = Robolectric.buildActivity(MessListActivity.class, shadowOf(mess.get()).getNextStartedActivity()).setup().get();
        mess.get().findViewById(R.id.rl_mess_system).performClick();
        MessListActivity systems = Robolectric.buildActivity(MessListActivity.class, shadowOf(mess.get()).getNextStartedActivity()).setup().get();
        until(() -> WalletUsers.texts(systems, R.id.tv_title).size() == 1);
        assertEquals(Arrays.asList("欢迎加入"), WalletUsers.texts(systems, R.id.tv_title));
        assertEquals(0, WalletUsers.texts(orders, R.id.tv_title).size());

        // The views are only checked again after a pause and resume, so the hidden count relies on
        // the message centre refreshing on resume, not on the list screens touching its views.
        mess.pause().resume();
        until(() -> system.getVisibility() == View.GONE);
    }
}
