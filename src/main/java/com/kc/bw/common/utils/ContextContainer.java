package com.kc.bw.common.utils;

import android.content.Context;

/**
 * 保存宿主应用传入的 Application Context
 */
public class ContextContainer {
    private static Context applicationContext;

    public static void setApplicationContext(Context context) {
        applicationContext = context;
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
