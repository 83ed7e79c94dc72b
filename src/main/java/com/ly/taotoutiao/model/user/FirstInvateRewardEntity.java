package com.ly.taotoutiao.model.user;

/**
 * num is the float amount, and num_str is the text shown to the user.
 */
public class FirstInvateRewardEntity {

    public int id;//    新手任务id
    public float num;//  现金浮点数
    public String num_str;//    显示用奖励文字描述
    public String msg;//   奖励描述
}
