package com.kc.bw.okhttp.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

/**
 * GZIP 压缩
 */
public class GZIPUtils {
    /**
     * @param charsetName 未知的字符集名按 UTF-8 处理
     */
    public static byte[] compress(String str, String charsetName) {
        Charset charset = StandardCharsets.UTF_8;
        try {
            charset = Charset.forName(charsetName);
        } catch (IllegalArgumentException ignored) {
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(str.getBytes(charset));
        } catch (IOException ex) {
            throw new IllegalStateException(ex);
        }
        return out.toByteArray();
    }
}
