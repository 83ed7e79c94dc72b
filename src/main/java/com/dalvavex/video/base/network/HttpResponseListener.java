package com.dalvavex.video.base.network;

/** The answer of a request, on the main thread. */
public interface HttpResponseListener<T> {
    void onSuccess(T result);

    void onError(HttpError error);
}
