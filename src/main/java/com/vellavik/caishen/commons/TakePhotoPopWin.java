/*
 * Shows a numeric keypad in a popup window and builds a quantity from its digit keys. Each digit
 * press appends to the number in etNum and stores the result as an Integer tag on the confirm key.
 * The caller sets the confirm action with setOnClick and reads that tag. The tag stays null until
 * a digit is accepted and is reset to null on every dismissal.
 */
package com.vellavik.caishen.commons;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellavik.caishen.R;
import com.vellavik.caishen.util.StringUtils;
import com.vellavik.caishen.util.ToastUtils;
import com.vellavik.caishen.widget.ClearEditText;

public class TakePhotoPopWin extends PopupWindow implements View.OnClickListener {


    private View view;
    private ViewHolder viewHolder;
    private Context mContext;

    public TakePhotoPopWin(final Context mContext) {
        this.mContext = mContext;
        view = LayoutInflater.from(mContext).inflate(R.layout.view_input_num, null);
        viewHolder = new ViewHolder(view);

        viewHolder.tv0.setOnClickListener(this);

        viewHolder.tv1.setOnClickListener(this);
        viewHolder.tv2.setOnClickListener(this);
        viewHolder.tv3.setOnClickListener(this);
        viewHolder.tv4.setOnClickListener(this);
        viewHolder.tv5.setOnClickListener(this);
        viewHolder.tv6.setOnClickListener(this);
        viewHolder.tv7.setOnClickListener(this);
        viewHolder.tv8.setOnClickListener(this);
        viewHolder.tv9.setOnClickListener(this);
        viewHolder.tv0.setOnClickListener(this);

        viewHolder.tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        this.setOutsideTouchable(true);

        // A tap released above the keypad layout closes the popup
        this.view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                // The y of the release point in the root view is compared with the top edge of
                // pop_layout. With the keypad top at 300, a release at y 40 dismisses the popup
                // and one at y 350 does not.
                int height = view.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Every touch on the root view is consumed, whether or not it dismisses the popup.
                return true;
            }
        });
        this.setContentView(view);

        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        this.setFocusable(true);

        // Translucent black backdrop: an ARGB colour with alpha 0xb0 over black.
        ColorDrawable dw = new ColorDrawable(0xb0000000);

        this.setBackgroundDrawable(dw);

        this.setAnimationStyle(R.style.take_photo_anim);

        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Only the tag is reset. etNum keeps its text, so the next digit pressed after
                // reopening extends the old number.
                viewHolder.tvSure.setTag(null);
            }
        });
    }


    /**
     * Shared by all the digit keys, and the key's label is parsed as its digit. With etNum showing
     * 12, pressing 5 gives 12 * 10 + 5 = 125. An empty field counts as 0.
     */
    @Override
    public void onClick(View v) {
        int num;
        if (StringUtils.isNotBlank(viewHolder.etNum.getText().toString())) {
            num = Integer.parseInt(viewHolder.etNum.getText().toString());
        } else {
            num = 0;
        }
        num *= 10;
        num += Integer.parseInt(((TextView) v).getText().toString());

        // A result above 999, such as 125 followed by 3 giving 1253, only shows a toast. The text
        // and the tag keep their old values.
        if (num > 999) {
            ToastUtils.show(mContext, "数量不能大于999");
            return;
        }
        viewHolder.etNum.setText(num + "");
        viewHolder.tvSure.setTag(num);
    }

    /**
     * Replaces any earlier confirm listener. That listener reads the chosen number from the
     * clicked view's tag.
     */
    public void setOnClick(View.OnClickListener onClick) {
        viewHolder.tvSure.setOnClickListener(onClick);
    }

    /**
     * ButterKnife.bind fills these fields through the matching binding class. The Unbinder it
     * returns is not kept, so unbind is not called from here.
     */
    static class ViewHolder {
        @BindView(R.id.et_num)
        ClearEditText etNum;
        @BindView(R.id.tv_1)
        TextView tv1;
        @BindView(R.id.tv_2)
        TextView tv2;
        @BindView(R.id.tv_3)
        TextView tv3;
        @BindView(R.id.tv_4)
        TextView tv4;
        @BindView(R.id.tv_5)
        TextView tv5;
        @BindView(R.id.tv_6)
        TextView tv6;
        @BindView(R.id.tv_7)
        TextView tv7;
        @BindView(R.id.tv_8)
        TextView tv8;
        @BindView(R.id.tv_9)
        TextView tv9;
        @BindView(R.id.tv_cancle)
        TextView tvCancle;
        @BindView(R.id.tv_0)
        TextView tv0;
        @BindView(R.id.tv_sure)
        TextView tvSure;
        @BindView(R.id.pop_layout)
        LinearLayout popLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
