// Stand-in for stay4it's BaseListFragment (the stay4it "pull" sample, not served by any registry), on
// this app's BaseFragment so that subclasses have `ac`: a PullRecycler list screen over mDataList.
// Subclasses give the row holders and the layout manager, start the first load themselves with
// recycler.setRefreshing(), and load pages in onRefresh(action) (1 = refresh, 2 = next page).
package stay4it.core;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vellavik.caishen.base.BaseFragment;

import java.util.ArrayList;

import stay4it.widgets.pull.BaseListAdapter;
import stay4it.widgets.pull.BaseViewHolder;
import stay4it.widgets.pull.MyLineItemDecoration;
import stay4it.widgets.pull.PullRecycler;
import stay4it.widgets.pull.layoutmanager.ILayoutManager;

public abstract class BaseListFragment<T> extends BaseFragment implements PullRecycler.OnRecyclerRefreshListener {

    protected BaseListAdapter adapter;
    protected ArrayList<T> mDataList;
    protected PullRecycler recycler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recycler = new PullRecycler(inflater.getContext());
        return recycler;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new ListAdapter();
        recycler.setOnRefreshListener(this);
        recycler.setLayoutManager(getLayoutManager());
        recycler.addItemDecoration(getItemDecoration());
        recycler.setAdapter(adapter);
    }

    protected abstract BaseViewHolder getViewHolder(ViewGroup parent, int viewType);

    protected abstract ILayoutManager getLayoutManager();

    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new MyLineItemDecoration();
    }

    protected int getItemType(int position) {
        return 0;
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
            return getItemType(position);
        }

        @Override
        protected BaseViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
            return getViewHolder(parent, viewType);
        }
    }
}
