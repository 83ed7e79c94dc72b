package com.qihoo.videocloud.p2p.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** Native library loading and the P2P session statistics. */
public class Util {
    private static final String TAG = "P2PUtil";
    private static final Map<String, Long> sessions = new HashMap<>();

    /**
     * Loads an engine library by name ("yfnet_360" or "libxyvodsdk.so"); false when it can't be
     * loaded, as on a host without it: the engine's calls then fail on their own.
     */
    public static boolean loadLibrary(Context context, String name) {
        String lib = name;
        if (lib.startsWith("lib")) lib = lib.substring(3);
        if (lib.endsWith(".so")) lib = lib.substring(0, lib.length() - 3);
        try {
            System.loadLibrary(lib);
            return true;
        } catch (Throwable e) {
            P2PLogger.e(TAG, "loadLibrary " + name + ": " + e);
            return false;
        }
    }

    public static synchronized void sessionStart(String sessionId, String cid, String uid, String engine) {
        sessions.put(sessionId, System.currentTimeMillis());
        P2PLogger.i(TAG, "session start " + sessionId + " cid=" + cid + " uid=" + uid + " engine=" + engine);
    }

    public static synchronized void sessionStop(String sessionId) {
        Long start = sessions.remove(sessionId);
        P2PLogger.i(TAG, "session stop " + sessionId + (start == null ? "" : " after " + (System.currentTimeMillis() - start) + "ms"));
    }

    public static void notifySpeedInfo(String sessionId, String engine, int cdnSpeed, int p2pSpeed, String url) {
        P2PLogger.v(TAG, "speed " + sessionId + " " + engine + " cdn=" + cdnSpeed + " p2p=" + p2pSpeed + " " + url);
    }
}
