package com.dalvavex.video.video;

/** What the pager may do with its shown list. */
public interface VideoPageControl {
    void refresh();

    void setListVisible(boolean visible);
}
