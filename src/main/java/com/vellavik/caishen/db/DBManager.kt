/*
 * Keeps the app's local cart, category and promotion tables in one on-device database named by
 * dbName, read and written through generated DAOs. Every method first reads daoSession, which
 * builds a new session over the writable database on each access, so no session or loaded entity
 * is shared between calls. Bulk saves wipe a table and refill it inside one transaction. Cart
 * edits work on the first row matching a product and user pair, and the readers add optional
 * filters before ordering and listing rows.
 */
package com.vellavik.caishen.db

import android.database.sqlite.SQLiteDatabase

import com.vellavik.caishen.app.AppContext
import com.vellavik.caishen.entity.CartResult
import com.vellavik.caishen.entity.CartResultDao
import com.vellavik.caishen.entity.Category
import com.vellavik.caishen.entity.CategoryDao
import com.vellavik.caishen.entity.DaoMaster
import com.vellavik.caishen.entity.DaoSession
import com.vellavik.caishen.entity.Promotion
import com.vellavik.caishen.entity.PromotionDao
import com.vellavik.caishen.util.GsonUtil
import com.vellavik.caishen.util.ListUtils
import com.vellavik.caishen.util.LogUtil
import com.vellavik.caishen.util.StringUtils

object DBManager {

    private var dbName = "tsll_db"// 数据库名字
    /**
     * Created when the object is first used; getWritableDatabase rebuilds it only if it has been
     * set to null.
     */
    private var openHelper: DaoMaster.DevOpenHelper? = DaoMaster.DevOpenHelper(AppContext.getInstance(), dbName, null)

    fun getWritableDatabase(): SQLiteDatabase {
        if (null == openHelper) {
            openHelper = DaoMaster.DevOpenHelper(AppContext.getInstance(), dbName, null)
        }
        // The helper opens or creates the database file on first use, so this call can touch disk.
        return openHelper!!.writableDatabase
    }

    /**
     * 获取DaoSession
     */
    private val daoSession: DaoSession
        get() {
            // A new DaoMaster and session on every access, so entities loaded in one call are not
            // tracked by the session another call gets.
            val mDaoMaster = DaoMaster(getWritableDatabase())
            return mDaoMaster.newSession()
        }


    fun insertAllCart(cartList: List<CartResult>) {
        val pactDao = daoSession.cartResultDao
        // The delete and all inserts run as one transaction, so a failing insert rolls back the
        // delete and the old cart stays. An empty list still clears the table, unlike the category
        // and promotion savers.
        pactDao.getSession().runInTx {
            pactDao.deleteAll()
            val size = cartList.size
            for (i in 0 until size) {
                val returnPact = cartList[i]
                pactDao.insert(returnPact)
            }
        }
    }

    /**
     * 插入或更新一条购物车记录，数量为0时删除
     */
    fun insertUser(user: CartResult) {
        // Rows are matched on productAtId plus userid. When nothing matches, the row is inserted
        // unless goodsNum is 0.
        val dao = daoSession.cartResultDao
        val cartResultQueryBuilder = dao.queryBuilder()
        cartResultQueryBuilder.where(
            CartResultDao.Properties.ProductAtId.eq(user.productAtId),
            CartResultDao.Properties.Userid.eq(user.userid)
        )
        val userList = cartResultQueryBuilder.list()//按商品和用户查询本地购物车记录
        if (ListUtils.isEmpty(userList)) {
            if (user.goodsNum != 0) dao.insert(user)
        } else {
            // Only the first match is used; any further rows for the same pair are left as they
            // are.
            val cartResult = userList.get(0)
            if (user.goodsNum == 0) {
                dao.delete(cartResult)
            } else {
                // Only count and checked state are copied, and the stored row keeps its other
                // fields. Example: with stored goodsNum 3, an incoming 5 updates the row to 5,
                // while an incoming 0 deletes it instead.
                cartResult.goodsNum = user.goodsNum
                cartResult.isChecked = user.isChecked
                dao.update(cartResult)
            }
        }

    }

    //读
    fun getCartResult(pid: String?, userid: String?): CartResult? {
        val dao = daoSession.cartResultDao
        val cartResultQueryBuilder = dao.queryBuilder()
        cartResultQueryBuilder.where(
            CartResultDao.Properties.ProductAtId.eq(pid),
            CartResultDao.Properties.Userid.eq(userid)
        )
        val userList = cartResultQueryBuilder.list()
        // Null when no row matches; with several matches the first returned row is given.
        return if (ListUtils.isEmpty(userList)) {
            null
        } else {
            userList.get(0)
        }
    }

