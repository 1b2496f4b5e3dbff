/*
 * Shows the user's point balance and a grid of point gifts, and links to the point record and gift
 * exchange record screens. onCreate first shows the cached point value and binds the adapter to
 * the shared pointGiftList. It then starts three network requests whose callbacks update state.
 * getPoint refreshes ac.loginUser.point and the balance text, getPointGift refills the gift list
 * and notifies the adapter, and getUserPurse stores a Tip. The title bar's right button opens a
 * help popup only after that Tip has arrived; before then a tap does nothing.
 */
package com.vellavik.caishen.ui

import android.os.Bundle
import android.support.design.widget.CoordinatorLayout
import android.text.Html
import android.view.Gravity
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.TextView
import com.seltalix.utilslibrary.CommonPopupWindow
import com.vellavik.caishen.R
import com.vellavik.caishen.adapter.PointGiftAdapter
import com.vellavik.caishen.api.Apis
import com.vellavik.caishen.api.NetService
import com.vellavik.caishen.api.NetWorks
import com.vellavik.caishen.api.RetrofitUtils
import com.vellavik.caishen.base.BaseActivity
import com.vellavik.caishen.base.BeanServerReturn
import com.vellavik.caishen.commons.UIHelp
import com.vellavik.caishen.entity.PointGift
import com.vellavik.caishen.entity.Tip
import com.vellavik.caishen.interfaces.CallbackListener
import com.vellavik.caishen.util.ToastUtils
import kotlinx.android.synthetic.main.activity_my_points.*

class MyPointsActivity : BaseActivity() {
    // The adapter and the item click handler both read this one list instance, so new data is
    // copied into it in place rather than assigned as a new list.
    private val pointGiftList = ArrayList<PointGift>()
    internal var pointGiftAdapter: PointGiftAdapter? = null
    // Sent as the "page" request value; it starts at 0 and goes up by one after each successful
    // gift load.
    private var page = 0
    // Stays null until getUserPurse succeeds; the help button checks it before building a popup.
    var tip:Tip?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_points)
        bt_point_record.setOnClickListener { UIHelp.go(this, PointRecordListActivity::class.java) }
        tv_exchange_record.setOnClickListener { UIHelp.go(this, PointGiftRecordListActivity::class.java) }
        // Shows the cached login value at once, so the text is not blank while getPoint is still
        // loading.
        if (ac.loginUser != null) tv_point.text = "" + ac.loginUser.point.toString()
        initGift()
        getPoint()
        getPointGift()
        getUserPurse()
        titleBar.setRightImageResource(R.mipmap.ic_quertion)
        titleBar.setRightLayoutClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // While tip is null the tap is ignored, with no message to the user.
                if(tip!=null){
                    // The popup wraps its content, dims the screen behind it to level 0.5, closes
                    // on an outside touch, and is anchored top-centre on the rl layout, offset 300
                    // down.
                    CommonPopupWindow.Builder(this@MyPointsActivity)
                            .setView(R.layout.view_text)
                            .setWidthAndHeight(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                            .setBackGroundLevel(0.5f)
                            .setViewOnclickListener(object :CommonPopupWindow.ViewInterface{
                                override fun getChildView(view: View?, layout_id: Int) {
                                    // The tip value is parsed as HTML, so markup in it is rendered
                                    // as styled text.
                                    view!!.findViewById<TextView>(R.id.tv_marker_name).text=Html.fromHtml(tip?.value)
                                }
                            })
                            .setOutsideTouchable(true)
                            .create().showAtLocation(findViewById<CoordinatorLayout>(R.id.rl),Gravity.TOP or Gravity.CENTER_HORIZONTAL,0,300)
                }

            }
        })
    }
    // 初始化数据
    private fun initGift(){
        // 设置适配器
        pointGiftAdapter = PointGiftAdapter(this, pointGiftList)
        // A tapped position indexes into pointGiftList, and that gift's id is passed as a string
        // to the detail screen.
        gv_gift.adapter = pointGiftAdapter
        //配置item点击事件
        gv_gift.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id -> UIHelp.goParam(this,PointGiftDetailActivity::class.java,""+pointGiftList[position].id.toString()) }
    }


    // Asks the server for type 2 and decodes the reply into a Tip. Errors are ignored, so on
    // failure tip simply stays null.
    private fun getUserPurse() {
        val netService = RetrofitUtils.getRetrofit().create<NetService>(NetService::class.java)
        NetWorks.http(netService.queryByType(2), object : CallbackListener() {

            override fun onSuccess(result: BeanServerReturn) {
                tip= result.getDecryptObject(Tip::class.java)
            }

            override fun onErron(code: Int, erro: String) {
            }

            override fun onFinsh() {
            }
        })
    }

    // Uses the base map from Apis.getUserMsg with the current userid added. On success the
    // decrypted payload is read as an Int and written to both the login user and the balance text.
    private fun getPoint() {
        val map = Apis.getUserMsg()
        map["userid"] = "" + ac.userCode.toString()
        NetWorks().http(this@MyPointsActivity, map, object : CallbackListener() {

            override fun onSuccess(result: BeanServerReturn) {
                ac.loginUser.point = result.decrypt!!.toInt()
                tv_point.text = "" + ac.loginUser.point.toString()
            }

            override fun onErron(code: Int, erro: String) {
                ToastUtils.show(this@MyPointsActivity, erro)
            }

            override fun onFinsh() {
            }
        })
    }


    private fun getPointGift() {
        val map = HashMap<String, String>()
        map["page"] = "" + page.toString()
        // With a page size this large, the whole gift list comes back in one page.
        map["pageSize"] = "10000"
        val netService=RetrofitUtils.getRetrofit().create<NetService>(NetService::class.java)
        NetWorks.http(netService.getPointGift(map),object : CallbackListener() {

            override fun onSuccess(result:BeanServerReturn) {
                // Clearing first means a reload replaces the grid's contents instead of adding to
                // them.
                pointGiftList.clear()
                pointGiftList.addAll(result.getDecryptList(PointGift::class.java))
                pointGiftAdapter?.notifyDataSetChanged()
                page ++
            }

            override fun onErron(code: Int, erro: String){
                ToastUtils.show(this@MyPointsActivity, erro)
            }

            override fun onFinsh() {
            }
        })
    }

}
