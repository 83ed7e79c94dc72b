/*
 * Reward record that implements Parcelable so it can be carried in an Android Parcel, for example
 * between components.
 */
package com.ly.taotoutiao.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RewardNumEntity implements Parcelable {

    public int event_type;
    public String reward_type;
    public float num;

    public RewardNumEntity() {
    }

    /**
     * Reads an int, then a string, then a float, in the same order that writeToParcel writes them.
     * Changing the order in one method but not the other would read the parcel wrongly.
     */
    protected RewardNumEntity(Parcel in) {
        event_type = in.readInt();
        reward_type = in.readString();
        num = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(event_type);
        dest.writeString(reward_type);
        dest.writeFloat(num);
    }

    @Override
    public int describeContents() {
        // Zero, because nothing written here is a file descriptor.
        return 0;
    }

    /**
     * Android looks up this field by name to rebuild instances through the Parcel constructor and
     * to allocate typed arrays.
     */
    public static final Creator<RewardNumEntity> CREATOR = new Creator<RewardNumEntity>() {
        @Override
        public RewardNumEntity createFromParcel(Parcel in) {
            return new RewardNumEntity(in);
        }

        @Override
        public RewardNumEntity[] newArray(int size) {
            return new RewardNumEntity[size];
        }
    };
}
