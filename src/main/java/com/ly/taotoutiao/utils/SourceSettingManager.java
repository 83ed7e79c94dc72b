/*
 * Each change loads the whole list for its key, edits it and writes the full JSON back. Adding
 * first removes every entry with the same id and then inserts at the front, so each list holds at
 * most one entry per id. Favourite changes also call reportAction, which sends the type, id, extra
 * and any non-empty token through ApiManager on the io scheduler. A failed report is only logged.
 * The single instance keeps the application context for both storage and network calls.
 */
package com.ly.taotoutiao.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.ly.taotoutiao.api.ApiManager;
import com.ly.taotoutiao.model.smallvideo.VideoEntity;
import com.ly.taotoutiao.view.TaoApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 小视频的本地记录与行为上报：播放历史、收藏（存于SharedPreferences的JSON列表，新的在前），
 * 播放/喜欢/分享等行为经reportPlay上报服务端（收藏页的列表由服务端按上报的喜欢给出）。
 */
public class SourceSettingManager {
    /**
     * These are the SharedPreferences keys; renaming them would leave existing saved lists unread.
     */
    private static final String KEY_HISTORY = "SMALL_VIDEO_HISTORY";
    private static final String KEY_COLLECTION = "SMALL_VIDEO_COLLECTION";

    private static SourceSettingManager instance;
    private final Context context;

    private SourceSettingManager(Context context) {
        // Keeping the application context means the singleton does not hold on to an Activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first caller's context is used; later calls return the existing instance.
     */
    public static synchronized SourceSettingManager getInstance(Context context) {
        if (instance == null) {
            instance = new SourceSettingManager(context);
        }
        return instance;
    }

    /**
     * 上报一次行为：type 1 播放，2 喜欢（extra 1 喜欢，0 取消），3 分享。
     */
    public void reportAction(String type, String videoId, String extra) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("id", videoId);
        // The token is sent only when it is non-empty, so reports without one leave the parameter
        // out.
        String token = TaoApplication.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
        // A null extra leaves the parameter out entirely, which is how play and share reports are
        // sent without one.
        if (extra != null) {
            params.put("extra", extra);
        }
        // The request runs on an io thread and this method returns before it finishes. Nothing
        // observes the result, so onNext and onCompleted do nothing.
        ApiManager.getInstance(context).apiService.reportPlay(params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new rx.Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged; the local list has already been changed and is
                        // not rolled back.
                        LogUtils2.e("SourceSettingManager", "reportAction failed", e);
                    }

                    @Override
                    public void onNext(Object o) {
                    }
                });
    }

    public List<VideoEntity> getHistoryList() {
        return load(KEY_HISTORY);
    }

    /** 同一视频只留最新的一条 */
    public void addPlayHistory(VideoEntity video) {
        List<VideoEntity> list = load(KEY_HISTORY);
        // Removing first lets a replay move a video to the front: history [B, A] becomes [A, B]
        // after A is played again.
        remove(list, video);
        list.add(0, video);
        SpUtils.put(context, KEY_HISTORY, JsonUtils.toJson(list));
    }

    public void addCollection(VideoEntity video, CollectionCallback callback) {
        List<VideoEntity> list = load(KEY_COLLECTION);
        remove(list, video);
        list.add(0, video);
        SpUtils.put(context, KEY_COLLECTION, JsonUtils.toJson(list));
        // The list is saved before reporting, and the callback reports success at once without
        // waiting for the asynchronous report.
        reportAction("2", video.id, "1");
        callback.onCallBack(true, "");
    }

    public void removeCollection(VideoEntity video, CollectionCallback callback) {
        List<VideoEntity> list = load(KEY_COLLECTION);
        // removed is false when no entry has the id. The unchanged list is still written back and
        // an un-like is still reported.
        boolean removed = remove(list, video);
        SpUtils.put(context, KEY_COLLECTION, JsonUtils.toJson(list));
        reportAction("2", video.id, "0");
        callback.onCallBack(removed, removed ? "" : "not collected");
    }

    /** 删除一条播放历史 */
    public void deleteHistory(VideoEntity video) {
        List<VideoEntity> list = load(KEY_HISTORY);
        remove(list, video);
        SpUtils.put(context, KEY_HISTORY, JsonUtils.toJson(list));
    }

    /** 清空播放历史；type 为视频类型，"1" 小视频（目前只有小视频有历史） */
    public void clearHistory(String type) {
        // Writes an empty JSON array instead of deleting the key; load returns an empty list
        // either way.
        SpUtils.put(context, KEY_HISTORY, JsonUtils.toJson(new ArrayList<VideoEntity>()));
    }

    /** 清空收藏；type 同 clearHistory */
    public void clearCollections(String type, CollectionCallback callback) {
        // Sends one un-like report per stored favourite, so three favourites produce three
        // requests before the list is emptied.
        for (VideoEntity video : load(KEY_COLLECTION)) {
            reportAction("2", video.id, "0");
        }
        SpUtils.put(context, KEY_COLLECTION, JsonUtils.toJson(new ArrayList<VideoEntity>()));
        callback.onCallBack(true, "");
    }

    private List<VideoEntity> load(String key) {
        // A missing key gives the default "", which leads to a new empty list.
        String json = SpUtils.get(context, key, "").toString();
        // The TypeToken form throws JsonSyntaxException on malformed stored text, while a stored
        // JSON null yields null and becomes an empty list below.
        List<VideoEntity> list = TextUtils.isEmpty(json) ? null
                : JsonUtils.fromJson(json, new TypeToken<List<VideoEntity>>() {
                });
        // Always returns a mutable list that callers edit and save back.
        return list == null ? new ArrayList<VideoEntity>() : list;
    }

    private static boolean remove(List<VideoEntity> list, VideoEntity video) {
        boolean removed = false;
        Iterator<VideoEntity> it = list.iterator();
        while (it.hasNext()) {
            // Every entry with a matching id is removed, not just the first; TextUtils.equals also
            // treats two null ids as equal.
            if (TextUtils.equals(it.next().id, video.id)) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }

    /**
     * Receives a success flag and a message, and is called synchronously on the caller's thread by
     * the collection methods.
     */
    public interface CollectionCallback {
        void onCallBack(boolean success, String msg);
    }
}
