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
import com.vellavik.caishen.ui.fmt.SearchHisFragment;
import com.vellavik.caishen.ui.supplier.SupplierListFragment;
import com.vellavik.caishen.util.GsonUtil;
import com.vellavik.caishen.util.StringUtils;
import com.vellavik.caishen.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Shop search: the shop search history (SearchHisFragment with "type", kept apart from the
 * product history) until a search runs, then the shops found (SupplierListFragment with
 * "searchWords").
 */
public class SearchSupplierActivity extends BaseActivity {

    /** History type: SearchHisFragment and CommonUtils.putHotKey keep this history under "supplierSEARCH_HIS". */
    private static final String TYPE = "supplier";
    private EditText etSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_supplier);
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
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    goSearchResult(etSearch.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        SearchHisFragment fragment = new SearchHisFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", TYPE);
        fragment.setArguments(bundle);
        showFragment(fragment);
    }

    /**
     * Runs a search: the words go into the shop history, and the shop list replaces the history.
     */
    public void goSearchResult(String words) {
        if (StringUtils.isBlank(words)) {
            ToastUtils.show(this, "请输入搜索内容");
            return;
        }
        etSearch.setText(words);
        etSearch.setSelection(words.length());
        hideKeyboard();
        CommonUtils.INSTANCE.putHotKey(this, TYPE, words);
        Map<String, String> map = new HashMap<>();
        map.put("searchWords", words);
        Bundle bundle = new Bundle();
        bundle.putString("map", GsonUtil.GsonString(map));
        SupplierListFragment fragment = new SupplierListFragment();
        fragment.setArguments(bundle);
        showFragment(fragment);
    }

    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commit();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
        }
    }
}
