/*
 * Fetches a page of articles from a GET endpoint that takes a channel, page, limit, sign and
 * token, then converts the returned rows into News. loadNews builds the query from config, and the
 * callback decodes the reply and checks for code 200 before calling parseNews. Publishing happens
 * only when that list is non-null and non-empty. Failures, empty or unparsable bodies, and a
 * non-200 code publish empty, and a non-200 code also reports publishError with the server's msg.
 */
package com.ly.taotoutiao.newsprovider;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.ly.taotoutiao.api.ApiManager;
import com.ly.taotoutiao.model.news.News;
import com.ly.taotoutiao.model.news.NewsImageEntity;
import com.ly.taotoutiao.model.newssource.NewsRequestEntity;
import com.ly.taotoutiao.model.newssource.fwnews.FWNewsListEntity;
import com.ly.taotoutiao.news.SearchCallback;
import com.ly.taotoutiao.utils.JsonUtils;
import com.ly.taotoutiao.utils.SignUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class FWNewsProvider extends BaseNewsProvider {
    public FWNewsProvider(Context context) {
        super(context);
    }

    /**
     * Nothing to prepare; the query is built from config on each load.
     */
    @Override
    public void prepare(NewsRequestEntity newsRequestEntity) {

    }
    @Override
    public void loadNews(final NewsRequestEntity config) {
        // The sign and token are passed through from config as given; nothing is computed here.
        // The page size is fixed at 20.
        Map<String,String> map=new HashMap<>();
        map.put("channel",config.fw_category);
        map.put("page",String.valueOf(config.pageNo));
        map.put("limit","20");
        map.put("sign",config.fw_sign);
        map.put("token",config.fw_token);
        StringBuffer urlBuffer=new StringBuffer("http://api.news.example/index/getdatapool?").append(SignUtils.toQueryString(map));
        // This overload takes only the URL and callback, so the request carries nothing but the
        // query string.
        ApiManager.getInstance(context).get(urlBuffer.toString(), new SearchCallback() {
            @Override
            public void onFailure() {
                FWNewsProvider.super.publishEmpty();
            }

            @Override
            public void onResponse(Response request) {
                try {
                    String data = request.body().string();
                    // An empty body publishes empty.
                    if (TextUtils.isEmpty(data)) {
                        FWNewsProvider.super.publishEmpty();
                        return;
                    }
                    FWNewsListEntity newsListEntity = JsonUtils.fromJson(data, FWNewsListEntity.class);
                    if (newsListEntity != null) {
                        // code 200 is success. Any other code reports msg under fw_category and
                        // then publishes empty.
                        if (newsListEntity.code == 200) {
                            List<News> newsList=parseNews(newsListEntity.data,config);
                            // A null list means a row failed to convert; an empty list means the
                            // reply had no rows. Both publish empty.
                            if (newsList!=null&&newsList.size()>0){
                                FWNewsProvider.super.publishNews(parseNews(newsListEntity.data,config),config.isAddAd,config.adDistance);
                            }else {
                                FWNewsProvider.super.publishEmpty();
                            }

                        } else {
                            FWNewsProvider.super.publishError(config.fw_category,newsListEntity.msg);
                            FWNewsProvider.super.publishEmpty();
                        }
                    } else {
                        FWNewsProvider.super.publishEmpty();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    FWNewsProvider.super.publishEmpty();
                }
            }
        });
    }
    /**
     * Maps each row into a News. Any exception drops the whole page and returns null. That
     * includes a category value that is not a number, or an images field that does not parse into
     * a list.
     */
    private List<News> parseNews(List<Map<String,Object>> data, NewsRequestEntity config){
        List<News> newsList=new ArrayList<>();
        try {
            for (Map<String,Object> newsMap:data){
                News news=new News();
                // Fixed source value 5 tags these items.
                news.news_source=5;
                news.category=String.valueOf(newsMap.get("channel"));
                // The row's channel becomes category, while its numeric category field becomes
                // cover_mode.
                news.cover_mode= Long.valueOf(String.valueOf(newsMap.get("category")));
                news.id=String.valueOf(newsMap.get("data_id"));
                news.publish_time=String.valueOf(newsMap.get("publish_time"));;
                news.source=String.valueOf(newsMap.get("source"));;
                news.title=String.valueOf(newsMap.get("title"));;
                news.article_url=String.valueOf(newsMap.get("url"));;
                // Unlike the other providers, the share link comes from its own shareUrl field
                // rather than reusing url.
                news.shareUrl=String.valueOf(newsMap.get("shareUrl"));;
                news.describe=String.valueOf(newsMap.get("title"));;
                news.cover_image_list=new ArrayList<>();
                // images arrives as a JSON string of plain URLs. Each URL becomes a
                // NewsImageEntity with width and height set to 0, so three URLs give three
                // entries.
                List<String> images= JsonUtils.fromJson(String.valueOf(newsMap.get("images")),new TypeToken<List<String>>(){});
                for (String imgUrl:images){
                    NewsImageEntity image=new NewsImageEntity();
                    image.imgheight=0;
                    image.imgwidth=0;
                    image.src=imgUrl;
                    news.cover_image_list.add(image);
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
     * No-op: the GET request is not tracked.
     */
    @Override
    public void cancel() {

    }
}
