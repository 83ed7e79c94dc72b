/*
 * Video reward response with finish flag and day counters; Reward is a non-static inner class, so
 * each instance belongs to an outer entity.
 */
package com.ly.taotoutiao.model.smallvideo;

public class VideoRewardEntity {

    public int is_finish;
    public Reward reward;
    public int day_times;
    public int chanceless_page;
    public int chanceless_day;

    public class Reward{
        public int num;
        public int event_type;
        public String reward_type;

    }
}
