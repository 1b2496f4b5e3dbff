package com.vellavik.caishen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * A RadioGroup whose RadioButtons may sit inside nested layouts (rows of a grid). RadioGroup
 * itself only hears its direct RadioButton children; here a nested button that becomes checked
 * calls check(id), which unchecks the previous button (looked up by id anywhere below the group)
 * and notifies the OnCheckedChangeListener.
 */
public class LiumRadioGroup extends RadioGroup {

    private final CompoundButton.OnCheckedChangeListener nestedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                check(buttonView.getId());
            }
        }
    };

    public LiumRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof ViewGroup) {
            listenToNestedButtons((ViewGroup) child);
        }
    }

    private void listenToNestedButtons(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof RadioButton) {
                ((RadioButton) child).setOnCheckedChangeListener(nestedListener);
            } else if (child instanceof ViewGroup) {
                listenToNestedButtons((ViewGroup) child);
            }
        }
    }
}
