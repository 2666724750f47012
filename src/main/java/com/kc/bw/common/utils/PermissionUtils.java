package com.kc.bw.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.provider.Settings;

import com.kc.bw.dexg;

import java.util.Arrays;
import java.util.List;

/**
 * 针对android 11（R-11）及以上版本获取包名列表权限检测（QUERY_ALL_PACKAGES）
 * 针对android 11（R-11）及以上版本获取包名列表权限检测（GET_INSTALLED_APPS）
 * hasGetInstalledAppsPermissionFrom 指定手机厂商权限检测（vivo 、oppo 、华为、小米、荣耀）
 */
public class PermissionUtils {
    public static final String TAG = dexg.dexa("QfsnjttjpoVujmt");

    /**
     * 包名获取权限检测结果缓存，-1 未检测，1 有权限，0 无权限
     */
    public static int hasQueryAllPackagesPermissionStatus = -1;

    /**
     * 获取安装应用的权限检测结果缓存，-1 未检测，1 有权限，0 无权限
     */
    public static int hasGetInstalledAppsPermissionStatus = -1;

    /**
     * vivo平台获取安装应用的权限
     */
    public static int vivoSupportedRuntimeGIAPStatus = -1;

    /**
     * oppo平台获取安装应用的权限（荣耀平台也使用此缓存）
     */
    public static int oppoSupportedRuntimeGIAPStatus = -1;

    /**
     * 小米平台获取安装应用的权限
     */
    public static int xiaomiSupportedRuntimeGIAPStatus = -1;

    /**
     * 华为平台获取安装应用的权限
     */
    public static int huaweiSupportedRuntimeGIAPStatus = -1;

    /**
     * 华为平台找到的权限名，随状态一起缓存
     */
    private static String huaweiRuntimeGIAPPermission = "";

    /**
     * 检测是否编进去了
     */
    public static boolean checkConfigPermission(Context context, String permission) {
        try {
            // requestedPermissions is null when the manifest requests nothing. Arrays.asList then
            // throws, and the catch turns that into false.
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            List<String> pList = Arrays.asList(pi.requestedPermissions);
            if (pList.contains(permission)) {
                return true;
            } else {
                DebugLog.common_w(permission + dexg.dexa("!qfsnjttjpo!efojfe"));
                return false;
            }
        } catch (Throwable ex) {
            DebugLog.common_w(dexg.dexa("difdlDpogjhQfsnjttjpo!gbjm!") + ex);
        }
        return false;
    }

    @Deprecated
    public static boolean checkPermission(Context context, String permission) {
        return checkConfigPermission(context, permission) && checkRuntimePermission(context, permission);
    }

    /**
     * 检测运行时权限
     */
    public static boolean checkRuntimePermission(Context context, String permission) {
        // Context.checkSelfPermission needs API 23 or later. Exceptions are not caught here and
        // reach the caller.
        boolean ret = context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        if (!ret) {
            DebugLog.common_w(permission + dexg.dexa("!svoujnf!qfsnjttjpo!efojfe"));
        }
        return ret;
    }

    /**
     * 判断是否在清单中声明了 QUERY_ALL_PACKAGES 权限，结果会缓存
     */
    public static boolean hasConfigQueryAllPackagesPermission(Context context) {
        boolean result = false;
        try {
            // A cached 0 is never rechecked, so a denial stays until the process restarts. The
            // denial is still logged on every call.
            if (hasQueryAllPackagesPermissionStatus == -1) {
                //未检测过
                result = checkConfigPermission(context, dexg.dexa("boespje/qfsnjttjpo/RVFSZ`BMM`QBDLBHFT"));

                if (result) {
                    hasQueryAllPackagesPermissionStatus = 1;
                } else {
                    hasQueryAllPackagesPermissionStatus = 0;
                }
            } else if (hasQueryAllPackagesPermissionStatus == 1) {
                //检测过，并且有权限
                result = true;
            }
        } catch (Throwable ex) {
            // A failed check is cached as denied, the same as a missing declaration.
            hasQueryAllPackagesPermissionStatus = 0;
            DebugLog.common_w(dexg.dexa("RVFSZ`BMM`QBDLBHFT!gbjm") + ex);
        }
        if (!result) {
            DebugLog.common_w(dexg.dexa("RVFSZ`BMM`QBDLBHFT!qfsnjttjpo!efojfe"));
        }
        return result;
    }

