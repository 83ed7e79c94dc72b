/*
 * Loads one category's news from a token-protected stream and turns each item into a News. prepare
 * only fetches and stores an access token. loadNews first checks the stored token, and when it is
 * missing or past its expiry, fetches a new one before loading the stream. Every request carries a
 * timestamp, a nonce and a signature built by signedParams. The token and its expiry live in
 * shared preferences, so they outlive this object. A rejected stream answer clears the token and
 * reports the error.
 */
package com.ly.taotoutiao.newsprovider;

import android.content.Context;
import android.text.TextUtils;

import com.ly.taotoutiao.api.ApiManager;
import com.ly.taotoutiao.model.news.News;
import com.ly.taotoutiao.model.news.NewsImageEntity;
import com.ly.taotoutiao.model.newssource.NewsRequestEntity;
import com.ly.taotoutiao.model.newssource.todaynews.TodayNewsListEntity;
import com.ly.taotoutiao.model.newssource.todaynews.TodayTokenEntity;
import com.ly.taotoutiao.news.SearchCallback;
import com.ly.taotoutiao.utils.DeviceUtils;
import com.ly.taotoutiao.utils.JsonUtils;
import com.ly.taotoutiao.utils.Md5Utils;
import com.ly.taotoutiao.utils.SignUtils;
import com.ly.taotoutiao.utils.SpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.Response;

/**
 * Provider for the jrtoutiao news stream. Requests are signed with the partner's secure key and
 * carry an access token, which prepare fetches and keeps until it expires. Paging goes by the
 * behot time of the items already shown.
 */
public class JrtoutiaoSource extends BaseNewsProvider {

    private static final String HOST = "http://api.toutiao.example";

    public JrtoutiaoSource(Context context) {
        super(context);
    }

    /**
     * Fetches an access token for the partner and stores it.
     */
    @Override
    public void prepare(NewsRequestEntity config) {
        // With no follow-up step, a failed token request publishes nothing here; only a successful
        // one changes the stored token.
        requestToken(config, null);
    }

    /**
     * then runs only after a usable token has been stored. When then is given, the failure paths
     * below publish an empty page instead, so a load that had to wait for the token still gets an
     * answer when no token can be had.
     */
    private void requestToken(final NewsRequestEntity config, final Runnable then) {
        Map<String, String> map = signedParams(config);
        // Only the token request adds the device id, as uuid; stream requests carry the access
        // token instead.
        map.put("uuid", DeviceUtils.getDeviceId(context));
        String url = HOST + "/access_token/register/device/v1/?" + SignUtils.toQueryString(map);
        ApiManager.getInstance(context).get(url, new SearchCallback() {
            @Override
            public void onFailure() {
                if (then != null) JrtoutiaoSource.super.publishEmpty();
            }

            @Override
            public void onResponse(Response response) {
                try {
                    String data = response.body().string();
                    TodayTokenEntity tokenEntity = TextUtils.isEmpty(data) ? null : JsonUtils.fromJson(data, TodayTokenEntity.class);
                    if (tokenEntity != null && tokenEntity.ret == 0 && tokenEntity.data != null
                            && !TextUtils.isEmpty(tokenEntity.data.access_token)) {
                        // expires_in is read as seconds: a value of "7200" stored at time T gives
                        // an expiry of T + 7,200,000 ms. An empty value gives an expiry of now,
                        // which storedToken already treats as expired. A non-numeric value lands
                        // in the catch below.
                        long expiresIn = TextUtils.isEmpty(tokenEntity.data.expires_in) ? 0 : Long.parseLong(tokenEntity.data.expires_in);
                        SpUtils.put(context, "TODAY_ACCESS_TOKEN", tokenEntity.data.access_token);
                        // Stored as a string because storedToken parses it back with
                        // Long.parseLong.
                        SpUtils.put(context, "TODAY_TOKEN_EXPIRES", String.valueOf(System.currentTimeMillis() + expiresIn * 1000));
                        if (then != null) then.run();
                    } else if (then != null) {
                        JrtoutiaoSource.super.publishEmpty();
                    }
                } catch (IOException | NumberFormatException e) {
                    e.printStackTrace();
                    if (then != null) JrtoutiaoSource.super.publishEmpty();
                }
            }
        });
    }

