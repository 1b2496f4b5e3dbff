/*
 * Edits an order remark. The screen is prefilled from the "c" intent extra and shows a live length
 * counter against 50. The title bar's right button returns the text under the same "c" key with
 * result code 1, then finishes.
 */
package com.vellavik.caishen.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellavik.caishen.R;
import com.vellavik.caishen.base.BaseActivity;
import com.vellavik.caishen.util.StringUtils;
import com.vellavik.caishen.widget.MyTitleBar;

public class OrderAddRemark extends BaseActivity{

    @BindView(R.id.mytitlebar)
    MyTitleBar mytitlebar;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_reamrk_num)
    TextView tvReamrkNum;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_add_remark);
        // Must follow setContentView so the bound ids exist in the window.
        ButterKnife.bind(this);
        mytitlebar.setRightButtonText("完成");
        mytitlebar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("c", etRemark.getText().toString());
                // The result code is 1, not RESULT_OK (-1), so the caller has to compare against
                // 1.
                setResult(1, intent);
                finish();
            }
        });
        String remark = getIntent().getStringExtra("c");
        // If StringUtils.isNotBlank reports false, the field keeps whatever the layout gives it.
        if(StringUtils.isNotBlank(remark)){
            etRemark.setText(remark);
        }
        // Sets the initial counter, e.g. a prefilled "abc" shows "3/50". In this code the 50 is
        // only displayed text.
        tvReamrkNum.setText(etRemark.getText().toString().length()+"/50");
        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // When the check fails, the counter is forced to "0/50" instead of the real
                // length; otherwise it shows length/50.
                if(StringUtils.isNotBlank(""+etRemark.getText())){
                    tvReamrkNum.setText(etRemark.getText().toString().length()+"/50");
                }else{
                    tvReamrkNum.setText("0/50");
                }
            }
        });
    }
}
