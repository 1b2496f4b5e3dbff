/*
 * Search screen that shows a search history at first and search results after a search runs.
 * goSearchResult rejects blank words and saves the words to the history kept under historyType().
 * It then builds a parameter map and lets resultFragment add filters to it and choose the list.
 * The map is passed as JSON under the argument "map", and the list replaces whatever fragment was
 * shown. Subclasses change the screen by overriding layoutId, historyType and resultFragment.
 * onCreate finds et_search, tv_search and fl_content in the layout from layoutId(), so any layout
 * given there needs these views.
 */
package com.vellavik.caishen.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.vellavik.caishen.R;
import com.vellavik.caishen.base.BaseActivity;
import com.vellavik.caishen.commons.CommonUtils;
import com.vellavik.caishen.ui.fmt.ProductListFragment;
import com.vellavik.caishen.ui.fmt.SearchHisFragment;
import com.vellavik.caishen.util.GsonUtil;
import com.vellavik.caishen.util.MapUtils;
import com.vellavik.caishen.util.StringUtils;
import com.vellavik.caishen.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Product search: the search history (SearchHisFragment) until a search runs, then the products
 * found (ProductListFragment with "searchWords", within the category passed as "category_id" or the shop passed as "supplierId").
 * SearchSupplierActivity searches shops the same way, through the three hooks below.
 */
public class SearchActivity extends BaseActivity {

    private EditText etSearch;
    private String categoryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        // Read once here and added to the product search map by resultFragment.
        categoryId = getIntent().getStringExtra("category_id");
        etSearch = (EditText) findViewById(R.id.et_search);
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goSearchResult(etSearch.getText().toString().trim());
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's Search action runs a search; returning false for other
                // actions leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    goSearchResult(etSearch.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        SearchHisFragment history = new SearchHisFragment();
        // The history fragment gets a "type" argument only for a non-null history type; the
        // product history gets no arguments.
        if (historyType() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("type", historyType());
            history.setArguments(bundle);
        }
        showFragment(history);
    }

    protected int layoutId() {
        return R.layout.activity_search;
    }

    /** The history's type for SearchHisFragment and CommonUtils.putHotKey; null is the product history. */
    protected String historyType() {
        return null;
    }

    /** The list that shows what the words found. */
    protected Fragment resultFragment(Map<String, String> map) {
        // The filters go into the same map that goSearchResult later turns into JSON, so they
        // reach the result list.
        MapUtils.putMapNotEmptyKeyAndValue(map, "categoryId", categoryId);
        MapUtils.putMapNotEmptyKeyAndValue(map, "supplierId", getIntent().getStringExtra("supplierId"));
        return new ProductListFragment();
    }

    /**
     * Runs a search: the words go into the history, and the result list replaces the history.
     */
    public void goSearchResult(String words) {
        if (StringUtils.isBlank(words)) {
            ToastUtils.show(this, "请输入搜索内容");
            return;
        }
        // The words are written back into the box, with the cursor at the end, so a search started
        // from outside the box shows what was searched.
        etSearch.setText(words);
        etSearch.setSelection(words.length());
        hideKeyboard();
        CommonUtils.INSTANCE.putHotKey(this, historyType(), words);
        Map<String, String> map = new HashMap<>();
        map.put("searchWords", words);
        // Called before the map is turned into JSON, so whatever it adds is included.
        Fragment fragment = resultFragment(map);
        Bundle bundle = new Bundle();
        bundle.putString("map", GsonUtil.GsonString(map));
        fragment.setArguments(bundle);
        showFragment(fragment);
    }

    private void showFragment(Fragment fragment) {
        // The result list replaces the history with no back stack entry, so Back leaves the screen
        // rather than going back to the history.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commit();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null, so the call is guarded.
        if (imm != null) {
            imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
        }
    }
}
