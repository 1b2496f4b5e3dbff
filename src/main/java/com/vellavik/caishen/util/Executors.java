package com.vellavik.caishen.util;

import java.util.concurrent.ExecutorService;

/**
 * Shared background threads. (Not java.util.concurrent.Executors, which it uses.)
 */
public class Executors {

    private static final ExecutorService CACHED_THREAD_POOL = java.util.concurrent.Executors.newCachedThreadPool();

    private Executors() {
    }

    /** Runs the task on a pooled background thread, reusing idle threads. */
    public static void cacheThreadExecutor(Runnable runnable) {
        CACHED_THREAD_POOL.execute(runnable);
    }
}
