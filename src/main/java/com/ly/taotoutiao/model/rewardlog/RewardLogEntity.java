/*
 * One page of reward log entries plus the total page count.
 */
package com.ly.taotoutiao.model.rewardlog;

import java.util.List;

public class RewardLogEntity {


    public int total_page;
    public List<CostEntity> reward_log;
}
