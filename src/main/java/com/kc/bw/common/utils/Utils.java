package com.kc.bw.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 通用工具类
 */
public class Utils {
    public static String getVersionName(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }
}
