/*
 * Exercises the local tables of the DBManager singleton under Robolectric. Cart rows are keyed by
 * attribute id and user id. Categories are filtered by layer, parent, status and isShow and come
 * back ordered by sorting. Promotions are filtered by type and looked up by id. insertAllCart
 * replaces every cart row, while insertUser merges one reply into the rows. The same instance
 * serves every test, so each test writes the data it reads.
 */
package com.vellavik.caishen.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.vellavik.caishen.entity.CartResult;
import com.vellavik.caishen.entity.Category;
import com.vellavik.caishen.entity.Promotion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DBManagerTest {

    /**
     * DBManager.INSTANCE is a single shared instance, so any row one test leaves behind stays
     * visible to later tests in the same run.
     */
    private static final DBManager db = DBManager.INSTANCE;

    @Test
    public void cartRowsAreStoredPerAttributeAndUser() {
        db.insertAllCart(Arrays.asList(
                new CartResult(null, "a1", 5, "g1", 2, 1),
                new CartResult(null, "a2", 5, "g1", 1, 1),
                new CartResult(null, "a1", 6, "g1", 7, 0)));
        // getCartResult takes the attribute id and then the user id, both as text. The same
        // attribute a1 is held apart for user 5 (2 items) and user 6 (7 items).
        assertEquals(2, db.getCartResult("a1", "5").getGoodsNum());
        assertEquals(7, db.getCartResult("a1", "6").getGoodsNum());

        // A reply from addCart updates the matching row, and a count of 0 removes it.
        db.insertUser(new CartResult(null, "a1", 5, "g1", 3, 0));
        // The a1 row for user 5 goes from 2 to 3 items and is now unchecked, and the a1 row for
        // user 6 is untouched.
        assertEquals(3, db.getCartResult("a1", "5").getGoodsNum());
        assertEquals(0, db.getCartResult("a1", "5").getIsChecked());
        db.insertUser(new CartResult(null, "a2", 5, "g1", 0, 1));
        assertNull(db.getCartResult("a2", "5"));
        // A reply for a row that is not stored yet, a3 for user 5, inserts it.
        db.insertUser(new CartResult(null, "a3", 5, "g2", 1, 1));
        assertEquals(1, db.getCartResult("a3", "5").getGoodsNum());

        db.deleteCartResult("a1", "6");
        assertNull(db.getCartResult("a1", "6"));

        // A new cart list from the server replaces every row.
        db.insertAllCart(new ArrayList<CartResult>());
        assertNull(db.getCartResult("a3", "5"));
    }

    @Test
    public void categoriesAreReadByLayerAndParent() {
        String json = "[{\"id\":1,\"name\":\"蔬菜\",\"layer\":1,\"status\":1,\"isShow\":1,\"sorting\":2,\"pCount\":9},"
                + "{\"id\":2,\"name\":\"水果\",\"layer\":1,\"status\":1,\"isShow\":1,\"sorting\":1},"
                + "{\"id\":11,\"name\":\"叶菜\",\"layer\":2,\"parentCategoryD\":1,\"status\":1,\"isShow\":1,\"sorting\":5},"
                + "{\"id\":12,\"name\":\"根茎\",\"layer\":2,\"parentCategoryD\":1,\"status\":1,\"isShow\":0,\"sorting\":3},"
                + "{\"id\":13,\"name\":\"菌菇\",\"layer\":2,\"parentCategoryD\":1,\"status\":0,\"isShow\":1,\"sorting\":1},"
                + "{\"id\":21,\"name\":\"苹果\",\"layer\":2,\"parentCategoryD\":2,\"status\":1,\"isShow\":1,\"sorting\":1},"
                + "{\"id\":111,\"name\":\"菠菜\",\"layer\":3,\"parentCategoryD\":11,\"status\":1,\"isShow\":1,\"sorting\":1}]";
        db.saveCategoryList(Arrays.asList(new Gson().fromJson(json, Category[].class)));

        // Top-level rows come back ordered by sorting ascending, so id 2 (sorting 1) comes before
        // id 1 (sorting 2) even though its id is higher.
        assertEquals(Arrays.asList("水果", "蔬菜"), names(db.getCategoryList("1", null, null)));
        // Disabled rows (status 0) never come back; isShow filters only when it is given.
        assertEquals(Arrays.asList("根茎", "叶菜"), names(db.getCategoryList("2", 1L, null)));
        // Parent 1 has three children. Id 13 never appears because its status is 0. Without an
        // isShow filter, 12 (sorting 3) comes before 11 (sorting 5), and asking for isShow 1 drops
        // 12.
        assertEquals(Arrays.asList("叶菜"), names(db.getCategoryList("2", 1L, 1)));
        assertEquals(Arrays.asList("菠菜"), names(db.getCategoryList("3", 11L, null)));

        Category vegetables = db.getCategoryInfo(1);
        // pCount is read back as saved, and a top-level row with no parentCategoryD stays null
        // rather than turning into 0.
        assertEquals(9, vegetables.getpCount());
        assertNull(vegetables.getParentCategoryD());
        assertEquals(Long.valueOf(11), db.getCategoryInfo(111).getParentCategoryD());

        // An empty reply keeps the stored categories.
        db.saveCategoryList(new ArrayList<Category>());
        assertEquals(2, db.getCategoryList("1", null, null).size());
    }

    @Test
    public void promotionsAreReadByTypeAndProduct() {
        db.savePromotionList(Arrays.asList(
                new Promotion(null, 7, "秒杀", null, "p1.png", null, null, 2, 1, 1, null, null),
                new Promotion(null, 8, "新品", null, "p2.png", null, null, 1, 1, 1, 3, "https://www.shop.example/a"),
                new Promotion(null, 9, "首页", null, "p3.png", null, null, 0, 1, 2, null, null)));

        // Only the promotions whose type is 1 (ids 7 and 8) come back, with id 8 first. Its
        // optional go-type and link survive the round trip, and a null type returns all three
        // rows.
        List<Promotion> banners = db.getPromotionList(1);
        assertEquals(2, banners.size());
        assertEquals("新品", banners.get(0).getProName());
        assertEquals(Integer.valueOf(3), banners.get(0).getGoType());
        assertEquals("https://www.shop.example/a", banners.get(0).getGoUrl());
        assertEquals(3, db.getPromotionList(null).size());

        assertEquals("秒杀", db.getPromotion(7).getProName());
        // An id that was never saved gives null.
        assertNull(db.getPromotion(10));
    }

    private static List<String> names(List<Category> list) {
        List<String> names = new ArrayList<>();
        for (Category category : list) {
            names.add(category.getName());
        }
        return names;
    }
}
