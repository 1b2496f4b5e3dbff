/*
 * Loads a list of brands from the server and shows it in listview, with a search shortcut in the
 * title bar. onCreate inflates the layout, wires the search button, then calls getData. The
 * success callback replaces pinpailist with the decrypted response and calls showView, which
 * builds or refreshes the adapter. The error and finish callbacks do nothing, so a failed request
 * leaves the screen without a list.
 */
package com.vellavik.caishen.ui.product

import android.os.Bundle
import android.view.View
import com.vellavik.caishen.R
import com.vellavik.caishen.adapter.PinpaiSAdapter
import com.vellavik.caishen.api.NetService
import com.vellavik.caishen.api.NetWorks
import com.vellavik.caishen.api.RetrofitUtils
import com.vellavik.caishen.base.BaseActivity
import com.vellavik.caishen.base.BeanServerReturn
import com.vellavik.caishen.commons.UIHelp
import com.vellavik.caishen.entity.PinpaiS
import com.vellavik.caishen.interfaces.CallbackListener
import kotlinx.android.synthetic.main.activity_pinpai.*

class BrandIndexActivity : BaseActivity() {
    internal var pinpaiSAdapter: PinpaiSAdapter? = null
    // Starts empty and is replaced as a whole by each successful response in getData, not appended
    // to.
    internal var pinpailist: List<PinpaiS> = ArrayList<PinpaiS>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pinpai)
        titleBar.setRightImageResource(R.mipmap.search_quan)
        titleBar.setRightLayoutClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                UIHelp.goSearchActivity(this@BrandIndexActivity, null)
            }
        })
        getData()
    }

    private fun getData() {
        val map = HashMap<String, String>()
        // The request map is sent empty, so brandPic is called with no filters.
        NetWorks.http(RetrofitUtils.getRetrofit().create(NetService::class.java).brandPic(map), object : CallbackListener() {
            override fun onSuccess(result: BeanServerReturn) {
                pinpailist = result.getDecryptList(PinpaiS::class.java)
                showView()
            }

            override fun onErron(code: Int, erro: String) {

            }

            override fun onFinsh() {

            }
        })
    }

    private fun showView() {
        // The first successful load creates the adapter and attaches it to listview. Any later
        // call takes the else branch and only tells the existing adapter to redraw.
        if (pinpaiSAdapter == null) {
            pinpaiSAdapter = PinpaiSAdapter(this, pinpailist)
            listview.adapter = pinpaiSAdapter
        } else {
            pinpaiSAdapter!!.notifyDataSetChanged()

        }
    }


}
