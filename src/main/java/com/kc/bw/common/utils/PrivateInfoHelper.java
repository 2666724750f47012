package com.kc.bw.common.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * 设备标识获取；OAID 来自厂商标识服务，由宿主应用传入
 */
public class PrivateInfoHelper {
    private static String oaid;

    public static void setOaid(String value) {
        oaid = value;
    }

    public static String getOaid(Context context) {
        return oaid;
    }

    @SuppressWarnings({"deprecation", "MissingPermission"})
    public static String getIMEI(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }
}
