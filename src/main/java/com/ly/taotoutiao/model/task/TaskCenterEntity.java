/*
 * Task center payload with the continuous sign-in state, a banner focus list, and separate new and
 * normal task lists. SignEntity holds per-day entries with a flag and an amount, plus total days,
 * today's sign state and the current reward type and value.
 */
package com.ly.taotoutiao.model.task;

import com.ly.taotoutiao.model.BannerEntity;

import java.util.ArrayList;

public class TaskCenterEntity {

    public class EveryInfoEntity{
        public int d;
        /**
         * d ,日期
         * 0 未签到
         * 1 已领取
         * -1 未领取
         */
        public int flag;
        public float num;
    }

    public class NowRewardEntity{
        public String reward_type;
        public float reward_value;

    }
    public class SignEntity{

        public ArrayList<EveryInfoEntity> list;
        public int total_days;
        public int today_sign;
        public NowRewardEntity now_reward;

    }



    public SignEntity continuous_sign;
    public ArrayList<BannerEntity> focus_list;

    public ArrayList<TaskInfoEntity> new_task_list;
    public ArrayList<TaskInfoEntity> normal_task_list;
}
