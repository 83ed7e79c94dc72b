/*
 * Splash ad settings held as two ints, stay and prob.
 */
package com.ly.taotoutiao.model.initsetting;

/**
 * 开屏广告配置
 */
public class SplashAdEntity {
    public int stay;
    public int prob;
}
