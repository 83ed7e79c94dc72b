/*
 * Fetches a page of articles through a GET query and converts the reply's rows into News items.
 * loadNews chooses between the endpoint's refresh and next methods from config and calls
 * SignUtils.toQueryString to build the query. The callback publishes parseNews' result when stat
 * is 1. Other outcomes publish empty: a network failure, an empty or unparsable body, or another
 * stat. parseNews copies each row's rowkey into east_startkey.
 */
package com.ly.taotoutiao.newsprovider;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.ly.taotoutiao.api.ApiManager;
import com.ly.taotoutiao.model.news.News;
import com.ly.taotoutiao.model.news.NewsImageEntity;
import com.ly.taotoutiao.model.newssource.NewsRequestEntity;
import com.ly.taotoutiao.model.newssource.eastnews.EastNewsListEntity;
import com.ly.taotoutiao.news.SearchCallback;
import com.ly.taotoutiao.utils.JsonUtils;
import com.ly.taotoutiao.utils.SignUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class EastNewsProvider extends BaseNewsProvider {

    public EastNewsProvider(Context context) {
        super(context);
    }

    /**
     * Nothing to prepare: every parameter is read from config in loadNews.
     */
    @Override
    public void prepare(NewsRequestEntity newsRequestEntity) {

    }

    @Override
    public void loadNews(final NewsRequestEntity config) {
        // Holds the base URL chosen below; the query string is appended after the branch.
        StringBuffer urlBuffer;
        Map<String, String> map = new HashMap<>();
        map.put("type", config.east_category);
        map.put("qid", config.east_qid);
        // page on from the last start key unless refreshing
        if (config.isRefresh||TextUtils.isEmpty(config.east_startkey)){
            urlBuffer = new StringBuffer("http://newswifiapi.dftoutiao.com/jsonnew/{method}?"
                    .replace("{method}","refresh"));
        }else {
            // For example, isRefresh false with east_startkey "k1" uses the next method and adds
            // num 20 and startkey "k1" to type and qid. A refresh, or an empty start key, sends
            // only type and qid.
            urlBuffer = new StringBuffer("http://newswifiapi.dftoutiao.com/jsonnew/{method}?"
                    .replace("{method}","next"));
            map.put("num", "20");
            map.put("startkey", config.east_startkey);
        }
        urlBuffer.append(SignUtils.toQueryString(map));
        // The second argument is null, so nothing beyond the URL query is sent.
        ApiManager.getInstance(context).get(urlBuffer.toString(), null, new SearchCallback() {
            @Override
            public void onFailure() {
                EastNewsProvider.super.publishEmpty();
            }

            @Override
            public void onResponse(Response request) {
                try {
                    String data = request.body().string();
                    // An empty body publishes empty, as onFailure does.
                    if (TextUtils.isEmpty(data)) {
                        EastNewsProvider.super.publishEmpty();
                        return;
                    }
                    EastNewsListEntity newsListEntity = JsonUtils.fromJson(data, EastNewsListEntity.class);
                    if (newsListEntity != null) {
                        // stat 1 is the only success value. The result of parseNews is published
                        // as is, whether it is a list, an empty list, or null.
                        if (newsListEntity.stat == 1) {
                            EastNewsProvider.super.publishNews(parseNews(newsListEntity.data,config),config.isAddAd,config.adDistance);
                        } else {
                            // The error carries the category and the fixed text "onFailed", since
                            // this reply format is not read for a message.
                            EastNewsProvider.super.publishError(config.east_category,"onFailed");
                            EastNewsProvider.super.publishEmpty();
                        }
                    } else {
                        EastNewsProvider.super.publishEmpty();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    EastNewsProvider.super.publishEmpty();
                }
            }
        });
    }
    /**
     * Maps each row's fields into a News. Values are read with String.valueOf, so a missing field
     * becomes the text "null". For the numeric fields ispicnews and miniimg_size, that text makes
     * Long.valueOf or Integer.valueOf throw, and the catch then discards the whole page and
     * returns null.
     */
    private List<News> parseNews(List<Map<String,Object>> data, NewsRequestEntity config){
        List<News> newsList=new ArrayList<>();
        try {
            for (Map<String,Object> newsMap:data){
                News news=new News();
                // Fixed source value 0 tags these items.
                news.news_source=0;
                news.category=String.valueOf(newsMap.get("type"));
                news.cover_mode=Long.valueOf(String.valueOf(newsMap.get("ispicnews")));
                news.id=String.valueOf(newsMap.get("rowkey"));
                news.publish_time=String.valueOf(newsMap.get("date"));;
                news.source=String.valueOf(newsMap.get("source"));;
                news.title=String.valueOf(newsMap.get("topic"));;
                news.article_url=String.valueOf(newsMap.get("url"));;
                news.shareUrl=String.valueOf(newsMap.get("url"));;
                news.describe=String.valueOf(newsMap.get("topic"));;
                // rowkey fills both id and east_startkey. loadNews sends config.east_startkey as
                // the startkey when paging with next.
                news.east_startkey=String.valueOf(newsMap.get("rowkey"));
                news.small_img_count= Integer.valueOf(String.valueOf(newsMap.get("miniimg_size")));
                // cover_mode 1 takes its images from lbimg. Any other value uses miniimg. Both are
                // parsed as JSON lists of NewsImageEntity.
                if (news.cover_mode==1){
                    news.cover_image_list= JsonUtils.fromJson(String.valueOf(newsMap.get("lbimg")),new TypeToken<List<NewsImageEntity>>(){});
                }else {
                    news.cover_image_list= JsonUtils.fromJson(String.valueOf(newsMap.get("miniimg")),new TypeToken<List<NewsImageEntity>>(){});
                }
                // Display flags are copied from the request onto every item.
                news.isShowAll=config.isShowAll;
                news.isShowRecommend=config.isShowrecommend;
                newsList.add(news);
            }
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
        return newsList;
    }

    /**
     * No-op: no request handle is kept to cancel.
     */
    @Override
    public void cancel() {

    }
}
