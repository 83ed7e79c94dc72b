/*
 * Passes every touch to the gesture detector first. On a lift or a cancel it then runs the end
 * action, whatever the detector did with the event.
 */
package tv.danmaku.ijk.media.support;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/** The touch layer over the video: feeds the gesture detector and runs the end action on lift. */
public class PlayerController extends RelativeLayout {
    private GestureDetector gestureDetector;
    private Runnable gestureEndRunnable;

    public PlayerController(Context context) {
        super(context);
    }

    public PlayerController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGestureDetector(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    public void setGestureEndRunnable(Runnable gestureEndRunnable) {
        this.gestureEndRunnable = gestureEndRunnable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The listener's onDown must claim the down event: if this method returns false for
        // ACTION_DOWN, the view gets no more events of that gesture.
        boolean handled = gestureDetector != null && gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // Cancel is included so a gesture cut off by a parent still ends. The action runs even
        // when no detector is set.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && gestureEndRunnable != null) {
            gestureEndRunnable.run();
        }
        return handled || super.onTouchEvent(event);
    }
}
