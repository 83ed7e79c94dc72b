/*
 * Fetches one page of articles from a remote list endpoint and turns them into News items for
 * BaseNewsProvider to publish. loadNews builds a signed JSON body with buildRequestParams, posts
 * it through ApiManager, and in the callback decodes the reply and hands its items to parseNews.
 * Every failure path ends in publishEmpty: a network failure, an empty or unparsable body, a
 * non-200 code, or no usable items. A non-200 code also calls publishError first. prepare and
 * cancel do nothing.
 */
package com.ly.taotoutiao.newsprovider;

import android.content.Context;
import android.text.TextUtils;

import com.ly.taotoutiao.api.ApiManager;
import com.ly.taotoutiao.model.news.News;
import com.ly.taotoutiao.model.news.NewsImageEntity;
import com.ly.taotoutiao.model.news.baidupara.BaiDuParamEntity;
import com.ly.taotoutiao.model.news.baidupara.ContentParamsEntity;
import com.ly.taotoutiao.model.news.baidupara.DataParaEntity;
import com.ly.taotoutiao.model.news.baidupara.DeviceEntity;
import com.ly.taotoutiao.model.news.baidupara.NetworkEntity;
import com.ly.taotoutiao.model.news.baidupara.UdidEntity;
import com.ly.taotoutiao.model.newssource.NewsRequestEntity;
import com.ly.taotoutiao.model.newssource.baidunews.BaiDuNewsEntity;
import com.ly.taotoutiao.model.newssource.baidunews.BaiDuNewsListEntity;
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

public class BaiduNewsProvider extends BaseNewsProvider {
    public BaiduNewsProvider(Context context) {
        super(context);
    }

    /**
     * Nothing to prepare: all request data comes from the config passed to loadNews.
     */
    @Override
    public void prepare(NewsRequestEntity config) {

    }

