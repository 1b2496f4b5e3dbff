/*
 * Checks CartUtil's price and deposit totals and its selection of checked lines, using a fixed
 * three-goods cart parsed by Gson. Only attribute lines with isChecked 1 are meant to count.
 * carts() parses a fresh copy on each call, so a change made through one list cannot leak into
 * another assertion. The selection test goes through the AppContext singleton, so it empties that
 * shared list before filling it.
 */
package com.vellavik.caishen.commons;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.vellavik.caishen.app.AppContext;
import com.vellavik.caishen.entity.Cart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CartUtilTest {

    // g1: a checked line (3 x 2.5, deposit 1) and an unchecked one; g2: one checked line
    // (1 x 0.1, no deposit); g3: only an unchecked line.
    private static final String CARTS = "["
            + "{\"goodsid\":\"g1\",\"attribute\":["
            + "{\"attributeId\":\"a1\",\"price\":2.5,\"deposit\":1,\"goodsNum\":3,\"isChecked\":1},"
            + "{\"attributeId\":\"a2\",\"price\":9,\"deposit\":2,\"goodsNum\":1,\"isChecked\":0}]},"
            + "{\"goodsid\":\"g2\",\"attribute\":["
            + "{\"attributeId\":\"a3\",\"price\":0.1,\"goodsNum\":1,\"isChecked\":1}]},"
            + "{\"goodsid\":\"g3\",\"attribute\":["
            + "{\"attributeId\":\"a4\",\"price\":5,\"goodsNum\":2,\"isChecked\":0}]}]";

    private static List<Cart> carts() {
        // The list is wrapped in an ArrayList so callers get a list they can grow, which the
        // array-backed list from Arrays.asList is not.
        return new ArrayList<>(Arrays.asList(new Gson().fromJson(CARTS, Cart[].class)));
    }

    @Test
    public void totalsCountCheckedLinesOnly() {
        // Worked totals: the checked lines are a1 (3 x 2.5 = 7.5) and a3 (1 x 0.1 = 0.1), which
        // give 7.6. The deposit is 1 on a1 times 3 units, which gives 3.0, and a3 has none. A
        // delta of 0 demands exact double equality.
        assertEquals(7.6, CartUtil.getCartTotalPrice(carts()), 0);
        assertEquals(3.0, CartUtil.getCartTotalDeposit(carts()), 0);
        assertEquals(0.0, CartUtil.getCartTotalPrice(new ArrayList<Cart>()), 0);
    }

    @Test
    public void selectedCartsAreACopyOfTheCheckedLines() {
        AppContext ac = AppContext.getInstance();
        // The cart list lives on the AppContext singleton and outlives this test, so it is cleared
        // before it is filled.
        ac.getCartList().clear();
        ac.getCartList().addAll(carts());

        List<Cart> selected = CartUtil.getSelectedCarts(ac);
        // g3 has no checked line and is dropped whole, while g1 keeps only its checked line a1.
        // The source list must still hold all three goods and both of g1's lines.
        assertEquals(2, selected.size());
        assertEquals("g1", selected.get(0).getGoodsid());
        assertEquals(1, selected.get(0).getAttribute().size());
        assertEquals("a1", selected.get(0).getAttribute().get(0).getAttributeId());
        assertEquals("g2", selected.get(1).getGoodsid());
        // The cart list itself keeps every line.
        assertEquals(3, ac.getCartList().size());
        assertEquals(2, ac.getCartList().get(0).getAttribute().size());
    }
}
