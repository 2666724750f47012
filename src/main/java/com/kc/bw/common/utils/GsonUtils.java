package com.kc.bw.common.utils;

import com.google.gson.Gson;

/**
 * 共享的 Gson 实例
 */
public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static Gson getInstance() {
        return GSON;
    }
}
