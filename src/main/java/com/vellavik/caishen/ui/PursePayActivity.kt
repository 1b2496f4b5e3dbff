/*
 * Shows the amount passed in the starting Intent and lets the user pay it through Alipay or WeChat
 * Pay. The Alipay path asks the server for an order string, runs the blocking PayTask.payV2 on a
 * new worker thread, and posts the result map to mHandler, which shows toasts and navigates on the
 * main thread. The WeChat path asks the server for a prepay id, signs the client-side PayReq
 * fields with genAppSign, and sends the request through the IWXAPI created in onCreate. Both paths
 * read money, which onCreate sets before either row can be tapped.
 */
package com.vellavik.caishen.ui

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.alipay.sdk.app.PayTask
import com.vellavik.caishen.R
import com.vellavik.caishen.alipay.AuthResult
import com.vellavik.caishen.alipay.PayResult
import com.vellavik.caishen.api.NetService
import com.vellavik.caishen.api.NetWorks
import com.vellavik.caishen.api.RetrofitUtils
import com.vellavik.caishen.app.AppContext
import com.vellavik.caishen.base.BaseActivity
import com.vellavik.caishen.base.BeanServerReturn
import com.vellavik.caishen.commons.CommonUtils
import com.vellavik.caishen.commons.UIHelp
import com.vellavik.caishen.interfaces.CallbackListener
import com.vellavik.caishen.util.BigDecimalUtil
import com.vellavik.caishen.wxpay.MD5
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.util.LinkedHashMap
import java.util.TreeMap

import org.json.JSONException
import org.json.JSONObject

class PursePayActivity : BaseActivity() {

