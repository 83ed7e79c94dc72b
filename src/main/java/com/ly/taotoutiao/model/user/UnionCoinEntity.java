/*
 * Carries a task id, an integer coin amount, display text and a message, and implements
 * Parcelable, with CREATOR rebuilding instances through the Parcel constructor.
 */
package com.ly.taotoutiao.model.user;

import android.os.Parcel;
import android.os.Parcelable;

public class UnionCoinEntity implements Parcelable {
    public int id;//    任务id
    public int num;//  金币整数
    public String num_str;//    显示用奖励文字描述
    public String msg;//   奖励描述

    /**
     * Reads id, msg, num, num_str in writeToParcel's order; num travels as an int here, unlike the
     * float in the cash record, so the two layouts are not interchangeable.
     */
    public UnionCoinEntity(Parcel in) {
        id = in.readInt();
        msg = in.readString();
        num = in.readInt();
        num_str = in.readString();
    }

    public static final Creator<UnionCoinEntity> CREATOR = new Creator<UnionCoinEntity>() {
        @Override
        public UnionCoinEntity createFromParcel(Parcel in) {
            return new UnionCoinEntity(in);
        }

        @Override
        public UnionCoinEntity[] newArray(int size) {
            return new UnionCoinEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(msg);
        dest.writeInt(num);
        dest.writeString(num_str);
    }
}
