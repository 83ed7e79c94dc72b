/*
 * Loads one page of one video channel with a signed JSON POST and maps each entry to a Video. The
 * body keeps insertion order through a LinkedHashMap and carries the app id, channel, page size,
 * paging token, timestamp and signature. The answer's backdata is copied onto every Video, so a
 * later request can go on from that page. Errors, empty answers and pages that fail to parse all
 * end in an empty page; an error is also reported with its channel.
 */
package com.ly.taotoutiao.newsprovider;

import android.content.Context;
import android.text.TextUtils;

import com.ly.taotoutiao.api.ApiManager;
import com.ly.taotoutiao.model.newssource.NewsRequestEntity;
import com.ly.taotoutiao.model.newssource.kkanvideo.KKanVideoEntity;
import com.ly.taotoutiao.model.videos.Video;
import com.ly.taotoutiao.news.SearchCallback;
import com.ly.taotoutiao.utils.JsonUtils;
import com.ly.taotoutiao.utils.Md5Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * Provider for the 360kan video list of one channel. The request is a signed JSON body with
 * numbers sent as numbers; paging goes by the backdata that the previous answer returned.
 */
public class Kan360Source extends BaseNewsProvider {

    public Kan360Source(Context context) {
        super(context);
    }

    /**
     * No setup step; everything needed comes with each request.
     */
    @Override
    public void prepare(NewsRequestEntity config) {

    }

    @Override
    public void loadNews(final NewsRequestEntity config) {
        // In seconds. The same value goes into the body and into the signature, so the two match.
        long ts = System.currentTimeMillis() / 1000;
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("appid", config.kuai_appid);
        body.put("channel", config.kuai_category);
        // Sent as the number 20, not as a string.
        body.put("count", 20);
        // a refresh starts over, a later page goes on from the last backdata
        body.put("backdata", config.isRefresh || TextUtils.isEmpty(config.kuai_backdata) ? "" : config.kuai_backdata);
        body.put("ts", ts);
        // sign = md5(appid + ts + secret_key)
        body.put("sign", Md5Utils.md5(config.kuai_appid + ts + config.kuai_secret_key));
        ApiManager.getInstance(context).post("http://api.kuai.example/video/list", JsonUtils.toJson(body), new SearchCallback() {
            @Override
            public void onFailure() {
                Kan360Source.super.publishEmpty();
            }

            @Override
            public void onResponse(Response request) {
                try {
                    String data = request.body().string();
                    if (TextUtils.isEmpty(data)) {
                        Kan360Source.super.publishEmpty();
                        return;
                    }
                    KKanVideoEntity videoEntity = JsonUtils.fromJson(data, KKanVideoEntity.class);
                    if (videoEntity == null) {
                        Kan360Source.super.publishEmpty();
                        return;
                    }
                    // errno 0 is success
                    if (videoEntity.errno == 0 && videoEntity.data != null) {
                        List<Video> videos = parseVideos(videoEntity.data, config);
                        if (videos != null && videos.size() > 0) {
                            Kan360Source.super.publishNews(videos, config.isAddAd, config.adDistance);
                        } else {
                            Kan360Source.super.publishEmpty();
                        }
                    } else {
                        // Reports the channel together with the server's errmsg, then still
                        // publishes an empty page so the load gets an answer.
                        Kan360Source.super.publishError(config.kuai_category, videoEntity.errmsg);
                        Kan360Source.super.publishEmpty();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Kan360Source.super.publishEmpty();
                }
            }
        });
    }

    /**
     * Maps every item and gives each the page's backdata for the next request. Any failure returns
     * null for the whole page.
     */
    private List<Video> parseVideos(KKanVideoEntity.KKanVideo data, NewsRequestEntity config) {
        List<Video> videos = new ArrayList<>();
        // A null list gives an empty page rather than null, which the caller publishes as empty.
        if (data.list == null) return videos;
        try {
            for (Map<String, Object> videoMap : data.list) {
                Video video = new Video();
                // Videos from this provider carry video_source 3; appid is the one the player
                // page is opened with.
                video.video_source = 3;
                video.appid = config.kuai_appid;
                video.category = config.kuai_category;
                video.videoId = String.valueOf(videoMap.get("id"));
                video.title = String.valueOf(videoMap.get("title"));
                video.cover = String.valueOf(videoMap.get("cover"));
                video.publish_time = String.valueOf(videoMap.get("publish_time"));
                // duration and play_count must be present and numeric; a missing one throws, and
                // the catch below drops the whole page.
                video.duration = ((Number) videoMap.get("duration")).intValue();
                video.playCnt = ((Number) videoMap.get("play_count")).intValue();
                // Every item of a page carries the same backdata, which the next request sends to
                // continue after this page.
                video.KKanBackdata = data.backdata;
                video.isShowRecommend = config.isShowrecommend;
                videos.add(video);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return videos;
    }

    /**
     * Nothing to cancel: a request already sent still publishes when it finishes.
     */
    @Override
    public void cancel() {

    }
}
