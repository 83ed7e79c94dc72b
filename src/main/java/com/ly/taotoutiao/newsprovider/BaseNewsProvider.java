package com.ly.taotoutiao.newsprovider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ly.taotoutiao.model.newssource.NewsRequestEntity;
import com.ly.taotoutiao.news.callback.NewsLoadCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * One news or video source. A provider requests a page from its source and publishes the mapped
 * items, an empty page or an error to the callback. Answers arrive on the HTTP thread, so every
 * publish is handed to the main thread, where the callers update their lists.
 */
public abstract class BaseNewsProvider {

    protected Context context;

    private NewsLoadCallback callback;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public BaseNewsProvider(Context context) {
        this.context = context;
    }

    public void setCallback(NewsLoadCallback callback) {
        this.callback = callback;
    }

    protected NewsLoadCallback getCallback() {
        return callback;
    }

    /**
     * Readies the source before loading, e.g. fetches an access token.
     */
    public abstract void prepare(NewsRequestEntity config);

    public abstract void loadNews(NewsRequestEntity config);

    public abstract void cancel();

    /**
     * Hands the items on together with the ad settings the lists mix ads in by.
     */
    protected void publishNews(final List data, final boolean isAddAd, final int adDistance) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onData(data, isAddAd, adDistance);
            }
        });
    }

    protected void publishEmpty() {
        publishNews(new ArrayList<>(), false, 0);
    }

    /**
     * @param source the category that failed, so the loader can leave it out next time
     */
    protected void publishError(final String source, final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onError(source, msg);
            }
        });
    }
}
