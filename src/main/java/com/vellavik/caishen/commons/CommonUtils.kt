/*
 * Collects stateless helpers shared across screens: a share launcher, string and list formatting,
 * a per-type search history, server constants, the minimum order amount and category list shaping.
 * The search history is stored in preferences as a JSON string array and read back into a list.
 * The server constants come from a JSON object cached under "SER_CONSTANT". The two
 * getStartSendPrice overloads share state through AppContext: the network overload stores the
 * fetched amount there, and the single-argument overload reads it, falling back to 80 until a
 * non-zero value is stored.
 */
package com.vellavik.caishen.commons

import android.content.Context

import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.onekeyshare.OnekeyShare

import com.vellavik.caishen.R
import com.vellavik.caishen.api.NetService
import com.vellavik.caishen.api.NetWorks
import com.vellavik.caishen.api.RetrofitUtils
import com.vellavik.caishen.app.AppContext
import com.vellavik.caishen.base.BeanServerReturn
import com.vellavik.caishen.entity.Category
import com.vellavik.caishen.entity.ProductAttribute
import com.vellavik.caishen.interfaces.CallbackListener
import com.vellavik.caishen.util.BigDecimalUtil
import com.vellavik.caishen.util.GsonUtil
import com.vellavik.caishen.util.ListUtils
import com.vellavik.caishen.util.PreferencesUtils
import com.vellavik.caishen.util.StringUtils

import java.util.ArrayList
import java.util.HashMap
import java.util.regex.Pattern

object CommonUtils {


    /**
     * 分享
     */
    fun showShare(context: Context) {
        // ShareSDK is initialised on every call, before the share dialog is built.
        ShareSDK.initSDK(context)
        val oks = OnekeyShare()
        //关闭sso授权
        oks.disableSSOWhenAuthorize()

        oks.setTitle("买菜用鲜达,省钱省心生意火")
        oks.setTitleUrl("https://www.shop.example/static/app/download.html")
        oks.setText("鲜达食材商城是由晨光软件公司专门针对餐饮企业单位倾力开发运营的网上订购配送平台。旨在为各餐馆、食堂、超市等提供质优价廉的全品类食材。")
        oks.setImageUrl("https://www.shop.example/static/app/ic_launcher_1.png")
        oks.setUrl("https://www.shop.example/static/app/download.html")
        oks.setSite(context.getString(R.string.app_name))
        oks.setSiteUrl("https://www.shop.example/static/app/download.html")

        // 启动分享GUI
        oks.show(context)
    }

    fun getStringNoBlank(str: String?): String? {
        var str = str
        if (str != null && "" != str) {
            // Each run of whitespace becomes one comma, so "a  b\nc" gives "a,b,c"; null or empty
            // input is returned unchanged.
            val p = Pattern.compile("\\s+|\t|\r|\n")
            val m = p.matcher(str)
            str = m.replaceAll(",")
        }
        return str
    }


    /*
    判断是否是最后一页
 */
    fun isLatsPage(list: List<*>): Boolean {
        // An empty list returns false, and any other list returns true only when it holds at least
        // 10 items; for example, 9 items give false and 10 give true.
        return if (ListUtils.isEmpty(list)) {
            false
        } else list.size >= 10
    }


    /*
                保存热搜关键词
             */
    fun putHotKey(context: Context, type: String?, hotKey: String) {
        lateinit var key: String
        // A null or blank type uses the shared key; otherwise the type is prefixed, so "goods"
        // gives "goodsSEARCH_HIS".
        if (type == null || type.isBlank()) {
            key = "SEARCH_HIS"
        } else {
            key = type + "SEARCH_HIS"
        }

        lateinit var hotKeyAdapter: ArrayList<String>
        val searchHis = PreferencesUtils.getString(context, key)
        if (StringUtils.isNotBlank(searchHis)) {
            val hotKeys = GsonUtil.fromJsonArray(searchHis, String::class.java)
            // The cast requires the parsed result to be an ArrayList at runtime; any other list
            // type throws ClassCastException.
            hotKeyAdapter = hotKeys as ArrayList<String>
        } else {
            hotKeyAdapter = ArrayList<String>()
        }
        // A keyword that is already present is moved to the end, so the list has no duplicates and
        // runs from oldest to newest; for example, [a,b,c] plus "a" gives [b,c,a].
        if (hotKeyAdapter.contains(hotKey)) {
            hotKeyAdapter.remove(hotKey)
            hotKeyAdapter.add(hotKey)
        } else {
            hotKeyAdapter.add(hotKey)
        }
        // The whole list is written back under the same key, with no limit on its length.
        PreferencesUtils.putString(context, key, GsonUtil.GsonString(hotKeyAdapter))
    }

    /*
        获取热搜关键词
     */
    fun getHotKey(context: Context, type: String?) : List<String>? {
        lateinit var key: String
        if (type == null || type.isBlank()) {
            key = "SEARCH_HIS"
        } else {
            key = type + "SEARCH_HIS"
        }

        var hotKeyAdapter = ArrayList<String>()
        val searchHis = PreferencesUtils.getString(context, key)
        if (StringUtils.isNotBlank(searchHis)) {
            val hotKeys = GsonUtil.fromJsonArray(searchHis, String::class.java)
            hotKeyAdapter = hotKeys as ArrayList<String>
        } else {
            return hotKeyAdapter
        }

        // The list is stored oldest first because putHotKey appends, and it is passed through
        // ListUtils.invertList before being returned.
        return ListUtils.invertList(hotKeyAdapter)
    }


