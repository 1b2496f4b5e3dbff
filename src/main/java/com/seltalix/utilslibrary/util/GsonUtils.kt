package com.seltalix.utilslibrary.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken

object GsonUtils {

    private val gson = GsonBuilder()
        .create()

    /**
     * 将object转换为JSON格式字符串
     *
     * @param object Bean
     * @return JSON String
     */
    fun toJson(`object`: Any): String {
        return gson.toJson(`object`)
    }

    fun <T> fromJsonToBean(gsonString: String, c: Class<T>): T{
        return gson.fromJson<T>(gsonString, c)
    }






    fun <T> fromJsonToList(json: String, clazz: Class<T>): List<T> {

        val list = ArrayList<T>()
        // Any failure, including JSON that is not an array, is swallowed. The result is then empty
        // or holds only the elements parsed before the error.
        try {
            val parser = JsonParser()
            val array = parser.parse(json).asJsonArray

            for (`val` in array) {
                list.add(Gson().fromJson(`val`, clazz))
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
        // The anonymous TypeToken subclass keeps the List<Map> shape, but T is erased. Values
        // therefore come back as Gson's default types, with numbers as Double.
        return gson.fromJson<List<Map<String, T>>>(gsonString, object : TypeToken<List<Map<String, T>>>() {
        }.type)
    }

    /**
     * 将JSON格式的字符串转为Map
     *
     * @param gsonString json
     * @return Map
     */
    fun <T> fromJsonToMaps(gsonString: String): Map<String, T>? {
        return gson.fromJson<Map<String, T>>(gsonString, object : TypeToken<Map<String, T>>() {
        }.type)
    }
}
