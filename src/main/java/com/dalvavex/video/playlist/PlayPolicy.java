package com.dalvavex.video.playlist;

import com.dalvavex.net.NetworkUtil;
import com.dalvavex.video.VideoSdk;
import com.dalvavex.video.VideoSetting;

/** When the SDK may go on to the next video by itself: the setting allows it, and on Wi-Fi only. */
public class PlayPolicy {
    public static boolean isAutoPlayEnabled() {
        VideoSetting setting = VideoSdk.getInstance().getVideoSetting();
        return setting != null && setting.autoPlay && NetworkUtil.isWifi(false);
    }
}
