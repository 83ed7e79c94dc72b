/*
 * A plain data holder pairing a channel's numeric id with its display name through getters and
 * setters, with no checks on either value.
 */
package com.ly.taotoutiao.view.activity.channel;

public class ChannelItem {
    /**
     * 栏目对应的id
     */

    private long channelId;
    /**
     * 栏目对应的name
     */

    private String channelName;

    public long getChannelId() {
        return channelId;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }
}
