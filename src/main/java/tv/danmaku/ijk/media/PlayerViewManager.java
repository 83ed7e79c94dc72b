package tv.danmaku.ijk.media;

import android.app.Activity;

import java.util.Map;
import java.util.WeakHashMap;

import tv.danmaku.ijk.media.support.NetworkMonitor;

/** One PlayerView per activity, made on first use and released with the activity. */
public class PlayerViewManager {
    private static PlayerViewManager instance;

    private final Map<Activity, PlayerView> playerViews = new WeakHashMap<>();

    public static synchronized PlayerViewManager getInstance() {
        if (instance == null) {
            instance = new PlayerViewManager();
        }
        return instance;
    }

    /** The activity's player view, made the first time; null for a finishing activity. */
    public synchronized PlayerView getPlayerView(Activity activity) {
        PlayerView playerView = playerViews.get(activity);
        if (playerView == null && activity != null && !activity.isFinishing()) {
            NetworkMonitor networkMonitor = new NetworkMonitor();
            playerView = new PlayerView(activity, networkMonitor, activity.getClass().getSimpleName());
            // Made for an activity in use, so a video prepared now plays instead of pausing.
            playerView.onResumeView(false);
            playerViews.put(activity, playerView);
        }
        return playerView;
    }

    public synchronized void release(Activity activity) {
        PlayerView playerView = playerViews.remove(activity);
        if (playerView != null) {
            playerView.release();
        }
    }

    public synchronized void releaseAll() {
        for (PlayerView playerView : playerViews.values()) {
            playerView.release();
        }
        playerViews.clear();
    }
}
