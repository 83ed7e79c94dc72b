// Stand-in for the 360 LiveCloud SDK (com.qihoo.livecloud, not served by Maven Central; its
// player and P2P parts are bionic native code).
// The cloud settings come from the vendor's server; none is fetched here, so there is no config.
package com.qihoo.livecloud.tools;

public class CloudControlManager {
    private static final CloudControlManager INSTANCE = new CloudControlManager();

    public static CloudControlManager getInstance() {
        return INSTANCE;
    }

    public String getConfigJson() {
        return null;
    }
}
