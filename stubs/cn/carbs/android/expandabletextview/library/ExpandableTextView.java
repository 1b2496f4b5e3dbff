// Stand-in for carbs0126's ExpandableTextView (cn.carbs.android:ExpandableTextView, not served by any
// registry here): a TextView that shows long text cut to two lines ending in "…展开", and on a tap shows
// the whole text ending in " 收起"; a second tap folds it again.
package cn.carbs.android.expandabletextview.library;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class ExpandableTextView extends TextView {

    private static final int STATE_SHRINK = 0;
    private static final int STATE_EXPAND = 1;

    private static final int MAX_LINES_ON_SHRINK = 2;
    private static final String ELLIPSIS_HINT = "…";
    private static final String TO_EXPAND_HINT = "展开";
    private static final String TO_SHRINK_HINT = " 收起";

    private CharSequence mOrigText;
    private int mTextViewWidth;
    private int mCurrState = STATE_SHRINK;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrState = mCurrState == STATE_SHRINK ? STATE_EXPAND : STATE_SHRINK;
                setText(getNewTextByConfig());
            }
        });
    }

    /**
     * For rows of a list, whose width is not known yet when bound: futureTextViewWidth is the width the
     * view will have (padding included), expandState is STATE_SHRINK or STATE_EXPAND.
     */
    public void updateForRecyclerView(CharSequence text, int futureTextViewWidth, int expandState) {
        mOrigText = text;
        mTextViewWidth = futureTextViewWidth;
        mCurrState = expandState;
        setText(getNewTextByConfig());
    }

    private CharSequence getNewTextByConfig() {
        int width = mTextViewWidth - getPaddingLeft() - getPaddingRight();
        if (lineCount(mOrigText, width) <= MAX_LINES_ON_SHRINK) {
            return mOrigText;
        }
        if (mCurrState == STATE_EXPAND) {
            return mOrigText + TO_SHRINK_HINT;
        }
        Layout layout = makeLayout(mOrigText, width);
        int end = layout.getLineEnd(MAX_LINES_ON_SHRINK - 1);
        CharSequence shrunk = mOrigText.subSequence(0, end) + ELLIPSIS_HINT + TO_EXPAND_HINT;
        while (end > 0 && lineCount(shrunk, width) > MAX_LINES_ON_SHRINK) {
            end--;
            shrunk = mOrigText.subSequence(0, end) + ELLIPSIS_HINT + TO_EXPAND_HINT;
        }
        return shrunk;
    }

    private int lineCount(CharSequence text, int width) {
        return makeLayout(text, width).getLineCount();
    }

    private Layout makeLayout(CharSequence text, int width) {
        return new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
    }
}
