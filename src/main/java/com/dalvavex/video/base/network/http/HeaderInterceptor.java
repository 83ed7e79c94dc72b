/*
 * An OkHttp interceptor that copies each header from the SDK's current map onto the request before
 * passing it down the chain.
 */
package com.dalvavex.video.base.network.http;

import com.dalvavex.video.VideoSdk;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Adds the SDK's version and app id headers to every request. */
public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        for (Map.Entry<String, String> header : VideoSdk.getInstance().getRequestHeaders().entrySet()) {
            // header replaces any value already set under that name instead of adding a second
            // one.
            builder.header(header.getKey(), header.getValue());
        }
        return chain.proceed(builder.build());
    }
}
