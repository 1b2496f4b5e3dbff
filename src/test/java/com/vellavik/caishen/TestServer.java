package com.vellavik.caishen;

import com.vellavik.caishen.base.BeanServerReturn;
import com.vellavik.caishen.interfaces.CallbackListener;
import com.vellavik.caishen.server.ShopServer;

import org.robolectric.shadows.ShadowLooper;

/** The shop server's stand-in, started once per test JVM, and a listener that waits for its answer. */
public final class TestServer {
    private static String url;

    public static synchronized String url() throws Exception {
        if (url == null) {
            url = ShopServer.start(0);
            System.setProperty("caishen.server", url);
        }
        return url;
    }

    /** Runs the main looper until the request through the app's api layer has finished. */
    public static void await(Reply reply) throws InterruptedException {
        for (int i = 0; i < 1000 && !reply.done; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        if (!reply.done) throw new AssertionError("no reply from the stand-in");
    }

    public static class Reply extends CallbackListener {
        public BeanServerReturn result;
        public String error;
        public boolean done;

        @Override
        public void onSuccess(BeanServerReturn result) {
            this.result = result;
        }

        @Override
        public void onErron(int code, String message) {
            error = message;
        }

        @Override
        public void onFinsh() {
            done = true;
        }
    }
}
