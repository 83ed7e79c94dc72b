package com.ly.taotoutiao.listener;

/**
 * What a reward dialog's buttons ask of its host: the main action, the close button, the confirm
 * button.
 */
public interface DialogActionListener {
    void onAction();

    void onClose();

    void onConfirm();
}
