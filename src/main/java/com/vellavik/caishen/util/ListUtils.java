package com.vellavik.caishen.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * List工具类
 */
public class ListUtils {

    private ListUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * null or no element
     */
    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * A reversed copy; the source list is left as it is.
     */
    public static <V> List<V> invertList(List<V> sourceList) {
        List<V> invertList = new ArrayList<>(sourceList);
        Collections.reverse(invertList);
        return invertList;
    }
}
