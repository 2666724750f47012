package com.kc.bw.okhttp.callback;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * 响应体转换为 byte[]
 */
public abstract class ByteCallback extends AbsCallback<byte[]> {
    @Override
    public byte[] convertResponse(ResponseBody body) throws IOException {
        return body.bytes();
    }
}
