/*
 * Share task record that Android can pass between components through a Parcel. The protected
 * constructor rebuilds an instance by reading fields, writeToParcel writes them, and CREATOR
 * provides both single objects and arrays. Reading and writing must keep the same field order and
 * types.
 */
package com.ly.taotoutiao.model.task;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareTaskEntity implements Parcelable {

    /**
     * Reads id, title, url, share_pic, cover_pic and share_url, then five ints and finally type. A
     * new field must go in the same position here and in writeToParcel, or every later value
     * shifts.
     */
    protected ShareTaskEntity(Parcel source) {
        id = source.readInt();
        title = source.readString();
        url = source.readString();
        share_pic = source.readString();
        cover_pic = source.readString();
        share_url = source.readString();
        reward_num = source.readInt();
        status = source.readInt();
        valid_cnt = source.readInt();
        user_reward_cnt = source.readInt();
        task_id = source.readInt();
        type = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(share_pic);
        dest.writeString(cover_pic);
        dest.writeString(share_url);
        dest.writeInt(reward_num);
        dest.writeInt(status);
        dest.writeInt(valid_cnt);
        dest.writeInt(user_reward_cnt);
        dest.writeInt(task_id);
        dest.writeString(type);
    }

    /**
     * Returns zero because no special objects such as file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }



    /**
     * Required static Creator that Android looks up by this name when unparcelling.
     */
    public static final Parcelable.Creator<ShareTaskEntity> CREATOR = new Parcelable.Creator<ShareTaskEntity>() {
        @Override
        public ShareTaskEntity createFromParcel(Parcel source) {
            return new ShareTaskEntity(source);
        }

        @Override
        public ShareTaskEntity[] newArray(int size) {
            return new ShareTaskEntity[size];
        }
    };

    public int id;   //是      int   活动ID
    public String title;   //是      String   活动标题
    public String url;   //是      String    活动链接地址
    public String share_pic;   //是      String   分享图片地址
    public String cover_pic;   //是      String   封面图地址
    public String share_url;   //是      String    分享链接
    public int reward_num;   //是      int    金币数
    public int status;   //是      Int    用户分享状态，1：可分享，2：分享达到上限
    public int valid_cnt;   //是      Int   用户分享已完成数量
    public int user_reward_cnt;   //是      Int 用户分享可完成数量
    public int task_id;   //是      Int  准备分享任务id
    public String type;   //是      String  文章类型：rand其他，ad广告，tougao投稿

}