    /**
     * Raw amount string from the "money" extra; both payment paths read it with !!, so it must be
     * present when a payment row is tapped.
     */
    private var money: String? = null
    /**
     * WeChat handle created in onCreate; wxPay sends the signed PayReq through it.
     */
    private var api: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_pay)

        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID")
        money = intent.getStringExtra("money")
        val tvmoney = findViewById(R.id.tv_money) as TextView
        // removeBigDecimalZero only formats the amount for display; the unformatted string in
        // money is what the server receives.
        tvmoney.text = "￥" + BigDecimalUtil.removeBigDecimalZero(money)

        findViewById<RelativeLayout>(R.id.rl_alipay).setOnClickListener {
            getOrderInfo()
        }
        val rl_purse = this.findViewById<RelativeLayout>(R.id.rl_purse)
        // The rl_purse row of the shared layout is hidden, so that option cannot be chosen on this
        // screen.
        rl_purse.visibility = View.GONE
        val rl_wxpay = this.findViewById<RelativeLayout>(R.id.rl_wxpay)
        rl_wxpay.setOnClickListener {
            // The same row is passed to wxPay, which disables it once the request is queued.
            val pay_btn = this.findViewById<RelativeLayout>(R.id.rl_wxpay)
            wxPay(pay_btn)
        }

    }

    /**
     * Requests an Alipay order string for money from the server and passes the decrypted reply
     * unchanged to payV2; the error and finish callbacks do nothing, so a failed request leaves
     * the screen as it was.
     */
    private fun getOrderInfo() {
        val map = mapOf("money" to money!!)
        val mService = RetrofitUtils.getRetrofit().create(NetService::class.java)
        val observable = mService.getPayRecharge(map)
        NetWorks.http(observable, object : CallbackListener() {
            override fun onErron(code: Int, erro: String) {}

            override fun onFinsh() {}

            override fun onSuccess(bsr: BeanServerReturn) {
                val s = bsr.getDecryptObject(String::class.java)
                // payV2 blocks until the user leaves the Alipay flow, so it runs on a fresh thread
                // instead of the main thread.
                val payRunnable = Runnable {
                    // 构造PayTask 对象
                    val alipay = PayTask(this@PursePayActivity)
                    // 调用支付接口，获取支付结果
                    val result = alipay.payV2(s, true)

                    // The result goes back tagged SDK_PAY_FLAG so mHandler, on the main thread,
                    // can show toasts and start activities.
                    val msg = Message()
                    msg.what = SDK_PAY_FLAG
                    msg.obj = result
                    mHandler.sendMessage(msg)
                }

                val payThread = Thread(payRunnable)
                payThread.start()
            }
        })

    }

    /**
     * 微信支付
     * @param payBtn
     */
    fun wxPay(payBtn: View) {
        // TreeMap keeps its keys sorted; with only the "money" entry, the order does not change
        // the request.
        val map = TreeMap<String, String>()
        map.put("money", money!!)
        // Sets the shared AppContext.WX_PAY_TYPE to 2 before the request, so later readers of that
        // field see this payment as type 2.
        AppContext.WX_PAY_TYPE = 2
        val mService = RetrofitUtils.getRetrofit().create(NetService::class.java)
        val observable = mService.unifiedRecharge(map)
        NetWorks.http(observable, object : CallbackListener() {
            override fun onErron(code: Int, erro: String) {

            }

            override fun onFinsh() {

            }

            override fun onSuccess(bsr: BeanServerReturn) {
                // The decrypted reply is parsed as JSON: a "retcode" key marks an error whose
                // "retmsg" is shown, and otherwise "prepay_id" and "nonce_str" are read from it.
                val s = bsr.decrypt
                try {
                    val jsonObject = JSONObject(s)
                    if (!jsonObject.has("retcode")) {
                        val req = PayReq()
                        req.appId = "YOUR_WX_APP_ID"//微信支付
                        req.partnerId = "YOUR_WX_PARTNER_ID"//商户号
                        req.prepayId = jsonObject.getString("prepay_id")
                        req.nonceStr = jsonObject.getString("nonce_str")
                        // Whole seconds, for example 5,999 ms becomes "5".
                        req.timeStamp = (System.currentTimeMillis() / 1000).toString()
                        req.packageValue = "Sign=WXPay"
                        // LinkedHashMap keeps insertion order and genAppSign joins entries in that
                        // order, so these six keys must stay in this ascending order for the
                        // signature to match.
                        val map1 = LinkedHashMap<String, String>()
                        map1.put("appid", req.appId)
                        map1.put("noncestr", req.nonceStr)
                        map1.put("package", req.packageValue)
                        map1.put("partnerid", req.partnerId)
                        map1.put("prepayid", req.prepayId)
                        map1.put("timestamp", req.timeStamp)
                        req.sign = genAppSign(map1)
                        // sendReq hands the request to the WeChat app; the payment outcome is not
                        // returned to this method.
                        api!!.sendReq(req)
                    } else {
                        Toast.makeText(this@PursePayActivity, "返回错误" + jsonObject.getString("retmsg"), Toast.LENGTH_SHORT).show()
                    }
                } catch (e: JSONException) {
                    // A malformed reply or a missing prepay_id or nonce_str is only logged, with
                    // no message to the user.
                    Log.e("打印异常错误信息：", e.toString())
                }

            }
        })

        // Runs right after the request is queued, before any reply arrives; a disabled row no
        // longer receives clicks, so repeated taps cannot queue more requests.
        payBtn.isEnabled = false
        Toast.makeText(this, "获取订单中...", Toast.LENGTH_SHORT).show()
    }

    // 按参数顺序拼接 key=value&，末尾追加 key，取 MD5 大写作为签名
    private fun genAppSign(params: Map<String, String>): String {
        // Entries are neither sorted nor filtered here, so the caller's map order decides the
        // signed string, and values are joined raw without URL encoding.
        val sb = StringBuilder()
        for ((key, value) in params) {
            sb.append(key + "=" + value + "&")
        }
        sb.append("key=").append("YOUR_WX_API_KEY")
        return MD5.getMessageDigest(sb.toString().toByteArray(Charsets.UTF_8))!!.uppercase()
    }


    /**
     * Created with the no-argument constructor while the Activity is built on the main thread, so
     * handleMessage runs where toasts and startActivity are allowed.
     */
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    // The worker thread puts the Map returned by payV2 into obj, which is why this
                    // cast holds.
                    val resultInfo = msg.obj as Map<String, String>
                    // 支付返回数据
                    val payResult = PayResult(resultInfo)

                    // 获取APP同步返回数据（未必成功不作数，以服务端记录为凭证）
                    payResult.result

                    val resultStatus = payResult.resultStatus
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知
                        Toast.makeText(this@PursePayActivity, "支付成功", Toast.LENGTH_SHORT).show()
                        // Only status "9000" opens PurseMyActivity and calls getStartSendPrice;
                        // any other status only shows the failure toast.
                        UIHelp.go(this@PursePayActivity, PurseMyActivity::class.java)
                        CommonUtils.getStartSendPrice(ac, this@PursePayActivity)
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知
                        Toast.makeText(this@PursePayActivity, "支付失败", Toast.LENGTH_SHORT).show()
                    }
                }
                SDK_AUTH_FLAG -> {
                    val authResult = msg.obj as Map<String, String>

                    val authInfo = AuthResult(authResult, true)
                    // 支付宝返回此次授权结果
                    val resultStatus = authInfo.resultStatus

                    // Success needs both status "9000" and resultCode "200"; if either differs,
                    // the failure toast is shown, and it still prints whatever authCode holds.
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authInfo.resultCode, "200")) {
                        // 授权成功
                        val str = java.lang.String.format("authCode:%s", authInfo.authCode)
                        Toast.makeText(this@PursePayActivity, "授权成功\n$str", Toast.LENGTH_SHORT).show()
                    } else {
                        // 其他状态值则为授权失败
                        val str = java.lang.String.format("authCode:%s", authInfo.authCode)
                        Toast.makeText(this@PursePayActivity, "授权失败$str", Toast.LENGTH_SHORT).show()
                    }
                }
                else -> {
                }
            }
        }
    }

    companion object {
        /**
         * Message.what codes shared by the worker thread and mHandler; they must stay distinct for
         * the when to route each message.
         */
        var SDK_PAY_FLAG = 1
        var SDK_AUTH_FLAG = 2
    }

}
