/*
 * Declares callbacks for hot-word loading progress and for hot-word clicks.
 */
package com.ly.taotoutiao.callback;

import com.ly.taotoutiao.model.HotWordEntity;

public interface HotWordViewCallback {
    void onLoading();
    void onLoadFinished();
    void onHotWordClick(HotWordEntity hotWord);
}
