package com.kc.bw.okhttp;

import com.kc.bw.okhttp.callback.AbsCallback;
import com.kc.bw.okhttp.model.Response;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 网络请求入口，交由 okhttp3 执行
 */
public class OkHttp {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String url;
    private RequestBody body;

    private OkHttp(String url) {
        this.url = url;
    }

    public static OkHttp post(String url) {
        return new OkHttp(url);
    }

    public OkHttp upString(String string) {
        body = RequestBody.create(string, MediaType.get("text/plain;charset=utf-8"));
        return this;
    }

    public OkHttp upBytes(byte[] bytes) {
        body = RequestBody.create(bytes, MediaType.get("application/octet-stream"));
        return this;
    }

    /**
     * 在调用线程同步执行；2xx 回调 onSuccess，其余回调 onError（无应答时 code 为 -1）
     */
    public <T> void execute(AbsCallback<T> callback) {
        Request request = new Request.Builder().url(url).post(body).build();
        Response<T> response;
        boolean successful;
        try (okhttp3.Response raw = CLIENT.newCall(request).execute()) {
            response = new Response<>(raw.code(), callback.convertResponse(raw.body()), null);
            successful = raw.isSuccessful();
        } catch (IOException ex) {
            response = new Response<>(-1, null, ex);
            successful = false;
        }
        if (successful) {
            callback.onSuccess(response);
        } else {
            callback.onError(response);
        }
    }
}
