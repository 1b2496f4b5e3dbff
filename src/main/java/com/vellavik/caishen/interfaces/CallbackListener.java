/*
 * Turns an RxJava Observer of BeanServerReturn into three callbacks: onSuccess for a response the
 * bean reports as successful, onErron with a numeric code and message otherwise, and onFinsh after
 * each response or stream error has been reported. Subclasses implement only those three, while
 * subscription and completion events are ignored.
 */
package com.vellavik.caishen.interfaces;

import com.vellavik.caishen.base.BeanServerReturn;
import com.vellavik.caishen.util.LogUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 返调接口(OnNext)
 * 必须执行的三个回调方法
 */
public abstract class CallbackListener implements Observer<BeanServerReturn> {

    /**
     * 成功后回调函数
     */
    public abstract void onSuccess(BeanServerReturn callbackBean);

    /**
     * 失败时，必须执行的一个回调函数
     */
    public abstract void onErron(int ErronCode, String ErronMessage);


    /**
     * 结束时，执行一个回调函数
     */
    public abstract void onFinsh();

    /**
     * 订阅前执行
     */
    @Override
    public void onSubscribe(Disposable d) {
    }

    /**
     * Completion is ignored, because onFinsh already runs after each onNext and onError.
     */
    @Override
    public void onComplete() {
    }

    /**
     * 订阅后，执行
     */
    @Override
    public void onNext(BeanServerReturn callbackBean) {
        if (callbackBean != null && callbackBean.isSuccess()) {
            try {
                onSuccess(callbackBean);
            } catch (Exception e) {
                // An exception thrown inside onSuccess is reported as code 400 with its message;
                // String.valueOf turns a null message into the text "null".
                onErron(400, String.valueOf(e.getMessage()));
            }
        } else {
            onErron(5001, callbackBean.getMsg());
        }
        // Runs after both the success and the failure branch, so it fires once per received
        // response.
        onFinsh();
    }

    /**
     * 出错的回调函数
     */
    @Override
    public void onError(Throwable e) {
        try {
            LogUtil.e(e.getMessage());
            // Stream failures use the same code 5001 as an unsuccessful response, with the
            // throwable's class name and message as the text.
            onErron(5001, e.toString());
            onFinsh();
        } catch (Exception temp) {

        }
    }
}
