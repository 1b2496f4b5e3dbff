// Stand-in for stay4it's PullRecycler (the stay4it "pull" sample module, not served by any registry): a
// RecyclerView inside a SwipeRefreshLayout, built in code. Pulling down asks the listener for action 1
// (refresh); scrolling to the end while load-more is on asks for action 2 (next page) and shows a footer.
package stay4it.widgets.pull;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import stay4it.widgets.pull.layoutmanager.ILayoutManager;

public class PullRecycler extends FrameLayout implements SwipeRefreshLayout.OnRefreshListener {

    private static final int ACTION_IDLE = 0;
    private static final int ACTION_PULL_TO_REFRESH = 1;
    private static final int ACTION_LOAD_MORE_REFRESH = 2;

    public interface OnRecyclerRefreshListener {
        void onRefresh(int action);
    }

    private final SwipeRefreshLayout mSwipeRefreshLayout;
    private final RecyclerView mRecyclerView;
    private ILayoutManager mLayoutManager;
    private BaseListAdapter adapter;
    private OnRecyclerRefreshListener listener;
    private int mCurrentState = ACTION_IDLE;
    private boolean isLoadMoreEnabled = false;

    public PullRecycler(Context context) {
        super(context);
        mSwipeRefreshLayout = new SwipeRefreshLayout(context);
        mRecyclerView = new RecyclerView(context);
        mSwipeRefreshLayout.addView(mRecyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mSwipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (mCurrentState == ACTION_IDLE && isLoadMoreEnabled && dy > 0 && adapter.getDataCount() > 0
                        && mLayoutManager.findLastVisiblePosition() >= adapter.getItemCount() - 1) {
                    startLoadMore();
                }
            }
        });
    }

    private void startLoadMore() {
        mCurrentState = ACTION_LOAD_MORE_REFRESH;
        mSwipeRefreshLayout.setEnabled(false);
        // Run after the scroll callback: the adapter may not change inside it.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                adapter.setLoadMoreFooterShown(true);
                listener.onRefresh(ACTION_LOAD_MORE_REFRESH);
            }
        });
    }

    public void setOnRefreshListener(OnRecyclerRefreshListener listener) {
        this.listener = listener;
    }

    public void setLayoutManager(ILayoutManager manager) {
        mLayoutManager = manager;
        mRecyclerView.setLayoutManager(manager.getLayoutManager());
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        mRecyclerView.addItemDecoration(decoration);
    }

    public void setAdapter(BaseListAdapter adapter) {
        this.adapter = adapter;
        mRecyclerView.setAdapter(adapter);
    }

    public RecyclerView getmRecyclerView() {
        return mRecyclerView;
    }

    /**
     * Called by the SwipeRefreshLayout when the user pulls down.
     */
    @Override
    public void onRefresh() {
        mCurrentState = ACTION_PULL_TO_REFRESH;
        listener.onRefresh(ACTION_PULL_TO_REFRESH);
    }

    /**
     * Shows the spinner and asks the listener for action 1 at once.
     */
    public void setRefreshing() {
        mCurrentState = ACTION_PULL_TO_REFRESH;
        mSwipeRefreshLayout.setRefreshing(true);
        listener.onRefresh(ACTION_PULL_TO_REFRESH);
    }

    public void enableLoadMore(boolean enable) {
        isLoadMoreEnabled = enable;
    }

    /**
     * Ends whichever load is running: hides the spinner and the load-more footer.
     */
    public void onRefreshCompleted() {
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(true);
        adapter.setLoadMoreFooterShown(false);
        mCurrentState = ACTION_IDLE;
    }
}
