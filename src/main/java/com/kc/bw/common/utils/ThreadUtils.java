package com.kc.bw.common.utils;

import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程工具类
 */
public class ThreadUtils {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    public static boolean isUIThread(String tag) {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public static void runOnThreadPool(Runnable runnable) {
        POOL.execute(runnable);
    }
}
