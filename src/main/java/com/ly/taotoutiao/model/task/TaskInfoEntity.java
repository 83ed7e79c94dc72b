package com.ly.taotoutiao.model.task;

import java.util.List;

public class TaskInfoEntity {

    public String id;
    public String task_name;
    public String task_detail;
    public String reward_num;
    /**
     * 0是未领取奖励 1是已领取奖励
     */
    public int status;
    /**
     * status (0 unclaimed, 1 claimed) drives this label.
     */
    public String button_msg;

    /**
     * Starts false.
     */
    public boolean isOpen = false;
    public String redirect_type; //[appStore,activity,type1,type2]跳转类型 appStore前往应用市场 activity活动  type1新闻网页界面 type2文章列表
    /**
     * Null unless redirect_type is type1 or type2.
     */
    public String url; // 只有redirect_type 为type1 或者type2时有
    public String channel;
    /**
     * 10000 multi-progress game task, 10001 multi-stage game task, 3 plain red reward text, other values ordinary tasks.
     */
    public int task_type;
    /**
     * 1 coin, 2 cash.
     */
    public int reward_type;
    public int task_times;
    public int process_task_times;
    public List<String> score;
    public String show_coin_msg;
    public List<RewardStageEntity> reward_stage_list;
}
