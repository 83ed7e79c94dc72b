package com.ly.taotoutiao.news.callback;

import java.util.List;

/**
 * Receives what NewsLoader loads for a channel: the items (News or Video, empty when the source
 * answered nothing), whether ads are mixed in and the ad distance; or an error message.
 */
public interface DataCallback {
    void onSuccess(List<Object> data, boolean isAddAd, int adDistance);

    void onFailure(String msg);
}
