package com.ly.taotoutiao.listener;

/**
 * What a reward dialog with an ad tells its host: the main action, the close button, a click on
 * the ad.
 */
public interface DialogListener {
    void onAction();

    void onClose();

    void onAdClick();
}
