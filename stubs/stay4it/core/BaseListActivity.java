// Stand-in for stay4it's BaseListActivity (the stay4it "pull" sample, not served by any registry), on
// this app's BaseActivity so that subclasses have `ac`: a title bar (myTitleBar, showing the activity
// title, its left button going back) over a PullRecycler list of mDataList. Subclasses give the row
// holders and the layout manager, start the first load themselves with recycler.setRefreshing(), and
// load pages in onRefresh(action) (1 = refresh, 2 = next page).
package stay4it.core;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.vellavik.caishen.base.BaseActivity;
import com.vellavik.caishen.widget.MyTitleBar;

import java.util.ArrayList;

import stay4it.widgets.pull.BaseListAdapter;
import stay4it.widgets.pull.BaseViewHolder;
import stay4it.widgets.pull.MyLineItemDecoration;
import stay4it.widgets.pull.PullRecycler;
import stay4it.widgets.pull.layoutmanager.ILayoutManager;

public abstract class BaseListActivity<T> extends BaseActivity implements PullRecycler.OnRecyclerRefreshListener {

    protected BaseListAdapter adapter;
    protected ArrayList<T> mDataList;
    protected PullRecycler recycler;
    protected MyTitleBar myTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        myTitleBar = new MyTitleBar(this, null);
        myTitleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(myTitleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        recycler = new PullRecycler(this);
        root.addView(recycler, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        adapter = new ListAdapter();
        recycler.setOnRefreshListener(this);
        recycler.setLayoutManager(getLayoutManager());
        recycler.addItemDecoration(getItemDecoration());
        recycler.setAdapter(adapter);
    }

    /**
     * setTitle(...) and onPostCreate (with the manifest label) land here; the title shows in myTitleBar.
     */
    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        myTitleBar.setTitle(title.toString());
    }

    protected abstract BaseViewHolder getViewHolder(ViewGroup parent, int viewType);

    protected abstract ILayoutManager getLayoutManager();

    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new MyLineItemDecoration();
    }

    /**
     * Reads the mDataList field on every call, since subclasses replace the list.
     */
    private class ListAdapter extends BaseListAdapter {
        @Override
        protected int getDataCount() {
            return mDataList == null ? 0 : mDataList.size();
        }

        @Override
        protected int getDataViewType(int position) {
            return 0;
        }

        @Override
        protected BaseViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
            return getViewHolder(parent, viewType);
        }
    }
}
