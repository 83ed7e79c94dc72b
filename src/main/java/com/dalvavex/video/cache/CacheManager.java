/*
 * Keeps one process-wide map from url to answer text; every access is synchronized on the class,
 * so calls from different threads don't interleave.
 */
package com.dalvavex.video.cache;

import java.util.HashMap;
import java.util.Map;

/** The SDK's in-memory answers cache, keyed by request url. */
public class CacheManager {
    /**
     * Lives as long as the class; only clear() empties it.
     */
    private static final Map<String, String> cache = new HashMap<>();

    public static synchronized void put(String key, String value) {
        cache.put(key, value);
    }

    public static synchronized String get(String key) {
        return cache.get(key);
    }

    public static synchronized void clear() {
        cache.clear();
    }
}
