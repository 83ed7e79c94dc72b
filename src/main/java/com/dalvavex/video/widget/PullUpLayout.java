/*
 * Moves the whole layout vertically with setY between a resting position (originY) and a top bound
 * (topOffset, 100dp). It follows vertical drags and ends each release with an animation to one
 * bound or the other. onInterceptTouchEvent decides when a drag starts, and onTouchEvent turns
 * each move into an offset. Every position change goes through offsetBy, which clamps Y, shows the
 * back view only at the top, moves the pull and extra views and reports progress to the
 * PullListener. bindViews must run first, since measure and layout return early until the front
 * view is set.
 */
package com.dalvavex.video.widget;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

import com.dalvavex.utils.DensityUtils;
import com.dalvavex.utils.ScreenUtil;
import com.dalvavex.utils.LogUtil;

/**
 * Description:
 * <p>
 * Pulling the layout up to the top.
 */
public class PullUpLayout extends RelativeLayout
{
    private static final String TAG = "PullUpLayout";

    /**
     * Used for both finalOffset and pullThreshold, so by default the drag scale and a full pull
     * are the same distance.
     */
    private static final int DEFAULT_OFFSET_DP = 64;
    private static final float UNIT_SCALE = 1;
    private static final float DECELERATE_FACTOR = 2.0F;

    private static final int INVALID_POINTER_ID = -1;
    /**
     * Divisor applied in updatePullView to the gap between topOffset and the current Y.
     */
    private static final int DIV_Y = 2;

    private PullListener listener;

    private int paddingHorizontal;
    /**
     * Sum of the per-move offsets of the current drag, positive for upward pulls; compared with
     * topOffset on release and then reset to zero.
     */
    private int dragDistance = 0;
    private float downY;
    /**
     * Fraction of pullThreshold covered by the latest move, clamped to 0..1 and reset on each
     * ACTION_DOWN.
     */
    private float pullRatio;
    /**
     * Resting Y. Zero means not yet known, so offsetBy takes the current Y, and collapseTo does
     * nothing while it stays zero.
     */
    int originY = 0;
    private View pullView;
    private View frontView;
    private View backView;
    private View extraView;
    /**
     * Y after the most recent offsetBy or finished animation. Collapse animations start from here.
     */
    private int lastY;
    private boolean isDragging;

    /**
     * While true, drag moves and the release go to the front view instead of moving this layout;
     * cleared when a release starts a collapse or a collapse finishes.
     */
    private boolean forwardingTouch;
    /**
     * Pointer being tracked, or INVALID_POINTER_ID after a release or cancel.
     */
    private int activePointerId;

    /**
     * Distance (in px) used to scale the drag movement.
     */
    private int finalOffset;

    /**
     * Drag distance (in px) that counts as a full pull.
     */
    private int pullThreshold;

    /**
     * Do not scroll the layout beyond this top offset.
     */
    private int topOffset;

    /**
     * Touch distance must exceed the touch slop threshold to receive drag events.
     */
    private int touchSlop;
    /**
     * Y at which the running expand or collapse started; both animations interpolate from here.
     */
    private int startY;

    /**
     * The animation leaves the Transformation untouched and only drives a per-frame position
     * update; the movement itself comes from setY in offsetBy.
     */
    private final Animation collapseAnimation = new Animation()
    {
        @Override
        public void applyTransformation(float interpolatedTime, Transformation transformation)
        {
            collapseTo(interpolatedTime);
        }
    };

    private final Animation expandAnimation = new Animation()
    {
        @Override
        public void applyTransformation(float interpolatedTime, Transformation transformation)
        {
            expandTo(interpolatedTime);
        }
    };

    private Interpolator interpolator = new DecelerateInterpolator(DECELERATE_FACTOR);

    public int expandDuration;
    public int collapseDuration;

    public PullUpLayout(Context context)
    {
        this(context, null);
    }

    public PullUpLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        ViewConfiguration conf = ViewConfiguration.get(context);
        touchSlop = conf.getScaledTouchSlop();
        // Both durations start at the platform's medium animation time and can be changed through
        // the public fields.
        collapseDuration = expandDuration = getResources().getInteger(android.R.integer.config_mediumAnimTime);

        finalOffset = pullThreshold = dpToPx(DEFAULT_OFFSET_DP);

        topOffset = dpToPx(100);

