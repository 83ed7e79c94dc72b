/*
 * Holds reading-reward settings: a float amount, minimum and maximum stay seconds, a type string
 * and an int switch. Parcels them for Android. Fields are read in the same order and with the same
 * types as they are written, so changing one side alone misaligns every field after the change.
 */
package com.ly.taotoutiao.model.news;

import android.os.Parcel;
import android.os.Parcelable;

public class NotifyReadConfigureEntity implements Parcelable {
    public float reward_number;
    public int stay_seconds_min;
    public int stay_seconds_max;
    public String reward_type;
    public int reward_switch;


    /**
     * This protected constructor is the only one, so outside the package instances come from
     * CREATOR or a subclass; the values are not range-checked.
     */
    protected NotifyReadConfigureEntity(Parcel in) {
        reward_number = in.readFloat();
        stay_seconds_min = in.readInt();
        stay_seconds_max = in.readInt();
        reward_type = in.readString();
        reward_switch = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(reward_number);
        dest.writeInt(stay_seconds_min);
        dest.writeInt(stay_seconds_max);
        dest.writeString(reward_type);
        dest.writeInt(reward_switch);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NotifyReadConfigureEntity> CREATOR = new Creator<NotifyReadConfigureEntity>() {
        @Override
        public NotifyReadConfigureEntity createFromParcel(Parcel in) {
            return new NotifyReadConfigureEntity(in);
        }

        @Override
        public NotifyReadConfigureEntity[] newArray(int size) {
            return new NotifyReadConfigureEntity[size];
        }
    };
}
