// Stand-in for the 360 LiveCloud SDK (com.qihoo.livecloud, not served by Maven Central; its
// player and P2P parts are bionic native code).
// The SDK's own name for this type is not public; this name is chosen here.
package com.qihoo.livecloud.plugin;

public interface PluginCallback {
    void onComplete(boolean success, int errorCode);
}
