/*
 * Fetches one page of videos from the same signed list endpoint the article provider uses, asking
 * for video content, and publishes them as Video items. loadNews signs and posts the body built by
 * buildRequestParams. The callback decodes the reply and passes its items to parseVideos, which
 * keeps only entries typed "video". Network failure, an empty or unparsable body, a non-200 code,
 * or a null or empty video list all end in publishEmpty, and a non-200 code reports publishError
 * first.
 */
package com.ly.taotoutiao.newsprovider;

import android.content.Context;
import android.text.TextUtils;

import com.ly.taotoutiao.api.ApiManager;
import com.ly.taotoutiao.model.news.baidupara.BaiDuParamEntity;
import com.ly.taotoutiao.model.news.baidupara.ContentParamsEntity;
import com.ly.taotoutiao.model.news.baidupara.DataParaEntity;
import com.ly.taotoutiao.model.news.baidupara.DeviceEntity;
import com.ly.taotoutiao.model.news.baidupara.NetworkEntity;
import com.ly.taotoutiao.model.news.baidupara.UdidEntity;
import com.ly.taotoutiao.model.newssource.NewsRequestEntity;
import com.ly.taotoutiao.model.newssource.baiduvideos.BaiDuVideoEntity;
import com.ly.taotoutiao.model.newssource.baiduvideos.BaiDuVideoListEntity;
import com.ly.taotoutiao.model.videos.Video;
import com.ly.taotoutiao.news.SearchCallback;
import com.ly.taotoutiao.utils.DeviceUtils;
import com.ly.taotoutiao.utils.JsonUtils;
import com.ly.taotoutiao.utils.LogUtils2;
import com.ly.taotoutiao.utils.Md5Utils;
import com.ly.taotoutiao.utils.NetworkUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class BaiduVideoProvider extends BaseNewsProvider {

    public BaiduVideoProvider(Context context) {
        super(context);
    }

    /**
     * Nothing to prepare: the request is built entirely inside loadNews.
     */
    @Override
    public void prepare(NewsRequestEntity config) {

    }

    /**
     * Same envelope as the article request except contentType. Page size is fixed at 20, the page
     * index comes from pageNo, and one category id is sent. Device and network details are read
     * from the context. Any exception, such as a non-numeric pageNo, returns null.
     */
    private String buildRequestParams(String appid, String token, String pageNo, int catid) {
        try {
            long timestamp = System.currentTimeMillis();
            BaiDuParamEntity entity = new BaiDuParamEntity();
            ContentParamsEntity contentParams=new ContentParamsEntity();
            contentParams.pageSize=20;
            contentParams.pageIndex= Integer.parseInt(pageNo);
            contentParams.listScene=0;
            // contentType 2 selects videos. The article provider sends 0.
            contentParams.contentType=2;
            List<Integer> catIds=new ArrayList<>();
            catIds.add(catid);
            contentParams.catIds=catIds;
            NetworkEntity network = new NetworkEntity();
            network.ipv4= NetworkUtils.getWifiOrLocalIpAddress(context);
            network.operatorType=NetworkUtils.getSimSubscriberCarrierType(context);
            network.connectionType=NetworkUtils.getSignalLevel(context);
            UdidEntity udidEntity=new UdidEntity();
            udidEntity.androidId=DeviceUtils.getAndroidId(context);
            udidEntity.imei=DeviceUtils.getImei(context);
            DeviceEntity deviceEntity = new DeviceEntity();
            deviceEntity.deviceType="1";
            deviceEntity.osType="1";
            deviceEntity.osVersion=DeviceUtils.getOsVersion();
            deviceEntity.vendor=DeviceUtils.getVendor();
            deviceEntity.model=DeviceUtils.getModel();
            deviceEntity.udid=udidEntity;
            DataParaEntity data = new DataParaEntity();
            data.device = deviceEntity;
            data.network = network;
            data.contentParams=contentParams;
            // signature = md5(timestamp + token + data as JSON)
            entity.signature = Md5Utils.md5(timestamp + token + JsonUtils.toJson(data));
            entity.timestamp = timestamp;
            entity.appsid = appid;
            entity.token = token;
            entity.data = data;
            String params=JsonUtils.toJson(entity);
            LogUtils2.d("=================","百度 视频 参数："+JsonUtils.toJson(data));
            return params;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void loadNews(final NewsRequestEntity config) {
        // baidu_categoryid is parsed outside buildRequestParams' try block, so a non-numeric value
        // throws here rather than producing a null body.
        String params=buildRequestParams(config.baidu_appsid, config.baidu_token, String.valueOf(config.pageNo),Integer.parseInt(config.baidu_categoryid));
        ApiManager.getInstance(context).post("https://cpu-openapi.baidu.com/api/v2/data/list", params, new SearchCallback() {
            @Override
            public void onResponse(Response request) {
                try {
                    // An IOException from reading the body is caught below and publishes empty.
                    String data = request.body().string();
                    // An empty body publishes empty, as onFailure does.
                    if (TextUtils.isEmpty(data)) {
                        BaiduVideoProvider.super.publishEmpty();
                        return;
                    }
                    BaiDuVideoListEntity videoListEntity = JsonUtils.fromJson(data, BaiDuVideoListEntity.class);
                    if (videoListEntity == null) {
                        BaiduVideoProvider.super.publishEmpty();
                        return;
                    }
                    // Success is code 200. Otherwise the server's msg is reported under the
                    // category name, then empty is published.
                    if (200 == videoListEntity.baseResponse.code ) {
                        List<Video> videos=parseVideos(videoListEntity.items, config.baidu_appsid,config.isShowrecommend);
                        // A null list means some item failed to convert; an empty list means no
                        // item was typed video. Either publishes empty.
                        if (videos==null||videos.size()<=0){
                            BaiduVideoProvider.super.publishEmpty();
                        }else {
                            // Only appsid and the recommend flag are carried into each Video. Ad
                            // settings go straight to publishNews.
                            BaiduVideoProvider.super.publishNews(parseVideos(videoListEntity.items,config.baidu_appsid,config.isShowrecommend),config.isAddAd,config.adDistance);
                        }

                    } else {
                        BaiduVideoProvider.super.publishError(config.baidu_categoryName,videoListEntity.baseResponse.msg);
                        BaiduVideoProvider.super.publishEmpty();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    BaiduVideoProvider.super.publishEmpty();
                }
            }

            @Override
            public void onFailure() {
                BaiduVideoProvider.super.publishEmpty();
            }
        });
    }
    /**
     * Converts raw items into Video. Only entries whose type equals "video" are kept. Any
     * exception drops the whole page and returns null. Such exceptions include a missing type,
     * which makes the equals call throw; a data field that is not a String; a data string that
     * parses to null; or a missing catInfo.
     */
    private List<Video> parseVideos(List<Map<String,Object>> data,String appid,boolean isShowRecommend){
        List<Video> videos=new ArrayList<>();
        try {

            for (Map<String,Object> videoMap:data){
                Video video=new Video();
                Object type=videoMap.get("type");
                // type is compared as an Object, so a String "video" matches and any other value
                // is skipped.
                if (type.equals("video")){
                    BaiDuVideoEntity videoEntity=JsonUtils.fromJson((String) videoMap.get("data"),BaiDuVideoEntity.class);
                    // Fixed source value 7 tags these items. The other video provider here uses 4.
                    video.video_source=7;
                    video.appid=appid;
                    // The category comes from the nested catInfo id, not from the requested
                    // category.
                    video.category=String.valueOf(videoEntity.catInfo.id);
                    video.cover=videoEntity.thumbUrl;
                    video.videoId=videoEntity.id;
                    video.publish_time=videoEntity.updateTime;
                    video.duration=videoEntity.duration;
                    video.playCnt=videoEntity.playCounts;
                    // The detail URL is kept in baidu_video_url. No separate cover list is built;
                    // thumbUrl is the only image.
                    video.baidu_video_url=videoEntity.detailUrl;
                    video.title=videoEntity.title;
                    // Unlike the article providers, no isShowAll flag is set on videos.
                    video.isShowRecommend=isShowRecommend;
                    videos.add(video);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
        return videos;
    }

    /**
     * No-op: the posted request is not tracked, so there is nothing to stop.
     */
    @Override
    public void cancel() {

    }
}
