/*
 * Converts between objects and JSON text: objects to strings, strings to beans, lists and
 * string-keyed maps.
 */
package com.vellavik.caishen.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken

object GsonUtil {

    /**
     * Default-configured Gson used by every method except fromJsonArray's per-element step.
     */
    private val gson = GsonBuilder()
        .create()

    /**
     * 将object转换为JSON格式字符串
     *
     * @param object Bean
     * @return JSON String
     */
    @JvmStatic
    fun GsonString(`object`: Any?): String {
        return gson.toJson(`object`)
    }

    /**
     * null or "" gives null.
     */
    @JvmStatic
    fun <T> GsonToBean(gsonString: String?, c: Class<T>): T{
        return gson.fromJson<T>(gsonString, c)
    }






    /**
     * Malformed or non-array input yields an empty list; if an element fails to convert, the
     * elements converted before it are returned.
     */
    @JvmStatic
    fun <T> fromJsonArray(json: String, clazz: Class<T>): List<T> {

        val list = ArrayList<T>()
        try {
            val parser = JsonParser()
            val array = parser.parse(json).asJsonArray

            for (element in array) {
                list.add(Gson().fromJson(element, clazz))
            }
        } catch (e: Exception) {
        }

        return list
    }

    /**
     * 将JSON格式的字符串转为Map列表
     *
     * @param gsonString json string
     * @return List<Map>
     */
    fun <T> fromJsonToListMaps(gsonString: String): List<Map<String, T>>? {
        // T is erased at runtime, so Gson picks value types from the JSON itself, for example
        // numbers as Double.
        return gson.fromJson<List<Map<String, T>>>(gsonString, object : TypeToken<List<Map<String, T>>>() {
        }.type)
    }

    /**
     * 将JSON格式的字符串转为Map
     *
     * @param gsonString json
     * @return Map
     */
    @JvmStatic
    fun <T> GsonToMaps(gsonString: String?): Map<String, T>? {
        // As with fromJsonToListMaps, values follow Gson's default JSON mapping, not T.
        return gson.fromJson<Map<String, T>>(gsonString, object : TypeToken<Map<String, T>>() {
        }.type)
    }
}
