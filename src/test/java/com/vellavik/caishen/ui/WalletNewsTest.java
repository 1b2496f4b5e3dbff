/*
 * Exercises the news list for a guest and for a logged-in user. For a guest, both a row's
 * favourite control and the title bar's favourites button must start the login screen and leave
 * every row unmarked. For a user, marking an article must put it in the favourites screen. That
 * screen must open the article's body in a WebView, and unmarking it there must reset its label.
 */
package com.vellavik.caishen.ui;

import static com.vellavik.caishen.TestServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.vellavik.caishen.R;
import com.vellavik.caishen.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** News: the list, an article, a favourite added and removed; a guest is sent to login instead. */
@RunWith(RobolectricTestRunner.class)
public class WalletNewsTest {

    /**
     * Row text used to find one of the three articles, both in the news list and in the favourites
     * list.
     */
    private static final String TITLE = "端午节配送安排";

    @Test
    public void guestIsSentToLoginForFavourites() throws Exception {
        // Unlike the second test, no login is made here, so the screens act for a guest.
        TestServer.url();
        InformationListActivity news = Robolectric.buildActivity(InformationListActivity.class).setup().get();
        until(() -> WalletUsers.texts(news, R.id.tv_content).size() == 3);
        WalletUsers.row(news, R.id.tv_content, TITLE).findViewById(R.id.ll_infor_fav).performClick();
        assertEquals(LoginRegActivity.class.getName(), shadowOf(news).getNextStartedActivity().getComponent().getClassName());
        // All three rows still read 收藏, so the guest's click only led to login and marked nothing.
        assertEquals(Arrays.asList("收藏", "收藏", "收藏"), WalletUsers.texts(news, R.id.tv_fav));
        // The title bar's favourites button.
        ((ViewGroup) WalletUsers.titleBar(news)).getChildAt(2).performClick();
        Intent login = shadowOf(news).getNextStartedActivity();
        assertEquals(LoginRegActivity.class.getName(), login.getComponent().getClassName());
        // The login intent carries the screen that was asked for, InformationMyListActivity, under
        // the extra named classes.
        assertEquals(InformationMyListActivity.class, login.getSerializableExtra("classes"));
    }

    @Test
    public void readAnArticleAndKeepItAsAFavourite() throws Exception {
        TestServer.loggedIn("secret1");
        InformationListActivity news = Robolectric.buildActivity(InformationListActivity.class).setup().get();
        until(() -> WalletUsers.texts(news, R.id.tv_content).size() == 3);
        WalletUsers.row(news, R.id.tv_content, TITLE).findViewById(R.id.ll_infor_fav).performClick();
        // The row is looked up again on every check, since the list may rebuild its rows when the
        // server's answer arrives.
        until(() -> "取消收藏".equals(((TextView) WalletUsers.row(news, R.id.tv_content, TITLE)
                .findViewById(R.id.tv_fav)).getText().toString()));

        // Built without an intent, and expected to list just the article marked above.
        InformationMyListActivity favourites = Robolectric.buildActivity(InformationMyListActivity.class).setup().get();
        until(() -> WalletUsers.texts(favourites, R.id.tv_content).size() == 1);
        assertEquals(Arrays.asList(TITLE), WalletUsers.texts(favourites, R.id.tv_content));
        WalletUsers.row(favourites, R.id.tv_content, TITLE).performClick();
        Intent read = shadowOf(favourites).getNextStartedActivity();
        // The article screen is built from the intent that the favourites row click started, so it
        // opens the same article.
        InformationDetialActivity article = Robolectric.buildActivity(InformationDetialActivity.class, read).setup().get();
        final WebView content = article.findViewById(R.id.wv_content);
        // Robolectric's WebView shadow records loadDataWithBaseURL calls instead of rendering, so
        // the wait ends once one load has been recorded.
        until(() -> shadowOf(content).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("端午节期间我们正常配送"));

        WalletUsers.row(favourites, R.id.tv_content, TITLE).findViewById(R.id.ll_infor_fav).performClick();
        // Unmarking from the favourites screen keeps the one row and turns its label back to 收藏.
        until(() -> WalletUsers.texts(favourites, R.id.tv_fav).equals(Arrays.asList("收藏")));
    }
}
