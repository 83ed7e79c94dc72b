/*
 * Sends one analytics event per video id for the life of the process. The static set remembers
 * every id already reported. A null video is ignored, and add returning false skips an id that was
 * reported before.
 */
package com.dalvavex.video.report;

import com.dalvavex.stats.Analytics;
import com.dalvavex.utils.AppContext;
import com.dalvavex.video.datamanager.VideoResInfo;

import java.util.HashSet;
import java.util.Set;

/** Reports that a list video was shown, once per video. */
public class ExposureReporter {
    private static final Set<String> reported = new HashSet<>();

    public static synchronized void report(VideoResInfo video) {
        if (video == null || !reported.add(video.videoId)) {
            return;
        }
        Analytics.onEvent(AppContext.getContext(), "scream_exposure", video.videoId, "timeline_" + video.timelineId, video.source);
    }
}
