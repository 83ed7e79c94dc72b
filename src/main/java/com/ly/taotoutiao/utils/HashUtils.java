/*
 * Returns the SHA-1 digest of the string's UTF-8 bytes as 40 lowercase hex characters (20 bytes,
 * two digits each). NoSuchAlgorithmException is passed on to the caller.
 */
package com.ly.taotoutiao.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 摘要：SHA-1，小写十六进制
 */
public class HashUtils {

    public static String digest(String text) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-1");
        byte[] bytes = digest.digest(text.getBytes(Charset.forName("UTF-8")));
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xff gives a value from 0 to 255, and %02x pads it to two digits; for
            // example 0x0a becomes "0a".
            builder.append(String.format("%02x", b & 0xff));
        }
        return builder.toString();
    }
}
