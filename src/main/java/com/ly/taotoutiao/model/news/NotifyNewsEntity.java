/*
 * Carries one notification news item (id, title, url, image url) between Android components as a
 * Parcelable. On the parcel the order is id, title, url, img_url, which differs from the
 * declaration order; the constructor and writeToParcel must keep that same sequence.
 */
package com.ly.taotoutiao.model.news;

import android.os.Parcel;
import android.os.Parcelable;

public class NotifyNewsEntity implements Parcelable {
    public String id;
    public String title;
    public String img_url;
    public String url;

    /**
     * The only constructor is protected, so code outside the package and subclasses gets instances
     * through CREATOR.
     */
    protected NotifyNewsEntity(Parcel in) {
        id = in.readString();
        title = in.readString();
        url = in.readString();
        img_url =  in.readString();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(img_url);
    }
    @Override
    public int describeContents() {
        return 0;
    }
    public static final Creator<NotifyNewsEntity> CREATOR = new Creator<NotifyNewsEntity>() {
        @Override
        public NotifyNewsEntity createFromParcel(Parcel in) {
            return new NotifyNewsEntity(in);
        }

        @Override
        public NotifyNewsEntity[] newArray(int size) {
            return new NotifyNewsEntity[size];
        }
    };
}
