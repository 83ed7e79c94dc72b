package com.ly.taotoutiao.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Request parameters as query text (key=value&..., URL-encoded).
 * sign adds timestamp (seconds) and nonce, then sign = md5 of the sorted key=value pairs
 * (raw values, joined by &), so the server can check the parameters arrived whole.
 */
public class SignUtils {
    private static final Gson gson = new Gson();
    private static final SecureRandom random = new SecureRandom();

    /**
     * Signed query text of the parameters.
     */
    public static String sign(Map<String, String> params) {
        TreeMap<String, String> sorted = sorted(params);
        sorted.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        sorted.put("nonce", Long.toHexString(random.nextLong()));
        sorted.put("sign", md5(join(sorted, false)));
        return join(sorted, true);
    }

    /**
     * Signed query text of an entity's fields.
     */
    public static String sign(Object entity) {
        return sign(toMap(entity));
    }

    /**
     * Query text of the parameters in key order, not signed.
     */
    public static String encode(Map<String, String> params) {
        return join(sorted(params), true);
    }

    /**
     * Query text of an entity's fields in key order, not signed.
     */
    public static String encode(Object entity) {
        return encode(toMap(entity));
    }

    /**
     * Query text of the parameters in key order, not signed.
     */
    public static String buildQuery(Map<String, String> params) {
        return encode(params);
    }

    /**
     * Query text of the parameters in the map's own order, for outside URLs.
     */
    public static String toQueryString(Map<String, String> params) {
        return join(params, true);
    }

    private static TreeMap<String, String> sorted(Map<String, String> params) {
        TreeMap<String, String> sorted = new TreeMap<>();
        if (params != null)
            sorted.putAll(params);
        return sorted;
    }

    /**
     * The entity's non-null fields as text (nested objects as JSON).
     */
    private static Map<String, String> toMap(Object entity) {
        Map<String, String> map = new LinkedHashMap<>();
        JsonElement tree = gson.toJsonTree(entity);
        if (tree.isJsonObject()) {
            JsonObject object = tree.getAsJsonObject();
            for (Map.Entry<String, JsonElement> field : object.entrySet()) {
                JsonElement value = field.getValue();
                map.put(field.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
        }
        return map;
    }

    private static String join(Map<String, String> params, boolean urlEncode) {
        StringBuilder builder = new StringBuilder();
        if (params == null)
            return "";
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (builder.length() > 0)
                builder.append('&');
            String value = entry.getValue() == null ? "" : entry.getValue();
            builder.append(urlEncode ? urlEncode(entry.getKey()) : entry.getKey())
                    .append('=')
                    .append(urlEncode ? urlEncode(value) : value);
        }
        return builder.toString();
    }

    private static String urlEncode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest)
                hex.append(String.format("%02x", b & 0xff));
            return hex.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
