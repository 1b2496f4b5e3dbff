/*
 * The constructor builds the whole view tree in code. A white item column sits above a separate
 * cancel button, inside a full-width, bottom-anchored window with a transparent background.
 * addItems appends buttons and gives each one the position it had when it was added. The click
 * handler reads the listener only when a tap happens, so setItemClickListener may be called before
 * or after addItems.
 */
package com.vellavik.caishen.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * iOS-style action sheet: a column of item buttons and a cancel button at the bottom of the
 * screen. A tap on an item closes the sheet and reports the item's position to the
 * MenuItemClickListener.
 */
public class ActionSheet extends Dialog {

    public interface MenuItemClickListener {
        void onItemClick(int itemPosition);
    }

    /**
     * Its child indices are exactly the item positions reported to the listener.
     */
    private final LinearLayout itemLayout;
    private MenuItemClickListener itemClickListener;

    public ActionSheet(Context context) {
        super(context);
        // Window features must be requested before content is set, so this comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = dp(10);
        root.setPadding(padding, padding, padding, padding);
        itemLayout = new LinearLayout(context);
        itemLayout.setOrientation(LinearLayout.VERTICAL);
        itemLayout.setBackgroundColor(Color.WHITE);
        root.addView(itemLayout);
        TextView cancel = newButton(context, context.getString(android.R.string.cancel));
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancelParams.topMargin = padding;
        root.addView(cancel, cancelParams);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(root);
        Window window = getWindow();
        // Removing the dialog's own frame leaves only the white buttons and the padded gaps
        // between them visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(true);
    }

    public void addItems(String... titles) {
        for (String title : titles) {
            // The position is the child count before this item is added, so numbering continues
            // across calls: addItems("A","B") then addItems("C") gives 0, 1 and 2.
            final int position = itemLayout.getChildCount();
            TextView item = newButton(getContext(), title);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet is already closing when the listener runs.
                    dismiss();
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });
            itemLayout.addView(item);
        }
    }

    public void setItemClickListener(MenuItemClickListener listener) {
        itemClickListener = listener;
    }

    public void showMenu() {
        show();
    }

    private TextView newButton(Context context, String title) {
        TextView button = new TextView(context);
        button.setText(title);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        button.setTextColor(Color.rgb(0x1e, 0x82, 0xff));
        button.setBackgroundColor(Color.WHITE);
        button.setMinHeight(dp(48));
        return button;
    }

    private int dp(float value) {
        // This rounds to the nearest pixel. For example, 10dp at density 1.5 gives 15 + 0.5 =
        // 15.5, which truncates to 15, and 48dp at 2.75 gives 132 + 0.5, which truncates to 132.
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
