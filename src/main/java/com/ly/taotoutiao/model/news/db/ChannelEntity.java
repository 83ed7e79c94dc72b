/*
 * A channel record that can be written to a Parcel and is stored as a row of table t_channel by
 * ChannelEntityDao. Each field maps to one column, and order_index is the table's primary key.
 * Only order_index, channel_name and url go through a Parcel. A copy rebuilt from a Parcel
 * therefore has isUser null and position 0.
 */
package com.ly.taotoutiao.model.news.db;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 频道信息
 */
public class ChannelEntity  implements Parcelable {
    public Long order_index;
    public String channel_name;
    public String url;
    public String isUser;
    /**
     * Package-private and defaults to 0. The DAO stores it in a NOT NULL column and always binds
     * it.
     */
    int position;
    public ChannelEntity() {

    }

    public ChannelEntity(Long order_index, String channel_name, String url,
            String isUser, int position) {
        this.order_index = order_index;
        this.channel_name = channel_name;
        this.url = url;
        this.isUser = isUser;
        this.position = position;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue accepts a null Long. The three writes must stay in the same order as the
        // three reads in createFromParcel.
        dest.writeValue(order_index);
        dest.writeString(channel_name);
        dest.writeString(url);
    }

    public static final Creator<ChannelEntity> CREATOR = new Creator<ChannelEntity>() {
        @Override
        public ChannelEntity createFromParcel(Parcel in) {

            ChannelEntity channel=new ChannelEntity();
            // Reads the fields in the order writeToParcel wrote them. isUser and position keep
            // their constructor defaults.
            channel.order_index=(Long) in.readValue(Long.class.getClassLoader());
            channel.channel_name=in.readString();
            channel.url=in.readString();
            return channel;
        }

        @Override
        public ChannelEntity[] newArray(int size) {
            return new ChannelEntity[size];
        }
    };
    
    public Long getOrder_index() {
        return this.order_index;
    }
    public void setOrder_index(Long order_index) {
        this.order_index = order_index;
    }
    public String getChannel_name() {
        return this.channel_name;
    }
    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }
    public String getUrl() {
        return this.url;
    }
    public void setUrl(String url) {
        this.url = url;
    }
    public String getIsUser() {
        return this.isUser;
    }
    public void setIsUser(String isUser) {
        this.isUser = isUser;
    }
    public int getPosition() {
        return this.position;
    }
    public void setPosition(int position) {
        this.position = position;
    }
}
