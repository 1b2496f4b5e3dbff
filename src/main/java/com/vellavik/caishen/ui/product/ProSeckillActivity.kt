/*
 * Shows a flash-sale promotion page. It loads the promotion named by the launch extra from the
 * local database, fills the title and header image from it, and places a product list fragment
 * below. A self-reposting runnable drives a once-per-second countdown through handler. Each tick
 * compares now against today's start and end hours from CommonUtils and switches the label between
 * time to start, time to end and sale over. onResume starts the ticking and onPause removes it. A
 * help icon in the title bar opens a popup with text from a Tip fetched at creation, and it does
 * nothing until that request succeeds.
 */
package com.vellavik.caishen.ui.product

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Html
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import butterknife.ButterKnife
import com.seltalix.utilslibrary.CommonPopupWindow
import com.seltalix.utilslibrary.util.loadRoundUrl
import com.vellavik.caishen.R
import com.vellavik.caishen.api.NetService
import com.vellavik.caishen.api.NetWorks
import com.vellavik.caishen.api.RetrofitUtils
import com.vellavik.caishen.base.BaseProductActivity
import com.vellavik.caishen.base.BeanServerReturn
import com.vellavik.caishen.commons.CommonUtils
import com.vellavik.caishen.db.DBManager
import com.vellavik.caishen.entity.Promotion
import com.vellavik.caishen.entity.Tip
import com.vellavik.caishen.interfaces.CallbackListener
import com.vellavik.caishen.ui.fmt.ProductSecKellLvFmt
import com.vellavik.caishen.util.DisplayUtil
import com.vellavik.caishen.util.Executors
import com.vellavik.caishen.util.GsonUtil
import com.vellavik.caishen.widget.MyTitleBar
import java.util.Calendar
import java.util.HashMap

class ProSeckillActivity : BaseProductActivity() {

    /**
     * Read from DBManager in onCreate, and it must be non-null there because the title is set
     * through !!.
     */
    private var promotion: Promotion? = null
    /**
     * Null until getUserPurse's request succeeds; the help icon's click checks it and does nothing
     * while it is null.
     */
    var tip: Tip? = null
    private lateinit var promotionId: String

    // Ticks once per second and asks the handler to refresh the countdown
    internal var runnable: Runnable = object : Runnable {
        override fun run() {
            // Reposting before signalling keeps a one-second cadence. Because it posts to handler,
            // every run after the first goes through handler's looper whatever thread ran the
            // first one, so removeCallbacks in onPause can cancel it.
            handler.postDelayed(this, 1000)
            handler.sendEmptyMessage(1)
        }
    }

    /**
     * Handler() binds to the looper of the thread that constructs the activity, which is why
     * handleMessage can touch views. Every message is treated as a tick, and what is not checked.
     */
    internal var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            //开始时间
            val startCalendar = Calendar.getInstance()
            //设置为制定的小时
            startCalendar.set(Calendar.HOUR_OF_DAY, CommonUtils.getSecStartTime(this@ProSeckillActivity))
            // Minutes and seconds are zeroed so the target is the whole hour on today's date.
            startCalendar.set(Calendar.MINUTE, 0)
            startCalendar.set(Calendar.SECOND, 0)

            //结束时间
            val endCalendar = Calendar.getInstance()
            //设置为制定的小时
            endCalendar.set(Calendar.HOUR_OF_DAY, CommonUtils.getSecEndTime(this@ProSeckillActivity))
            endCalendar.set(Calendar.MINUTE, 0)
            endCalendar.set(Calendar.SECOND, 0)
            // Calendar.compareTo gives -1, 0 or 1, so -1 here means now is before today's start
            // hour.
            if (Calendar.getInstance().compareTo(startCalendar) == -1) {
                val startnow = Calendar.getInstance()

                val diff = startCalendar.timeInMillis - startnow.timeInMillis

                findViewById<TextView>(R.id.tv_tip)!!.text = "距离开始"
                // Hours come straight from the millisecond gap and are not wrapped at 24, while
                // minutes come from the seconds left within the hour. For a gap of 5,025,000 ms:
                // 5,025,000 / 3,600,000 = 1 hour, 5025 % 3600 / 60 = 23 minutes, 5025 % 60 = 45
                // seconds.
                findViewById<TextView>(R.id.tv_hours)!!.text = CommonUtils.numToString(diff / 3600000)
                findViewById<TextView>(R.id.tv_min)!!.text = CommonUtils.numToString(diff / 1000 % 3600 / 60)
                findViewById<TextView>(R.id.tv_sec)!!.text = CommonUtils.numToString(diff / 1000 % 60)
            } else if (Calendar.getInstance().compareTo(startCalendar) != -1 && Calendar.getInstance().compareTo(endCalendar) != 1) {

                // Reached when now is at or after the start and not after the end, with both
                // bounds inclusive; with hours 10 and 22, 15:30 counts down 6:30:00 to the end.
                findViewById<TextView>(R.id.tv_tip)!!.text = "距离结束"

                val endnow = Calendar.getInstance()

                val diff = endCalendar.timeInMillis - endnow.timeInMillis

                findViewById<TextView>(R.id.tv_hours)!!.text = CommonUtils.numToString(diff / 3600000)
                findViewById<TextView>(R.id.tv_min)!!.text = CommonUtils.numToString(diff / 1000 % 3600 / 60)
                findViewById<TextView>(R.id.tv_sec)!!.text = CommonUtils.numToString(diff / 1000 % 60)
            } else {
                // Anything later than the end hour lands here, and the whole timer row is hidden.
                findViewById<TextView>(R.id.tv_tip)!!.text = "抢购结束"
                findViewById<LinearLayout>(R.id.ll_time)!!.visibility = View.GONE
            }

