/*
 * Receives the outcome of one HTTP GET: a failure, or the OkHttp response.
 */
package com.ly.taotoutiao.news;

import okhttp3.Response;

public interface SearchCallback {
    void onFailure();

    void onResponse(Response response);
}
