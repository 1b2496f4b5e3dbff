package com.vellavik.caishen.commons;

/**
 * EventBus message: code says what happened (2 cart changed, 3 order changed, 4 cart count,
 * 6 POI picked, 7 coupon chosen, 8/9 sort by name/sales, 16 from the category title), object
 * carries its data.
 */
public class MessageEvent {

    public int code;
    public Object object;

    public MessageEvent(int code) {
        this.code = code;
    }

    public MessageEvent(int code, Object object) {
        this.code = code;
        this.object = object;
    }
}
