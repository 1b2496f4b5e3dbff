/*
 * Lets the user pick coupons for an order. It reads a parcelable coupon list from the "couponList"
 * extra, passes it to a ChooseCouponListFragment and shows that fragment in rl_content. Each
 * code-7 event recomputes the selected count and total from the fragment. Submit returns the
 * selected coupons under extra "c" with result code 1.
 */
package com.vellavik.caishen.ui

import android.content.Intent
import android.os.Bundle
import com.vellavik.caishen.R
import com.vellavik.caishen.base.BaseActivity
import com.vellavik.caishen.commons.MessageEvent
import com.vellavik.caishen.entity.Coupon
import com.vellavik.caishen.ui.fmt.ChooseCouponListFragment
import kotlinx.android.synthetic.main.activity_order_choose_coupon.*

class OrderChooseCouponActivity : BaseActivity() {
    // Assigned in onCreate before the fragment is created or anything reads it.
    lateinit var coupons: ArrayList<Coupon>

    private val noScrollListFragment = ChooseCouponListFragment()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_choose_coupon)

        coupons= intent.getParcelableArrayListExtra("couponList")
        val bundle = Bundle()
        // The fragment gets the same list as a Serializable under the same key it arrived with.
        bundle.putSerializable("couponList",coupons)
        noScrollListFragment.arguments=bundle

        supportFragmentManager.beginTransaction().replace(R.id.rl_content, noScrollListFragment).commit()
        submit.setOnClickListener {
            var selectedCoupons=noScrollListFragment.getSelectedCouponList()
            var intent=Intent()
            intent.putParcelableArrayListExtra("c",selectedCoupons)
            // The result code is 1, not RESULT_OK, so the caller must check for 1.
            setResult(1,intent)
            finish()

        }

    }

    override fun receiveEvent(event: MessageEvent) {
        super.receiveEvent(event)
        if (event.code == 7) {
            tv_coupon_num.text = "您已选中代金券" + noScrollListFragment.getSelectedCouponList()?.size + "张，共可抵用"
            // Adds up faceValue over each selected coupon; for example, coupons of 5 and 10 show
            // "￥ 15".
            var total=0
            for (k in noScrollListFragment.getSelectedCouponList()){
                total+=k.faceValue
            }
            tv_coupon_total.text = "￥ " + total
        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }
}
