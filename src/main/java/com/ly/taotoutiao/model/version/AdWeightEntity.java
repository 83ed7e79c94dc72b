/*
 * Pairs an ad platform name with an integer weight.
 */
package com.ly.taotoutiao.model.version;

public class AdWeightEntity {

    public String ad_platForm;
    public int weight;
}
