/*
 * Fetches one page of video albums by GET, using an API key, category, fixed page size of 20 and
 * page number. loadNews builds the query string with SignUtils and sends it through ApiManager.
 * The callback decodes the reply and checks its code. parseVideos turns each data row into a
 * Video. Only the exact code "A00000" publishes items. Any other outcome publishes empty, and a
 * wrong code first reports publishError.
 */
package com.ly.taotoutiao.newsprovider;

import android.content.Context;
import android.text.TextUtils;

import com.ly.taotoutiao.api.ApiManager;
import com.ly.taotoutiao.model.newssource.NewsRequestEntity;
import com.ly.taotoutiao.model.newssource.iqiyivideo.IQiyiVideoEntity;
import com.ly.taotoutiao.model.videos.Video;
import com.ly.taotoutiao.news.SearchCallback;
import com.ly.taotoutiao.utils.JsonUtils;
import com.ly.taotoutiao.utils.SignUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class IQiyiVideoProvider extends BaseNewsProvider {
    public IQiyiVideoProvider(Context context) {
        super(context);
    }

    /**
     * Nothing to prepare; all parameters come from config in loadNews.
     */
    @Override
    public void prepare(NewsRequestEntity newsRequestEntity) {

    }
    @Override
    public void loadNews(final NewsRequestEntity config) {
        Map<String,String> map=new HashMap<>();
        map.put("apiKey",config.iqiyi_apikey);
        map.put("categoryId",config.iqiyi_category);
        map.put("pageSize","20");
        map.put("pageNo",String.valueOf(config.pageNo));
        // The key, category and page go only in the URL query; the two-argument get sends no other
        // parameters.
        StringBuffer urlBuffer=new StringBuffer("http://expand.video.iqiyi.com/api/album/list.json?").append(SignUtils.toQueryString(map));

        ApiManager.getInstance(context).get(urlBuffer.toString(), new SearchCallback() {
            @Override
            public void onFailure() {
                IQiyiVideoProvider.super.publishEmpty();
            }

            @Override
            public void onResponse(Response request) {
                try {
                    String data = request.body().string();
                    if (TextUtils.isEmpty(data)) {
                        IQiyiVideoProvider.super.publishEmpty();
                        return;
                    }
                    IQiyiVideoEntity videoEntity=JsonUtils.fromJson(data,IQiyiVideoEntity.class);
                    if (videoEntity==null){
                        IQiyiVideoProvider.super.publishEmpty();
                        return;
                    }
                    // Success requires the exact string code A00000. The parsed list is published
                    // as is, even when it is null or empty.
                    if ("A00000".equals(videoEntity.code)){
                        IQiyiVideoProvider.super.publishNews(parseVideos(videoEntity.data,config.iqiyi_apikey,config.isShowrecommend),config.isAddAd,config.adDistance);
                    }else {
                        // The error carries the category and the fixed text "error", since no
                        // server message is read.
                        IQiyiVideoProvider.super.publishError(config.iqiyi_category,"error");
                        IQiyiVideoProvider.super.publishEmpty();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    IQiyiVideoProvider.super.publishEmpty();
                }
            }
        });
    }
    /**
     * Maps each album row into a Video, reading every field through String.valueOf, so a missing
     * field becomes the text "null". For timeLength or playcnt, that text makes Integer.valueOf
     * throw, and the catch then returns null for the whole page.
     */
    private List<Video> parseVideos(List<Map<String,Object>> data,String appid,boolean isShowRecommend){
        List<Video> videos=new ArrayList<>();
        try {
            for (Map<String,Object> videoMap:data){
                Video video=new Video();
                // Fixed source value 4 tags these items.
                video.video_source=4;
                // The API key is stored in the appid field.
                video.appid=appid;
                video.category=String.valueOf(videoMap.get("categoryId"));
                video.cover=String.valueOf(videoMap.get("picUrl"));
                // qipuId becomes the videoId, and sourceQipuId is kept alongside it.
                video.videoId=String.valueOf(videoMap.get("qipuId"));
                video.sourceQipuId=String.valueOf(videoMap.get("sourceQipuId"));
                video.publish_time=String.valueOf(videoMap.get("createdTime"));;
                video.duration= Integer.valueOf(String.valueOf(videoMap.get("timeLength")));
                video.playCnt= Integer.valueOf(String.valueOf(videoMap.get("playcnt")));;
                video.title=String.valueOf(videoMap.get("albumName"));
                // Only the recommend flag is copied; isShowAll is not set.
                video.isShowRecommend=isShowRecommend;
                videos.add(video);
            }
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
        return videos;
    }

    /**
     * No-op: the request is not tracked.
     */
    @Override
    public void cancel() {

    }
}
