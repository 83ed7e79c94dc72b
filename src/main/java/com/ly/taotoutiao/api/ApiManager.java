/*
 * Builds one OkHttpClient and one Retrofit service on first use, and routes every request through
 * the same interceptor, whether it comes from the service or from the direct methods. The
 * interceptor passes each request to redirect, which leaves requests for the server's own host and
 * port alone and rewrites all others onto the server. The direct methods differ in who owns the
 * response: get and post hand successful responses to a SearchCallback that must close them, while
 * reportUrl and sendReport close every response themselves.
 */
package com.ly.taotoutiao.api;

import android.content.Context;

import com.ly.taotoutiao.news.SearchCallback;
import com.ly.taotoutiao.utils.LogUtils2;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's one HTTP client. {@link #api}, {@link #apiService} and {@link #service} are the
 * Retrofit service of the app's own backend ({server}api/{method}); get/post/reportUrl/sendReport
 * fetch outside URLs. With a server setting (assets/server.properties) every outside URL is sent
 * to {server}{host}{path}?{query} instead.
 */
public class ApiManager {
    /**
     * RequestBody.create encodes post's text with this charset.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static ApiManager instance;

    /**
     * All three fields point to the same service object, set once in the constructor.
     */
    public ApiService api;
    public ApiService apiService;
    public ApiService service;

    private final OkHttpClient client;

    private ApiManager(Context context) {
        String server = ServerSetting.getServer(context);
        // Construction fails without a server setting. getInstance stores the instance only after
        // the constructor returns, so the next call tries again.
        if (server == null)
            throw new IllegalStateException("no server in assets/server.properties");
        // HttpUrl.get throws IllegalArgumentException for a malformed setting, which also leaves
        // no instance behind.
        final HttpUrl serverUrl = HttpUrl.get(server);
        // The 15-second connect and 20-second read timeouts apply to backend and direct calls
        // alike, since both use this client.
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Backend calls pass through redirect too, but they keep the server's host
                        // and port, so they go out unchanged.
                        return chain.proceed(redirect(chain.request(), serverUrl));
                    }
                })
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(serverUrl.resolve("api/"))
                .client(client)
                .addConverterFactory(new FormBodyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        api = retrofit.create(ApiService.class);
        apiService = api;
        service = api;
    }

    public static synchronized ApiManager getInstance(Context context) {
        if (instance == null)
            instance = new ApiManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        return instance;
    }

    public static ApiManager get(Context context) {
        return getInstance(context);
    }

    /**
     * A request to a host other than the server's goes to {server}{host}{path}?{query}, with the
     * same method, headers and body.
     */
    public static Request redirect(Request request, HttpUrl server) {
        HttpUrl url = request.url();
        // Host and port must both match for a request to pass through. The same host on another
        // port is rewritten too.
        if (url.host().equals(server.host()) && url.port() == server.port())
            return request;
        // Example: with server path /gw/ and an outside URL for host h, path /news and query q=1,
        // the result uses the server's scheme, host and port with path /gw/h/news?q=1. The host
        // follows the server path directly, and a URL without a query gets none.
        HttpUrl.Builder builder = server.newBuilder()
                .encodedPath(server.encodedPath() + url.host() + url.encodedPath())
                .encodedQuery(url.encodedQuery());
        // Only the URL changes; newBuilder keeps the method, headers and body.
        return request.newBuilder().url(builder.build()).build();
    }

    public void get(String url, SearchCallback callback) {
        get(url, null, callback);
    }

    /**
     * GET on an outside URL; the callback runs on OkHttp's thread and reads the body itself.
     */
    public void get(String url, Map<String, String> headers, SearchCallback callback) {
        // Request.Builder.url throws IllegalArgumentException on a malformed URL, and here it
        // reaches the caller, unlike in report.
        Request.Builder builder = new Request.Builder().url(url);
        // A null map sends the request with no extra headers.
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet())
                builder.addHeader(header.getKey(), header.getValue());
        }
        enqueue(builder.build(), callback);
    }

    /**
     * POST of a JSON text to an outside URL.
     */
    public void post(String url, String params, SearchCallback callback) {
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(JSON, params == null ? "" : params)).build();
        enqueue(request, callback);
    }

    /**
     * Fires an ad show/click tracking URL; the answer is not read.
     */
    public void reportUrl(String url) {
        report(url, false);
    }

    /**
     * Sends a read report URL and logs how it went.
     */
    public void sendReport(String url) {
        report(url, true);
    }

    private void report(final String url, final boolean log) {
        Request request;
        try {
            // A malformed URL is logged and dropped instead of thrown, so callers never see an
            // exception here.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            LogUtils2.log(ApiManager.class.getName(), "bad report url: " + url);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // log is false for reportUrl, so its failures and answers leave no trace.
                if (log) LogUtils2.log(ApiManager.class.getName(), "report failed: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (log) LogUtils2.log(ApiManager.class.getName(), "report " + response.code() + ": " + url);
                // The response is closed unread in every case, which releases its connection.
                response.close();
            }
        });
    }

    private void enqueue(Request request, final SearchCallback callback) {
        // callback is called without a null check, so get and post need a non-null callback.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure();
            }

            @Override
            public void onResponse(Call call, Response response) {
                // isSuccessful means a status from 200 to 299. The callback then owns the open
                // response and must close it.
                if (response.isSuccessful()) {
                    callback.onResponse(response);
                } else {
                    // Closed before onFailure, since the callback never receives a failed response
                    // to close itself.
                    response.close();
                    callback.onFailure();
                }
            }
        });
    }
}
