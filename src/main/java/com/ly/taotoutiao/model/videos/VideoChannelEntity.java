/*
 * Describes one video channel: its numeric category id, its full and short names, the isUser
 * string, a boxed row id and its place in the channel order. Like the other records, it can be
 * built empty and filled with setters, or set whole by the six-argument constructor.
 */
package com.ly.taotoutiao.model.videos;

/**
 * 视频频道
 */
public class VideoChannelEntity {
    public int categoryId;
    public String categoryName;
    public String shortName;
    /**
     * Kept as a String, not a boolean; this class gives it no fixed set of allowed values.
     */
    public String isUser;
    public Long id;
    /**
     * Defaults to 0, so channels whose position was never set all compare equal when ordered by
     * it.
     */
    public int position;

    public VideoChannelEntity() {
    }

    public VideoChannelEntity(int categoryId, String categoryName, String shortName, String isUser,
            Long id, int position) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.shortName = shortName;
        this.isUser = isUser;
        this.id = id;
        this.position = position;
    }

    public int getCategoryId() {
        return this.categoryId;
    }
    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }
    public String getCategoryName() {
        return this.categoryName;
    }
    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
    public String getShortName() {
        return this.shortName;
    }
    public void setShortName(String shortName) {
        this.shortName = shortName;
    }
    public String getIsUser() {
        return this.isUser;
    }
    public void setIsUser(String isUser) {
        this.isUser = isUser;
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public int getPosition() {
        return this.position;
    }
    public void setPosition(int position) {
        this.position = position;
    }
}
