/*
 * Hashes text to a lower-case hex string.
 */
package com.calroza.juhe_sdk.utils;

import java.security.MessageDigest;

public class MD5Utils {

    /** The lower-case hex MD5 of the text's UTF-8 bytes. */
    public static String GetMD5Code(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff makes the byte unsigned, so each gives exactly two hex digits,
                // e.g. -1 becomes "ff".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // A null text also ends here, giving null.
            return null;
        }
    }
}
