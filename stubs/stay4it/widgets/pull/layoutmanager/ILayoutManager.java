// Stand-in for stay4it's PullRecycler ILayoutManager (the stay4it "pull" sample module, not served by
// any registry): what PullRecycler needs from a layout manager to know when the list end is in view.
package stay4it.widgets.pull.layoutmanager;

import android.support.v7.widget.RecyclerView;

public interface ILayoutManager {
    RecyclerView.LayoutManager getLayoutManager();

    int findLastVisiblePosition();
}
