package com.ly.taotoutiao.api;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the server the app talks to from the asset file server.properties (key "server",
 * e.g. http://localhost:18080/). Read once; a missing file or key leaves it null.
 */
public class ServerSetting {
    private static final String FILE = "server.properties";
    private static boolean loaded;
    private static String server;

    public static synchronized String getServer(Context context) {
        if (!loaded) {
            loaded = true;
            Properties properties = new Properties();
            try (InputStream in = context.getAssets().open(FILE)) {
                properties.load(in);
                String value = properties.getProperty("server");
                if (!TextUtils.isEmpty(value)) {
                    value = value.trim();
                    server = value.endsWith("/") ? value : value + "/";
                }
            } catch (IOException e) {
                server = null;
            }
        }
        return server;
    }
}
