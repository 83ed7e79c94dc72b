/*
 * A channel's category at one source. It travels as a Parcelable inside CategoryEntity's detail
 * list, with both strings written and read back in the same order, id first, then source.
 */
package com.ly.taotoutiao.model.news;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 频道在某个新闻/视频来源下的分类: source names the provider, id the provider's own category id.
 */
public class SourceEntity implements Parcelable {
    public String id;
    public String source;

    /**
     * The no-argument constructor leaves both fields null until they are set.
     */
    public SourceEntity() {
    }

    protected SourceEntity(Parcel in) {
        // The order must match writeToParcel. Swapping the two reads would put the source name
        // into id without any error.
        id = in.readString();
        source = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(source);
    }

    public static final Creator<SourceEntity> CREATOR = new Creator<SourceEntity>() {
        @Override
        public SourceEntity createFromParcel(Parcel in) {
            return new SourceEntity(in);
        }

        @Override
        public SourceEntity[] newArray(int size) {
            return new SourceEntity[size];
        }
    };
}
