/*
 * Reward result with status and msg, a type naming the action, cnt and button_msg for box opening,
 * and the reward details.
 */
package com.ly.taotoutiao.model.task;

public class TaskRewardEntity {

    public class RewardEntity{
        public int event_type;
        public String reward_type;
        public float num;

    }

    public int status;
    public String msg;
    /**
     * 1是签到 2是任务 3是开宝箱
     */
    public int type;

    public int cnt;  //用于开宝箱

    public String button_msg;  // 当type为开宝箱的时候有的字段


    public RewardEntity reward;

}
