/*
 * Loads one channel's news page with a GET request carrying the app name, access token, paging
 * direction and count, plus any extra query text from the settings. parseNews walks the listed
 * ids, looks up each article, converts it to a typed entity and keeps only news-type items. A
 * non-empty page is published with the request's ad settings. Errors, empty answers and unreadable
 * pages end in an empty page, and an error is also reported with its category.
 */
package com.ly.taotoutiao.newsprovider;

import android.content.Context;
import android.text.TextUtils;

import com.ly.taotoutiao.api.ApiManager;
import com.ly.taotoutiao.model.news.News;
import com.ly.taotoutiao.model.news.NewsImageEntity;
import com.ly.taotoutiao.model.newssource.NewsRequestEntity;
import com.ly.taotoutiao.model.newssource.ucnews.UCNewsEntity;
import com.ly.taotoutiao.model.newssource.ucnews.UCNewsListEntity;
import com.ly.taotoutiao.news.SearchCallback;
import com.ly.taotoutiao.utils.JsonUtils;
import com.ly.taotoutiao.utils.SignUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * Provider for the UC news feed of one channel. The answer lists item ids in order and keeps the
 * articles in a map keyed by id.
 */
public class UcSource extends BaseNewsProvider {

    public UcSource(Context context) {
        super(context);
    }

    /**
     * No setup step; the access token comes with the request settings.
     */
    @Override
    public void prepare(NewsRequestEntity config) {

    }

    @Override
    public void loadNews(final NewsRequestEntity config) {
        Map<String, String> map = new HashMap<>();
        map.put("app", config.uc_app_name);
        map.put("access_token", config.uc_access_token);
        // a refresh asks for newer items, otherwise older ones
        map.put("method", config.isRefresh ? "new" : "his");
        // The page size is fixed at 20 and sent as a string.
        map.put("count", "20");
        // The channel goes into the path rather than the query; String.valueOf writes a null
        // category as "null".
        StringBuffer urlBuffer = new StringBuffer("http://api.uc.example/openiflow/openapi/v3/channel/{category}?"
                .replace("{category}", String.valueOf(config.uc_category)))
                .append(SignUtils.toQueryString(map));
        // the setting's extra query parameters go on as given
        if (!TextUtils.isEmpty(config.uc_url_extends)) {
            // Adds a joining & only when the extra text lacks one: "a=1" is appended as "&a=1",
            // while "&a=1" is appended unchanged.
            urlBuffer.append(config.uc_url_extends.startsWith("&") ? "" : "&").append(config.uc_url_extends);
        }
        ApiManager.getInstance(context).get(urlBuffer.toString(), new SearchCallback() {
            @Override
            public void onFailure() {
                UcSource.super.publishEmpty();
            }

            @Override
            public void onResponse(Response request) {
                try {
                    String data = request.body().string();
                    if (TextUtils.isEmpty(data)) {
                        UcSource.super.publishEmpty();
                        return;
                    }
                    UCNewsListEntity newsListEntity = JsonUtils.fromJson(data, UCNewsListEntity.class);
                    if (newsListEntity == null) {
                        UcSource.super.publishEmpty();
                        return;
                    }
                    // status 0 is success
                    if (newsListEntity.status == 0 && newsListEntity.data != null) {
                        List<News> newsList = parseNews(newsListEntity.data, config);
                        if (newsList != null && newsList.size() > 0) {
                            UcSource.super.publishNews(newsList, config.isAddAd, config.adDistance);
                        } else {
                            UcSource.super.publishEmpty();
                        }
                    } else {
                        // Reports the failed category with the server's message, and an empty page
                        // still follows.
                        UcSource.super.publishError(config.uc_category, newsListEntity.message);
                        UcSource.super.publishEmpty();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    UcSource.super.publishEmpty();
                }
            }
        });
    }

    /**
     * Keeps the items of news type (item_type 0) in the listed order. Returns null for the whole
     * page when an article fails to map.
     */
    private List<News> parseNews(UCNewsListEntity.NewsData data, NewsRequestEntity config) {
        List<News> newsList = new ArrayList<>();
        // Without both the id list and the article map there is nothing to pair, so the page is
        // empty rather than null.
        if (data.items == null || data.articles == null) return newsList;
        try {
            for (UCNewsListEntity.UCItems item : data.items) {
                // Ids without an article are skipped, so the page can be shorter than the id list.
                Object article = data.articles.get(item.id);
                if (article == null) continue;
                // The article map values are untyped, so each one is written back to JSON and read
                // again as a typed entity. A null result throws on the next line, and the catch
                // then drops the whole page.
                UCNewsEntity entity = JsonUtils.fromJson(JsonUtils.toJson(article), UCNewsEntity.class);
                // Only item_type 0 is kept; items of other types are skipped without failing the
                // page.
                if (entity.item_type != 0) continue;
                News news = new News();
                // News from this provider carries news_source 2.
                news.news_source = 2;
                news.id = entity.id;
                news.category = config.uc_category;
                news.title = entity.title;
                news.source = entity.source_name;
                // Uses the subhead, or the title when the subhead is empty.
                news.describe = TextUtils.isEmpty(entity.subhead) ? entity.title : entity.subhead;
                news.article_url = entity.url;
                // The article address also serves as the share address.
                news.shareUrl = entity.url;
                news.publish_time = String.valueOf(entity.publish_time);
                // The source's style type is used as cover_mode without change.
                news.cover_mode = entity.style_type;
                news.cover_image_list = new ArrayList<>();
                // Without thumbnails the cover list stays empty and small_img_count is 0.
                if (entity.thumbnails != null) {
                    for (UCNewsEntity.Thumbnail thumbnail : entity.thumbnails) {
                        NewsImageEntity image = new NewsImageEntity();
                        image.src = thumbnail.url;
                        image.imgwidth = thumbnail.width;
                        image.imgheight = thumbnail.height;
                        news.cover_image_list.add(image);
                    }
                }
                news.small_img_count = news.cover_image_list.size();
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
     * Nothing to cancel: a request already sent still publishes when it finishes.
     */
    @Override
    public void cancel() {

    }
}
