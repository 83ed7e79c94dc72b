/*
 * Event that pairs a News item with its list position; the constructor sets both, and both stay
 * public and mutable.
 */
package com.ly.taotoutiao.model.eventbus;

import com.ly.taotoutiao.model.news.News;

public class NewsEntityEvent {

    public int position;
    public News newsEntity;

    public NewsEntityEvent(int position, News newsEntity) {
        this.position = position;
        this.newsEntity = newsEntity;
    }
}