    /**
     * 数字转为字符串，不足两位补0
     * @param num
     * @return
     */
    fun numToString(num: Long): String {
        // Single digits are padded, so 5 gives "05" and 12 gives "12"; negative values also take
        // the padding branch, so -3 gives "0-3".
        if (num >= 10) {
            return num.toString() + ""
        } else {
            return "0" + num.toString()
        }
    }

    fun getList(s: String?): ArrayList<String> {
        // Null or blank input gives an empty list; otherwise the text is split on commas and blank
        // pieces are dropped, so "a,,b, " gives [a, b].
        if (StringUtils.isBlank(s)) return ArrayList<String>()

        val strings = s?.split(",")
        val list = ArrayList<String>()
        strings?.forEach {
            if (!it!!.isBlank()) {
                list.add(it)
            }
        }

        return list
    }

    /*
       商品规格信息
    */
    fun getAttributeDesc(productAttribute: ProductAttribute): String {
        var pattern = ""
        // The result is packDesc, or an empty string when packDesc is blank.
        if (StringUtils.isNotBlank(productAttribute.packDesc)) {
            pattern = productAttribute.packDesc!!
        }

        //押金
        val deposit = productAttribute.deposit

        if (deposit != null && deposit.toDouble() > 0) {
            val depositDesc =
                "每${productAttribute.pack}需另付押金${BigDecimalUtil.removeBigDecimalZero(deposit)}元，可退"
        }
        return pattern
    }


    fun getSecStartTime(context: Context) :Int{
        // If the cached constants do not parse to a map, the default 20 is kept; "sec_start" must
        // be stored as a numeric string, because a missing key or a JSON number fails the cast.
        val map = GsonUtil.GsonToBean(
            PreferencesUtils.getString(context, "SER_CONSTANT"), Map::class.java
        )
        var secStart = 20
        if (map != null) {
            secStart = (map.get("sec_start") as  String).toInt()
        }

        return secStart
    }


    fun getSecEndTime(context: Context) :Int{
        val map = GsonUtil.GsonToBean(
            PreferencesUtils.getString(context, "SER_CONSTANT"), Map::class.java
        )
        // Follows the same rules as getSecStartTime, using the "sec_end" key and the default 23.
        var secEnd = 23
        if (map != null) {
            secEnd = (map.get("sec_end")  as String).toInt()
        }

        return secEnd
    }


    fun getPhone(context: Context): String {
        val map = GsonUtil.GsonToBean(
            PreferencesUtils.getString(context, "SER_CONSTANT"), Map::class.java
        )
        // Used when no constants are cached; "phone" must be present as a string, or the cast
        // fails.
        var phone = "03731234567"
        if (map != null) {
            phone = map.get("phone") as String
        }

        return phone
    }

    fun getStartSendPrice(context: Context): Int {
        var startSendPrice = 80
        // A stored value of 0 is treated as unset, so 80 is returned until the network overload
        // has stored a non-zero amount.
        if (AppContext.getStartSendPrice() != 0) {
            startSendPrice = AppContext.getStartSendPrice()

        }
        return startSendPrice
    }

    fun getStartSendPrice(ac: AppContext, context: Context) {
        val map = HashMap<String, String>()
        // The request is sent with an empty parameter map; errors and completion are ignored, so
        // the cached AppContext value stays unchanged on failure.
        val observable = RetrofitUtils.getRetrofit().create(NetService::class.java)
            .getStartSendPrice(map)
        NetWorks.http(observable, object : CallbackListener() {
            override fun onSuccess(result: BeanServerReturn) {
                val decryptObject = result.getDecryptObject(Int::class.java)
                // The decrypted value is unboxed through Number, so a null result throws at this
                // point.
                AppContext.setStartSendPrice((decryptObject!! as Number).toInt())
            }

            override fun onErron(code: Int, erro: String) {

            }

            override fun onFinsh() {

            }
        })
    }

    /*
       获取category的一级列表数据
    */
    fun getRootCategoryList(categoryList:List<Category>):ArrayList<Category>{
        val list = ArrayList<Category>()
        categoryList.forEach {
            // Only layer-1 items are kept, in their input order.
            if(it.layer == 1){
                list.add(it)
            }
        }

        return list
    }

    /*
      获取category的二级列表数据
   */
    fun joinCategoryList(categoryList:List<Category>,id: Boolean? = false):ArrayList<Category>{
        val list = ArrayList<Category>()
        val secList = ArrayList<Category>()
        var pCount: Int = 0;
        // The first pass collects the layer-2 items and sums their pCount for the synthetic root.
        categoryList.forEach {
            if(it.layer == 2){
                secList.add(it)
                pCount +=it.pCount
            }
        }

        // Each layer-3 item is appended to the child list of the layer-2 item whose id equals its
        // parentCategoryD; children are added to any existing lists, so repeating the call on the
        // same objects adds them again.
        secList.forEach { second ->
            categoryList.forEach {
                if(it.layer == 3){
                    val parentCategoryD = it.parentCategoryD
                    if(parentCategoryD == second.id){
                        if(second.categoryArrayList == null){
                            second.categoryArrayList = ArrayList<Category>()
                        }
                        second.categoryArrayList.add(it)
                    }
                }
            }
        }

        // A synthetic layer-1 entry comes first, holding every layer-2 item as a child and their
        // summed pCount, and the layer-2 items follow it; for example, two layer-2 inputs give
        // three entries.
        val category = Category()
        if( id  == true) {
            category.id = category!!.parentCategoryD.toLong()
        }
        category.pCount = pCount
        category.name = "全部"
        category.layer = 1
        category.categoryArrayList = secList
        list.add(category)
        list.addAll(secList)
        return list
    }


}
