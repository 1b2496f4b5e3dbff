package com.vellavik.caishen.ui;

import android.support.v4.app.Fragment;

import com.vellavik.caishen.R;
import com.vellavik.caishen.ui.supplier.SupplierListFragment;

import java.util.Map;

/**
 * Shop search: the shop search history (SearchHisFragment with "type", kept apart from the
 * product history) until a search runs, then the shops found (SupplierListFragment with
 * "searchWords").
 */
public class SearchSupplierActivity extends SearchActivity {

    @Override
    protected int layoutId() {
        return R.layout.activity_search_supplier;
    }

    /** SearchHisFragment and CommonUtils.putHotKey keep this history under "supplierSEARCH_HIS". */
    @Override
    protected String historyType() {
        return "supplier";
    }

    @Override
    protected Fragment resultFragment(Map<String, String> map) {
        return new SupplierListFragment();
    }
}
