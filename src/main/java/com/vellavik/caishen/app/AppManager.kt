/*
 * Tracks live activities in three independent static stacks, general, order and change-address, so
 * that groups of screens can be finished together or the whole app exited. Each stack is created
 * lazily by its add method and set back to null by its finish-all method, so a method that
 * dereferences a stack with !! throws if that stack's add method has not run since the last
 * finish-all. An activity may sit in several stacks at once; removeActivity drops it from all of
 * them, while the single-finish methods prune only the general stack.
 */
package com.vellavik.caishen.app

import android.app.Activity
import android.content.Context
import java.util.Stack

/**
 * 应用程序Activity管理类：用于Activity管理和应用程序退出
 *
 */
object AppManager {
    /**
     * General stack, read by the current, finish and exit methods.
     */
    private var activityStack: Stack<Activity>? = null
    private var activityOrder: Stack<Activity>? = null
    private var changeAddress: Stack<Activity>? = null

    /**
     * 添加'Activity到堆栈'
     */
    fun addActivity(activity: Activity) {
        if (activityStack == null) {
            activityStack = Stack()
        }
        activityStack!!.add(activity)
    }

    /**
     * 添加'orderActivity到堆栈'
     */
    fun addOrderActivity(activity: Activity) {
        if (activityOrder == null) {
            activityOrder = Stack()
        }
        activityOrder!!.add(activity)
    }

    /**
     * 添加'ChangeAddress到堆栈'
     */
    fun addChangeAddress(activity: Activity) {
        if (changeAddress == null) {
            changeAddress = Stack()
        }
        changeAddress!!.add(activity)
    }

    /**
     * 从堆栈移除已销毁的Activity
     */
    fun removeActivity(activity: Activity) {
        // Safe calls make this a no-op for any stack that is currently null.
        activityStack?.remove(activity)
        activityOrder?.remove(activity)
        changeAddress?.remove(activity)
    }

    /**
     * 获取当前Activity（堆栈中最后一个压入的）
     */
    fun currentActivity(): Activity {
        // The most recently added activity; throws if the stack is null or empty.
        val activity = activityStack!!.lastElement()
        return activity
    }

    /**
     * 结束当前Activity（堆栈中最后一个压入的）
     */
    fun finishActivity() {
        val activity = activityStack!!.lastElement()
        finishActivity(activity)
    }

    /**
     * 结束指定的Activity
     */
    fun finishActivity(activity: Activity?) {
        if (activity != null) {
            // Removes only from activityStack; the same instance stays in the order or
            // change-address stacks until removeActivity is called.
            activityStack!!.remove(activity)
            activity.finish()
        }
    }

    /**
     * 结束指定类名的Activity
     */
    fun finishActivity(cls: Class<*>) {
        // Iterates a copy because finishActivity removes from activityStack while looping;
        // matching is by exact class, so subclasses are left running.
        for (activity in activityStack!!.toList()) {
            if (activity.javaClass == cls) {
                finishActivity(activity)
            }
        }
    }

    /**
     * 结束所有Activity
     */
    fun finishAllActivity() {
        val size = activityStack!!.size
        run {
            var i = 0
            while (i < size) {
                if (null != activityStack!![i]) {
                    activityStack!![i].finish()
                }
                i++
            }
        }
        activityStack!!.clear()
        // Once nulled, currentActivity and the other !! users throw until addActivity is called
        // again.
        activityStack = null
    }

    /**
     * 结束所有订单Activity
     */
    fun finishAllOrderActivity() {
        var i = 0
        // Unlike the other finish-all methods, this one does nothing when the order stack was
        // never created.
        if (activityOrder != null) {
            val size = activityOrder!!.size
            while (i < size) {
                if (null != activityOrder!![i]) {
                    activityOrder!![i].finish()
                }
                i++
            }
            activityOrder!!.clear()
            activityOrder = null
        }
    }

    /**
     * 结束所有ChangeAddress
     */
    fun finishAllChangeAddress() {
        var i = 0
        val size = changeAddress!!.size
        while (i < size) {
            if (null != changeAddress!![i]) {
                changeAddress!![i].finish()
            }
            i++
        }
        changeAddress!!.clear()
        changeAddress = null
    }

    /**
     * 结束所有Activity 除了主页
     */
    fun finishAllActivityRemoveHomepage() {
        val size = activityStack!!.size
        run {
            var i = 0
            while (i < size) {
                if (null != activityStack!![i]) {
                    // 取类名最后一个 '.' 之后的简单名称
                    val localClassName = activityStack!![i].localClassName
                    // For a localClassName of ui.HomePageActivity, lastIndexOf('.') is 2 and
                    // substring(3) is HomePageActivity, so that entry is not finished.
                    if (localClassName.substring(localClassName.lastIndexOf('.') + 1) != "HomePageActivity")
                        activityStack!![i].finish()
                }
                i++
            }
        }
        // Drops every finished entry, keeping the home page tracked and the stack non-null.
        activityStack!!.retainAll { !it.isFinishing }
    }

    /**
     * 退出应用程序
     */
    fun AppExit(context: Context) {
        try {
            finishAllActivity()
            // Activities are finished before the process is ended; any exception from either step
            // is caught and ignored.
            System.exit(0)
        } catch (e: Exception) {
        }
    }
}
