/*
 * Public-field reward record whose num is kept as text, not a number.
 */
package com.ly.taotoutiao.model;

public class ActiveReward {
    public int event_type;
    public String reward_type;
    public String num;
}
