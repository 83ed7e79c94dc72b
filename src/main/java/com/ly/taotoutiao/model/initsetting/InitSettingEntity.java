/*
 * Root of the start-up settings: flags, page urls, message texts, and nested configs for news
 * sources, novels, rewards, ads, sharing and switches. All members are public fields with no
 * logic.
 */
package com.ly.taotoutiao.model.initsetting;

import com.ly.taotoutiao.model.HotWordRewardConfig;
import com.ly.taotoutiao.model.version.AdWeightEntity;

import java.util.List;

public class InitSettingEntity {
    public long sys_read_flag;
    public String sys_read_open_alter;
    public long sys_id;
    public long unread_flag;

    public int weixin_merch;
    public boolean switch_login_info;
    
    public String course_url;   //新手教程网页
    public String help_url;     //帮助教程

    public String notlogin_pop_pic;

    public List<String> invite_pic;
    public InviteMsgEntity invite_msg;
    public MyMsgEntity my_msg;
    /**
     * GuestMsgEntity has a no-argument constructor, while InviteMsgEntity and MyMsgEntity above
     * only take both titles.
     */
    public GuestMsgEntity guest_index_text;

    public NewsSettingEntity news_setting;

    public NovelSettingInfoEntity novel_setting_info;   //小说页

    /**
     * 热词-小视频奖励策略
     */
    public HotWordRewardConfig hot_configure;
    /**
     * 周期宝箱配置
     */
    public TimeRewardConfig period_red_envelop;

    /**
     * Same TimeRewardConfig type as period_red_envelop, but held as a separate instance.
     */
    public TimeRewardConfig new_period_red_envelop;

    /**
     * 开屏广告配置
     */
    public SplashAdEntity opening_app_advertising;
    /**
     * 阅读奖励配置
     */
    public ReadConfigureEntity read_configure;

    //广告流量占比权重
    public List<AdWeightEntity> adWeight;

    //分享页面引用的host
    public String article_share_host;
    public ComeIntoConfig index_top_suspension;

    /**
     * Limits, reward count and jump ids for ad red packets.
     */
    public AdRedPacketEntity redEnvelopAd;

    //功能开关
    public SwitchInfoEntity switch_info;

}
