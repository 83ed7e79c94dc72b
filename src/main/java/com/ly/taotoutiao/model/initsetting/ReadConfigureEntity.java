/*
 * Read reward settings for articles and videos: coins per read, required seconds, per-item and
 * per-day reward counts, and a tier range between the lattice min and max.
 */
package com.ly.taotoutiao.model.initsetting;

public class ReadConfigureEntity {
    public int read_video_coin; //	视频资讯单次奖励(金币)
    public int video_load_sec;
    public int read_article_coin; //	图文单次奖励
    public int article_day_reward_times; //	图文当天获得次数
    public int article_single_reward_times; //	 图文单文奖励次数
    public int read_article_lattice_min; //  图文阶梯发放大于
    public int read_article_lattice_max; //  图文阶梯发放小于
    public int kuai_video_source; //	快视频来源
    public int read_load_sec; //	图文文章阅读时间达到秒数
    public int video_single_reward_times; //	视频资讯单条奖励次数
    public int video_day_reward_times; //	视频资讯当天获得次数
}
