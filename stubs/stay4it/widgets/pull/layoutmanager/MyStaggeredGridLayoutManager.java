// Stand-in for stay4it's PullRecycler MyStaggeredGridLayoutManager (not served by any registry): a
// StaggeredGridLayoutManager for PullRecycler.
package stay4it.widgets.pull.layoutmanager;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

public class MyStaggeredGridLayoutManager extends StaggeredGridLayoutManager implements ILayoutManager {

    public MyStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return this;
    }

    /**
     * The last visible position over all spans.
     */
    @Override
    public int findLastVisiblePosition() {
        int last = RecyclerView.NO_POSITION;
        for (int position : findLastVisibleItemPositions(null)) {
            last = Math.max(last, position);
        }
        return last;
    }
}
