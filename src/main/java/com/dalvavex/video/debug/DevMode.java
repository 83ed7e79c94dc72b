package com.dalvavex.video.debug;

import com.dalvavex.video.VideoSdk;

/** Dev mode: the settings' debug flag. */
public class DevMode {
    public static boolean isEnabled() {
        return VideoSdk.getInstance().getVideoSetting() != null && VideoSdk.getInstance().getVideoSetting().Debugmodel;
    }
}
