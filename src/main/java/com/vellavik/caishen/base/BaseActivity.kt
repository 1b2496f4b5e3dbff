/*
 * An abstract base activity that adds itself to AppManager when created and removes itself when
 * destroyed, reports resume and pause to Umeng analytics, and can subscribe to EventBus. A
 * subclass opts into events by overriding isRegisterEventBus and receives them through
 * receiveEvent or receiveStickyEvent, which are called only for non-null events. mustHttp starts
 * several network requests and writes their decrypted results to DBManager or preferences; the
 * error callbacks are empty, so a failed request stores nothing.
 */
package com.vellavik.caishen.base

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.ImageView
import com.vellavik.caishen.api.NetService
import com.vellavik.caishen.api.NetWorks
import com.vellavik.caishen.api.RetrofitUtils
import com.vellavik.caishen.app.AppContext
import com.vellavik.caishen.app.AppManager
import com.vellavik.caishen.commons.CommonUtils
import com.vellavik.caishen.commons.MessageEvent
import com.vellavik.caishen.db.DBManager
import com.vellavik.caishen.entity.CartResult
import com.vellavik.caishen.entity.Category
import com.vellavik.caishen.entity.Promotion
import com.vellavik.caishen.interfaces.CallbackListener
import com.vellavik.caishen.util.GsonUtil
import com.vellavik.caishen.util.PreferencesUtils
import com.seltalix.utilslibrary.util.ext.registerEventBus
import com.seltalix.utilslibrary.util.ext.unRegisterEventBus
import com.umeng.analytics.MobclickAgent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseActivity : AppCompatActivity() {

    lateinit var ac: AppContext
    var goodsTvCart: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ac is lateinit and is set only here, so reading it before onCreate throws; the cast
        // requires the application class to be AppContext.
        ac = application as AppContext
        AppManager.addActivity(this@BaseActivity)
        // The choice is read once at creation, so a subclass override of isRegisterEventBus must
        // return a fixed answer by this point.
        if (isRegisterEventBus()) {
            registerEventBus()
        }
    }

    open fun backClick(view: View) {
        finish()
    }

    /**
     * 友盟相关
     */
    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle?) {
        super.onSaveInstanceState(savedInstanceState)
        // Removing the support-library fragments key stops the FragmentManager from restoring
        // saved fragments when the activity is recreated.
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments")
        }
    }

    /**
     * Each request runs through its own callback with no ordering between them, and all of them
     * read ac, so this must run after onCreate.
     */
    fun mustHttp() {
        getAllCategory()
        getPromotion()
        getConstant()
        getCart()
        CommonUtils.getStartSendPrice(ac, this@BaseActivity)
    }

    fun getAllCategory() {
        val map = HashMap<String, String>()
        NetWorks.http(RetrofitUtils.getRetrofit().create(NetService::class.java).geacategory(map), object : CallbackListener() {

            override fun onSuccess(result: BeanServerReturn) {
                DBManager.saveCategoryList(result.getDecryptList(Category::class.java))
            }

            override fun onErron(code: Int, erro: String) {

            }

            override fun onFinsh() {

            }
        })
    }

    /**
     * 获取所有打折商品
     */
    fun getPromotion() {
        val map = HashMap<String, String>()
        // The user code goes in through a string template, so the server always receives a string
        // value.
        map["userid"] = "${ac.userCode}"
        NetWorks.http(RetrofitUtils.getRetrofit().create(NetService::class.java).getPromotion(map), object : CallbackListener() {
            override fun onSuccess(result: BeanServerReturn) {
                val decryptList = result.getDecryptList(Promotion::class.java)
                DBManager.savePromotionList(decryptList)
            }

            override fun onErron(code: Int, erro: String) {

            }

            override fun onFinsh() {

            }
        })
    }

    /**
     * 获取设置
     */
    fun getConstant() {
        NetWorks.http(RetrofitUtils.getRetrofit().create(NetService::class.java).constant(), object : CallbackListener() {
            override fun onSuccess(result: BeanServerReturn) {
                // The settings object is decrypted as a generic Map and stored again as a JSON
                // string under SER_CONSTANT for later reads from preferences.
                val decryptObject = result.getDecryptObject(Map::class.java)
                PreferencesUtils.putString(this@BaseActivity, "SER_CONSTANT", GsonUtil.GsonString(decryptObject))
            }

            override fun onErron(code: Int, erro: String) {

            }

            override fun onFinsh() {

            }
        })
    }

    fun getCart() {
        val map = HashMap<String, String>()
        // A logged-out user gets no cart request at all, so the stored cart is left untouched.
        if (!ac.isLogin())
            return
        map["userid"] = "${ac.userCode}"
        NetWorks.http(RetrofitUtils.getRetrofit().create(NetService::class.java).getAllCartResult(map), object : CallbackListener() {
            override fun onSuccess(result: BeanServerReturn) {
                var list = result.getDecryptList(CartResult::class.java);
                DBManager.insertAllCart(list)
            }

            override fun onErron(code: Int, erro: String) {
            }

            override fun onFinsh() {
            }

        })
    }

    //------------EventBus--------------------------------------
    protected open fun isRegisterEventBus(): Boolean {
        return false
    }

    /**
     * MAIN thread mode delivers on the UI thread, so overrides of receiveEvent may touch views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBusCome(event: MessageEvent?) {
        if (event != null)
            receiveEvent(event)
    }

    protected open fun receiveEvent(event: MessageEvent) {
    }

    /**
     * As a sticky subscriber this also receives the most recent sticky MessageEvent posted before
     * this activity registered.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onStickyEventBusCome(event: MessageEvent?) {
        if (event != null)
            receiveStickyEvent(event)
    }

    protected open fun receiveStickyEvent(event: MessageEvent) {
    }

    override fun onDestroy() {
        super.onDestroy()
        unRegisterEventBus()
        // This pairs with the addActivity call in onCreate.
        AppManager.removeActivity(this@BaseActivity)
    }
}
