package com.dalvavex.utils;

import android.net.Uri;

import java.security.MessageDigest;

public class UrlUtil {

    /** The url without its query and fragment: the same video under changing tokens. */
    public static String getUrlKey(String url) {
        if (url == null) return null;
        Uri uri = Uri.parse(url);
        return uri.getScheme() + "://" + uri.getAuthority() + uri.getPath();
    }

    /** The key a video is cached under: the MD5 of its url key. */
    public static String getCacheKey(String url) {
        String key = getUrlKey(url);
        if (key == null) return null;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b & 0xff));
            return hex.toString();
        } catch (Exception e) {
            return String.valueOf(key.hashCode());
        }
    }
}
