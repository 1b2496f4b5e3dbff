/*
 * Shows the commonly used products screen. It wires the title bar and the bottom call text to
 * navigation and loads ProductAllCollectFmt into the fragment container.
 */
package com.vellavik.caishen.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import com.vellavik.caishen.R
import com.vellavik.caishen.base.BaseProductActivity
import com.vellavik.caishen.commons.UIHelp
import com.vellavik.caishen.ui.fmt.ProductAllCollectFmt
import kotlinx.android.synthetic.main.activity_all_product.*

class AllProductActivity : BaseProductActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_product)
        // Set after setContentView, because findViewById only finds the view once the layout is
        // inflated.
        this.goodsTvCart = findViewById<View>(R.id.goods_tv_cart) as ImageView
        titleBar!!.setRightImageResource(R.mipmap.search_quan)
        titleBar!!.setRightLayoutClickListener {
            UIHelp.goSearchActivity(this, null)
        }
        titleBar!!.setLeftLayoutClickListener { finish() }
        titleBar.setTitle("本店常用")
        goods_tv_call.text = "全部菜品"
        goods_tv_call.setOnClickListener {
            UIHelp.goHomePageActivity(this, 1)
        }


        val productAllCollectFmt = ProductAllCollectFmt()
        // Using replace rather than add keeps a single fragment in the container if onCreate runs
        // again.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, productAllCollectFmt)
            .commit()
    }


}
