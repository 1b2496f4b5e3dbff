package com.vellavik.caishen.util;

import java.util.concurrent.ExecutorService;

/**
 * One shared cached thread pool for short background jobs.
 */
public class Executors {

    private static final ExecutorService CACHE_THREAD_EXECUTOR = java.util.concurrent.Executors.newCachedThreadPool();

    private Executors() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void cacheThreadExecutor(Runnable runnable) {
        CACHE_THREAD_EXECUTOR.execute(runnable);
    }
}
