/*
 * Ad card record that implements Parcelable so it can be passed inside a Parcel. The fields are
 * public, so callers can also fill them directly after using the no-arg constructor, in which case
 * the strings stay null and the ints zero until set.
 */
package com.ly.taotoutiao.model.news;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 广告卡片实体类
 */

public class AdCardEntity implements Parcelable{
    public int id;
    public int type;
    public String note;
    public String card_text;
    public String button_text;
    public String icon;
    public String reward_num;
    public String url;
    public String channel_id;
    public int reading_time;
    public String day_click_limit;
    public int posotion;

    public AdCardEntity() {
    }

    /**
     * Reads fields back in exactly the order writeToParcel writes them: id and type as ints, then
     * seven strings from note to channel_id, then reading_time as an int, day_click_limit as a
     * string, and posotion as an int. A new field has to go in the same position and with the same
     * type in both methods, or every later field is read from the wrong bytes.
     */
    protected AdCardEntity(Parcel in) {
        id = in.readInt();
        type = in.readInt();
        note = in.readString();
        card_text = in.readString();
        button_text = in.readString();
        icon = in.readString();
        reward_num = in.readString();
        url = in.readString();
        channel_id = in.readString();
        reading_time = in.readInt();
        day_click_limit = in.readString();
        posotion = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(type);
        dest.writeString(note);
        dest.writeString(card_text);
        dest.writeString(button_text);
        dest.writeString(icon);
        dest.writeString(reward_num);
        dest.writeString(url);
        dest.writeString(channel_id);
        dest.writeInt(reading_time);
        dest.writeString(day_click_limit);
        dest.writeInt(posotion);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this exact field name to rebuild cards through the Parcel constructor and
     * to allocate typed arrays.
     */
    public static final Creator<AdCardEntity> CREATOR = new Creator<AdCardEntity>() {
        @Override
        public AdCardEntity createFromParcel(Parcel in) {
            return new AdCardEntity(in);
        }

        @Override
        public AdCardEntity[] newArray(int size) {
            return new AdCardEntity[size];
        }
    };
}
