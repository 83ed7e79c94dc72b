/*
 * Holds one lazily made plugin descriptor named "xy_p2p", built from XyP2PCore.SO_VER. getInstance
 * is synchronized, so racing first calls still make only one.
 */
package com.qihoo.videocloud.p2p.core.xingyu;

import com.qihoo.livecloud.plugin.ILiveCloudPluginEx;

public class XyP2PPlugin extends ILiveCloudPluginEx {
    private static XyP2PPlugin sInstance = null;

    protected XyP2PPlugin() {
        super("xy_p2p", XyP2PCore.SO_VER, XyP2PCore.SO_VER, 0L);
    }

    public static synchronized XyP2PPlugin getInstance() {
        if (sInstance == null) {
            sInstance = new XyP2PPlugin();
        }
        return sInstance;
    }
}
