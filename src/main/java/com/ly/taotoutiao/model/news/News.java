/*
 * Carries one news list item and lets Android pass it between components as a Parcelable. A Parcel
 * stores no field names, so writeToParcel and the Parcel constructor must handle fields in exactly
 * the same order and with the same types; otherwise every later field is misread. CREATOR is the
 * static hook the platform calls to rebuild single instances and arrays from a parcel.
 */
package com.ly.taotoutiao.model.news;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class News implements Parcelable {
    public String id;
    public String category;
    public String title;
    public String source;
    public String describe;
    public String article_url;
    /**
     * Not written to the parcel, so a copy rebuilt through CREATOR has this list null.
     */
    public List<NewsImageEntity> cover_image_list;
    public long cover_mode;
    public int small_img_count;
    public String publish_time;
    public int news_source;
    /**
     * Typed as Object and left out of the parcel, so it exists only on the instance it was set on.
     */
    public Object adObj;
    public Long today_behot_time;
    public String east_startkey;
    public String shareUrl;//分享url
    public boolean isShowAll;
    public boolean isShowRecommend;//是否显示推荐标签
    public List<String> impression_url;
    /**
     * Starts false here and again in the Parcel constructor, then the parceled byte overwrites it.
     */
    public boolean isReport = false;
    public boolean isClick;
    public boolean isReceiveReward;//是否已经领取过奖励
    public String label;//新闻标识
    public List<String> show_url;
    public List<String> click_url;
    public String show_impression_url;
    public String ad_key;

    public News() {
    }

    protected News(Parcel in) {
        this.isReport = false;
        id = in.readString();
        category = in.readString();
        title = in.readString();
        source = in.readString();
        describe = in.readString();
        article_url = in.readString();
        shareUrl = in.readString();
        cover_mode = in.readLong();
        small_img_count = in.readInt();
        publish_time = in.readString();
        news_source = in.readInt();
        // A marker byte records whether the boxed Long was present: 0 means null, and any other
        // value means a long follows. writeToParcel writes 0 or 1 to match.
        if (in.readByte() == 0) {
            today_behot_time = null;
        } else {
            today_behot_time = in.readLong();
        }
        east_startkey = in.readString();
        // Booleans travel as one byte each; any nonzero byte reads back as true.
        isShowAll = in.readByte() != 0;
        isShowRecommend = in.readByte() != 0;
        // createStringArrayList is the reading side of writeStringList, and a list written as null
        // comes back null.
        impression_url = in.createStringArrayList();
        isReport = in.readByte() != 0;
        isClick = in.readByte() != 0;
        isReceiveReward = in.readByte() != 0;
        label = in.readString();
        show_url = in.createStringArrayList();
        click_url = in.createStringArrayList();
        show_impression_url = in.readString();
        ad_key = in.readString();
    }

    /**
     * Write order must stay in step with the Parcel constructor; the flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(category);
        dest.writeString(title);
        dest.writeString(source);
        dest.writeString(describe);
        dest.writeString(article_url);
        dest.writeString(shareUrl);
        dest.writeLong(cover_mode);
        dest.writeInt(small_img_count);
        dest.writeString(publish_time);
        dest.writeInt(news_source);
        if (today_behot_time == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(today_behot_time);
        }
        dest.writeString(east_startkey);
        dest.writeByte((byte) (isShowAll ? 1 : 0));
        dest.writeByte((byte) (isShowRecommend ? 1 : 0));
        dest.writeStringList(impression_url);
        dest.writeByte((byte) (isReport ? 1 : 0));
        dest.writeByte((byte) (isClick ? 1 : 0));
        dest.writeByte((byte) (isReceiveReward ? 1 : 0));
        dest.writeString(label);
        dest.writeStringList(show_url);
        dest.writeStringList(click_url);
        dest.writeString(show_impression_url);
        dest.writeString(ad_key);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable needs this static CREATOR field to rebuild News objects and arrays from a parcel.
     */
    public static final Creator<News> CREATOR = new Creator<News>() {
        @Override
        public News createFromParcel(Parcel in) {
            return new News(in);
        }

        @Override
        public News[] newArray(int size) {
            return new News[size];
        }
    };
}
