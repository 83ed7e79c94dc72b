// Stand-in for the 360 LiveCloud SDK (com.qihoo.livecloud, not served by Maven Central; its
// player and P2P parts are bionic native code).
package com.qihoo.livecloud.tools;

public class Logger {
    static boolean enabled;

    public static void enable() {
        enabled = true;
    }
}
