package com.vellavik.caishen.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * A LinearLayout that shows every item of an adapter as a child, like a list that never scrolls
 * or recycles. The children are rebuilt whenever the adapter reports a change.
 */
public class SimulateListView extends LinearLayout {

    private BaseAdapter adapter;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillChildren();
        }

        @Override
        public void onInvalidated() {
            fillChildren();
        }
    };

    public SimulateListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(BaseAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        fillChildren();
    }

    /** Draws the given drawable resource between the items. */
    public void setDivider(int drawableResId) {
        setDividerDrawable(getResources().getDrawable(drawableResId));
        setShowDividers(SHOW_DIVIDER_MIDDLE);
    }

    private void fillChildren() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(i, null, this));
        }
    }
}
