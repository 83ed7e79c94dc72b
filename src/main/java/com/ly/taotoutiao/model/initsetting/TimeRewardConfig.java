/*
 * Plain holder of two ints and three strings, with no constructor or logic.
 */
package com.ly.taotoutiao.model.initsetting;

public class TimeRewardConfig {

    public int times;
    public String coming_text;
    public String finish_text;
    public String reward;
    public int takt;
}
