/*
 * Loads a page of news for a channel in three steps: SourceSelector picks one configured source,
 * its access keys and paging values go into a NewsRequestEntity, and that request goes to the
 * matching provider. The loader registers itself as the provider's callback, so results come back
 * through onData and failures through onError. Both are forwarded to the DataCallback from the
 * latest loadNews call. loadNews stores its arguments in fields, which reload replays and onError
 * edits, so loadNews must run before either.
 */
package com.ly.taotoutiao.news;

import android.content.Context;
import android.text.TextUtils;

import com.ly.taotoutiao.model.initsetting.SourceSettingEntity;
import com.ly.taotoutiao.model.news.SourceEntity;
import com.ly.taotoutiao.model.newssource.NewsRequestEntity;
import com.ly.taotoutiao.news.callback.DataCallback;
import com.ly.taotoutiao.news.callback.NewsLoadCallback;
import com.ly.taotoutiao.newsprovider.BaiduNewsProvider;
import com.ly.taotoutiao.newsprovider.BaiduVideoProvider;
import com.ly.taotoutiao.newsprovider.BaseNewsProvider;
import com.ly.taotoutiao.newsprovider.EastNewsProvider;
import com.ly.taotoutiao.newsprovider.FWNewsProvider;
import com.ly.taotoutiao.newsprovider.IQiyiVideoProvider;
import com.ly.taotoutiao.newsprovider.JrtoutiaoSource;
import com.ly.taotoutiao.newsprovider.Kan360Source;
import com.ly.taotoutiao.newsprovider.UcSource;
import com.ly.taotoutiao.utils.DataManager;
import com.ly.taotoutiao.utils.LogUtils2;

import java.util.List;
import java.util.Map;

public class NewsLoader implements NewsLoadCallback {

    /**
     * Replaced on every loadNews call, so only the latest caller is notified.
     */
    private DataCallback listener;

    /**
     * Paging values from the latest loadNews call, reused unchanged by reload.
     */
    private Map<String, String> params;


    private static NewsLoader instance;
    protected Context context;


    private int channel;
    /**
     * Holds the caller's list by reference. onError removes entries from it, so it must be
     * mutable.
     */
    private List<SourceEntity> sources;

    /**
     * Creates one shared loader bound to the application context on first use. Later calls ignore
     * the context they pass.
     */
    public static NewsLoader getInstance(Context context) {
        if (instance == null) {
            instance = new NewsLoader(context.getApplicationContext());
        }
        return instance;
    }


    public NewsLoader(Context context) {
        this.context = context;
    }

    /**
     * When the jrtoutiao settings have an access block, its secure key and partner are handed to a
     * new JrtoutiaoSource through prepare. Without an access block, nothing happens.
     */
    public void fetchAccessKeys() {
        NewsRequestEntity request = new NewsRequestEntity();
        JrtoutiaoSource jrtoutiaoSource = new JrtoutiaoSource(context);
        SourceSettingEntity entity = DataManager.getInstance(context).getSourceSettingEntity("jrtoutiao");
        if (entity.access != null) {
            request.today_secure_key = entity.access.getSecure_key();
            request.today_partner = entity.access.getPartner();
            jrtoutiaoSource.prepare(request);
        }
    }


