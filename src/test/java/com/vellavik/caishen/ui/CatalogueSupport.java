package com.vellavik.caishen.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.vellavik.caishen.TestServer;
import com.vellavik.caishen.api.Apis;
import com.vellavik.caishen.api.NetWorks;
import com.vellavik.caishen.app.AppContext;
import com.vellavik.caishen.entity.User;
import com.vellavik.caishen.server.ShopServer;
import com.vellavik.caishen.util.MD5;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Small helpers of the Catalogue tests: waiting on the stand-in, a fresh shop user, finding fragments. */
final class CatalogueSupport {
    private CatalogueSupport() {
    }

    static void until(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) return;
            Thread.sleep(10);
        }
        throw new AssertionError("never happened: " + what);
    }

    /** Registers a new user on the stand-in and logs the app in as that user. */
    static User login() throws Exception {
        TestServer.url();
        String mobile = "137" + (10000000 + (int) (Math.random() * 89999999));
        Map<String, String> code = Apis.getCode();
        code.put("mobile", mobile);
        code.put("type", "0");
        route(code);
        Map<String, String> register = Apis.userRegister();
        register.put("mobile", mobile);
        register.put("mobile_code", ShopServer.lastCode(mobile));
        register.put("password", MD5.getMD5("secret1"));
        User user = route(register).result.getDecryptObject(User.class);
        ((AppContext) RuntimeEnvironment.getApplication()).setUser(user);
        return user;
    }

    static TestServer.Reply route(Map<String, String> map) throws InterruptedException {
        TestServer.Reply reply = new TestServer.Reply();
        new NetWorks().http(RuntimeEnvironment.getApplication(), map, reply);
        TestServer.await(reply);
        return reply;
    }

    /** The first fragment of the class, searched through the child fragments too. */
    static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isAdded()) return type.cast(f);
            T child = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (child != null) return child;
        }
        return null;
    }

    /** The row view of the named product in a list fragment (laid out tall enough to hold every row). */
    static android.view.View row(Fragment list, String name) {
        return item(((stay4it.widgets.pull.PullRecycler) list.getView()).getmRecyclerView(), names(list).indexOf(name));
    }

    /** The item view at the position, the list laid out large enough to hold every item. */
    static android.view.View item(android.support.v7.widget.RecyclerView rv, int position) {
        rv.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(6000, android.view.View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 6000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The first list fragment of the class on the screen that shows the named product. */
    static <T extends Fragment> T listWith(FragmentManager fm, Class<T> type, String name) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.getView() != null && names(f).contains(name)) return type.cast(f);
            T child = f.isAdded() ? listWith(f.getChildFragmentManager(), type, name) : null;
            if (child != null) return child;
        }
        return null;
    }

    static String text(android.app.Activity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }

    /** The next activity the screen started of the given class, skipping others. */
    static android.content.Intent started(android.app.Activity from, Class<?> type) {
        for (android.content.Intent i; (i = org.robolectric.Shadows.shadowOf(from).getNextStartedActivity()) != null; )
            if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) return i;
        throw new AssertionError(type.getSimpleName() + " was not started");
    }

    private static boolean hasField(Class<?> c, String name) {
        for (Field f : c.getDeclaredFields()) if (f.getName().equals(name)) return true;
        return false;
    }

    /** The names of the products a list fragment shows (its mDataList). */
    @SuppressWarnings("unchecked")
    static List<String> names(Fragment list) {
        List<String> names = new ArrayList<>();
        try {
            Class<?> c = list.getClass();
            while (!hasField(c, "mDataList")) c = c.getSuperclass();
            Field f = c.getDeclaredField("mDataList");
            f.setAccessible(true);
            List<Object> data = (List<Object>) f.get(list);
            if (data != null) for (Object p : data) names.add((String) p.getClass().getMethod("getName").invoke(p));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return names;
    }
}
