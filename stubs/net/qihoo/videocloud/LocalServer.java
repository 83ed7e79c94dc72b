// Stand-in for the 360 LiveCloud local cache server (net.qihoo.videocloud, not served by Maven
// Central; bionic native code). Without it the player plays the source URL, and nothing is
// cached locally.
package net.qihoo.videocloud;

public class LocalServer {
    public static String getPlayUrl(String resourceId, String url) {
        return url;
    }

    /** The bytes cached for the resource from the position on: none. */
    public static int getFileAvailedSize(String resourceId, String url, int position, int duration) {
        return 0;
    }
}