        setWillNotDraw(false);
        ViewCompat.setChildrenDrawingOrderEnabled(this, true);
    }

    public int getFinalOffset()
    {
        return finalOffset;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Width follows the parent's spec (zero when UNSPECIFIED), but height ignores
        // heightMeasureSpec and is the screen height minus topOffset.
        final int width = resolveMeasureSpecSize(
                MeasureSpec.getMode(widthMeasureSpec), MeasureSpec.getSize(widthMeasureSpec));
        final int height = ScreenUtil.getScreenHeight(getContext()) - topOffset;
        setMeasuredDimension(width, height);

        findChildViews();

        if (frontView == null)
        {
            return;
        }

        // pullView is measured without a null check, so a pull child must exist once the front
        // view is set.
        final int childWidthSpec = MeasureSpec.makeMeasureSpec(
                getMeasuredWidth() - getPaddingRight() - getPaddingLeft(),
                MeasureSpec.EXACTLY);
        final int childHeightSpec = MeasureSpec.makeMeasureSpec(
                getMeasuredHeight() - getPaddingTop() - getPaddingBottom(),
                MeasureSpec.EXACTLY);
        frontView.measure(childWidthSpec, childHeightSpec);
        pullView.measure(childWidthSpec, childHeightSpec);

        if (backView != null)
        {
            // Inset by paddingHorizontal on both sides and fixed at 32dp tall, matching its
            // placement in onLayout.
            final int backWidthSpec = MeasureSpec.makeMeasureSpec(
                    getMeasuredWidth() - getPaddingRight() - getPaddingLeft() - paddingHorizontal * 2,
                    MeasureSpec.EXACTLY);
            final int backHeightSpec = MeasureSpec.makeMeasureSpec(DensityUtils.dipToPx(getContext(), 32.0F), MeasureSpec.EXACTLY);

            backView.measure(backWidthSpec, backHeightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        findChildViews();

        if (frontView == null)
        {
            return;
        }

        LogUtil.debug(TAG, "onLayout = " + getY() + " isEnabled = " + isEnabled());
        final int height = getMeasuredHeight();
        final int width = getMeasuredWidth();
        final int left = getPaddingLeft();
        final int top = getPaddingTop();
        final int right = getPaddingRight();
        final int bottom = getPaddingBottom();

        // The front view sits at the top padding, and the pull view follows it before
        // updatePullView reapplies its offset.
        frontView.layout(left + paddingHorizontal,
                top,
                (width + left - right) - paddingHorizontal,
                top + height - bottom);
        if (backView != null)
        {
            backView.layout(left + paddingHorizontal,
                    top,
                    (width + left - right) - paddingHorizontal,
                    top + DensityUtils.dipToPx(getContext(), 32.0F));
        }
        // frontView.getTop() is the top padding just applied, so the pull view's top is twice the
        // top padding; for example, 10px padding puts it at 20px until updatePullView overrides
        // it.
        pullView.layout(left + paddingHorizontal,
                (top + frontView.getTop()),
                (width + left - right) - paddingHorizontal,
                (top + height - bottom) + frontView.getTop());
        updatePullView();
    }


    /**
     * Only while Y lies between topOffset and the screen height minus topOffset, sets the pull
     * view's top to half of (topOffset - Y), which is zero or negative there. For example,
     * topOffset 300px and Y 500 give (300 - 500) / 2 = -100.
     */
    private void updatePullView()
    {
        if (getY() >= topOffset)
        {
            if (getY() <= ScreenUtil.getScreenHeight(getContext()) - topOffset)
            {
                ScreenUtil.getScreenHeight(getContext());
                pullView.setTop(((int) ((topOffset - getY())) / DIV_Y));
            }
        }
    }

    /**
     * Returns early only when all three views are known, so with no back view the children are
     * rescanned on every measure and layout pass.
     */
    private void findChildViews()
    {
        if (pullView != null && frontView != null && backView != null)
        {
            return;
        }

        // The pull view is the last child that is neither the front nor the back view.
        for (int i = 0; i < getChildCount(); i++)
        {
            final View child = getChildAt(i);
            if (child == backView)
            {
                continue;
            } else if (child == frontView)
            {
                continue;
            } else
            {
                pullView = child;
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        if (!isEnabled())
        {
            return false;
        }

        final int action = MotionEventCompat.getActionMasked(ev);

        switch (action)
        {
            case MotionEvent.ACTION_DOWN:
            {
                // Unless touches are being forwarded, a zero offset clamps Y into range, captures
                // originY if unset and reports the current position to the listener.
                if (!forwardingTouch)
                {
                    offsetBy(0, true);
                }
                activePointerId = MotionEventCompat.getPointerId(ev, 0);
                isDragging = false;
                final float initialDownY = getPointerY(ev, activePointerId);
                // -1 from getPointerY means the pointer is not in this event.
                if (initialDownY == -1)
                {
                    return false;
                }
                downY = initialDownY;
                pullRatio = 0;
                break;
            }
            case MotionEvent.ACTION_MOVE:
            {
                if (activePointerId == INVALID_POINTER_ID)
                {
                    return false;
                }
                final float y = getPointerY(ev, activePointerId);
                if (y == -1)
                {
                    return false;
                }

                // Positive yDiff means the finger moved up.
                final float yDiff = downY - y;
                // Below the top bound, a drag starts once movement passes the touch slop in either
                // direction. At the top bound any downward move starts one at once; if the
                // listener reports its content is not scrolled to the top, the gesture is handed
                // to the front view instead.
                if (Math.abs(yDiff) > touchSlop && getY() > topOffset)
                {
                    isDragging = true;
                } else if (yDiff < 0 && getY() == topOffset)
                {
                    isDragging = true;
                    forwardingTouch = shouldForwardTouch();
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isDragging = false;
                activePointerId = INVALID_POINTER_ID;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                handlePointerUp(ev);
                break;
        }

        // Returning true takes the rest of the gesture from the children and routes it to
        // onTouchEvent.
        return isDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        // Without an active drag the event gets RelativeLayout's default handling.
        if (!isDragging)
        {
            return super.onTouchEvent(ev);
        }

        final int action = MotionEventCompat.getActionMasked(ev);

        switch (action)
        {
            case MotionEvent.ACTION_MOVE:
            {
                // downY is reset after each move and on pointer changes, so each move applies only
                // the distance since the previous event.
                final int pointerIndex = MotionEventCompat.findPointerIndex(ev, activePointerId);
                if (pointerIndex < 0)
                {
                    return false;
                }
                final float y = MotionEventCompat.getY(ev, pointerIndex);
                final float yDiff = downY - y;
                if (forwardingTouch)
                {
                    frontView.dispatchTouchEvent(ev);
                    break;
                }
                // Each move applies the offset for the distance since the previous move, relative
                // to the current Y, and dragDistance sums these offsets. With pullThreshold = finalOffset = 64px, a 32px
                // pull gives 32. A 128px pull gives 64 + 0.375 * 128 = 112. The largest value per
                // move is 2 * finalOffset.
                final float scrollTop = yDiff * UNIT_SCALE;
                final float originalDragPercent = scrollTop / pullThreshold;
                final float dragPercent = Math.min(1.0F, Math.abs(originalDragPercent));
                pullRatio = dragPercent;
                final float extraOffset = finalOffset;
                final float slingshotDist = Math.abs(scrollTop) - pullThreshold;
                final float tensionSlingshotPercent = Math.max(0,
                        Math.min(slingshotDist, extraOffset * 2) / extraOffset);
                final float tensionPercent = (float) ((tensionSlingshotPercent / 4) - Math.pow((tensionSlingshotPercent / 4), 2)) * 2f;

                // The drag's sign is applied last, so a downward finger move gives a negative
                // targetY. Passing -targetY to offsetBy means an upward finger move lowers Y and
                // raises the layout.
                int targetY = (int) ((0 + (extraOffset * pullRatio) + tensionPercent * extraOffset * 2) *
                        (originalDragPercent < 0 ? -1 : 1));

                dragDistance += targetY;
                offsetBy(-targetY, true);
                downY = y;
                break;
            }
            // A new finger takes over tracking, and downY is rebased to it so the layout does not
            // jump by the distance between fingers.
            case MotionEvent.ACTION_POINTER_DOWN:
                activePointerId = MotionEventCompat.getPointerId(ev,
                        MotionEventCompat.getActionIndex(ev));
                downY = MotionEventCompat.getY(ev, MotionEventCompat.getActionIndex(ev));
                break;
            case MotionEvent.ACTION_POINTER_UP:
                handlePointerUp(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            {
                if (activePointerId == INVALID_POINTER_ID)
                {
                    return false;
                }
                // A forwarded release goes to the front view, while isDragging and the tracked
                // pointer stay as they are until the next ACTION_DOWN resets them.
                if (forwardingTouch)
                {
                    frontView.dispatchTouchEvent(ev);
                    return false;
                }
                isDragging = false;
                // Summed offsets beyond topOffset in either direction decide the target outright.
                // Otherwise the midpoint between originY and topOffset decides: originY 900 and
                // topOffset 300 give 600, so releasing at Y 550 expands and at 650 collapses. The
                // two midpoint checks are complementary, so one of them always fires.
                if (dragDistance > topOffset)
                {
                    animateExpand();
                } else if (dragDistance < -topOffset)
                {
                    forwardingTouch = false;
                    animateCollapse();
                } else if (isAboveMidpoint())
                {
                    animateExpand();
                } else if (isBelowMidpoint())
                {
                    forwardingTouch = false;
                    animateCollapse();
                }
                dragDistance = 0;
                activePointerId = INVALID_POINTER_ID;
                return false;
            }
        }
        return true;

    }

    /**
     * Integer midpoint; only strictly greater counts as below, so a Y exactly on the midpoint
     * expands.
     */
    private boolean isBelowMidpoint()
    {
        return getY() > (originY + topOffset) / 2;
    }

    private boolean isAboveMidpoint()
    {
        return getY() <= (originY + topOffset) / 2;
    }

    private void animateCollapse()
    {
        startY = lastY;
        // reset lets the shared Animation instance run again, and clearAnimation stops whatever
        // animation is running on this view first.
        collapseAnimation.reset();
        collapseAnimation.setDuration(collapseDuration);
        collapseAnimation.setInterpolator(interpolator);
        collapseAnimation.setAnimationListener(collapseListener);
        clearAnimation();
        startAnimation(collapseAnimation);
    }

    private void animateExpand()
    {
        // Unlike a collapse, an expand starts from the live Y.
        startY = (int) getY();
        expandAnimation.reset();
        expandAnimation.setDuration(expandDuration);
        expandAnimation.setInterpolator(interpolator);
        expandAnimation.setAnimationListener(expandListener);
        clearAnimation();
        startAnimation(expandAnimation);
    }

    /**
     * Maps interpolated time linearly from startY to topOffset and passes the difference from the
     * live Y to offsetBy. For example, startY 900, topOffset 300 and time 0.5 give 900 + (-300) =
     * 600. Each frame therefore also clamps, moves the pull view and notifies the listener.
     */
    private void expandTo(float interpolatedTime)
    {
        if (topOffset > 0)
        {
            final int deltaY = (int) ((topOffset - startY) * interpolatedTime);
            offsetBy((int) (startY + deltaY - getY()), false);
        }
    }

    /**
     * Same mapping toward originY; nothing moves while originY is still zero.
     */
    private void collapseTo(float interpolatedTime)
    {
        if (originY > 0)
        {
            final int deltaY = (int) ((originY - startY) * interpolatedTime);
            offsetBy((int) (startY + deltaY - getY()), false);
        }
    }

    private Animation.AnimationListener expandListener = new Animation.AnimationListener()
    {
        @Override
        public void onAnimationStart(Animation animation)
        {
            // DO nothing.
        }

        @Override
        public void onAnimationEnd(Animation animation)
        {
            // Records the settled position, then reports arrival at the top; offsetBy may already
            // have reported it on the last frame.
            lastY = (int) getY();
            if (listener != null)
            {
                listener.onReachTop();
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation)
        {
            // DO nothing.
        }
    };

    private Animation.AnimationListener collapseListener = new Animation.AnimationListener()
    {
        @Override
        public void onAnimationStart(Animation animation)
        {
            // DO nothing.
        }

        @Override
        public void onAnimationEnd(Animation animation)
        {
            lastY = (int) getY();
            // Ending a collapse stops forwarding, so the next ACTION_DOWN clamps the position
            // again.
            forwardingTouch = false;
            if (listener != null)
            {
                listener.onReachOrigin();
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation)
        {
            // DO nothing.
        }
    };

    /**
     * The extra view is kept 24dp above this layout's Y on every offset.
     */
    public void setExtraView(View extraView)
    {
        this.extraView = extraView;
    }

    /**
     * Needs at least two arguments. views[0] becomes the front view and hands its
     * RelativeLayout.LayoutParams (the cast throws for any other type) to this layout before being
     * stretched to MATCH_PARENT. views[1] may be null; otherwise it becomes the back view,
     * invisible until offsetBy reaches the top bound.
     */
    public void bindViews(PullListener listener, View... views)
    {
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) views[0].getLayoutParams();
        if (null != layoutParams)
        {
            setLayoutParams(layoutParams);
        }
        RelativeLayout.LayoutParams layoutParams2 = new
                RelativeLayout.LayoutParams(ViewGroup.
                LayoutParams.
                MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        views[0].setLayoutParams(layoutParams2);
        addView(views[0]);
        frontView = views[0];

        if (views[1] != null)
        {
            addView(views[1]);
            RelativeLayout.LayoutParams layoutParams1 = new
                    RelativeLayout.LayoutParams(ViewGroup.
                    LayoutParams.
                    MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            views[1].setLayoutParams(layoutParams1);
            backView = views[1];
            backView.setVisibility(INVISIBLE);
        }
        this.listener = listener;
    }

    /**
     * When the tracked finger lifts, tracking moves to index 1 if it was index 0, else to index 0,
     * and downY is rebased to that finger.
     */
    private void handlePointerUp(MotionEvent ev)
    {
        final int pointerIndex = MotionEventCompat.getActionIndex(ev);
        final int pointerId = MotionEventCompat.getPointerId(ev, pointerIndex);
        if (pointerId == activePointerId)
        {
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            activePointerId = MotionEventCompat.getPointerId(ev, newPointerIndex);
            downY = MotionEventCompat.getY(ev, newPointerIndex);
        }
    }

    private float getPointerY(MotionEvent ev, int pointerId)
    {
        final int pointerIndex = MotionEventCompat.findPointerIndex(ev, pointerId);
        if (pointerIndex < 0)
        {
            return -1;
        }
        return MotionEventCompat.getY(ev, pointerIndex);
    }

    public void setPaddingHorizontal(int paddingHorizontal)
    {
        this.paddingHorizontal = paddingHorizontal;
    }

    /**
     * Zero lets the next offsetBy capture the resting Y from the current position.
     */
    public void setOriginY(int originY)
    {
        this.originY = originY;
    }

    public int getOriginY()
    {
        return originY;
    }

    /**
     * The one place the layout moves, for touch and animations alike. It applies the delta, clamps
     * to the range from topOffset to originY, then updates dependents and the listener.
     */
    private void offsetBy(int deltaY, boolean userTouch)
    {
        if (originY == 0)
        {
            originY = (int) getY();
        }
        int targetY = (int) (deltaY + getY());

        // Reaching or passing the top bound pins Y there and reveals the back view; anywhere below
        // hides it and caps Y at originY.
        if (targetY <= topOffset)
        {
            targetY = topOffset;
            if (backView != null)
            {
                backView.setVisibility(VISIBLE);
            }
        } else
        {
            if (backView != null)
            {
                backView.setVisibility(INVISIBLE);
            }
            if (targetY > originY)
            {
                targetY = originY;
            }

        }
        setY(targetY);

        updatePullView();

        lastY = (int) getY();
        if (listener != null)
        {
            // Pixels moved above origin per topOffset, clamped to 0..1. With originY 900 and
            // topOffset 300, Y 750 gives 0.5 and Y 600 already gives 1.
            float progress = (float) Math.max(0, originY - lastY) / topOffset;
            listener.onPull(Math.min(1.0F, progress));
            // Boundary callbacks fire on every offset that lands exactly on a bound, including the
            // zero offset on ACTION_DOWN.
            if (targetY == originY)
            {
                listener.onReachOrigin();
            } else if (targetY == topOffset)
            {
                listener.onReachTop();
            }
        }
        if (extraView != null)
        {
            extraView.setY(targetY - dpToPx(24));
        }
    }

    /**
     * Forwarding applies only when a listener exists and reports that its content is not scrolled
     * to the top.
     */
    private boolean shouldForwardTouch()
    {
        return listener != null && !listener.isAtTop();
    }

    private int dpToPx(int value)
    {
        Resources resources = getContext().getResources();
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                value,
                resources.getDisplayMetrics());
    }

    /**
     * Return the layout to its origin position.
     */
    public void collapse()
    {
        // Does nothing when the view is disabled.
        if (isEnabled())
        {
            animateCollapse();
        }
    }

    /**
     * Move the layout to its top position.
     */
    public void expand()
    {
        if (isEnabled())
        {
            animateExpand();
        }
    }

    /**
     * The first argument is the spec mode, as onMeasure passes it; EXACTLY and AT_MOST both return
     * the size, anything else returns 0.
     */
    protected int resolveMeasureSpecSize(int measureSpec, int preferredMeasureSpecSize)
    {
        final int mode = measureSpec;
        switch (mode)
        {
            case MeasureSpec.EXACTLY:
            case MeasureSpec.AT_MOST:
                return preferredMeasureSpecSize;
            case MeasureSpec.UNSPECIFIED:
            default:
                return 0;
        }
    }

    /**
     * Callback for pull progress and for reaching the top or origin position.
     */
    public interface PullListener
    {
        /**
         * Return false if scroll position of the content is not at the top.
         */
        boolean isAtTop();

        /**
         * Receives values clamped to 0..1 from offsetBy after every position change.
         */
        void onPull(float progress);

        /**
         * Called when a position change lands on topOffset and when an expand animation ends.
         */
        void onReachTop();

        /**
         * Called when a position change lands on originY and when a collapse animation ends.
         */
        void onReachOrigin();
    }
}
