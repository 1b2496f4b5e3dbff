/*
 * Exercises SearchActivity against the test server. The first test covers an empty query, a
 * keyword whose results grow from ten to twelve when page 2 is requested, history that a new
 * search screen still shows and can clear, and a search narrowed by a category_id extra. The
 * second test collects a found product from its row. It then checks that the common-products
 * screen lists only that product and that its left category list has two entries.
 */
package com.vellavik.caishen.ui;

import static com.vellavik.caishen.TestServer.until;
import static com.vellavik.caishen.ui.CatalogueSupport.find;
import static com.vellavik.caishen.ui.CatalogueSupport.listWith;
import static com.vellavik.caishen.ui.CatalogueSupport.names;
import static com.vellavik.caishen.ui.CatalogueSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.vellavik.caishen.R;
import com.vellavik.caishen.TestServer;
import com.vellavik.caishen.ui.fmt.ProductFmt;
import com.vellavik.caishen.ui.fmt.ProductListFragment;
import com.vellavik.caishen.ui.fmt.SearchHisFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Product search (history, pages of ten, within a category) and the commonly bought products. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueSearchTest {

    @Test
    public void searchKeepsHistoryPagesAndStaysInItsCategory() throws Exception {
        TestServer.loggedIn("secret1");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search.findViewById(R.id.tv_search).performClick();
        // Tapping search with the field empty shows this toast, and no search is made.
        assertEquals("请输入搜索内容", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.et_search)).setText("产地直供");
        search.findViewById(R.id.tv_search).performClick();
        // The first result page must hold exactly ten names. onRefresh(2) then requests page two,
        // after which the list holds twelve, so two were appended.
        until(() -> find(search.getSupportFragmentManager(), ProductListFragment.class) != null
                && names(find(search.getSupportFragmentManager(), ProductListFragment.class)).size() == 10);
        ProductListFragment found = find(search.getSupportFragmentManager(), ProductListFragment.class);
        found.onRefresh(2);
        until(() -> names(found).size() == 12);

        // The history is kept for the next search, and cleared.
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        SearchHisFragment history = find(again.getSupportFragmentManager(), SearchHisFragment.class);
        assertEquals(View.VISIBLE, history.getView().findViewById(R.id.id_flowlayout).getVisibility());
        // After the delete icon is tapped, the empty-history tip must be visible.
        history.getView().findViewById(R.id.iv_search_his_del).performClick();
        assertEquals(View.VISIBLE, history.getView().findViewById(R.id.tv_no_his_tip).getVisibility());

        // Within a category (the search icon of the categories tab passes none; a category id narrows it).
        SearchActivity inMeat = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("category_id", "2")).setup().get();
        // goSearchResult is called directly, bypassing the text field. With category_id 2, the
        // same keyword yields four results instead of the paged results above.
        inMeat.goSearchResult("产地直供");
        until(() -> find(inMeat.getSupportFragmentManager(), ProductListFragment.class) != null
                && names(find(inMeat.getSupportFragmentManager(), ProductListFragment.class)).size() == 4);
    }

    @Test
    public void commonlyBoughtShowsTheCollectedProducts() throws Exception {
        TestServer.loggedIn("secret1");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search.goSearchResult("五花肉");
        // listWith is used because a screen can hold several list fragments; the condition picks
        // the one that actually shows this product.
        until(() -> listWith(search.getSupportFragmentManager(), ProductListFragment.class, "精品五花肉") != null);
        ProductListFragment found = listWith(search.getSupportFragmentManager(), ProductListFragment.class, "精品五花肉");
        // row() lays the RecyclerView out at 480 by 6000 pixels so the product's row exists, and
        // then its collect icon is tapped. Only the appearance of some toast is awaited, not its
        // text.
        row(found, "精品五花肉").findViewById(R.id.iv_isCollect).performClick();
        until(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);

        AllProductActivity usual = Robolectric.buildActivity(AllProductActivity.class).setup().get();
        // The list nested inside ProductFmt's child fragments must show exactly one product, the
        // collected one.
        until(() -> find(usual.getSupportFragmentManager(), ProductFmt.class) != null
                && find(find(usual.getSupportFragmentManager(), ProductFmt.class).getChildFragmentManager(), ProductListFragment.class) != null
                && names(find(find(usual.getSupportFragmentManager(), ProductFmt.class).getChildFragmentManager(), ProductListFragment.class)).equals(Arrays.asList("精品五花肉")));
        ProductFmt meat = find(usual.getSupportFragmentManager(), ProductFmt.class);
        ListView left = meat.getView().findViewById(R.id.left_listview);
        // The left list has two entries, and the first label starts with "全部 1", which matches the
        // single collected product.
        assertEquals(2, left.getAdapter().getCount());
        assertTrue(((TextView) left.getAdapter().getView(0, null, left).findViewById(R.id.left_list_item)).getText().toString().startsWith("全部 1"));
    }
}