    /**
     * vivo平台，判断是否有获取安装应用列表权限
     */
    public static boolean hasGetInstalledAppsPermissionFromVivo(Context context) {
        // If the platform has no runtime gate for installed-app access, this counts as permitted;
        // only a gated platform needs the runtime grant.
        return !isSupportRuntimeGIAPByVivo(context) || checkRuntimePermission(context, dexg.dexa("dpn/boespje/qfsnjttjpo/HFU`JOTUBMMFE`BQQT"));
    }

    /**
     * oppo平台，判断是否有获取安装应用列表权限
     */
    public static boolean hasGetInstalledAppsPermissionFromOppo(Context context) {
        return !isSupportRuntimeGIAPByOppo(context) || checkRuntimePermission(context, dexg.dexa("dpn/boespje/qfsnjttjpo/HFU`JOTUBMMFE`BQQT"));
    }

    /**
     * 小米平台，判断是否有获取安装应用列表权限
     */
    public static boolean hasGetInstalledAppsPermissionFromXiaomi(Context context) {
        return !isSupportRuntimeGIAPByXiaomi(context) || checkRuntimePermission(context, dexg.dexa("dpn/boespje/qfsnjttjpo/HFU`JOTUBMMFE`BQQT"));
    }

    /**
     * 华为平台，判断是否有获取安装应用列表权限
     */
    public static boolean hasGetInstalledAppsPermissionFromHuawei(Context context) {
        Object[] result = isSupportRuntimeGIAPByHuawei(context);
        // A null or malformed result counts as permitted, like an unsupported platform. Otherwise
        // result[1] is the permission name the probe found, and that name is checked at runtime.
        return result == null || result.length != 2 || !((boolean) result[0]) || checkRuntimePermission(context, (String) result[1]);
    }

    /**
     * 荣耀平台，判断是否有获取安装应用列表权限
     */
    public static boolean hasGetInstalledAppsPermissionFromHonor(Context context) {
        return !isSupportRuntimeGIAPByHonor(context) || checkRuntimePermission(context, dexg.dexa("dpn/boespje/qfsnjttjpo/HFU`JOTUBMMFE`BQQT"));
    }

    /**
     * vivo平台，检测系统是否开启运行时获取应用列表权限
     */
    public static boolean isSupportRuntimeGIAPByVivo(Context context) {
        try {
            // These caches are not synchronized. Two first-time callers may both run the probe,
            // and both write the same value.
            if (vivoSupportedRuntimeGIAPStatus == -1) {
                // A missing setting reads as the default 0 and counts as unsupported; any positive
                // value enables the runtime check.
                int settings = Settings.Secure.getInt(context.getContentResolver(), dexg.dexa("pfn`jotubmmfe`bqqt`svoujnf`qfsnjttjpo`fobcmf"), 0);
                if (settings > 0) {
                    vivoSupportedRuntimeGIAPStatus = 1;
                } else {
                    vivoSupportedRuntimeGIAPStatus = 0;
                }
            }
        } catch (Throwable ex) {
            vivoSupportedRuntimeGIAPStatus = 0;
            DebugLog.common_w(dexg.dexa("hfu!jotubmmfe!bqqt!svoujnf!qfsnjttjpo!tubuvt!gbjm)wjwp*!") + ex);
        }
        boolean support = (vivoSupportedRuntimeGIAPStatus == 1);
        if (!support) {
            DebugLog.common_w(dexg.dexa("votvqqpsufe!hfu!jotubmmfe!bqqt!svoujnf!qfsnjttjpo)wjwp*"));
        }
        return support;
    }

