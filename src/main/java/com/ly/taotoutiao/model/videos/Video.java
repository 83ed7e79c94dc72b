/*
 * Describes one video item, with ids, title, cover, duration, play count, source and view-state
 * flags, and implements Parcelable so it can pass between Android components. The no-argument
 * constructor builds an empty item to fill field by field. The Parcel constructor, reached through
 * CREATOR, restores an item written by writeToParcel.
 */
package com.ly.taotoutiao.model.videos;

import android.os.Parcel;
import android.os.Parcelable;

public class Video implements Parcelable {

    public String appid;
    public String videoId;
    public String sourceQipuId;
    public String title;
    public String cover;
    public int duration;
    public String publish_time;
    public int playCnt;
    public String KKanextData;
    public String category;
    public String KKanBackdata;
    public int video_source;// 视频来源
    public boolean isShowRecommend;// 是否显示自动推荐
    public boolean isClick;// 是否点击
    public boolean isReceiveReward;
    public String baidu_video_url;

    public Video() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, which is declaration order;
     * adding or moving a field means changing both methods in step, or every later value shifts.
     */
    protected Video(Parcel in) {
        appid = in.readString();
        videoId = in.readString();
        sourceQipuId = in.readString();
        title = in.readString();
        cover = in.readString();
        duration = in.readInt();
        publish_time = in.readString();
        playCnt = in.readInt();
        KKanextData = in.readString();
        category = in.readString();
        KKanBackdata = in.readString();
        video_source = in.readInt();
        // Booleans travel as one byte each: writeToParcel stores 1 or 0, and any nonzero byte
        // reads back as true.
        isShowRecommend = in.readByte() != 0;
        isClick = in.readByte() != 0;
        isReceiveReward = in.readByte() != 0;
        baidu_video_url = in.readString();
    }

    public static final Creator<Video> CREATOR = new Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel in) {
            return new Video(in);
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };

    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appid);
        dest.writeString(videoId);
        dest.writeString(sourceQipuId);
        dest.writeString(title);
        dest.writeString(cover);
        dest.writeInt(duration);
        dest.writeString(publish_time);
        dest.writeInt(playCnt);
        dest.writeString(KKanextData);
        dest.writeString(category);
        dest.writeString(KKanBackdata);
        dest.writeInt(video_source);
        dest.writeByte((byte) (isShowRecommend ? 1 : 0));
        dest.writeByte((byte) (isClick ? 1 : 0));
        dest.writeByte((byte) (isReceiveReward ? 1 : 0));
        dest.writeString(baidu_video_url);
    }
}
