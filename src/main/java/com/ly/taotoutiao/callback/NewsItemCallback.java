/*
 * Declares a callback receiving an integer action code with a news item.
 */
package com.ly.taotoutiao.callback;

import com.ly.taotoutiao.model.news.News;

public interface NewsItemCallback {
    void onNewsAction(int action, News news);
}
