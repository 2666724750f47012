package com.kc.bw.common.utils;

import android.util.Log;

/**
 * SDK 日志输出
 */
public class DebugLog {
    private static final String TAG = "kc_bw";

    public static void common_w(String msg) {
        Log.w(TAG, msg);
    }

    public static void common_all(String msg) {
        Log.d(TAG, msg);
    }

    public static void inst_w(String msg) {
        Log.w(TAG, msg);
    }

    public static void inst_d(String msg) {
        Log.d(TAG, msg);
    }
}
