package tv.danmaku.ijk.media;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The fullscreen host over the activity's content: in landscape the player moves into it, in
 * portrait back to where it was.
 */
public class FullEmbedView extends FrameLayout {
    private ViewGroup originalParent;
    private int originalIndex;
    private ViewGroup.LayoutParams originalParams;

    public FullEmbedView(Context context, PlayerView playerView) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Moves the player here (landscape) or back to its own place (portrait). False when the player
     * has nowhere to go back to or no parent to leave.
     */
    public boolean switchMode(PlayerView playerView, boolean portrait) {
        ViewGroup parent = (ViewGroup) playerView.getParent();
        if (portrait) {
            if (parent == this && originalParent != null) {
                removeView(playerView);
                originalParent.addView(playerView, Math.min(originalIndex, originalParent.getChildCount()), originalParams);
                setVisibility(View.GONE);
                return true;
            }
            return parent != null && parent != this;
        }
        if (parent == this) {
            return true;
        }
        if (parent == null) {
            return false;
        }
        originalParent = parent;
        originalIndex = parent.indexOfChild(playerView);
        originalParams = playerView.getLayoutParams();
        parent.removeView(playerView);
        addView(playerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setVisibility(View.VISIBLE);
        bringToFront();
        return true;
    }

    /** The screen already stands as the mode wants: portrait, or landscape for fullscreen. */
    public boolean isInMode(boolean portrait) {
        Context context = getContext();
        int orientation = (context instanceof Activity ? context : getContext()).getResources().getConfiguration().orientation;
        return portrait == (orientation != Configuration.ORIENTATION_LANDSCAPE);
    }
}
