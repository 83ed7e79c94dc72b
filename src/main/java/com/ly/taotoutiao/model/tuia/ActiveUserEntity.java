/*
 * Holds one package's foreground time, use count and package name.
 */
package com.ly.taotoutiao.model.tuia;

public class ActiveUserEntity {

    public int totalTimeInForeground;// 手机活跃时间
    public int useTimes;//  使用次数
    public String packageName;//   包名
}
