/*
 * Fragment base that caches the application as AppContext in onCreate, so ac is null before then;
 * getSelectedPoint returns 0 unless overridden.
 */
package com.vellavik.caishen.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.vellavik.caishen.app.AppContext;

public class BaseFragment extends Fragment {
    public AppContext ac;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ac = ((AppContext) getActivity().getApplicationContext());
    }

    public int getSelectedPoint() {
        return 0;
    }
}
