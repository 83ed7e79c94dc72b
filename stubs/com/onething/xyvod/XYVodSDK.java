// Stand-in for the OneThing (Xunlei) XYVod P2P engine (com.onething.xyvod, not served by Maven
// Central). The engine is a bionic native library, which a host JVM can't load: the calls answer
// an error, no task info, and the source URL unchanged.
package com.onething.xyvod;

public class XYVodSDK {
    static final int ERR_NO_ENGINE = -1;

    public static int INIT() {
        return ERR_NO_ENGINE;
    }

    public static int RELEASE() {
        return ERR_NO_ENGINE;
    }

    public static int STOP_TASK(String url) {
        return ERR_NO_ENGINE;
    }

    public static String GET_INFO(String url) {
        return "";
    }

    public static String URL_REWRITE(String url) {
        return url;
    }
}