    /**
     * oppo平台，检测系统是否定义了运行时获取应用列表权限
     */
    public static boolean isSupportRuntimeGIAPByOppo(Context context) {
        try {
            if (oppoSupportedRuntimeGIAPStatus == -1) {
                // getPermissionInfo throws rather than returning null when the permission is
                // undefined, so the catch below usually records the 0.
                PermissionInfo permissionInfo = context.getPackageManager().getPermissionInfo(dexg.dexa("dpn/boespje/qfsnjttjpo/HFU`JOTUBMMFE`BQQT"), 0);
                if (permissionInfo != null) {
                    oppoSupportedRuntimeGIAPStatus = 1;
                } else {
                    oppoSupportedRuntimeGIAPStatus = 0;
                }
            }
        } catch (Throwable ex) {
            oppoSupportedRuntimeGIAPStatus = 0;
            DebugLog.common_w(dexg.dexa("hfu!jotubmmfe!bqqt!svoujnf!qfsnjttjpo!tubuvt!gbjm)pqqp*!") + ex);
        }
        boolean support = (oppoSupportedRuntimeGIAPStatus == 1);
        if (!support) {
            DebugLog.common_w(dexg.dexa("votvqqpsufe!hfu!jotubmmfe!bqqt!svoujnf!qfsnjttjpo)pqqp*"));
        }
        return support;
    }

    /**
     * 小米平台，检测系统是否定义了运行时获取应用列表权限（需由指定系统包提供）
     */
    public static boolean isSupportRuntimeGIAPByXiaomi(Context context) {
        try {
            if (xiaomiSupportedRuntimeGIAPStatus == -1) {
                PermissionInfo permissionInfo = context.getPackageManager().getPermissionInfo(dexg.dexa("dpn/boespje/qfsnjttjpo/HFU`JOTUBMMFE`BQQT"), 0);
                // Defining the permission is not enough here; it must also come from the expected
                // system package, otherwise the status is 0.
                if (permissionInfo != null
                        && permissionInfo.packageName.equals(dexg.dexa("dpn/mcf/tfdvsjuz/njvj"))) {
                    xiaomiSupportedRuntimeGIAPStatus = 1;
                } else {
                    xiaomiSupportedRuntimeGIAPStatus = 0;
                }
            }
        } catch (Throwable ex) {
            xiaomiSupportedRuntimeGIAPStatus = 0;
            DebugLog.common_w(dexg.dexa("hfu!jotubmmfe!bqqt!svoujnf!qfsnjttjpo!tubuvt!gbjm)yjbpnj*!") + ex);
        }
        boolean support = (xiaomiSupportedRuntimeGIAPStatus == 1);
        if (!support) {
            DebugLog.common_w(dexg.dexa("votvqqpsufe!hfu!jotubmmfe!bqqt!svoujnf!qfsnjttjpo)yjbpnj*"));
        }
        return support;
    }

    /**
     * 华为平台，检测系统是否定义了运行时获取应用列表权限
     * 返回 {是否支持, 找到的权限名}
     */
    public static Object[] isSupportRuntimeGIAPByHuawei(Context context) {
        String permission = "";
        try {
            if (huaweiSupportedRuntimeGIAPStatus == -1) {
                PackageManager packageManager = context.getPackageManager();

                PermissionInfo permissionInfo = null;
                String[] appInstallPermissions = new String[]{dexg.dexa("dpn/ivbxfj/qfsnjttjpo/JOTUBMMFE`BQQT"),
                        dexg.dexa("dpn/boespje/qfsnjttjpo/HFU`JOTUBMMFE`BQQT")};
                // Order matters: the first candidate the package manager defines wins, and its
                // name is returned.
                for (String appInstallPermission : appInstallPermissions) {
                    // getPermissionInfo throws for an undefined name, so each candidate is caught
                    // separately and the next one is still tried.
                    try {
                        permissionInfo = packageManager.getPermissionInfo(appInstallPermission, 0);
                        if (permissionInfo != null) {
                            permission = appInstallPermission;
                            break;
                        }
                    } catch (Throwable ignored) {
                    }
                }

                huaweiRuntimeGIAPPermission = permission;
                if (permissionInfo != null) {
                    huaweiSupportedRuntimeGIAPStatus = 1;
                } else {
                    huaweiSupportedRuntimeGIAPStatus = 0;
                }
            }
        } catch (Throwable ex) {
            huaweiSupportedRuntimeGIAPStatus = 0;
            DebugLog.common_w(dexg.dexa("hfu!jotubmmfe!bqqt!svoujnf!qfsnjttjpo!tubuvt!gbjm)ivbxfj*!") + ex);
        }
        boolean support = (huaweiSupportedRuntimeGIAPStatus == 1);
        if (!support) {
            DebugLog.common_w(dexg.dexa("votvqqpsufe!hfu!jotubmmfe!bqqt!svoujnf!qfsnjttjpo)ivbxfj*"));
        }
        return new Object[]{support, huaweiRuntimeGIAPPermission};
    }

