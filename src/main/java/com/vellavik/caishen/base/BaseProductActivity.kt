package com.vellavik.caishen.base

import android.widget.TextView
import com.vellavik.caishen.R
import com.vellavik.caishen.commons.CartUtil
import com.vellavik.caishen.commons.MessageEvent

/**
 * Base of the product screens. Their cart bar (goods_tv_buy, goods_num and the count badge
 * goods_tv_cart_num, or goods_tv_cartNum on the product detail) shows the cart's total, count and
 * the start-send price, refreshed on resume and whenever the cart changes (MessageEvent 2).
 * Subclasses set goodsTvCart, the fly-to-cart target, after setContentView.
 */
abstract class BaseProductActivity : BaseActivity() {

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()
        setUpCartView()
    }

    override fun receiveEvent(event: MessageEvent) {
        if (event.code == 2) {
            setUpCartView()
        }
    }

    /** Refreshes the cart bar from the server; screens without one are left alone. */
    private fun setUpCartView() {
        val btnGoOrder = findViewById<TextView>(R.id.goods_tv_buy) ?: return
        val numTextView = findViewById<TextView>(R.id.goods_tv_cart_num) ?: findViewById<TextView>(R.id.goods_tv_cartNum) ?: return
        CartUtil.showCartBottom(ac, this, btnGoOrder, findViewById(R.id.goods_num), numTextView)
    }
}
