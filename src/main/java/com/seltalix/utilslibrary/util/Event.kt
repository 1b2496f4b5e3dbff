/*
 * Carries a message string, optionally with data, plus shared message constants that events can be
 * tagged with.
 */
package com.seltalix.utilslibrary.util

class Event {
    var data: Any? = null
    var message: String

    constructor(message: String) {
        this.message = message
    }

    /**
     * With the one-argument constructor, data stays null.
     */
    constructor(message: String, data: Any) {
        this.message = message
        this.data = data
    }

    companion object {
        val USER_LOGIN_SUCCESS = "USER_LOGIN_SUCCESS"//登录成功
        val USER_LOGIN_FAILE = "USER_LOGIN_FAILE" //登陆失败
        val WX_AUTH_SUCCESS = "WX_AUTH_SUCCESS" //微信授权返回
        val HOME_CHANGE = "HOME_CHANGE" //刷新首页
    }
}
