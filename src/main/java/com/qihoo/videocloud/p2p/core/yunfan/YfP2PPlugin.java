/*
 * Lazily created singleton that registers the Yfnet library as plugin "yf_p2p", passing the core's
 * version constant twice and a fixed numeric value to ILiveCloudPluginEx.
 */
package com.qihoo.videocloud.p2p.core.yunfan;

import com.qihoo.livecloud.plugin.ILiveCloudPluginEx;

public class YfP2PPlugin extends ILiveCloudPluginEx {
    private static YfP2PPlugin sInstance = null;

    protected YfP2PPlugin() {
        super("yf_p2p", YfP2PCore.SO_VER,
                YfP2PCore.SO_VER, 1589895L);
    }

    public static synchronized YfP2PPlugin getInstance() {
        if (sInstance == null) {
            sInstance = new YfP2PPlugin();
        }

        return sInstance;
    }
}
