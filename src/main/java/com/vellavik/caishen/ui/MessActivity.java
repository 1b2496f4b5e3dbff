/*
 * Screen with two rows, system messages and order messages, each showing an unread badge. onResume
 * starts one request per type, and each callback writes only the TextView passed in with it, so
 * the two replies can arrive in any order. Tapping a row opens the message list for that row's
 * type.
 */
package com.vellavik.caishen.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.vellavik.caishen.R;
import com.vellavik.caishen.api.NetService;
import com.vellavik.caishen.api.NetWorks;
import com.vellavik.caishen.api.RetrofitUtils;
import com.vellavik.caishen.base.BaseActivity;
import com.vellavik.caishen.base.BeanServerReturn;
import com.vellavik.caishen.commons.UIHelp;
import com.vellavik.caishen.interfaces.CallbackListener;
import com.vellavik.caishen.widget.MyTitleBar;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息中心: the two message lists (type 1 系统消息, type 2 订单消息), each with its unread count.
 * The counts are fetched again on every resume, so they drop once a list has been read.
 */
public class MessActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Badge views, filled by getUnreadMessageNum and hidden when there is nothing to show.
     */
    private TextView tvSystemNum;
    private TextView tvOrderNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mess);
        ((MyTitleBar) findViewById(R.id.titleBar)).setTitle("消息中心");
        tvSystemNum = (TextView) findViewById(R.id.tv_system_num);
        tvOrderNum = (TextView) findViewById(R.id.tv_order_num);
        findViewById(R.id.rl_mess_system).setOnClickListener(this);
        findViewById(R.id.rl_mess_order).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        getUnreadMessageNum(1, tvSystemNum);
        getUnreadMessageNum(2, tvOrderNum);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_mess_system:
                // The type passed matches the badge on the same row: 1 for system, 2 for order.
                UIHelp.goMessListActivity(this, 1);
                break;
            case R.id.rl_mess_order:
                UIHelp.goMessListActivity(this, 2);
                break;
        }
    }

    /**
     * Posts the user code and the type, then sets the given badge from the decrypted integer
     * reply.
     */
    private void getUnreadMessageNum(int type, final TextView tvNum) {
        Map<String, String> map = new HashMap<>();
        // The request map holds only strings, so the user code and the type are each appended to
        // an empty string.
        map.put("userid", ac.getUserCode() + "");
        map.put("type", type + "");
        NetWorks.http(RetrofitUtils.getRetrofit().create(NetService.class).getUnreadMessageNum(map), new CallbackListener() {
            @Override
            public void onSuccess(BeanServerReturn bsr) {
                Integer num = bsr.getDecryptObject(Integer.class);
                // No count or 0 hides the badge; above 99 shows "99+".
                if (num == null || num <= 0) {
                    tvNum.setVisibility(View.GONE);
                } else {
                    tvNum.setVisibility(View.VISIBLE);
                    // At the boundary, 99 shows as "99" and 100 shows as "99+".
                    tvNum.setText(num > 99 ? "99+" : num + "");
                }
            }

            @Override
            public void onErron(int code, String message) {
                // A failed request hides the badge instead of leaving an earlier count on screen.
                tvNum.setVisibility(View.GONE);
            }

            @Override
            public void onFinsh() {

            }
        });
    }
}
