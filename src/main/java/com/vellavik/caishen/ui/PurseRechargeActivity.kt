/*
 * Lets the logged-in user pick a preset recharge amount or type one in, then opens
 * PursePayActivity with that amount as the "money" extra. The radio listener and the button
 * listener share the money field: a preset sets it and hides the text box, radioButton9 zeroes it
 * and shows the box, and the button reads the box before checking the amount.
 */
package com.vellavik.caishen.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.vellavik.caishen.R
import com.vellavik.caishen.base.BaseActivity
import com.vellavik.caishen.util.StringUtils
import com.vellavik.caishen.util.ToastUtils
import com.vellavik.caishen.widget.ClearEditText
import com.vellavik.caishen.widget.LiumRadioGroup

class PurseRechargeActivity : BaseActivity() {

    /**
     * Whole currency units; 0 means nothing has been chosen, and the button rejects any value at
     * or below 0.
     */
    var money = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_purse_recharge)

        val tvRechargePhone = findViewById(R.id.tvRechargePhone) as TextView
        tvRechargePhone.text = ac.loginUser.mobile
        val tfRechageQuick = findViewById(R.id.tfRechageQuick) as LiumRadioGroup
        tfRechageQuick.setOnCheckedChangeListener { group, checkedId ->
            (findViewById(R.id.etRechargeMoney) as ClearEditText).setText("")
            (findViewById(R.id.etRechargeMoney) as ClearEditText).visibility = View.INVISIBLE
            when (checkedId) {
                R.id.radioButton1 -> money = 500
                R.id.radioButton2 -> money = 1000
                R.id.radioButton3 -> money = 2000
                R.id.radioButton4 -> money = 5000
                R.id.radioButton5 -> money = 10000
                R.id.radioButton6 -> money = 20000
                R.id.radioButton7 -> money = 50000
                R.id.radioButton8 -> money = 80000
                R.id.radioButton9 -> {
                    money = 0
                    (findViewById(R.id.etRechargeMoney) as ClearEditText).visibility = View.VISIBLE
                }
            }
        }
        val btRecharge = findViewById(R.id.btRecharge) as Button
        btRecharge.setOnClickListener {
            val etRechargeMoney = findViewById(R.id.etRechargeMoney) as ClearEditText
            // Non-blank text replaces the preset, which can only happen after radioButton9 or
            // before any choice, since a preset clears the box; parseInt throws on text that is
            // not a whole number in Int range.
            if (StringUtils.isNotBlank(etRechargeMoney.text.toString()))
                money = Integer.parseInt(etRechargeMoney.text.toString())
            if(money <= 0){
                ToastUtils.show(this, "请选择或输入充值金额")
                return@setOnClickListener
            }else{
                val intent = Intent(this, PursePayActivity::class.java)
                // Sent as a string, for example 500 becomes "500", because PursePayActivity reads
                // it with getStringExtra.
                intent.putExtra("money", money.toString() + "")
                startActivity(intent)
            }

        }
    }
}
