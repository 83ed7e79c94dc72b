package com.dalvavex.video.videodetails.ui.fragment;

import tv.danmaku.ijk.media.PlayerView;

/** Releases what the detail pages leave behind: the global mute they may have set. */
public class DetailFragmentHelper {
    public static void release() {
        PlayerView.setGlobalMute(false);
    }
}
