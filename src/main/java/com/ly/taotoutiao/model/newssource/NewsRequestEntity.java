package com.ly.taotoutiao.model.newssource;

/**
 * One request object for every source: shared fields first, then one prefixed block per source. A
 * fresh instance already describes a first-page refresh.
 */
public class NewsRequestEntity {


    // ── 公共字段 ──
    public int chooseSource;

    public boolean isAddAd;
    public int adDistance;
    public boolean isOriginAd;
    public boolean isShowAll;   //boolean 是否显示全部品类，每个品类1个新闻
    public boolean isShowrecommend;  //  boolean 是否显示推荐品类（0）的新闻
    /**
     * Defaults to true, so later page requests must set it to false.
     */
    public boolean isRefresh = true;  // 首次刷新请求传true
    /**
     * Pages start at 1, not 0.
     */
    public int pageNo = 1;  //当前页号

    // ----------------baidu--------------------
    public String baidu_appsid;
    public String baidu_token;
    public String baidu_categoryid;  // 品类id
    public String baidu_categoryName;

    //  --------------爱奇艺 ---------------
    public String iqiyi_apikey;
    public String iqiyi_category;

// ----------------KK--------------------
    public String kuai_secret_key;
    public String kuai_category; // String 新闻渠道id 101(推荐栏目)
    public String kuai_appid;
    /**
     * Same name as data.backdata in KKanVideoEntity responses.
     */
    public String kuai_backdata;

// ----------------TT--------------------
    public String today_category;  // String 新闻渠道id 101(推荐栏目)
    public String today_partner;  // String partner 合作方 baidu
    public String today_secure_key;
    /**
     * Timestamps held as Strings, not numbers.
     */
    public String today_max_behot_time;   //最大刷新时间戳,
    public String today_min_behot_time;   //最小刷新时间戳

// ----------------EAST--------------------
    public String east_category; // String 新闻渠道id 101(推荐栏目)
    /**
     * Page cursor by id rather than page number.
     */
    public String east_startkey; // String 新闻分页ID
    /**
     * Optional, so it may stay null.
     */
    public String east_qid; // String Q标示，该参数并非必传参数

// ----------------UC--------------------
    public String uc_category; // String 分类名称
    public String uc_url_extends;
    public String uc_app_name;
    public String uc_access_token;

// --------------凤维 -------------------------

    public String fw_token;
    public String fw_sign;
    public String fw_category; // String 分类名称

}
