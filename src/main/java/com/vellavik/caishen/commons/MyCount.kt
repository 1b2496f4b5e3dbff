package com.vellavik.caishen.commons

import android.os.CountDownTimer
import android.widget.Button

/**
 * 用于发送验证码的倒计时
 *
 * @param millisInFuture
 * @param countDownInterval
 * @param bt_get_code
 */
class MyCount(millisInFuture: Long, countDownInterval: Long, private val bt_get_code: Button) : CountDownTimer(millisInFuture, countDownInterval) {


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
     * Counting starts as soon as the object is built, and the button stays disabled until
     * onFinish.
     */
    init {
        this.start()//开始计时
        this.isCounting = true
        bt_get_code.isEnabled = false
    }

    override fun onFinish() {
        bt_get_code.text = "重新获取"
        bt_get_code.isEnabled = true
        isCounting = false
    }

    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates, so 59400 ms shows 59.
        bt_get_code.text = "已发送(" + millisUntilFinished / 1000 + ")"
    }

}
