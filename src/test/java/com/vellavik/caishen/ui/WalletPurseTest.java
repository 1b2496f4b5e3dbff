/*
 * Follows a top-up from the wallet screen to the pay screen and back for a logged-in user with a
 * zero balance. The recharge screen refuses a missing amount and an empty "other amount", then
 * passes 500 on. On the pay screen, Alipay fails because PayTask here always answers 6001, and
 * WeChat does not complete either. Each attempt leaves a recharge record with status 0, and the
 * balance stays 0. Only after ShopServer.markPaid marks the Alipay trade as paid does a resume
 * show the new balance and a +500 row. Counts of text changes and adapter notices tie each check
 * to the answers of one particular resume.
 */
package com.vellavik.caishen.ui;

import static com.vellavik.caishen.TestServer.call;
import static com.vellavik.caishen.TestServer.service;
import static com.vellavik.caishen.TestServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DataSetObserver;
import android.text.Editable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.seltalix.utilslibrary.util.ext.SimpleTextWatcher;
import com.vellavik.caishen.R;
import com.vellavik.caishen.TestServer;
import com.vellavik.caishen.server.ShopServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

/** The wallet: balance and records, a top-up by Alipay and by WeChat that stays unpaid, an empty amount refused. */
@RunWith(RobolectricTestRunner.class)
public class WalletPurseTest {

    @Test
    public void topUpStaysUnpaidUntilTheProviderReportsIt() throws Exception {
        TestServer.loggedIn("secret1");
        // Each resume asks for the balance and for the records: count their answers, so that each step waits for
        // the answers of its own resume and none of an earlier one is still in flight.
        ActivityController<PurseMyActivity> wallet = Robolectric.buildActivity(PurseMyActivity.class).create();
        final TextView balance = wallet.get().findViewById(R.id.tv_balance);
        final ListView list = wallet.get().findViewById(R.id.lv_purse_record);
        // Index 0 counts changes to the balance text and index 1 counts the adapter's change
        // notices; an array lets the anonymous listeners below update them.
        final int[] answers = new int[2];
        balance.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                answers[0]++;
            }
        });
        list.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                answers[1]++;
            }
        });
        // The listeners were attached after create but before this first resume, so no answer of
        // that resume goes uncounted and the first wait expects exactly one of each.
        wallet.start().postCreate(null).resume().visible();
        until(() -> answers[0] == 1 && answers[1] == 1);
        assertEquals("0", balance.getText().toString());
        // The empty-list view is shown because the new user has no records yet.
        assertEquals(View.VISIBLE, wallet.get().findViewById(R.id.tv_empty).getVisibility());

        wallet.get().findViewById(R.id.bt_recharge).performClick();
        PurseRechargeActivity recharge = Robolectric.buildActivity(PurseRechargeActivity.class,
                shadowOf(wallet.get()).getNextStartedActivity()).setup().get();
        // No amount picked, then "other amount" with its field left empty: refused both times.
        recharge.findViewById(R.id.btRecharge).performClick();
        recharge.findViewById(R.id.radioButton9).performClick();
        recharge.findViewById(R.id.btRecharge).performClick();
        assertEquals("请选择或输入充值金额", ShadowToast.getTextOfLatestToast());
        // Neither refused click started the pay screen; only the latest toast can be checked, so
        // this also covers the first refusal.
        assertNull(shadowOf(recharge).getNextStartedActivity());
        recharge.findViewById(R.id.radioButton1).performClick();
        recharge.findViewById(R.id.btRecharge).performClick();
        Intent toPay = shadowOf(recharge).getNextStartedActivity();
        // The first amount button passes "500" as a string extra under money.
        assertEquals("500", toPay.getStringExtra("money"));

        PursePayActivity pay = Robolectric.buildActivity(PursePayActivity.class, toPay).setup().get();
        assertEquals("￥500", ((TextView) pay.findViewById(R.id.tv_money)).getText().toString());
        pay.findViewById(R.id.rl_alipay).performClick();
        // PayTask here always answers resultStatus 6001, which the pay screen reports as 支付失败.
        until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        pay.findViewById(R.id.rl_wxpay).performClick();
        // Polls the server directly rather than the screens: each attempt creates its own record,
        // so two are expected after WeChat.
        until(() -> rechargeRecords().size() == 2);
        JsonArray records = rechargeRecords();
        // Newest first: the WeChat record, then the Alipay one, and both have status 0.
        assertEquals("wxpay 0, alipay 0", records.get(0).getAsJsonObject().get("payWay").getAsString() + " "
                + records.get(0).getAsJsonObject().get("status").getAsInt() + ", "
                + records.get(1).getAsJsonObject().get("payWay").getAsString() + " "
                + records.get(1).getAsJsonObject().get("status").getAsInt());
        wallet.pause().resume();
        // A second answer of each kind after this resume shows that the unpaid records left the
        // balance at 0.
        until(() -> answers[0] == 2 && answers[1] == 2);
        assertEquals("0", balance.getText().toString());

        // Alipay's notice for the first top-up: back in the wallet, the balance and the records show it.
        ShopServer.markPaid(records.get(1).getAsJsonObject().get("outTradeNo").getAsString());
        wallet.pause().resume();
        // Waiting for the third answer of each kind ensures the balance and the list come from the
        // resume after markPaid.
        until(() -> answers[0] == 3 && answers[1] == 3);
        assertEquals("520", balance.getText().toString());
        assertEquals(2, list.getAdapter().getCount());
        // The paid Alipay top-up is the second of the two rows, shown as +500.
        assertEquals("+500", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_tx_money)).getText().toString());
    }

    /**
     * Asks the service for page 0 of the recharge records through the test's call helper, then
     * parses the decrypted result as a JSON array.
     */
    private static JsonArray rechargeRecords() throws InterruptedException {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", "0");
        return new JsonParser().parse(call(service().getUserPurseRechageRecord(map)).result.getDecrypt()).getAsJsonArray();
    }
}
