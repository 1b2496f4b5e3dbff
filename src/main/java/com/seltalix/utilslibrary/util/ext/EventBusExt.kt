/*
 * Extensions that connect screens to the shared default EventBus: an Event posts itself to every
 * registered subscriber, and Activities or Fragments register and unregister themselves.
 * Registration should be paired with unregistration over a screen's lifecycle.
 */
package com.seltalix.utilslibrary.util.ext

import android.app.Activity
import android.app.Fragment

import com.seltalix.utilslibrary.util.Event

import org.greenrobot.eventbus.EventBus

fun Event.sendEvent() {
    EventBus.getDefault().post(this)
}

fun Activity.registerEventBus() {
    EventBus.getDefault().register(this)
}

fun Fragment.registerEventBus() {
    EventBus.getDefault().register(this)
}

fun Activity.unRegisterEventBus() {
    // The isRegistered check makes repeat calls, or calls without a prior register, do nothing.
    if (EventBus.getDefault().isRegistered(this))
        EventBus.getDefault().unregister(this)
}

fun Fragment.unRegisterEventBus() {
    if (EventBus.getDefault().isRegistered(this))
        EventBus.getDefault().unregister(this)
}
