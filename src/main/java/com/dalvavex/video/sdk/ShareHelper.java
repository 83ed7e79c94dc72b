package com.dalvavex.video.sdk;

/** What is shared. */
public class ShareHelper {
    public enum ShareType {
        SHARE_VIDEO
    }
}
