package com.kc.bw.common.utils;

/**
 * 上报服务地址与应用 token，由宿主应用设置
 */
public class ConstantInfo {
    private static String trackHostUrl;
    private static String appToken;

    /**
     * @param url 以 / 结尾，上报路径直接拼接在其后
     */
    public static void setTrackHostUrl(String url) {
        trackHostUrl = url;
    }

    public static String getTrackHostUrl() {
        return trackHostUrl;
    }

    public static void setAppToken(String token) {
        appToken = token;
    }

    public static String getAppToken() {
        return appToken;
    }
}
