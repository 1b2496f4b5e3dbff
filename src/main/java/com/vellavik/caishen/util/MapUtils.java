package com.vellavik.caishen.util;

import java.util.Map;

/**
 * Map工具类
 */
public class MapUtils {

    private MapUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Puts the pair only when both key and value are not blank. Raw Map, because callers pass
     * Map&lt;String, String&gt; and Map&lt;String, Object&gt;.
     */
    @SuppressWarnings("unchecked")
    public static void putMapNotEmptyKeyAndValue(Map map, String key, String value) {
        if (map == null || StringUtils.isBlank(key) || StringUtils.isBlank(value)) {
            return;
        }
        map.put(key, value);
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
