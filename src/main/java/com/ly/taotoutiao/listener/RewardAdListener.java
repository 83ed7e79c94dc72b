package com.ly.taotoutiao.listener;

/**
 * What a reward video tells its host: the reward earned, the close, the end of the video, an
 * error (also when there is no video to show) and a click on its download button.
 */
public interface RewardAdListener {
    void onReward();

    void onAdClose();

    void onAdError();

    default void onVideoComplete() {
    }

    default void onAdDownloadClick() {
    }
}
