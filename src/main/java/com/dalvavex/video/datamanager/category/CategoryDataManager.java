/*
 * Loads the channel list over OkHttp, parses it into CategoryInfo items, keeps the last good list
 * and tells the registered listeners on the main thread. queryCategories uses the querying flag to
 * refuse a second request while one is running. The network callback runs finish(), which stores a
 * parsed list and clears the flag. notifyFinish() then posts copies of the listeners and the list
 * to the main looper. The shared fields are read and written only under the instance lock.
 */
package com.dalvavex.video.datamanager.category;

import android.os.Handler;
import android.os.Looper;

import com.dalvavex.utils.LogUtil;
import com.dalvavex.video.base.network.http.NetworkClient;
import com.dalvavex.video.nav.UrlUtils;
import com.dalvavex.video.sdk.CategoryInfoBase;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The SDK host's channel list: loaded from the channel url, kept once loaded, and handed to the
 * registered notifies on the main thread.
 */
public class CategoryDataManager {
    private static final String TAG = "CategoryDataManager";
    /**
     * Created lazily by the synchronized getInstance, so one manager serves the process.
     */
    private static CategoryDataManager instance;

    /**
     * Bound to the main looper, so listeners are called on the UI thread whatever thread the
     * answer came on.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<CategoryQueryNotify> notifies = new ArrayList<>();
    /**
     * Replaced whole and never edited in place, so copies taken under the lock stay consistent.
     */
    private List<CategoryInfo> categoryList = new ArrayList<>();
    private boolean loaded;
    /**
     * True from the moment a request is sent until finish() runs; a call made in between returns
     * without notifying.
     */
    private boolean querying;

    public static synchronized CategoryDataManager getInstance() {
        if (instance == null) {
            instance = new CategoryDataManager();
        }
        return instance;
    }

    public synchronized void registerNotify(CategoryQueryNotify notify) {
        // Registering the same listener twice keeps one entry, so it is told once per result.
        if (!notifies.contains(notify)) {
            notifies.add(notify);
        }
    }

    public synchronized void unregisterNotify(CategoryQueryNotify notify) {
        notifies.remove(notify);
    }

    public synchronized boolean isLoaded() {
        return loaded;
    }

    public synchronized List<CategoryInfo> getCategoryList() {
        // Returns a copy, so callers can't change the stored list or race with a reload.
        return new ArrayList<>(categoryList);
    }

    /** Loads the list; a loaded list is only asked for again when force is set. */
    public void queryCategories(boolean force) {
        synchronized (this) {
            // A call during a running request is dropped; its caller still hears the result
            // through the shared notify.
            if (querying) return;
            // With a list already loaded and no force, listeners are told of success with the kept
            // list and no request is made.
            if (loaded && !force) {
                notifyFinish(true);
                return;
            }
            querying = true;
        }
        // Built and enqueued outside the lock; the answer arrives on an OkHttp worker thread.
        Request request = new Request.Builder().url(UrlUtils.getChannelUrl()).build();
        NetworkClient.getInstance().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(TAG, "channel list: " + e);
                finish(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                List<CategoryInfo> list = null;
                try {
                    if (response.isSuccessful()) {
                        // A non-2xx status leaves list null, which finish() treats as a failure.
                        list = parse(response.body().string());
                    }
                } catch (Exception e) {
                    LogUtil.e(TAG, "channel list: " + e);
                } finally {
                    // Closing here releases the response whether parsing worked or threw.
                    response.close();
                }
                finish(list);
            }
        });
    }

    /** The channel list answer: {errno: 0, data: [{id, name}, ...]}; null for any other errno. */
    static List<CategoryInfo> parse(String body) throws Exception {
        JSONObject json = new JSONObject(body);
        // A missing errno counts as -1, so an answer without it fails.
        if (json.optInt("errno", -1) != 0) return null;
        JSONArray data = json.optJSONArray("data");
        List<CategoryInfo> list = new ArrayList<>();
        // A missing data array gives an empty list, which still counts as success; a non-object
        // entry throws, and the whole answer fails.
        for (int i = 0; data != null && i < data.length(); i++) {
            list.add(CategoryInfo.parse(data.getJSONObject(i)));
        }
        return list;
    }

    private void finish(List<CategoryInfo> list) {
        synchronized (this) {
            querying = false;
            // On failure the previous list and loaded flag are kept, so listeners get the old
            // categories with success false.
            if (list != null) {
                categoryList = list;
                loaded = true;
            }
        }
        notifyFinish(list != null);
    }

    private void notifyFinish(final boolean success) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                List<CategoryQueryNotify> targets;
                List<CategoryInfoBase> categories;
                // Copies are taken under the lock, so a listener may register or unregister while
                // it is being called.
                synchronized (CategoryDataManager.this) {
                    targets = new ArrayList<>(notifies);
                    categories = new ArrayList<CategoryInfoBase>(categoryList);
                }
                for (CategoryQueryNotify notify : targets) {
                    notify.onCategoryQueryFinish(success, categories);
                }
            }
        });
    }
}
