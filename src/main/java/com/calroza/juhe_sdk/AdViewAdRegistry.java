package com.calroza.juhe_sdk;

import com.calroza.juhe_sdk.adapters.AdViewAdapter;
import com.calroza.juhe_sdk.natives.AdWBNativeAdapter;
import com.calroza.juhe_sdk.natives.QhNativeAdapter;
import com.calroza.juhe_sdk.splash.AdBaiduSplashAdapter;
import com.calroza.juhe_sdk.splash.QhSplashAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The platform adapters that can serve ads, by key ("qihu_native", "baidu_spread" ...). Each
 * adapter registers itself through its static load() when its vendor SDK is on the class path.
 */
public class AdViewAdRegistry {
    private static AdViewAdRegistry instance;

    private final Map<String, Class<? extends AdViewAdapter>> adapters = new LinkedHashMap<>();

    public static synchronized AdViewAdRegistry getInstance() {
        if (instance == null) {
            instance = new AdViewAdRegistry();
            QhNativeAdapter.load(instance);
            AdWBNativeAdapter.load(instance);
            QhSplashAdapter.load(instance);
            AdBaiduSplashAdapter.load(instance);
        }
        return instance;
    }

    public void registerClass(String key, Class<? extends AdViewAdapter> adapterClass) {
        adapters.put(key, adapterClass);
    }

    public Class<? extends AdViewAdapter> getAdapterClass(String key) {
        return adapters.get(key);
    }

    /** The keys registered with the given suffix ("_native", "_spread"), in registration order. */
    public List<String> getKeys(String suffix) {
        List<String> keys = new ArrayList<>();
        for (String key : adapters.keySet()) {
            if (key.endsWith(suffix)) {
                keys.add(key);
            }
        }
        return keys;
    }
}
