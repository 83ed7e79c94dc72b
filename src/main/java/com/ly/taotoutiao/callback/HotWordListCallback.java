/*
 * Declares a callback that receives a list of loaded hot words.
 */
package com.ly.taotoutiao.callback;

import com.ly.taotoutiao.model.HotWordEntity;

import java.util.List;

public interface HotWordListCallback {
    void onHotWordsLoaded(List<HotWordEntity> words);
}
