package com.ly.taotoutiao.model.videos;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Describes one video album entry with ids, category, name, picture links, creation time and a
 * click flag, exposed both as public fields and through getters and setters. It implements
 * Parcelable, but only qipuId, categoryId, albumName, posterPicUrl and createdTime go into the
 * Parcel; id, sourceId, picUrl and isClick come back as null or false after a round trip.
 * Instances are built empty, through the all-fields constructor, or by CREATOR from a Parcel.
 */
public class VideoItemEntity implements Parcelable {

    public long qipuId;
    /**
     * Boxed Long, so it can hold null, unlike the primitive qipuId.
     */
    public Long id;
    public int categoryId;
    public String albumName;
    public String posterPicUrl;
    public String createdTime;
    public String sourceId;
    public String picUrl;
    public boolean isClick;


    /**
     * Reads the five parceled fields in the same order writeToParcel writes them; the two methods
     * must stay in step.
     */
    protected VideoItemEntity(Parcel in) {
        qipuId = in.readLong();
        categoryId = in.readInt();
        albumName = in.readString();
        posterPicUrl = in.readString();
        createdTime = in.readString();
    }

    public static final Creator<VideoItemEntity> CREATOR = new Creator<VideoItemEntity>() {
        @Override
        public VideoItemEntity createFromParcel(Parcel in) {
            return new VideoItemEntity(in);
        }

        @Override
        public VideoItemEntity[] newArray(int size) {
            return new VideoItemEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes a long, an int, then three strings; any field left out here is lost when the object
     * crosses a Parcel boundary.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(qipuId);
        dest.writeInt(categoryId);
        dest.writeString(albumName);
        dest.writeString(posterPicUrl);
        dest.writeString(createdTime);
    }

    public VideoItemEntity() {
    }

    /**
     * Sets every field directly; id may be passed as null.
     */
    public VideoItemEntity(long qipuId, Long id, int categoryId, String albumName, String posterPicUrl, String createdTime, String sourceId, String picUrl, boolean isClick) {
        this.qipuId = qipuId;
        this.id = id;
        this.categoryId = categoryId;
        this.albumName = albumName;
        this.posterPicUrl = posterPicUrl;
        this.createdTime = createdTime;
        this.sourceId = sourceId;
        this.picUrl = picUrl;
        this.isClick = isClick;

    }

    public long getQipuId() {
        return qipuId;
    }

    public void setQipuId(long qipuId) {
        this.qipuId = qipuId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getPosterPicUrl() {
        return posterPicUrl;
    }

    public void setPosterPicUrl(String posterPicUrl) {
        this.posterPicUrl = posterPicUrl;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public boolean getIsClick() {
        return isClick;
    }

    public void setIsClick(boolean isClick) {
        this.isClick = isClick;
    }

}
