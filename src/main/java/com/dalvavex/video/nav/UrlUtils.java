/*
 * Builds request URLs for the short-video service. Most getters join a path and their own query
 * onto BASE_URL, then pass the result through addCommonParams or addCommonParamsWithAppid. Those
 * stamp app, device, network, OS and time parameters one at a time with setQueryParam.
 * setQueryParam replaces a key instead of duplicating it by first calling removeQueryKey, which
 * parses the URL with android.net.Uri and rebuilds it with java.net.URI without that key. The
 * report and topic-detail getters hand their URLs to UrlProcessor.process instead of adding the
 * common parameters here.
 */
package com.dalvavex.video.nav;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.dalvavex.utils.AppContext;
import com.dalvavex.utils.LogUtil;
import com.dalvavex.utils.NetUtil;
import com.dalvavex.utils.ScreenUtil;
import com.dalvavex.video.VideoSdk;
import com.dalvavex.video.base.url.UrlProcessor;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 生成各种接口url的util
 */
public class UrlUtils {
    private static final String TAG ="UrlUtils";

    public static final String HOST = "shortvideo.example";

    public static final String BASE_URL = "http://" + HOST + "/";
    public static synchronized String getHost(){
        return HOST;
    }

    public static String addCommonParams(String url){
        return addCommonParamsWithAppid(url, null);
    }

    public static String removeQueryKey(String url ,String removeKey){
        LogUtil.debug(TAG,"removeKey:" +removeKey + " ,url: " +url);
        // Returns null, not the input, when either argument is null or empty.
        if(TextUtils.isEmpty(url) || TextUtils.isEmpty(removeKey)){
            return null;
        }
        // This is a plain substring shortcut that can match anywhere in the URL, so a key like m
        // still forces a full parse because the host contains that letter.
        if(!url.contains(removeKey)){
            return url;
        }
        try {
            Uri uri = Uri.parse(url);
            Set<String> querys = uri.getQueryParameterNames();
            // A URL with no query parameters falls through and is returned as given.
            if (querys != null && querys.size() > 0) {
                // The surviving pairs go into a HashMap, so the rebuilt query may be in a
                // different order. A key repeated in the URL keeps only its first value, since
                // getQueryParameter returns the first match.
                Map<String, String> mParams = new HashMap<String, String>();
                for(String key : querys){
                    // Keys are dropped case-insensitively, so removing appid also removes APPID.
                    if (!TextUtils.isEmpty(key) && !removeKey.equalsIgnoreCase(key)) {
                        mParams.put(key, uri.getQueryParameter(key));
                    }
                }
                StringBuilder sb = new StringBuilder();
                Set<Map.Entry<String, String>> entrySet = mParams.entrySet();
                String getKey;
                String getValue;
                for (Map.Entry<String, String> set : entrySet) {
                    getKey = set.getKey();
                    getValue = set.getValue();
                    // A separator goes before every pair except the first.
                    if (!TextUtils.isEmpty(sb)) {
                        sb.append("&");
                    }
                    sb.append(getKey);
                    sb.append("=");
                    sb.append(getValue);
                }

                LogUtil.debug(TAG, "new query:" + sb.toString());
                URI newUri = new URI(uri.getScheme(), uri.getUserInfo(), uri.getHost(), uri.getPort(), uri.getPath(),
                        sb.toString(), uri.getFragment());
                String newUrl = newUri.toString();
                LogUtil.debug(TAG, "newUrl:" + newUrl);
                return newUrl;
            }
        } catch (Exception e) {
            // Any parse or rebuild failure falls back to the unmodified URL.
            LogUtil.debug(TAG, "removeUrlKey error", e);
        }
        return url;
    }

    /**
     * 设置参数，如果参数已经存在则替换原参数值
     */
    public static String setQueryParam(String src, String key, String value) {
        // A null argument leaves src unchanged.
        if (src == null || key == null || value == null) {
            return src;
        }
        String url = removeQueryKey(src, key);

        String equalSign1 = String.format("?%s=", key);
        String equalSign2 = String.format("&%s=", key);
        // If the key is still present, for example because removeQueryKey caught an exception and
        // returned its input, the existing value stays and nothing is appended.
        if (url.contains(equalSign1) || url.contains(equalSign2)) {
            return url;
        }

        StringBuilder sb = new StringBuilder(url);
        if(!url.contains("?")){
            sb.append("?");
        }
        String urlStr = sb.toString();
        if(!urlStr.endsWith("?") && !urlStr.endsWith("&")){
            sb.append("&");
        }
        // The value is appended as given, so callers encode it where needed, as with sys and mf
        // below.
        sb.append(key).append("=").append(value);
        return sb.toString();
    }

