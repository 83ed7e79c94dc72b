/*
 * Bundles what a request needs into three final fields set once by the constructor: the url to
 * fetch, the Android context, and the listener for the JSON answer.
 */
package com.dalvavex.video.base.network.request;

import android.content.Context;

import com.dalvavex.video.base.network.HttpResponseListener;

import org.json.JSONObject;

/** A GET whose answer is read as a JSON object. */
public class UrlRequest {
    public final String url;
    public final Context context;
    public final HttpResponseListener<JSONObject> listener;

    public UrlRequest(String url, Context context, HttpResponseListener<JSONObject> listener) {
        this.url = url;
        this.context = context;
        this.listener = listener;
    }
}
