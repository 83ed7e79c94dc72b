/*
 * Abstract settings contract on top of VideoSwitcher: subclasses supply the app id, channel, key,
 * ad space per type and the auto-pause choice.
 */
package com.dalvavex.video;

import com.dalvavex.video.nav.AdSpace;
import com.dalvavex.video.sdk.VideoSwitcher;

public abstract class VideoSetting extends VideoSwitcher {

    public abstract String GetAppid();
    public abstract String getChanel();
    public abstract String getSeckey();
    public abstract AdSpace getAdSpace(int type);
    public abstract boolean isAutoPauseOnStop();
}
