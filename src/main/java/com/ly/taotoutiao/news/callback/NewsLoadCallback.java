package com.ly.taotoutiao.news.callback;

import java.util.List;

/**
 * What a news provider reports back to NewsLoader.
 */
public interface NewsLoadCallback {
    /**
     * @param source the category id of a failed source, or empty for a failure of the whole load
     */
    void onError(String source, String code);

    void onData(List data, boolean isAddAd, int adDistance);

    /**
     * Loads again with the last arguments.
     */
    void reload();

    /**
     * Fetches the sources' access keys again, e.g. after a source rejected its token.
     */
    void refresh();
}
