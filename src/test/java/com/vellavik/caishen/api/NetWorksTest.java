package com.vellavik.caishen.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.vellavik.caishen.TestServer;
import com.vellavik.caishen.entity.Supplier;
import com.vellavik.caishen.entity.User;
import com.vellavik.caishen.util.MD5;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** The app's api layer (NetWorks, RetrofitUtils, CallbackListener) against the shop server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NetWorksTest {
    private final String mobile = "139" + (10000000 + (int) (Math.random() * 89999999));

    @Before
    public void server() throws Exception {
        TestServer.url();
    }

    private TestServer.Reply route(Map<String, String> map) throws InterruptedException {
        TestServer.Reply reply = new TestServer.Reply();
        new NetWorks().http(RuntimeEnvironment.getApplication(), map, reply);
        TestServer.await(reply);
        return reply;
    }

    private TestServer.Reply sendCode(String type) throws InterruptedException {
        Map<String, String> code = Apis.getCode();
        code.put("mobile", mobile);
        code.put("type", type);
        return route(code);
    }

    private TestServer.Reply login(String password) throws InterruptedException {
        Map<String, String> login = Apis.userLogin();
        login.put("mobile", mobile);
        login.put("password", MD5.getMD5(password));
        login.put("platform", "android");
        return route(login);
    }

    @Test
    public void registerThenLogInThroughTheRouter() throws Exception {
        assertNull(sendCode("0").error);
        Map<String, String> register = Apis.userRegister();
        register.put("mobile", mobile);
        register.put("mobile_code", com.vellavik.caishen.server.ShopServer.lastCode(mobile));
        register.put("password", MD5.getMD5("secret1"));
        assertNull(route(register).error);

        User user = login("secret1").result.getDecryptObject(User.class);
        assertEquals(mobile, user.getMobile());
        assertEquals("手机号或密码错误", login("wrong").error);
    }

    @Test
    public void wrongCodeReachesOnErronWithTheServersMessage() throws Exception {
        sendCode("0");
        Map<String, String> register = Apis.userRegister();
        register.put("mobile", mobile);
        register.put("mobile_code", "000000x");
        register.put("password", MD5.getMD5("secret1"));
        TestServer.Reply reply = route(register);
        assertNull(reply.result);
        assertEquals("验证码错误", reply.error);
    }

    @Test
    public void formQueryAndMultipartEndpoints() throws Exception {
        // A direct form endpoint: the password reset for the demo user, then the login with it.
        Map<String, String> code = Apis.getCode();
        code.put("mobile", "13800000000");
        code.put("type", "1");
        assertNull(route(code).error);
        Map<String, String> reset = Apis.userRegister();
        reset.put("mobile", "13800000000");
        reset.put("mobile_code", com.vellavik.caishen.server.ShopServer.lastCode("13800000000"));
        reset.put("pwd", MD5.getMD5("123456"));
        TestServer.Reply form = new TestServer.Reply();
        NetWorks.userResetPwd(reset, form);
        TestServer.await(form);
        assertNull(form.error);

        // A query endpoint: the shop list.
        TestServer.Reply query = new TestServer.Reply();
        NetWorks.http(NetWorks.service.shopList(new HashMap<String, String>()), query);
        TestServer.await(query);
        List<Supplier> shops = query.result.getDecryptList(Supplier.class);
        assertFalse(shops.isEmpty());

        // A multipart upload: the demo user's avatar is stored and its URL comes back.
        TestServer.Reply upload = new TestServer.Reply();
        new NetWorks().upload(null, "1", RequestBody.create(MediaType.parse("text/plain"), "1"), MultipartBody.Part.createFormData("serial", "a.png",
                RequestBody.create(MediaType.parse("image/png"), new byte[]{1, 2, 3})), upload);
        TestServer.await(upload);
        assertNull(upload.error);
        assertTrue(upload.result.getDecryptObject(String.class).startsWith(TestServer.url()));
    }
}
