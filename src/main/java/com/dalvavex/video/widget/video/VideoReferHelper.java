package com.dalvavex.video.widget.video;

import android.content.Context;

import com.dalvavex.video.datamanager.VideoResInfo;

import tv.danmaku.ijk.media.PlayerView;

/** Where the current video was opened from, for the statistics; cleared on shutdown. */
public class VideoReferHelper {
    private static String refer;

    public static void setRefer(String value) {
        refer = value;
    }

    public static String getRefer() {
        return refer;
    }

    /**
     * The refer and extra of a video's show event: where it was opened from (else the page of the
     * list's style), and the video's timeline; from a detail page the extra is "detail".
     */
    public static String[] getRefer(VideoResInfo video, int uiStyle, boolean detail) {
        String from = refer != null ? refer : PlayerView.getPageTag(uiStyle);
        return new String[]{from, detail ? "detail" : "timeline_" + video.timelineId};
    }

    public static void reset(Context context) {
        refer = null;
    }
}
