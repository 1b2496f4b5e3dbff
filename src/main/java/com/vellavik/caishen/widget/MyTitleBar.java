/*
 * The bar builds three FrameLayout children in the constructor: a left layout at the start, a
 * title at the centre, and a right layout at the end, each the full bar height. The setters only
 * change text, images, visibility or click listeners on those fixed views. Because the title is
 * centred on its own, the side buttons never shift it. The default left action finds the hosting
 * activity by unwrapping the context, then calls its public backClick(View) through reflection.
 */
package com.vellavik.caishen.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.InvocationTargetException;

/**
 * Title bar: a back button on the left, a centred title (android:text in a layout), and an
 * optional text or image button on the right. The child views are built in code. Until
 * setLeftLayoutClickListener is called, the left button calls the hosting activity's
 * backClick(View) when it has one (as android:onClick would), otherwise it finishes the activity.
 */
public class MyTitleBar extends FrameLayout {

    private LinearLayout leftLayout;
    private ImageView leftImage;
    private TextView leftText;
    private TextView titleText;
    private LinearLayout rightLayout;
    private ImageView rightImage;
    private TextView rightText;

    public MyTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = dp(12);
        // This gives a 48dp minimum, and the side layouts and title fill whatever height the
        // parent allows.
        setMinimumHeight(dp(48));

        leftLayout = new LinearLayout(context);
        leftLayout.setGravity(Gravity.CENTER_VERTICAL);
        leftLayout.setPadding(padding, 0, padding, 0);
        leftImage = new ImageView(context);
        // The left button starts as the appcompat back arrow, and its text stays GONE until
        // setLeftButton is called.
        leftImage.setImageResource(android.support.v7.appcompat.R.drawable.abc_ic_ab_back_material);
        leftLayout.addView(leftImage);
        leftText = newButtonText(context);
        leftLayout.addView(leftText);
        addView(leftLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.START | Gravity.CENTER_VERTICAL));
        // setLeftLayoutClickListener replaces this listener, and with it the reflective backClick.
        leftLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                backClick(v);
            }
        });

        titleText = new TextView(context);
        titleText.setGravity(Gravity.CENTER);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleText.setSingleLine();
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        // With the 10-em limit and the end ellipsis, a long title ends in "…" instead of spreading
        // across the whole bar.
        titleText.setMaxEms(10);
        addView(titleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.CENTER));
        // The layout's android:text is the title.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        // getText returns null when the layout sets no android:text, which leaves the title empty.
        titleText.setText(a.getText(0));
        a.recycle();

        rightLayout = new LinearLayout(context);
        rightLayout.setGravity(Gravity.CENTER_VERTICAL);
        rightLayout.setPadding(padding, 0, padding, 0);
        rightImage = new ImageView(context);
        // Both right views start GONE, and setRightImageResource or setRightButtonText reveals one
        // of them.
        rightImage.setVisibility(GONE);
        rightLayout.addView(rightImage);
        rightText = newButtonText(context);
        rightLayout.addView(rightText);
        addView(rightLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public void setTitle(CharSequence title) {
        titleText.setText(title);
    }

    /**
     * Replaces the back arrow with a text button. An empty text hides the left button, which
     * then takes no clicks.
     */
    public void setLeftButton(String text) {
        leftImage.setVisibility(GONE);
        leftText.setText(text);
        leftText.setVisibility(VISIBLE);
        // INVISIBLE hides the layout but still keeps its size.
        leftLayout.setVisibility(TextUtils.isEmpty(text) ? INVISIBLE : VISIBLE);
    }

    public void setLeftLayoutClickListener(OnClickListener listener) {
        leftLayout.setOnClickListener(listener);
    }

    public void setRightButtonText(String text) {
        rightText.setText(text);
        rightText.setVisibility(VISIBLE);
    }

    public void setRightImageResource(int resId) {
        rightImage.setImageResource(resId);
        rightImage.setVisibility(VISIBLE);
    }

    public void setRightLayoutClickListener(OnClickListener listener) {
        rightLayout.setOnClickListener(listener);
    }

    private TextView newButtonText(Context context) {
        TextView text = new TextView(context);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Button texts start hidden, and each setter makes its text visible when called.
        text.setVisibility(GONE);
        return text;
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The default left action: the activity's backClick(View) if it declares one, else finish(). */
    private void backClick(View v) {
        Context context = getContext();
        // View contexts are often wrappers such as a theme wrapper, so base contexts are followed
        // until the Activity is reached.
        while (!(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        Activity activity = (Activity) context;
        try {
            // getMethod only sees public methods, inherited ones included, so an activity whose
            // backClick is not public is finished instead.
            activity.getClass().getMethod("backClick", View.class).invoke(activity, v);
        } catch (NoSuchMethodException e) {
            activity.finish();
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            // The activity's own exception is rethrown as the cause, rather than the reflection
            // wrapper around it.
            throw new RuntimeException(e.getCause());
        }
    }
}
