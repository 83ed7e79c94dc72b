package com.dalvavex.video.base.api.callback;

import java.util.List;

/** The answer of a request for a list: whether it went through, and the items. */
public interface ListRequestCallback<T> {
    void onResult(boolean success, List<T> results);
}
