package tv.danmaku.ijk.media.support;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import tv.danmaku.ijk.media.PlayerView;

/**
 * Reads the gestures on the player: a tap toggles the controls, a double tap the fullscreen; a
 * swipe is classed once per gesture as seeking (0, horizontal), brightness (1, vertical on the
 * left half) or volume (2, vertical on the right half).
 */
public class GestureHelper extends GestureDetector.SimpleOnGestureListener {
    /** The class of the current gesture: 0 seek, 1 brightness, 2 volume, -1 none yet. */
    public int gestureType = -1;

    private final Context context;
    private final PlayerView playerView;
    private boolean firstScroll = true;

    public GestureHelper(Context context, PlayerView playerView) {
        this.context = context;
        this.playerView = playerView;
    }

    /** Ends the current gesture; the next swipe is classed anew. */
    public void endGesture(boolean finished) {
        if (finished) {
            firstScroll = true;
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        firstScroll = true;
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        playerView.toggleControls();
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        playerView.toggleFullscreen();
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (!playerView.isGestureEnabled() || e1 == null || e2 == null) {
            return false;
        }
        float dx = e2.getX() - e1.getX();
        float dy = e1.getY() - e2.getY();
        if (firstScroll) {
            firstScroll = false;
            if (Math.abs(distanceX) >= Math.abs(distanceY)) {
                gestureType = 0;
            } else {
                gestureType = e1.getX() < playerView.getWidth() / 2f ? 1 : 2;
            }
        }
        int width = Math.max(1, playerView.getWidth());
        int height = Math.max(1, playerView.getHeight());
        switch (gestureType) {
            case 0:
                playerView.seekByRatio(dx / width);
                break;
            case 1:
                playerView.adjustBrightness(dy / height);
                break;
            case 2:
                playerView.adjustVolume(dy / height);
                break;
            default:
                break;
        }
        return true;
    }
}
