package com.dalvavex.video.income.view.videolist;

/** Hears of an ad item in a list being closed; a dislike closes it too. */
public interface AdViewListener2 {
    void onClose();

    default void onDislike() {
        onClose();
    }
}