    /**
     * fetch news data by given channel parameters
     *
     * @param params isRefresh: "0" for a refresh
     *               rowkey, backdata, pageNo, min_behot_time, max_behot_time: paging values
     */
    public void loadNews(List<SourceEntity> sources, Map<String, String> params, int channel, final DataCallback cb) {

        listener = cb;

        this.params = params;

        this.channel = channel;

        this.sources = sources;

        // A null pick means no settings or sources matched. It goes through onError with an empty
        // source and reaches the listener as onFailure("error").
        Map<SourceSettingEntity, SourceEntity> sourceEntityMap = SourceSelector.getInstance().pickSource(context, channel, sources);
        if (sourceEntityMap == null) {
            LogUtils2.d(NewsLoader.class.getName(), "=========sourceEntityMap");
            onError("", "error");
            return;
        }

        NewsRequestEntity request = new NewsRequestEntity();

        SourceSettingEntity entity = null;
        SourceEntity sourceEntity = null;

        // pickSource puts at most one entry into its map, so this loop just takes that entry.
        for (Map.Entry<SourceSettingEntity, SourceEntity> entry : sourceEntityMap.entrySet()) {
            entity = entry.getKey();
            sourceEntity = entry.getValue();
        }

        if (entity == null || entity.access == null || sourceEntity == null) {
            onError("", "error");
            return;
        }

        // Maps source names to provider codes: uc 2, jrtoutiao 1, dftoutiao 0, 360kan 3, fanwen 5,
        // baidu_news 6, baidu_video 7. Any other name, null included, falls through to 4, the
        // IQiyi video provider.
        int chooseSource = TextUtils.equals("uc", entity.getSource()) ? 2 :
                TextUtils.equals("jrtoutiao", entity.getSource()) ? 1 :
                        TextUtils.equals("dftoutiao", entity.getSource()) ? 0 :
                                TextUtils.equals("360kan", entity.getSource()) ? 3 :
                                        TextUtils.equals("fanwen", entity.getSource()) ? 5 :
                                                TextUtils.equals("baidu_news", entity.getSource()) ? 6 :
                                                        TextUtils.equals("baidu_video", entity.getSource()) ? 7 : 4;

        // Fields for every provider are filled whichever source was chosen. Every category field
        // except baidu_categoryName takes the same source entity id.
        request.chooseSource = chooseSource;

        // uc
        request.uc_access_token = entity.access.getToken();
        request.uc_app_name = entity.access.getApp_name();
        request.uc_url_extends = entity.access.getUrl_extends();

        request.uc_category = sourceEntity.getId();

        // fw
        request.fw_category = sourceEntity.getId();
        request.fw_sign = entity.access.getSign();
        request.fw_token = entity.access.getToken();

        //today
        request.today_partner = entity.access.getPartner();
        request.today_secure_key = entity.access.getSecure_key();
        request.today_category = sourceEntity.getId();
        // Paging values are read straight from params, so params must not be null. A missing key
        // leaves its field null.
        request.today_min_behot_time = params.get("min_behot_time");
        request.today_max_behot_time = params.get("max_behot_time");

        request.east_category = sourceEntity.getId();
        request.east_qid = entity.access.getQid();

        request.isRefresh = TextUtils.equals("0", params.get("isRefresh"));
        request.east_startkey = params.get("rowkey");

        request.isOriginAd = entity.getIs_origin_ad() == 1;
        request.isShowAll = entity.getIs_show_all() != 1;
        request.isShowrecommend = entity.getIs_show_recommend() == 1;
        request.isAddAd = entity.getIs_add_ad() == 1;
        request.adDistance = entity.getAd_distance();

        //kuai
        request.kuai_appid = entity.getAccess().getAppid();
        request.kuai_secret_key = entity.getAccess().getSecret_key();
        request.kuai_category = sourceEntity.getId();
        request.kuai_backdata = params.get("backdata");

        //iqiyi
        request.iqiyi_apikey = entity.getAccess().getApiKey();
        request.iqiyi_category = sourceEntity.getId();
        // An absent or empty pageNo becomes 1, while "3" gives 3. A value that is not a number
        // makes Integer.valueOf throw NumberFormatException.
        request.pageNo = Integer.valueOf(TextUtils.isEmpty(params.get("pageNo")) ? "1" : params.get("pageNo"));

        //baidu_news
        request.baidu_appsid = entity.getAccess().getAppsid();
        request.baidu_token = entity.getAccess().getBd_token();
        request.baidu_categoryid = sourceEntity.getId();
        request.baidu_categoryName = sourceEntity.getSource();


        BaseNewsProvider provider = null;
        switch (chooseSource) {
            case 2:
                provider = new UcSource(context);
                break;
            case 0:
                provider = new EastNewsProvider(context);
                break;
            case 1:
                provider = new JrtoutiaoSource(context);
                break;
            case 3:
                provider = new Kan360Source(context);
                break;
            case 4:
                provider = new IQiyiVideoProvider(context);
                break;
            case 5:
                provider = new FWNewsProvider(context);
                break;
            case 6:
                provider = new BaiduNewsProvider(context);
                break;
            case 7:
                provider = new BaiduVideoProvider(context);
                break;
        }
        if (provider != null) {
            // The callback is set before loadNews so that any result, even one delivered during
            // that call, reaches this loader.
            provider.setCallback(this);
            provider.loadNews(request);
        }

    }


    @Override
    public void onError(String source, String code) {
        if (!TextUtils.isEmpty(source)) {
            for (SourceEntity ent : sources) {
                if (TextUtils.equals(source, ent.getId())) {
                    // The loop breaks right after remove, because going on with a for-each over a
                    // list changed this way could throw ConcurrentModificationException.
                    sources.remove(ent);
                    break;
                }
            }
        }
        if (TextUtils.isEmpty(source)){
            if (listener != null) listener.onFailure(code);
        }
    }

    @Override
    public void onData(List data, boolean isRefresh, int state) {
        if (listener != null) listener.onSuccess(data, isRefresh, state);
    }

    @Override
    public void reload() {
        loadNews(sources, params, channel, listener);
    }

    @Override
    public void refresh() {
        fetchAccessKeys();
    }

    public void release() {
    }


}
