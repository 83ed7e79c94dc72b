package com.dalvavex.video.player;

import android.content.Context;

import com.qihoo.videocloud.QHVCPlayerPlugin;

/** Sets the 360 player plug-in up as installed, so the SDK plays with it when it can. */
public class NbPlayerInitializer {
    public static void init(Context context) {
        QHVCPlayerPlugin.getInstance().setDefaultPluginInstalled(true);
    }
}