    /**
     * Builds the POST body from a fixed page size of 20, the page index parsed from pageNo, a
     * single category id, and the device's network and identity details read through NetworkUtils
     * and DeviceUtils. Any exception while building, such as a non-numeric pageNo, is caught and
     * yields null.
     */
    private String buildRequestParams(String appid, String token, String pageNo, int catid) {
        try {
            long timestamp = System.currentTimeMillis();
            BaiDuParamEntity entity = new BaiDuParamEntity();
            ContentParamsEntity contentParams=new ContentParamsEntity();
            contentParams.pageSize=20;
            contentParams.pageIndex= Integer.parseInt(pageNo);
            contentParams.listScene=0;
            // contentType 0 is what separates this article request from BaiduVideoProvider's
            // request, which sends 2 to the same endpoint.
            contentParams.contentType=0;
            // The category list always carries exactly the one catid passed in.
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
            String signText=timestamp + token + JsonUtils.toJson(data);
            LogUtils2.d("===============","签名的部分，与说明做对比："+timestamp+JsonUtils.toJson(data));
            // For example, timestamp 1000 and token "t" sign the string "1000t" followed by the
            // data JSON. The same timestamp and token are sent in the envelope, so data must not
            // change between signing and the final serialization.
            entity.signature = Md5Utils.md5(signText);
            entity.timestamp = timestamp;
            entity.appsid = appid;
            entity.token = token;
            entity.data = data;
            // The whole envelope, including the nested data, is serialized again to form the
            // request body.
            String params=JsonUtils.toJson(entity);
            LogUtils2.d("=================","百度参数："+JsonUtils.toJson(data));
            return params;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void loadNews(final NewsRequestEntity config) {
        // baidu_categoryid must be numeric: it is parsed here, outside buildRequestParams' try
        // block, so a bad value throws from loadNews itself, while pageNo is turned into a string
        // and parsed back inside that method.
        String params=buildRequestParams(config.baidu_appsid, config.baidu_token, String.valueOf(config.pageNo),Integer.parseInt(config.baidu_categoryid));
        ApiManager.getInstance(context).post("https://cpu-openapi.baidu.com/api/v2/data/list", params, new SearchCallback() {
            @Override
            public void onResponse(Response request) {
                try {
                    // Reading the body can throw IOException, which is handled below by publishing
                    // empty.
                    String data = request.body().string();
                    // An empty body publishes empty, as onFailure does.
                    if (TextUtils.isEmpty(data)) {
                        BaiduNewsProvider.super.publishEmpty();
                        return;
                    }
                    BaiDuNewsListEntity newsListEntity = JsonUtils.fromJson(data, BaiDuNewsListEntity.class);
                    if (newsListEntity == null) {
                        BaiduNewsProvider.super.publishEmpty();
                        return;
                    }
                    // Only code 200 counts as success. Any other code reports the server message
                    // under the category name and then also publishes empty.
                    if (200 == newsListEntity.baseResponse.code) {
                        List<News> newsList=parseNews(newsListEntity.items,config);
                        // parseNews returns null when any item fails to convert, and an empty list
                        // when no item has type news. Both cases publish empty.
                        if (newsList!=null&&newsList.size()>0){
                            // isAddAd and adDistance pass through unchanged for BaseNewsProvider
                            // to use when publishing.
                            BaiduNewsProvider.super.publishNews(parseNews(newsListEntity.items,config),config.isAddAd,config.adDistance);
                        }else {
                            BaiduNewsProvider.super.publishEmpty();
                        }

                    } else {
                        BaiduNewsProvider.super.publishError(config.baidu_categoryName,newsListEntity.baseResponse.msg);
                        BaiduNewsProvider.super.publishEmpty();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    BaiduNewsProvider.super.publishEmpty();
                }
            }

            @Override
            public void onFailure() {
                // A network-level failure gives the same empty result as a bad body.
                BaiduNewsProvider.super.publishEmpty();
            }
        });

    }

    /**
     * Converts raw items into News and skips any whose type is not news. Each item's data field is
     * itself a JSON string, parsed again into BaiDuNewsEntity. If one item's data parses to null,
     * or any exception is thrown (for instance a data field that is not a String, or a missing
     * images list), the whole page is dropped and null is returned rather than a partial list.
     */
    public List<News> parseNews(List<Map<String,Object>> data, NewsRequestEntity config){
        List<News> newsList=new ArrayList<>();
        try {
            for (Map<String,Object> newsMap:data){
                // String.valueOf turns a missing type into "null", so such items are skipped
                // instead of throwing.
                String type=String.valueOf(newsMap.get("type"));
                if (type.equals("news")){
                    News news=new News();
                    BaiDuNewsEntity baiDuNewsEntity=JsonUtils.fromJson((String) newsMap.get("data"),BaiDuNewsEntity.class);
                    if (baiDuNewsEntity==null){ return null; }
                    news.id=baiDuNewsEntity.id;
                    // The fixed source value 6 tags these items. The other article providers here
                    // use 0 and 5.
                    news.news_source=6;
                    news.publish_time=baiDuNewsEntity.updateTime;
                    news.title=baiDuNewsEntity.title;
                    // The detail URL serves as both the article link and the share link, and the
                    // title doubles as the description.
                    news.article_url=baiDuNewsEntity.detailUrl;
                    news.shareUrl=baiDuNewsEntity.detailUrl;
                    news.describe=baiDuNewsEntity.title;
                    news.source=baiDuNewsEntity.source;
                    // The count follows the images list. Two URLs give small_img_count 2 and two
                    // NewsImageEntity entries with only src set.
                    news.small_img_count=baiDuNewsEntity.images.size();
                    news.cover_image_list=new ArrayList<>();
                    for (String imgUrl:baiDuNewsEntity.images){
                        NewsImageEntity image=new NewsImageEntity();
                        image.src=imgUrl;
                        news.cover_image_list.add(image);
                    }
                    // Display flags are copied from the request onto every item.
                    news.isShowAll=config.isShowAll;
                    news.isShowRecommend=config.isShowrecommend;
                    newsList.add(news);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
        return newsList;
    }

    /**
     * No-op: loadNews keeps no handle to the request, so nothing is cancelled.
     */
    @Override
    public void cancel() {

    }
}
