package com.seltalix.utilslibrary.util

import android.content.Context
import android.os.CountDownTimer
import android.widget.Button
import android.widget.EditText
import pers.victor.ext.tt

/**
 * 用于发送验证码的倒计时
 *
 * @param mContext
 * @param bt_get_code
 */
class CodeCount(private val mContext: Context, private val bt_get_code: Button, private val editText: EditText) : CountDownTimer(60000, 1000) {


    /**
     * 获取当前是否在倒数中
     *
     * @return true 表示正在倒计时，false 表示没有倒计时
     */
    /**
     * 设置当前倒计时状态
     *
     * @param counting
     */
    var isCounting: Boolean = false

    /**
     * Counting starts as soon as the object is built (60 s total, one tick per second), and the
     * button stays disabled until onFinish.
     */
    init {
        this.start()//开始计时
        this.isCounting = true
        bt_get_code.isEnabled = false
    }

    override fun onFinish() {
        bt_get_code.text = "重新获取"
        // The button is re-enabled only if the text field is not blank.
        bt_get_code.isEnabled = editText.tt().isNotBlank()
        isCounting = false
    }

    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates, so 59400 ms shows 59.
        bt_get_code.text = "已发送(" + millisUntilFinished / 1000 + ")"
    }

}
