/*
 * Holds two unrelated encoders that share the name encode. The String overload gzips text into
 * bytes, and the byte[] overload renders bytes as single-line URL-safe Base64, so the two can be
 * chained.
 */
package com.ly.taotoutiao.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.zip.GZIPOutputStream;

/**
 * 编码：文本压缩为gzip字节；字节转为URL安全的Base64文本
 */
public class EncodeUtils {

    /**
     * UTF-8文本的gzip压缩结果
     */
    public static byte[] encode(String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            GZIPOutputStream gzip = new GZIPOutputStream(out);
            gzip.write(text.getBytes(Charset.forName("UTF-8")));
            // close() writes the gzip trailer, so reading the buffer before this point would give
            // truncated output.
            gzip.close();
        } catch (IOException e) {
            // On failure the error is only logged, and whatever bytes reached the buffer are
            // returned, which may be none.
            LogUtils2.e(EncodeUtils.class.getName(), "gzip failed", e);
        }
        return out.toByteArray();
    }

    /**
     * URL安全、不换行的Base64
     */
    public static String encode(byte[] data) {
        // URL_SAFE uses '-' and '_' instead of '+' and '/', and NO_WRAP leaves out line breaks.
        return Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
