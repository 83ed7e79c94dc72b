/*
 * Holds one small picture of a news item as a plain record: its pixel width and height, its source
 * address, the id of the news item it belongs to and its own row id. It can be built empty and
 * filled through the setters, or set whole by the five-argument constructor.
 */
package com.ly.taotoutiao.model.news.db;

/**
 * 新闻小图, one row per picture; newId names the NewsEntity it belongs to.
 */
public class SmallImgsEntity {
    public int width;
    public int height;
    public String src;
    public String newId;
    /**
     * Boxed, so unlike width and height it can be null, for example before a row id has been
     * given.
     */
    public Long id;

    public SmallImgsEntity() {
    }

    public SmallImgsEntity(int width, int height, String src, String newId, Long id) {
        this.width = width;
        this.height = height;
        this.src = src;
        this.newId = newId;
        this.id = id;
    }

    public int getWidth() {
        return this.width;
    }
    public void setWidth(int width) {
        this.width = width;
    }
    public int getHeight() {
        return this.height;
    }
    public void setHeight(int height) {
        this.height = height;
    }
    public String getSrc() {
        return this.src;
    }
    public void setSrc(String src) {
        this.src = src;
    }
    public String getNewId() {
        return this.newId;
    }
    public void setNewId(String newId) {
        this.newId = newId;
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
}
