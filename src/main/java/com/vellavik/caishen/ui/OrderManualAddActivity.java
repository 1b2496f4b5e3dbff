/*
 * Lets the user type free-text ingredients and a remark, and submit them as a manual order. The
 * remark is edited in OrderAddRemark, which is started with request code 1 and the current text in
 * extra "c", and the "c" it returns replaces the label. Submitting from the title bar checks that
 * the ingredients are not blank and sends both strings through NetService.saveManualOrders. On
 * success it shows the server message, opens the manual order list and closes.
 */
package com.vellavik.caishen.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vellavik.caishen.R;
import com.vellavik.caishen.api.NetService;
import com.vellavik.caishen.api.NetWorks;
import com.vellavik.caishen.api.RetrofitUtils;
import com.vellavik.caishen.base.BaseActivity;
import com.vellavik.caishen.base.BeanServerReturn;
import com.vellavik.caishen.commons.UIHelp;
import com.vellavik.caishen.interfaces.CallbackListener;
import com.vellavik.caishen.util.StringUtils;
import com.vellavik.caishen.util.ToastUtils;
import com.vellavik.caishen.widget.MyTitleBar;

import java.util.HashMap;
import java.util.Map;

public class OrderManualAddActivity extends BaseActivity {
    @BindView(R.id.mytitlebar)
    MyTitleBar mytitlebar;
    @BindView(R.id.et_text)
    EditText etText;
    @BindView(R.id.tv_order_remark)
    TextView tvOrderRemark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_manual_add);
        ButterKnife.bind(this);
        mytitlebar.setRightButtonText("提交");
        mytitlebar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addNew();
            }
        });
    }

    private void addNew() {
        String text = etText.getText().toString();//食材
        // The remark is read from the label's current text, so the last text returned by
        // OrderAddRemark is what gets sent.
        String remark = tvOrderRemark.getText().toString();//备注
        // Only the ingredient text is required. The remark may be empty.
        if (StringUtils.isBlank(text)) {
            ToastUtils.show(this, "请输入要购买的食材");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("text", text);
        map.put("remark", remark);
        NetWorks.http(RetrofitUtils.getRetrofit().create(NetService.class).saveManualOrders(map), new CallbackListener() {
            @Override
            public void onSuccess(BeanServerReturn beanServerReturn) {
                ToastUtils.show(OrderManualAddActivity.this, beanServerReturn.getMsg());
                UIHelp.go(OrderManualAddActivity.this, OrderManualListActivity.class);
                // Finishing after starting the list screen means Back does not return to the
                // submitted form.
                finish();
            }

            @Override
            public void onErron(int code, String message) {
                // A failure shows the server message and leaves the form filled so the user can
                // submit again.
                ToastUtils.show(OrderManualAddActivity.this, message);
            }

            @Override
            public void onFinsh() {

            }
        });
    }

    @OnClick(R.id.tv_order_remark)
    public void onViewClicked() {
        Intent  intent = new Intent(this, OrderAddRemark.class);
        intent.putExtra("c", tvOrderRemark.getText().toString());
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so any returned intent for request 1 updates the label.
        // A result without the "c" extra clears it.
        if(requestCode == 1 && data != null) {
            tvOrderRemark.setText(data.getStringExtra("c"));
        }
    }
}
