package com.kc.bw.okhttp.callback;

import com.kc.bw.okhttp.model.Response;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * 请求回调基类，子类负责转换响应体
 */
public abstract class AbsCallback<T> {
    public abstract T convertResponse(ResponseBody body) throws IOException;

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }
}
