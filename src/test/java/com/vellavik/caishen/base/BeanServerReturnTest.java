/*
 * Checks how BeanServerReturn gives back its payload once Gson has built it from a success flag,
 * an optional message and a Base64 payload: as raw text, as one typed object, or as a typed list.
 * The helper reply builds the reply JSON for each case, so every assertion runs through Gson
 * deserialization rather than setters. The cases are objects, a map, a list, a bare number,
 * non-JSON text, and a reply with no message and no payload.
 */
package com.vellavik.caishen.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.vellavik.caishen.entity.CartResult;
import com.vellavik.caishen.entity.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BeanServerReturnTest {

    /** A reply as the server sends it: the payload text travels as Base64 of its UTF-8 bytes. */
    private static BeanServerReturn reply(boolean success, String msg, String payload) {
        JsonObject json = new JsonObject();
        json.addProperty("success", success);
        // A null message or payload leaves the property out entirely, so the failure test sees how
        // absent fields read, not how JSON nulls read.
        if (msg != null) {
            json.addProperty("msg", msg);
        }
        if (payload != null) {
            json.addProperty("decrypt", Base64.getEncoder().encodeToString(payload.getBytes(StandardCharsets.UTF_8)));
        }
        // Building the object through Gson from the JSON text, and not through a constructor,
        // sends the test through the same path a server reply takes.
        return new Gson().fromJson(json.toString(), BeanServerReturn.class);
    }

    @Test
    public void decodesObjectsAndLists() {
        String userJson = "{\"id\":7,\"areaid\":2,\"name\":\"张三\"}";
        BeanServerReturn user = reply(true, "登录成功", userJson);
        assertTrue(user.isSuccess());
        assertEquals("登录成功", user.getMsg());
        assertEquals(userJson, user.getDecrypt());
        User u = user.getDecryptObject(User.class);
        assertEquals(7, u.getId());
        assertEquals("张三", u.getName());

        // When Gson reads into a raw Map, every JSON number becomes a Double, so the count 3 comes
        // back as 3.0 and not as an Integer.
        Map<?, ?> totals = reply(true, null, "{\"totalprice\":12.5,\"totalnumber\":3}").getDecryptObject(Map.class);
        assertEquals(12.5, (Double) totals.get("totalprice"), 0);
        assertEquals(3.0, (Double) totals.get("totalnumber"), 0);

        List<CartResult> carts = reply(true, null,
                "[{\"productAtId\":\"a1\",\"goodsNum\":2},{\"productAtId\":\"b2\",\"goodsNum\":1}]")
                .getDecryptList(CartResult.class);
        assertEquals(2, carts.size());
        assertEquals("b2", carts.get(1).getProductAtId());
        assertEquals(2, carts.get(0).getGoodsNum());
    }

    @Test
    public void decodesNumbersAndPlainText() {
        BeanServerReturn price = reply(true, null, "80");
        // The text 80 decodes the same way through the primitive int.class and the boxed
        // Integer.class, and both results compare equal to a boxed 80.
        assertEquals(Integer.valueOf(80), price.getDecryptObject(int.class));
        assertEquals(Integer.valueOf(80), price.getDecryptObject(Integer.class));
        assertEquals(80, Integer.parseInt(price.getDecrypt()));

        // An Alipay order string is not JSON and comes back unchanged.
        String order = "partner=\"2088\"&subject=\"充值\"&sign=\"a+b/c==\"";
        // The order text holds quotes, plus signs and slashes, and it still comes back unchanged
        // after the Base64 round trip when the target is String.
        assertEquals(order, reply(true, null, order).getDecryptObject(String.class));
    }

    @Test
    public void failureReply() {
        BeanServerReturn failed = reply(false, "库存不足", null);
        assertFalse(failed.isSuccess());
        assertEquals("库存不足", failed.getMsg());

        BeanServerReturn bare = reply(false, null, null);
        // When neither property was sent, the message and the decoded text both read as empty
        // strings rather than null, the typed object is null and the list is empty.
        assertEquals("", bare.getMsg());
        assertEquals("", bare.getDecrypt());
        assertNull(bare.getDecryptObject(User.class));
        assertTrue(bare.getDecryptList(CartResult.class).isEmpty());
    }
}
