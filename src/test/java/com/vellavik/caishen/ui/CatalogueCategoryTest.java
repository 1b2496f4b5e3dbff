/*
 * Checks the categories tab of the home activity against the test server, and the filter adapter
 * on its own. The first test waits for the categories to reach the local database and opens the
 * tab. It then reads the counts in the left list, switches the sort between name and sales, picks
 * a sub-category and narrows it further through the filter popup, each time waiting for the
 * product list to show the expected names. The second test binds one filter row twice to check
 * that a category without sub-categories clears the grid left by the previous one.
 */
package com.vellavik.caishen.ui;

import static com.vellavik.caishen.TestServer.until;
import static com.vellavik.caishen.ui.CatalogueSupport.find;
import static com.vellavik.caishen.ui.CatalogueSupport.names;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vellavik.caishen.R;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellavik.caishen.TestServer;
import com.vellavik.caishen.adapter.CategoryFilterAdapter;
import com.vellavik.caishen.app.AppConfig;
import com.vellavik.caishen.db.DBManager;
import com.vellavik.caishen.entity.Category;
import com.vellavik.caishen.ui.fmt.ProductFmt;
import com.vellavik.caishen.ui.fmt.ProductListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** The categories tab: a root and its sub-categories with counts, sorting, and the filter popup. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueCategoryTest {

    @Test
    public void browseARootItsSubCategoriesSortAndFilter() throws Exception {
        TestServer.url();
        AppConfig.setiSFirstLauncher(RuntimeEnvironment.getApplication(), false);
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // First launch: the categories reach the local store after the tab was built; showing the tab fills it.
        until(() -> !DBManager.INSTANCE.getCategoryList("1", null, 1).isEmpty());
        home.findViewById(R.id.home_nav_cai).performClick();
        until(() -> find(home.getSupportFragmentManager(), ProductFmt.class) != null);
        ProductFmt vegetables = find(home.getSupportFragmentManager(), ProductFmt.class);

        ListView left = vegetables.getView().findViewById(R.id.left_listview);
        // Row 0 counts all four products and row 2 the two products picked below; the text keeps a
        // trailing space.
        assertEquals("全部 4 ", ((TextView) left.getAdapter().getView(0, null, left).findViewById(R.id.left_list_item)).getText());
        assertEquals("根茎类 2 ", ((TextView) left.getAdapter().getView(2, null, left).findViewById(R.id.left_list_item)).getText());
        // Sales change as other tests order, so the best sellers' order is taken from the first load.
        until(() -> new HashSet<>(names(list(vegetables))).equals(new HashSet<>(Arrays.asList("黄心土豆", "新鲜菠菜", "山东大白菜", "白萝卜"))));
        // The sales order is recorded once, so switching back to sales can be compared with it.
        List<String> bySales = names(list(vegetables));

        vegetables.getView().findViewById(R.id.ll_name).performClick();
        // Sorting by name gives a fixed order, so it is checked as a list.
        until(() -> names(list(vegetables)).equals(Arrays.asList("山东大白菜", "新鲜菠菜", "白萝卜", "黄心土豆")));
        vegetables.getView().findViewById(R.id.ll_sale).performClick();
        until(() -> names(list(vegetables)).equals(bySales));

        // Picking row 2 narrows the list to its two products.
        left.performItemClick(left.getChildAt(2), 2, 2);
        until(() -> new HashSet<>(names(list(vegetables))).equals(new HashSet<>(Arrays.asList("黄心土豆", "白萝卜"))));

        // The filter: tick 萝卜 in the popup and confirm.
        vegetables.getView().findViewById(R.id.ll_shaixuan).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        android.support.v7.widget.RecyclerView groups = popup.getContentView().findViewById(R.id.pop_layout);
        // The popup's RecyclerView creates its rows only after a measure and layout pass, which is
        // needed before the first group's grid can be read.
        groups.measure(0, 0);
        groups.layout(0, 0, 480, 800);
        GridView leaves = groups.getChildAt(0).findViewById(R.id.gv_pro_att);
        ((CheckBox) leaves.getAdapter().getView(1, null, leaves).findViewById(R.id.tv_menu_desc)).setChecked(true);
        popup.getContentView().findViewById(R.id.bt_sure).performClick();
        until(() -> names(list(vegetables)).equals(Arrays.asList("白萝卜")));
    }

    @Test
    public void aFilterRowReusedForACategoryWithoutSubCategories() {
        Category leafy = new Category(11L, "叶菜类", 2, 1L, 1, 1, 1, 0);
        leafy.setCategoryArrayList(Arrays.asList(new Category(111L, "白菜", 3, 11L, 1, 1, 1, 0)));
        CategoryFilterAdapter filter = new CategoryFilterAdapter(Arrays.asList(leafy, new Category(12L, "菌菇类", 2, 1L, 1, 1, 2, 0)));
        BaseViewHolder row = filter.onCreateViewHolder(new android.widget.FrameLayout(RuntimeEnvironment.getApplication()), 0);
        filter.onBindViewHolder(row, 0);
        filter.onBindViewHolder(row, 1);
        // Once rebound to the category without sub-categories, the grid must no longer hold the
        // adapter set for the first category.
        assertNull(((GridView) row.itemView.findViewById(R.id.gv_pro_att)).getAdapter());
    }

    /**
     * The product list is the child fragment in the pinnedListView container of the tab fragment.
     */
    private static ProductListFragment list(ProductFmt fmt) {
        return (ProductListFragment) fmt.getChildFragmentManager().findFragmentById(R.id.pinnedListView);
    }
}
