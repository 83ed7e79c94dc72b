/*
 * Carries one small-video entry in public fields: its texts and links, its like, share and play
 * counts, the collect flag and, for ad entries, the ad object in adObj. Only the like count, share
 * count and collect flag have setters; the other fields are read through getters or directly.
 */
package com.ly.taotoutiao.model.smallvideo;

/**
 * 小视频
 */
public class VideoEntity {
    public String id;
    public String title;
    public String url;
    public String cover;
    public String link;
    public int like_count;
    public int share_count;
    public int play_count;
    /** 是否收藏（0：否 1：是） */
    public int is_coll;
    /** 0：视频  100、101：广告，adObj 持有广告 */
    public int ad_key;
    public Object adObj;
    /**
     * A plain flag that defaults to false; nothing in this class sets or reads it besides direct
     * field access.
     */
    public boolean isReceiveReward;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getCover() {
        return cover;
    }

    public String getLink() {
        return link;
    }

    public int getLike_count() {
        return like_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public int getShare_count() {
        return share_count;
    }

    public void setShare_count(int share_count) {
        this.share_count = share_count;
    }

    public int getIs_coll() {
        return is_coll;
    }

    public void setIs_coll(int is_coll) {
        this.is_coll = is_coll;
    }
}
