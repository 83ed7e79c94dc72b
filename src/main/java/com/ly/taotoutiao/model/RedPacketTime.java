package com.ly.taotoutiao.model;

/**
 * The red packet rounds of the day: time_arr holds their start times, flag the current round,
 * minute how long a round stays open.
 */
public class RedPacketTime {
    public long[] time_arr;
    public int flag;
    public int grab_packet;
    public int packet_switch;
    public long minute;
}
