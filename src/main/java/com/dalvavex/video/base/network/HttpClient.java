/*
 * Builds OkHttp requests and runs them asynchronously on the shared client. request reads the
 * answer as JSON, and enqueue reads it as text and sends form parameters. send turns network
 * failures, non-2xx codes and body errors into an HttpError. Each call posts exactly one callback
 * to the main thread, skipped when the listener is null.
 */
package com.dalvavex.video.base.network;

import android.os.Handler;
import android.os.Looper;

import com.dalvavex.utils.LogUtil;
import com.dalvavex.video.base.network.http.NetworkClient;
import com.dalvavex.video.base.network.request.HttpPostRequest;
import com.dalvavex.video.base.network.request.UrlRequest;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/** Sends the SDK's requests through its network client; listeners hear back on the main thread. */
public class HttpClient {
    private static final String TAG = "HttpClient";
    /**
     * Bound to the main looper, so every listener call below runs on the UI thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** GET; the answer is parsed as JSON. */
    public static void request(final UrlRequest request) {
        send(new Request.Builder().url(request.url).build(), new Result() {
            @Override
            public void onBody(String body) throws Exception {
                // Parsing runs on the network thread. Bad JSON throws here before anything is
                // posted, and send turns it into one onError carrying the response code, for
                // example 200.
                final JSONObject json = new JSONObject(body);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (request.listener != null) request.listener.onSuccess(json);
                    }
                });
            }

            @Override
            public void onError(final HttpError error) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (request.listener != null) request.listener.onError(error);
                    }
                });
            }
        });
    }

    /** The request with its form parameters; the answer is passed on as text. */
    public static void enqueue(final HttpPostRequest request) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : request.params.entrySet()) {
            // A null parameter value is sent as an empty field.
            form.add(param.getKey(), param.getValue() == null ? "" : param.getValue());
        }
        Request.Builder builder = new Request.Builder().url(request.url);
        // Only METHOD_POST attaches the form. Any other method keeps OkHttp's default GET with the
        // bare url, so params are not sent.
        if (request.method == HttpPostRequest.METHOD_POST) {
            builder.post(form.build());
        }
        send(builder.build(), new Result() {
            @Override
            public void onBody(final String body) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (request.listener != null) request.listener.onSuccess(body);
                    }
                });
            }

            @Override
            public void onError(final HttpError error) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (request.listener != null) request.listener.onError(error);
                    }
                });
            }
        });
    }

    private interface Result {
        void onBody(String body) throws Exception;

        void onError(HttpError error);
    }

    private static void send(final Request request, final Result result) {
        NetworkClient.getInstance().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d(TAG, request.url() + ": " + e);
                // No response came back, so the code is 0; a null exception message becomes the
                // text null.
                result.onError(new HttpError(0, String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Codes outside 200 to 299 are reported with the status message, and the body
                    // is not read.
                    if (!response.isSuccessful()) {
                        result.onError(new HttpError(response.code(), response.message()));
                        return;
                    }
                    result.onBody(response.body().string());
                } catch (Exception e) {
                    // Covers body read and parse failures and keeps the code of the response that
                    // did arrive.
                    result.onError(new HttpError(response.code(), String.valueOf(e.getMessage())));
                } finally {
                    // Closing in finally releases the connection on every path, including the
                    // early return.
                    response.close();
                }
            }
        });
    }
}
