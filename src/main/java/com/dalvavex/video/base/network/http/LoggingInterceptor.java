/*
 * Times each call from just before proceed until the response arrives, then logs it through the
 * debug path.
 */
package com.dalvavex.video.base.network.http;

import com.dalvavex.utils.LogUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Logs each request's method, url, answer code and time. */
public class LoggingInterceptor implements Interceptor {
    private static final String TAG = "VideoHttp";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.currentTimeMillis();
        // If proceed throws, nothing is logged and the exception goes to the caller.
        Response response = chain.proceed(request);
        LogUtil.debug(TAG, request.method() + " " + request.url() + " -> " + response.code()
                + " in " + (System.currentTimeMillis() - start) + "ms");
        return response;
    }
}
