/*
 * Holds the click, ad-slot, exposure and image URLs of one item.
 */
package com.ly.taotoutiao.model.task;

public class NiceTuiEntity {

    public String clickUrl;
    public String adslotUrl;
    public String exposureUrl;
    public String imageUrl;

}
