// Stand-in for stay4it's PullRecycler BaseListAdapter (not served by any registry), with this app's
// additions: while there is no data it shows one empty row (a text and up to three buttons), and while
// PullRecycler loads the next page it shows a footer row.
package stay4it.widgets.pull;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Subclasses give the data rows; positions below getDataCount() are data indices.
 */
public abstract class BaseListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private static final int VIEW_TYPE_EMPTY = -100;
    private static final int VIEW_TYPE_LOAD_MORE_FOOTER = -101;

    private boolean isLoadMoreFooterShown;
    private String emptyString = "暂无数据";
    private View.OnClickListener clickListener;
    private View.OnClickListener clickListener2;
    private View.OnClickListener clickListener3;

    protected abstract int getDataCount();

    protected abstract int getDataViewType(int position);

    protected abstract BaseViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType);

    public void setEmptyString(String emptyString) {
        this.emptyString = emptyString;
        notifyDataSetChanged();
    }

    /**
     * The empty row's first button ("去分类看看"); it is shown only once a listener is set.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        notifyDataSetChanged();
    }

    /**
     * The empty row's second button ("本店常用").
     */
    public void setClickListener2(View.OnClickListener clickListener2) {
        this.clickListener2 = clickListener2;
        notifyDataSetChanged();
    }

    /**
     * The empty row's third button ("去供应商看看").
     */
    public void setClickListener3(View.OnClickListener clickListener3) {
        this.clickListener3 = clickListener3;
        notifyDataSetChanged();
    }

    void setLoadMoreFooterShown(boolean shown) {
        isLoadMoreFooterShown = shown;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int count = getDataCount();
        if (count == 0) {
            return 1;
        }
        return count + (isLoadMoreFooterShown ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        int count = getDataCount();
        if (count == 0) {
            return VIEW_TYPE_EMPTY;
        }
        if (position == count) {
            return VIEW_TYPE_LOAD_MORE_FOOTER;
        }
        return getDataViewType(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_EMPTY) {
            return new EmptyViewHolder(parent.getContext());
        }
        if (viewType == VIEW_TYPE_LOAD_MORE_FOOTER) {
            return new FooterViewHolder(parent.getContext());
        }
        return onCreateNormalViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.onBindViewHolder(position);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof EmptyViewHolder || holder instanceof FooterViewHolder) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        }
    }

    private static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    private class EmptyViewHolder extends BaseViewHolder {
        private final TextView text;
        private final Button button1;
        private final Button button2;
        private final Button button3;

        EmptyViewHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout root = (LinearLayout) itemView;
            root.setOrientation(LinearLayout.VERTICAL);
            root.setGravity(Gravity.CENTER);
            root.setPadding(0, dp(context, 48), 0, dp(context, 48));
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            text = new TextView(context);
            text.setTextColor(Color.parseColor("#999999"));
            text.setGravity(Gravity.CENTER);
            root.addView(text);
            LinearLayout buttons = new LinearLayout(context);
            buttons.setGravity(Gravity.CENTER);
            buttons.setPadding(0, dp(context, 16), 0, 0);
            button1 = addButton(buttons, "去分类看看");
            button2 = addButton(buttons, "本店常用");
            button3 = addButton(buttons, "去供应商看看");
            root.addView(buttons);
        }

        private Button addButton(LinearLayout buttons, String label) {
            Button button = new Button(buttons.getContext());
            button.setText(label);
            buttons.addView(button);
            return button;
        }

        private void bindButton(Button button, View.OnClickListener listener) {
            button.setVisibility(listener == null ? View.GONE : View.VISIBLE);
            button.setOnClickListener(listener);
        }

        @Override
        public void onBindViewHolder(int position) {
            text.setText(emptyString);
            bindButton(button1, clickListener);
            bindButton(button2, clickListener2);
            bindButton(button3, clickListener3);
        }

        @Override
        public void onItemClick(View view, int position) {
        }
    }

    private static class FooterViewHolder extends BaseViewHolder {

        FooterViewHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout root = (LinearLayout) itemView;
            root.setGravity(Gravity.CENTER);
            root.setPadding(0, dp(context, 12), 0, dp(context, 12));
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            root.addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
            TextView text = new TextView(context);
            text.setPadding(dp(context, 8), 0, 0, 0);
            text.setText("正在加载中...");
            root.addView(text);
        }

        @Override
        public void onBindViewHolder(int position) {
        }

        @Override
        public void onItemClick(View view, int position) {
        }
    }
}
