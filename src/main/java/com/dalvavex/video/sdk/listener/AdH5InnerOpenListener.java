/*
 * Single callback that receives a context and a URL.
 */
package com.dalvavex.video.sdk.listener;

import android.content.Context;

public interface AdH5InnerOpenListener {
    void OnH5AdClick(Context context, String url);
}
