/*
 * Focus changes and text changes both decide whether the right compound drawable is shown, and the
 * touch handler empties the field when a tap lands in that drawable's column. The widget is its
 * own focus listener and text watcher. Emptying the text fires onTextChanged, which hides the icon
 * again.
 */
package com.vellavik.caishen.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * An EditText with a clear button at its right end. The button shows while the field has focus
 * and holds text; tapping it empties the field. A drawableRight set in XML is used as the button,
 * otherwise the framework's clear icon.
 */
public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {

    private Drawable clearDrawable;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 2 of the compound drawables is the right-hand one.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
            // setCompoundDrawables draws with the drawable's own bounds, so the fallback icon is
            // given a square the height of one text line.
            clearDrawable.setBounds(0, 0, getLineHeight(), getLineHeight());
        }
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The area between width - totalPaddingRight and width - paddingRight is the drawable plus
        // its drawable padding, so taps on the text itself never clear the field.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()
                && event.getX() < getWidth() - getPaddingRight()) {
            setText("");
        }
        // The event is still passed on, so the usual focus and cursor handling runs after a clear.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        setClearIconVisible(hasFocus && length() > 0);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Using hasFocus() here keeps the icon hidden when text is set in code on an unfocused
        // field.
        setClearIconVisible(hasFocus() && s.length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // The other three compound drawables are kept as they were.
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }
}