    /**
     * 荣耀平台，检测系统是否定义了运行时获取应用列表权限
     */
    public static boolean isSupportRuntimeGIAPByHonor(Context context) {
        try {
            // This shares the oppo cache on purpose, since both run the same lookup. Whichever
            // method runs first decides the result for both.
            if (oppoSupportedRuntimeGIAPStatus == -1) {
                PermissionInfo permissionInfo = context.getPackageManager().getPermissionInfo(dexg.dexa("dpn/boespje/qfsnjttjpo/HFU`JOTUBMMFE`BQQT"), 0);
                if (permissionInfo != null) {
                    oppoSupportedRuntimeGIAPStatus = 1;
                } else {
                    oppoSupportedRuntimeGIAPStatus = 0;
                }
            }
        } catch (Throwable ex) {
            oppoSupportedRuntimeGIAPStatus = 0;
            DebugLog.common_w(dexg.dexa("hfu!jotubmmfe!bqqt!svoujnf!qfsnjttjpo!tubuvt!gbjm)ipops*!") + ex);
        }
        boolean support = (oppoSupportedRuntimeGIAPStatus == 1);
        if (!support) {
            DebugLog.common_w(dexg.dexa("votvqqpsufe!hfu!jotubmmfe!bqqt!svoujnf!qfsnjttjpo)ipops*"));
        }
        return support;
    }

    /**
     * 按手机厂商判断是否有获取安装应用列表权限，未知厂商返回 false
     */
    public static boolean hasRuntimeGetInstalledAppsPermission(Context context, String brand) {
        try {
            // Brand matching is exact and case-sensitive. A null brand throws inside the try and,
            // like an unknown brand, ends as false.
            if (brand.equals(dexg.dexa("WJWP"))) {
                return hasGetInstalledAppsPermissionFromVivo(context);
            }
            if (brand.equals(dexg.dexa("PQQP"))) {
                return hasGetInstalledAppsPermissionFromOppo(context);
            }
            if (brand.equals(dexg.dexa("YJBPNJ"))) {
                return hasGetInstalledAppsPermissionFromXiaomi(context);
            }
            if (brand.equals(dexg.dexa("IVBXFJ"))) {
                return hasGetInstalledAppsPermissionFromHuawei(context);
            }
            if (brand.equals(dexg.dexa("IPOPS"))) {
                return hasGetInstalledAppsPermissionFromHonor(context);
            }
        } catch (Throwable ex) {
            DebugLog.common_w(dexg.dexa("ibtSvoujnfHfuJotubmmfeBqqtQfsnjttjpo!gbjm!") + ex);
        }
        return false;
    }

    /**
     * 上报权限相关的错误信息
     */
    public static void reportErrorInfo(Context context, String dat, Throwable ex) {
        String exText = "";
        if (ex != null) {
            exText = ex.toString();
        }
        // dat must not be null, because StringBuilder throws on it and nothing here catches that.
        // A null ex only contributes an empty suffix.
        StringBuilder sb = new StringBuilder(dat).append(exText);
        ReportUtils.exReport(context, 900025, dexg.dexa("\u6ed5\u8569\u82f7\u7042\u7901\u7826\u6972\u9d66"), sb.toString());
    }
}
