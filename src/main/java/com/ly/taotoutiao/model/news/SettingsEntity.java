package com.ly.taotoutiao.model.news;

/**
 * Holds the app settings. read_time, sign_packet_point and the three version or flag fields are
 * strings, so any numeric use needs the caller to parse them first.
 */
public class SettingsEntity {

    public int id;
    public int read_coin;//阅读文章一次得到的金币数目
    public int read_length;//阅读多少个字符串
    public int read_limit_num;//阅读次数上限
    public String read_time;//每次阅读时间
    public String sign_packet_point;//（0 固定, 1随机）
    public float  sign_packet_low;//签到卡包低值
    public float sign_packet_high;//签到卡包高值
    public int sign_coin_low;// 签到金币低值
    public int sign_coin_high;//签到金币高值
    public float new_user_packet_low;
    public float new_user_packet_high;
    public int invite_daily_limit;//每日邀请上限
    public float invite_new_user_reward;//邀请新用户奖励
    public String news_channel;//新闻频道版本。如果本地记录的版本号和返回的版本号不一致，重新请求
    public String set_recommend;//设置推荐渠道
    public String video_channel;//短视频是否显示在主ui上（ENABLE, UNENABLE）
    public String ready_domain;//获取文章头部域名
    public String read_valid_icon;//当阅读的有效时，头像的变化，1位置为1头像，2位置为2头像
}
