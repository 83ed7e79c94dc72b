package com.ly.taotoutiao.model;

/**
 * The sign-in calendar: days signed in a row, whether today is signed (1) and the step labels.
 */
public class SignCalendarListEntity {
    public int total_days;
    public int today_sign;
    public String[] list;

    /**
     * One day of the calendar. d is the day of month (0 for a blank cell); flag 0 not signed,
     * 1 signed.
     */
    public static class SignCalendarEntity {
        public int d;
        public int flag;
    }
}
