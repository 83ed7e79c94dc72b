package com.dalvavex.video.base.network.request;

import com.dalvavex.video.base.network.HttpResponseListener;

import java.util.LinkedHashMap;
import java.util.Map;

/** A form request (method 1 is POST) whose answer is read as text; tag names it in the log. */
public class HttpPostRequest {
    public static final int METHOD_GET = 0;
    public static final int METHOD_POST = 1;

    public final int method;
    public final String url;
    public final String tag;
    public final HttpResponseListener<String> listener;
    public final Map<String, String> params = new LinkedHashMap<>();

    public HttpPostRequest(int method, String url, String tag, HttpResponseListener<String> listener) {
        this.method = method;
        this.url = url;
        this.tag = tag;
        this.listener = listener;
    }

    public void addParam(String key, String value) {
        params.put(key, value);
    }
}