    public static String addCommonParamsWithAppid(String url, String appid) {
        if (url == null) {
            return url;
        }
        String tmpUrl = url;
        Context context =  AppContext.getContext();

        // from_appid is added only for a non-empty appid; each other common parameter is set on
        // every call.
        if (!TextUtils.isEmpty(appid)) {
            tmpUrl = setQueryParam(tmpUrl, "from_appid", appid);
        }

        // Each call reparses the whole URL, so a parameter already present, such as m2 in
        // getDislikeUrl, is replaced rather than duplicated. The cost is one parse and rebuild per
        // parameter.
        tmpUrl = setQueryParam(tmpUrl, "appid", VideoSdk.getInstance().getVideoSetting().GetAppid());
        tmpUrl = setQueryParam(tmpUrl, "m", ScreenUtil.getDeviceId(context));
        tmpUrl = setQueryParam(tmpUrl, "m2", ScreenUtil.getDeviceId2(context));
        tmpUrl = setQueryParam(tmpUrl, "ch", ScreenUtil.getChannel(context));
        tmpUrl = setQueryParam(tmpUrl, "vc", String.valueOf(com.dalvavex.common.PackageUtil.getVersionCode(context, context.getPackageName())));
        tmpUrl = setQueryParam(tmpUrl, "sdkvc", VideoSdk.getInstance().getBuildNumber());
        tmpUrl = setQueryParam(tmpUrl, "sys", Uri.encode(Build.MODEL));
        tmpUrl = setQueryParam(tmpUrl, "net", NetUtil.getNetworkType(context));
        tmpUrl = setQueryParam(tmpUrl, "os", String.valueOf(Build.VERSION.SDK_INT));
        // Time is sent as whole seconds since the epoch.
        long current = System.currentTimeMillis() / 1000;
        tmpUrl = setQueryParam(tmpUrl, "time", String.valueOf(current));
        tmpUrl = setQueryParam(tmpUrl, "os_type", "Android");
        tmpUrl = setQueryParam(tmpUrl, "mf", Uri.encode(Build.MANUFACTURER));
        return tmpUrl;
    }


	public static String getChannelUrl() {
        String url = BASE_URL + "api/sdk/channel";
        url = addCommonParams(url);
        return url;
    }

    public static String getVideoListUrlWithParams(int channelId, String direction, String columns, String inch, String time ,String marginid) {
        String url = BASE_URL + "api/sdk/video/list" + "?direction=" + direction + "&columns=" + columns + "&channel_id=" + channelId + "&cdn_url=1&detection=1&svc=3";
        url = addCommonParams(url);
        return url;
    }

    public static String getVideoListUrl(String direction,int channelId){
        String url = BASE_URL + "api/sdk/video/list" + "?direction=" + direction + "&columns=0" + "&channel_id=" + channelId + "&cdn_url=1&detection=1&svc=3";
        url = addCommonParams(url);
        return url;
    }

    public static String getVideoDetailUrl(String vid, String marginId, String appid) {
        StringBuilder sb = new StringBuilder();
        sb.append(BASE_URL);
        sb.append("api/sdk/video/detail");
        sb.append("?id=");
        sb.append(vid);
        sb.append("&requestNum=1");
        sb.append("&cdn_url=1");

        // marginId is taken as a ready-made query fragment, with a leading & added if missing, so
        // a=1 and &a=1 both end up as &a=1.
        if(!TextUtils.isEmpty(marginId)){
            if(!marginId.startsWith("&")){
                sb.append("&");
            }
            sb.append(marginId);
        }
        String url = addCommonParamsWithAppid(sb.toString(), appid);
        return url;
    }

