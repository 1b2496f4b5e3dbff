/*
 * Static factories, one per server action, each returning a new HashMap preloaded with the action
 * name. The private constructor throws, so the class is used only through these static calls.
 * Because every call builds a fresh map, a caller can add fields without affecting any other
 * request.
 */
package com.vellavik.caishen.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Parameter maps for the general router (Route/v3.shtml). Each factory returns a fresh mutable map
 * that names its route under {@link #ACTION}, with the factory's own name as the value; callers add
 * their fields and send the map, through NetWorks, as the JSON field "d".
 */
public class Apis {

    /**
     * Shared key, so every factory, addOrder included, writes the action under the same name.
     */
    private static final String ACTION = "action";

    private Apis() {
        // Throwing here, not just hiding the constructor, also stops instantiation through
        // reflection.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    private static Map<String, String> route(String action) {
        // A HashMap, so the order of fields in the serialised map is not guaranteed.
        Map<String, String> map = new HashMap<>();
        map.put(ACTION, action);
        return map;
    }

    public static Map<String, String> addCart() {
        return route("addCart");
    }

    public static Map<String, String> searchNumberTotal() {
        return route("searchNumberTotal");
    }

    public static Map<String, String> addCollect() {
        return route("addCollect");
    }

    public static Map<String, String> deleteCollect() {
        return route("deleteCollect");
    }

    public static Map<String, String> addInforFav() {
        return route("addInforFav");
    }

    public static Map<String, String> delInforFav() {
        return route("delInforFav");
    }

    public static Map<String, String> informationList() {
        return route("informationList");
    }

    public static Map<String, String> favInformationList() {
        return route("favInformationList");
    }

    /**
     * The value is sent exactly as written: renaming the method leaves requests unchanged, but
     * editing the string changes the action sent.
     */
    public static Map<String, String> informationDetials() {
        return route("informationDetials");
    }

    public static Map<String, String> getlabels() {
        return route("getlabels");
    }

    public static Map<String, String> addLabel() {
        return route("addLabel");
    }

    public static Map<String, String> addNewProduct() {
        return route("addNewProduct");
    }

    /**
     * Values are objects: "productInformation" is a list of maps.
     */
    public static Map<String, Object> addOrder() {
        // Built by hand rather than through route(), because route() returns a String-valued map
        // that could not hold the product list.
        Map<String, Object> map = new HashMap<>();
        map.put(ACTION, "addOrder");
        return map;
    }

    public static Map<String, String> cancelOrder() {
        return route("cancelOrder");
    }

    public static Map<String, String> deleteOrder() {
        return route("deleteOrder");
    }

    public static Map<String, String> receiptOrder() {
        return route("receiptOrder");
    }

    public static Map<String, String> orderDetails() {
        return route("orderDetails");
    }

    public static Map<String, String> getOrder() {
        return route("getOrder");
    }

    public static Map<String, String> getCode() {
        return route("getCode");
    }

    public static Map<String, String> userRegister() {
        return route("userRegister");
    }

    public static Map<String, String> userLogin() {
        return route("userLogin");
    }

    public static Map<String, String> getUserMsg() {
        return route("getUserMsg");
    }
}
