/*
 * Task progress in four tracks: invites, read coins, packets and consecutive sign-in days. Each
 * track has a current value, a setting target and a String proportion, and there is also a day
 * count and a flag.
 */
package com.ly.taotoutiao.model.cashout;

/**
 * 零元购任务
 */
public class OnYuanTaskEntity   {

    public int invite_cnt;
    public String invite_propor;
    public int setting_invite_cnt;
    public int setting_read_coin;
    public String read_propor;
    public int read_coin;
    public int packet_cnt;
    public String packet_propor;
    public int setting_packet_cnt;
    public int continue_sign_day;
    public int setting_continue_sign;
    public String continue_sign_propor;
    public int day;
    public boolean wx_activity_flag;
}