            if (Calendar.getInstance().compareTo(startCalendar) == -1) {
                val startnow = Calendar.getInstance()

                val diff = startCalendar.timeInMillis - startnow.timeInMillis
                findViewById<TextView>(R.id.tv_hours)!!.text = CommonUtils.numToString(diff / 3600000)
                findViewById<TextView>(R.id.tv_min)!!.text = CommonUtils.numToString(diff / 1000 % 3600 / 60)
                findViewById<TextView>(R.id.tv_sec)!!.text = CommonUtils.numToString(diff / 1000 % 60)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pro_seckill)
        ButterKnife.bind(this)


        // The extra must be present and hold an integer string, since it is parsed with
        // Integer.valueOf below.
        promotionId = intent.getStringExtra("param")
        goodsTvCart = findViewById(R.id.goods_tv_cart)
        // Starts the Tip request early so the text may be ready by the time the help icon is
        // tapped.
        getUserPurse()

        promotion = DBManager.getPromotion(Integer.valueOf(promotionId))

        // The fragment receives its parameters as a JSON string of this map, stored under the key
        // "map".
        val map = HashMap<String, String>()
        map.put("promoiton", "1")
        val fmt = ProductSecKellLvFmt()
        val bundle = Bundle()
        bundle.putSerializable("map", GsonUtil.GsonString(map))
        fmt.arguments = bundle
        supportFragmentManager.beginTransaction().replace(R.id.rl_conteng, fmt).commit()

        findViewById<MyTitleBar>(R.id.tb)!!.setTitle(promotion!!.proName)
        val params = findViewById<ImageView>(R.id.iv_image).layoutParams
        // Height becomes two sevenths of the screen width; with integer division, 1080 px wide
        // gives 2160 / 7 = 308 px. The existing params object is changed in place.
        params.height = DisplayUtil.getDisplayWidthPixels(this) * 2 / 7
        findViewById<ImageView>(R.id.iv_image).loadRoundUrl(promotion?.pagePic)
        // Shows the start hour followed by :00, so 10 gives "10:00开抢".
        findViewById<TextView>(R.id.tv_start_time).text = CommonUtils.getSecStartTime(this).toString() + ":00开抢"
        findViewById<MyTitleBar>(R.id.tb)!!.setRightImageResource(R.mipmap.ic_quertion)
        findViewById<MyTitleBar>(R.id.tb)!!.setRightLayoutClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                tip?.run {
                    // The popup is built only when tip is non-null. It appears 300 px below the
                    // top centre of the rl layout and closes on an outside touch.
                    CommonPopupWindow.Builder(this@ProSeckillActivity)
                            .setView(R.layout.view_text)
                            //设置宽度和高度
                            .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            //设置背景透明度
                            .setBackGroundLevel(0.5f)
                            //设置显示、点击等动作view
                            .setViewOnclickListener(object : CommonPopupWindow.ViewInterface {
                                override fun getChildView(view: View?, layoutResId: Int) {
                                    // The tip's value is parsed as HTML, so markup in it is
                                    // rendered rather than shown literally.
                                    view!!.findViewById<TextView>(R.id.tv_marker_name)!!.text = Html.fromHtml(tip?.value)
                                }
                            })
                            //是否点击Outside消失
                            .setOutsideTouchable(true)
                            //开始构建
                            .create()
                            //显示PopupWindow
                            .showAtLocation(findViewById<RelativeLayout>(R.id.rl), Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, 300)
                }
            }

        })
    }

    private fun getUserPurse() {
        // Asks the service for type 1 and decrypts the reply into a Tip; failure and completion
        // are ignored, which leaves tip null.
        NetWorks.http(RetrofitUtils.getRetrofit().create(NetService::class.java).queryByType(1), object : CallbackListener() {
            override fun onErron(code: Int, erro: String) {

            }

            override fun onFinsh() {

            }

            override fun onSuccess(result: BeanServerReturn) {
                tip = result.getDecryptObject(Tip::class.java)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Each resume starts a new tick chain through the Executors helper, and after the first
        // run the runnable repeats through handler.
        Executors.cacheThreadExecutor(runnable)
    }

    override fun onPause() {
        super.onPause()
        // Removes the pending repost so the countdown stops while paused; a tick already queued as
        // message 1 is not removed by this call.
        handler.removeCallbacks(runnable)
    }
}
