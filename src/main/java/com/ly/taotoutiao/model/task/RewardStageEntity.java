/*
 * One reward stage: stage number, reward text, score and button messages, and button status.
 */
package com.ly.taotoutiao.model.task;

public class RewardStageEntity {

    public String score_msg;
    public String btn_msg;
    public int btn_status;
    public int stage;
    public String reward;

}
