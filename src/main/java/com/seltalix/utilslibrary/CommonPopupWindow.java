package com.seltalix.utilslibrary;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A PopupWindow built from a layout by its Builder. The Builder hands the inflated view to a
 * ViewInterface so the caller can wire it up, and can dim the activity's window while the popup is
 * showing (setBackGroundLevel); dismiss() brings the window back to full brightness.
 */
public class CommonPopupWindow extends PopupWindow {

    /** Receives the popup's inflated view and its layout id before the popup is shown. */
    public interface ViewInterface {
        void getChildView(View view, int layoutResId);
    }

    private Activity activity;
    private boolean dimmed;

    private CommonPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (dimmed) {
            setWindowAlpha(activity, 1f);
        }
    }

    private static void setWindowAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    public static class Builder {
        private final Context context;
        private int layoutResId;
        private int width;
        private int height;
        private int animationStyle = -1;
        private float backGroundLevel = 1f;
        private ViewInterface viewInterface;
        private boolean outsideTouchable;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        /** Window alpha while the popup shows, from 0 (black) to 1 (no dimming). */
        public Builder setBackGroundLevel(float level) {
            this.backGroundLevel = level;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface viewInterface) {
            this.viewInterface = viewInterface;
            return this;
        }

        public Builder setOutsideTouchable(boolean touchable) {
            this.outsideTouchable = touchable;
            return this;
        }

        /** Inflates the layout, hands it to the ViewInterface and dims the window if asked. */
        public CommonPopupWindow create() {
            View view = LayoutInflater.from(context).inflate(layoutResId, null);
            CommonPopupWindow popupWindow = new CommonPopupWindow(view, width, height);
            if (animationStyle != -1) {
                popupWindow.setAnimationStyle(animationStyle);
            }
            // A background is what lets an outside touch dismiss the popup.
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOutsideTouchable(outsideTouchable);
            // Focus lets the back key close the popup rather than the activity beneath it.
            popupWindow.setFocusable(true);
            if (viewInterface != null) {
                viewInterface.getChildView(view, layoutResId);
            }
            if (backGroundLevel < 1f) {
                Context base = context;
                while (!(base instanceof Activity)) {
                    base = ((ContextWrapper) base).getBaseContext();
                }
                popupWindow.activity = (Activity) base;
                popupWindow.dimmed = true;
                setWindowAlpha(popupWindow.activity, backGroundLevel);
            }
            return popupWindow;
        }
    }
}
