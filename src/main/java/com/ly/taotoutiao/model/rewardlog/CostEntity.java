/*
 * One reward log line with a message, the reward amount as text, details and a long creation time.
 */
package com.ly.taotoutiao.model.rewardlog;

public class CostEntity {

    public String msg;
    public String reward_num;
    public String detail_msg;
    public long create_time;

}
