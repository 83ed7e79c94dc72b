/*
 * Subclasses the video SDK's VideoSwitcher, adding and overriding nothing.
 */
package com.ly.taotoutiao.callback;

import com.dalvavex.video.sdk.VideoSwitcher;

public class AppVideoSwitcher extends VideoSwitcher {
}
