/*
 * Keeps one lazily built OkHttpClient with the registered interceptors and fixed timeouts. Adding
 * an interceptor or calling init drops the built client, so the next getClient builds a new one,
 * while calls already running keep the old one. Every method locks the instance.
 */
package com.dalvavex.video.base.network.http;

import com.dalvavex.utils.AppContext;
import com.ly.taotoutiao.api.ApiManager;
import com.ly.taotoutiao.api.ServerSetting;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * The SDK's HTTP client. Requests go through the added interceptors, then, with the app's
 * server setting, to the stand-in server the way ApiManager sends outside URLs.
 */
public class NetworkClient {
    private static NetworkClient instance;

    private final List<Interceptor> interceptors = new ArrayList<>();
    private OkHttpClient client;

    public static synchronized NetworkClient getInstance() {
        if (instance == null) {
            instance = new NetworkClient();
        }
        return instance;
    }

    public synchronized void init() {
        // init removes every interceptor added so far, so interceptors must be added after it.
        interceptors.clear();
        client = null;
    }

    public synchronized void addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
        client = null;
    }

    public synchronized OkHttpClient getClient() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS);
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
            // The server setting is read once per build. With no app context or no server,
            // requests go out unchanged.
            final String server = AppContext.getContext() == null ? null : ServerSetting.getServer(AppContext.getContext());
            if (server != null) {
                builder.addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // This interceptor is added after the registered ones, so they see each
                        // request before it is redirected.
                        return chain.proceed(ApiManager.redirect(chain.request(), HttpUrl.get(server)));
                    }
                });
            }
            client = builder.build();
        }
        return client;
    }
}
