/*
 * Shows the customer service contact. onCreate requests it from the server, decrypts the reply
 * into a Tuser and fills the name, phone and number fields, then enables dialling that phone.
 */
package com.vellavik.caishen.ui

import android.os.Bundle

import com.vellavik.caishen.R
import com.vellavik.caishen.api.NetService
import com.vellavik.caishen.api.NetWorks
import com.vellavik.caishen.api.RetrofitUtils
import com.vellavik.caishen.base.BaseActivity
import com.vellavik.caishen.base.BeanServerReturn
import com.vellavik.caishen.commons.UIHelp
import com.vellavik.caishen.entity.Tuser
import com.vellavik.caishen.interfaces.CallbackListener
import kotlinx.android.synthetic.main.activity_custom_ser.*

class CustomSerActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_custom_ser)

        val retrofit = RetrofitUtils.getRetrofit()
        val netService = retrofit.create(NetService::class.java)
        NetWorks.http(
            netService.customManager(),
            object : CallbackListener() {
                override fun onFinsh() {}
                override fun onSuccess(result: BeanServerReturn) {
                    // A null decrypted object leaves all three text fields empty.
                    val customManager = result.getDecryptObject(Tuser::class.java)
                    tv_name.text = customManager?.tname
                    tv_mobile.text = customManager?.phone
                    tv_num.text = customManager?.numbering

                    // The listener is attached only after a successful reply, so this class gives
                    // the dial button no handler before then.
                    bt_call.setOnClickListener {
                        UIHelp.goTelephoneDial(this@CustomSerActivity, customManager?.phone)
                    }
                }

                // A failed request leaves the fields as the layout set them.
                override fun onErron(code: Int, erro: String) {}
            })

    }

}