    /**
     * timestamp, nonce and the signature over them and the secure key, sorted and joined.
     */
    private Map<String, String> signedParams(NewsRequestEntity config) {
        // In seconds, not milliseconds.
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        // A random non-negative int below Integer.MAX_VALUE, so two requests in the same second
        // still differ.
        String nonce = String.valueOf(new Random().nextInt(Integer.MAX_VALUE));
        String[] parts = {String.valueOf(config.today_secure_key), timestamp, nonce};
        // Sorting the three strings lexicographically fixes the order they are joined in, whatever
        // their values. For example, key "k", timestamp "1000" and nonce "42" are joined as
        // "1000", "42", "k".
        Arrays.sort(parts);
        Map<String, String> map = new HashMap<>();
        map.put("partner", config.today_partner);
        map.put("timestamp", timestamp);
        map.put("nonce", nonce);
        // Only the key, timestamp and nonce go into the signature. The secure key itself is not
        // put in the map, and parameters added to the map later are not covered by it.
        map.put("signature", Md5Utils.md5(parts[0] + parts[1] + parts[2]));
        return map;
    }

    /**
     * Returns the stored token only while its expiry lies in the future, otherwise an empty
     * string. A missing expiry defaults to "0", so a token without one counts as expired.
     */
    private String storedToken() {
        String token = String.valueOf(SpUtils.get(context, "TODAY_ACCESS_TOKEN", ""));
        long expires = Long.parseLong(String.valueOf(SpUtils.get(context, "TODAY_TOKEN_EXPIRES", "0")));
        return expires > System.currentTimeMillis() ? token : "";
    }

    @Override
    public void loadNews(final NewsRequestEntity config) {
        // A token past its expiry counts as absent here, so it is replaced before the stream
        // request goes out.
        if (TextUtils.isEmpty(storedToken())) {
            requestToken(config, new Runnable() {
                @Override
                public void run() {
                    loadStream(config);
                }
            });
        } else {
            loadStream(config);
        }
    }

