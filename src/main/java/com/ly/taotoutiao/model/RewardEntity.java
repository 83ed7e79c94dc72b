package com.ly.taotoutiao.model;

import java.util.List;

/**
 * A reward granted by the server (reading, video, sign-in, ad red packet ...).
 */
public class RewardEntity {
    /**
     * 1 all tasks of the day done, 2 this one done
     */
    public int is_finish;
    public Reward reward;
    /**
     * What the next sign-in gives.
     */
    public Next next;
    public int double_card_status;
    public long double_card_remaining_sec;
    public int is_newer_card_reward;
    public List<SignTaskEntity> signin_list;

    public static class Reward {
        public float num;
        public String reward_type;
    }

    public static class Next {
        public String reward_type;
        public float reward_value;
    }
}
