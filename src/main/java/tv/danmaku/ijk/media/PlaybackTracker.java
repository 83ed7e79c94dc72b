/*
 * Keeps the ids already started in a set that is never cleared. A report therefore goes out on the
 * first start of an id and never again for this tracker.
 */
package tv.danmaku.ijk.media;

import java.util.HashSet;
import java.util.Set;

/** Reports the first start of each video once, and tells which videos have been started. */
public class PlaybackTracker {

    public interface PlaybackReportListener {
        void onReport(String category, String videoId, String action, String label, String extra);
    }

    private final PlaybackReportListener listener;
    private final Set<String> tracked = new HashSet<>();

    public PlaybackTracker(PlaybackReportListener listener) {
        this.listener = listener;
    }

    public boolean isTracking(String videoId) {
        return tracked.contains(videoId);
    }

    public void startTracking(String videoId) {
        // Set.add returns false for an id already held, so repeat starts and null ids send
        // nothing. The id is recorded even when there is no listener.
        if (videoId == null || !tracked.add(videoId)) return;
        if (listener != null) {
            // The extra carries the start time in epoch milliseconds, as text.
            listener.onReport("scream_detail", videoId, "play", "start", String.valueOf(System.currentTimeMillis()));
        }
    }
}
