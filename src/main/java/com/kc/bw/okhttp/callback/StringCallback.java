package com.kc.bw.okhttp.callback;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * 响应体转换为 String
 */
public abstract class StringCallback extends AbsCallback<String> {
    @Override
    public String convertResponse(ResponseBody body) throws IOException {
        return body.string();
    }
}
