// Stand-in for stay4it's PullRecycler MyLineItemDecoration (not served by any registry): a thin grey
// line under every row.
package stay4it.widgets.pull;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MyLineItemDecoration extends RecyclerView.ItemDecoration {

    private static final int LINE_HEIGHT = 1;

    private final Paint paint = new Paint();

    public MyLineItemDecoration() {
        paint.setColor(Color.parseColor("#E5E5E5"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, LINE_HEIGHT);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            c.drawRect(child.getLeft(), top, child.getRight(), top + LINE_HEIGHT, paint);
        }
    }
}
