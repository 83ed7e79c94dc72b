/*
 * Carries a task id, a float cash amount, display text and a message, and implements Parcelable so
 * it can pass between Android components, with CREATOR rebuilding instances through the Parcel
 * constructor.
 */
package com.ly.taotoutiao.model.user;

import android.os.Parcel;
import android.os.Parcelable;

public class UnionCashEntity implements Parcelable{
    public int id;//    任务id
    public float num;//  现金浮点数
    public String num_str;//    显示用奖励文字描述
    public String msg;//   奖励描述

    /**
     * Reads id, msg, num, num_str in the same order writeToParcel writes them, which is not the
     * field declaration order; change both methods together or values land in the wrong fields.
     */
    public UnionCashEntity(Parcel in) {
        id = in.readInt();
        msg = in.readString();
        num = in.readFloat();
        num_str = in.readString();
    }

    public static final Creator<UnionCashEntity> CREATOR = new Creator<UnionCashEntity>() {
        @Override
        public UnionCashEntity createFromParcel(Parcel in) {
            return new UnionCashEntity(in);
        }

        @Override
        public UnionCashEntity[] newArray(int size) {
            return new UnionCashEntity[size];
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
        dest.writeFloat(num);
        dest.writeString(num_str);
    }
}
