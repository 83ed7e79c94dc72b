// Stand-in for the 360 LiveCloud SDK (com.qihoo.livecloud, not served by Maven Central; its
// player and P2P parts are bionic native code).
package com.qihoo.livecloud.tools;

public class Version {
    /** The real SDK checks its parts agree on the version; the stand-in is one part. */
    public static void check(String version) {
    }
}