    private void loadStream(final NewsRequestEntity config) {
        Map<String, String> map = signedParams(config);
        // Read again from preferences rather than passed in, so a token that requestToken has just
        // stored is the one used.
        map.put("access_token", storedToken());
        map.put("category", config.today_category);
        // a refresh asks for items newer than the newest shown, otherwise older than the oldest
        if (config.isRefresh) {
            map.put("min_behot_time", config.today_min_behot_time);
        } else {
            map.put("max_behot_time", config.today_max_behot_time);
        }
        String url = HOST + "/data/stream/v3/?" + SignUtils.toQueryString(map);
        ApiManager.getInstance(context).get(url, new SearchCallback() {
            @Override
            public void onFailure() {
                JrtoutiaoSource.super.publishEmpty();
            }

            @Override
            public void onResponse(Response response) {
                try {
                    String data = response.body().string();
                    if (TextUtils.isEmpty(data)) {
                        JrtoutiaoSource.super.publishEmpty();
                        return;
                    }
                    TodayNewsListEntity newsListEntity = JsonUtils.fromJson(data, TodayNewsListEntity.class);
                    if (newsListEntity == null) {
                        JrtoutiaoSource.super.publishEmpty();
                        return;
                    }
                    // ret 0 is success; any other answer drops the token so the next load fetches
                    // a new one
                    if (newsListEntity.ret == 0) {
                        List<News> newsList = parseNews(newsListEntity.data, config);
                        if (newsList != null && newsList.size() > 0) {
                            JrtoutiaoSource.super.publishNews(newsList, config.isAddAd, config.adDistance);
                        } else {
                            JrtoutiaoSource.super.publishEmpty();
                        }
                    } else {
                        // Clearing the token makes storedToken return empty, so the next loadNews
                        // fetches a new token before loading.
                        SpUtils.put(context, "TODAY_ACCESS_TOKEN", "");
                        // Asks the loader to fetch the sources' access keys again. The error
                        // report naming this category and an empty page follow, so this load still
                        // ends with data.
                        if (getCallback() != null) getCallback().refresh();
                        // The server's message is used, or msg when message is empty.
                        JrtoutiaoSource.super.publishError(config.today_category,
                                TextUtils.isEmpty(newsListEntity.message) ? newsListEntity.msg : newsListEntity.message);
                        JrtoutiaoSource.super.publishEmpty();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    JrtoutiaoSource.super.publishEmpty();
                }
            }
        });
    }

    /**
     * Maps every item. behot_time must be numeric, because the callers page by it; any failure
     * returns null for the whole page.
     */
    private List<News> parseNews(List<Map<String, Object>> data, NewsRequestEntity config) {
        List<News> newsList = new ArrayList<>();
        // A missing data list gives an empty page, not null, which the caller publishes as empty.
        if (data == null) return newsList;
        try {
            for (Map<String, Object> newsMap : data) {
                News news = new News();
                // News from this provider carries news_source 1.
                news.news_source = 1;
                news.category = config.today_category;
                // String.valueOf turns a missing key into the text "null" rather than null, here
                // and in the fields below.
                news.id = String.valueOf(newsMap.get("group_id"));
                news.title = String.valueOf(newsMap.get("title"));
                news.source = String.valueOf(newsMap.get("source"));
                news.describe = String.valueOf(newsMap.get("abstract"));
                news.article_url = String.valueOf(newsMap.get("article_url"));
                news.shareUrl = String.valueOf(newsMap.get("share_url"));
                news.publish_time = String.valueOf(newsMap.get("publish_time"));
                // Gson reads numbers as Double
                news.today_behot_time = ((Number) newsMap.get("behot_time")).longValue();
                // cover_mode falls back to 0 when absent; when present, it must be a number.
                news.cover_mode = newsMap.get("cover_mode") == null ? 0 : ((Number) newsMap.get("cover_mode")).longValue();
                news.cover_image_list = new ArrayList<>();
                Object images = newsMap.get("cover_image_list");
                // A missing or non-list cover_image_list leaves the covers empty. Each entry in it
                // must be a map, or the page fails.
                if (images instanceof List) {
                    for (Object img : (List) images) {
                        Map imgMap = (Map) img;
                        NewsImageEntity image = new NewsImageEntity();
                        image.src = String.valueOf(imgMap.get("url"));
                        image.imgwidth = imgMap.get("width") == null ? 0 : ((Number) imgMap.get("width")).intValue();
                        image.imgheight = imgMap.get("height") == null ? 0 : ((Number) imgMap.get("height")).intValue();
                        news.cover_image_list.add(image);
                    }
                }
                // Always equals the number of covers read above, for example 3 for three entries.
                news.small_img_count = news.cover_image_list.size();
                // the item's tracking urls, which the list reports when it opens the item, and when it
                // shows an ad (label "", the ad mark; an article has no label)
                news.show_impression_url = (String) newsMap.get("show_impression_url");
                // These casts check only the top-level type; a value of another type throws and
                // drops the whole page.
                news.click_url = (List<String>) newsMap.get("click_url");
                news.label = (String) newsMap.get("label");
                // Display flags are copied from the request, so every item of one page shares
                // them.
                news.isShowAll = config.isShowAll;
                news.isShowRecommend = config.isShowrecommend;
                newsList.add(news);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return newsList;
    }

    /**
     * Nothing to cancel: requests already sent still publish when they finish.
     */
    @Override
    public void cancel() {

    }
}