    /**
     * 相关视频接口
     *
     * @param relatedIds 非必需参数，非空时作为 relatedids 参数追加
     */
    public static String getRelateUrl(String vid, String columns, String marginId, String relatedIds, String appid) {

        StringBuilder sb = new StringBuilder();
        sb.append(BASE_URL);
        sb.append("api/sdk/video/relate");
        sb.append("?id=");
        sb.append(vid);
        sb.append("&cdn_url=1");

        sb.append("&columns=");
        sb.append(columns);

        // relatedids is added only when relatedIds is non-empty.
        if(!TextUtils.isEmpty(relatedIds)){
            sb.append("&relatedids=");
            sb.append(relatedIds);
        }

        if(!TextUtils.isEmpty(marginId)){
            if(!marginId.startsWith("&")){
                sb.append("&");
            }
            sb.append(marginId);
        }

        String url = addCommonParamsWithAppid(sb.toString(), appid);
        return url;
    }

    public static String getPlayUrl(String vid, String ext, String marginId, String inch, String appid) {
        StringBuilder sb = new StringBuilder();
        sb.append(BASE_URL);
        sb.append("api/sdk/video/play");

        sb.append("?id=");
        sb.append(vid);
        if(!TextUtils.isEmpty(ext)){
            sb.append("&ext=");
            sb.append(ext);
        }

        // The inch argument becomes the userclick value.
        sb.append("&userclick=");
        sb.append(inch);


        if(!TextUtils.isEmpty(marginId)){
            if(!marginId.startsWith("&")){
                sb.append("&");
            }
            sb.append(marginId);
        }
        String url = addCommonParamsWithAppid(sb.toString(), appid);
        return url;
    }

    public static String getProtalUrl(String authorQid, String appid) {
        String authorQidParam = "authorQid";
        // authorQid is appended as given, without encoding.
        String url = BASE_URL + "api/sdk/video/protal" + "?" + authorQidParam + "=" + authorQid;
	    url = addCommonParamsWithAppid(url, appid);
        return url;
    }

    /** 搜索视频接口 **/
    public static String getSearchUrl(String query) {
        // query is encoded and appended after the common params, so the query rebuild does not decode it.
        String url = BASE_URL + "api/sdk/video/search";
        // The bare path has no ?, so the first setQueryParam call adds one. That makes the &
        // joining title below valid.
        url = addCommonParams(url);
        url = url + "&" + "title" + "=" + Uri.encode(query);
        return url;
    }

    public static String getDislikeUrl() {
        // m2 is put into the query here and then set again to the same device id by
        // addCommonParams.
        String url = BASE_URL+ "api/sdk/video/dislike"+"?"+"m2"+"="+ ScreenUtil.getDeviceId2(AppContext.getContext());
        url = addCommonParams(url);
        return url;
    }

    public static String getReportUrl(String vid) {
        String url = BASE_URL+ "api/sdk/h5/report"+"?"+"vid="+vid;
        // Report URLs skip addCommonParams and go through UrlProcessor.process instead.
        url = UrlProcessor.process(url);
        return url;
    }

    public static String getTopicDetailUrl(String type, String topicId, String appid) {
        StringBuilder sb = new StringBuilder();
        sb.append(BASE_URL);
        sb.append("api/sdk/video/topicDetail");
        sb.append("?cdn_url=1");
        if(!TextUtils.isEmpty(type)){
            sb.append("&id=");
            sb.append(type);
        }
        if(!TextUtils.isEmpty(topicId)){
            sb.append("&topic_id=");
            sb.append(topicId);
        }
        // type is sent as the id parameter, and each part is left out when empty. appid goes to
        // UrlProcessor rather than to addCommonParamsWithAppid.
        String url = UrlProcessor.process(sb.toString() , appid);
        return url;
    }

    public static String getTopicDetailUrlFromK(String topicId) {
        StringBuilder sb = new StringBuilder();
        // This endpoint uses its own topics host instead of BASE_URL.
        sb.append("http://topics.shortvideo.example/");
        sb.append("api/sdk/video/topicDetail");
        sb.append("?topic_id=");
        sb.append(topicId);
        sb.append("&cdn_url=1");
        String url = UrlProcessor.process(sb.toString());
        return url;
    }

    public static String getSuggestUrl(String pq, String query) {
        // query and pq are encoded and appended after the common params, so the query rebuild does not decode them.
        String url = BASE_URL + "api/sdk/suggest";
        url = addCommonParams(url);
        // Both values are encoded, with query placed before pq.
        url = url + "&" + "query" + "=" + Uri.encode(query) + "&" + "pq" + "=" + Uri.encode(pq);
        return url;
    }
}