    //删
    fun deleteCartResult(pid: String?, userid: String?) {
        val dao = daoSession.cartResultDao
        val cartResultQueryBuilder = dao.queryBuilder()
        cartResultQueryBuilder.where(
            CartResultDao.Properties.ProductAtId.eq(pid),
            CartResultDao.Properties.Userid.eq(userid)
        )
        val userList = cartResultQueryBuilder.list()
        // Removes at most one row, so duplicates for the pair survive a single call; no match does
        // nothing.
        if (!ListUtils.isEmpty(userList)) {
            dao.delete(userList.get(0))
        }
    }

    fun saveCategoryList(list: List<Category>?) {
        // Null or empty input returns before touching the table, so the previously stored
        // categories are kept.
        if (list == null || list.isEmpty()) {
            return
        }
        val categoryDao = daoSession.getCategoryDao()
        categoryDao.getSession().runInTx {
            categoryDao.deleteAll()
            val size = list.size
            for (i in 0 until size) {
                val category = list[i]
                // Because of insertOrReplace, two entries with the same key leave only the later
                // one.
                categoryDao.insertOrReplace(category)
            }
        }
    }

    fun savePromotionList(list: List<Promotion>?) {
        // Same early return as for categories: an empty list never wipes the stored promotions.
        if (list == null || list.isEmpty()) {
            return
        }
        val promotionDao = daoSession.getPromotionDao()
        promotionDao.getSession().runInTx {
            promotionDao.deleteAll()
            val size = list.size
            for (i in 0 until size) {
                val category = list[i]
                promotionDao.insertOrReplace(category)
            }
        }
    }

    fun getCategoryList(
        layer: String?,
        parentCategoryD: Long?,
        isShow: Int?
    ): ArrayList<Category> {
        val categoryDao = daoSession.getCategoryDao()
        val queryBuilder = categoryDao.queryBuilder()
        // Only rows with Status 1 are ever returned, and each further where call is combined with
        // this one.
        queryBuilder.where(CategoryDao.Properties.Status.eq(1))
        if (StringUtils.isNotBlank(layer)) {
            // When layer is not blank it must hold an integer, because parseInt throws on anything
            // else: "2" matches layer 2, but "a" throws.
            queryBuilder.where(CategoryDao.Properties.Layer.eq(Integer.parseInt(layer)))
        }
        if (parentCategoryD != null) {
            queryBuilder.where(CategoryDao.Properties.ParentCategoryD.eq(parentCategoryD))
        }
        if (isShow != null) {
            queryBuilder.where(CategoryDao.Properties.IsShow.eq(isShow))
        }

        // Results come back in ascending Sorting order after every filter that was given.
        queryBuilder.orderAsc(CategoryDao.Properties.Sorting)
        return queryBuilder.list() as ArrayList<Category>
    }


    fun getPromotionList(type: Int?): List<Promotion> {
        val promotionDao = daoSession.getPromotionDao()
        val queryBuilder = promotionDao.queryBuilder()
        // A null type skips the filter and returns all promotions.
        if (type != null) {
            queryBuilder.where(PromotionDao.Properties.Type.eq(type))
        }

        queryBuilder.orderAsc(PromotionDao.Properties.ProSort)
        val list = queryBuilder.list()
        // Serializes the whole list to JSON for the log on every call, so the cost grows with the
        // table.
        LogUtil.e("list列表=============${GsonUtil.GsonString(list)!!}")
        return list
    }

    fun getPromotion(proGoods: Int?): Promotion? {
        val promotionDao = daoSession.getPromotionDao()
        val queryBuilder = promotionDao.queryBuilder()
        // With a null proGoods no filter applies, so the result is the promotion with the lowest
        // ProSort, or null on an empty table.
        if (proGoods != null) {
            queryBuilder.where(PromotionDao.Properties.ProId.eq(proGoods))
        }

        queryBuilder.orderAsc(PromotionDao.Properties.ProSort)
        val list = queryBuilder.list()

        return if (ListUtils.isEmpty(list)) {
            null
        } else {
            list.get(0)
        }
    }


    fun getCategoryInfo(id: Int): Category? {
        val dao = daoSession.getCategoryDao()
        val queryBuilder = dao.queryBuilder()
        queryBuilder.where(CategoryDao.Properties.Id.eq(id))
        val categoryList = queryBuilder.list()
        // Null when no category has this Id.
        return if (ListUtils.isEmpty(categoryList)) {
            null
        } else {
            categoryList.get(0)
        }
    }


}
