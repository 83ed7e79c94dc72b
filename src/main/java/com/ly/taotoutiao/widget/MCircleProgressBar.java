/*
 * Progress ring drawn by a FrameLayout, so it can hold children and handle clicks. A translucent
 * dark track is drawn in full with an arc on top, sweeping clockwise from the top, 100 being a
 * full turn. The arc is orange while enabled and grey while disabled. The setters clamp to 0..100
 * and invalidate; setEnabled also invalidates so the colour changes at once.
 */
package com.ly.taotoutiao.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The ring of the reset/game reward timers: a frame (it takes clicks and can be disabled) that
 * draws its progress, 100 being a full turn, clockwise from the top; a disabled ring is grey.
 */
public class MCircleProgressBar extends FrameLayout {
    public static final float MAX_PROGRESS = 100f;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float currentProgress;

    public MCircleProgressBar(Context context) {
        this(context, null);
    }

    public MCircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MCircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // ViewGroups skip onDraw by default; without this the ring would never be painted.
        setWillNotDraw(false);
        float stroke = 3 * context.getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.parseColor("#33000000"));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        // The arc colour is left unset here because onDraw picks it on every draw from
        // isEnabled().
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public float getCurrentProgress() {
        return currentProgress;
    }

    /** Values outside 0..100 are clamped. */
    public void setProgress(float progress) {
        // For example, 130 becomes 100 and -1 becomes 0.
        currentProgress = Math.max(0f, Math.min(MAX_PROGRESS, progress));
        invalidate();
    }

    public void setProgress(int progress) {
        setProgress((float) progress);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Without a redraw, the arc would keep its old colour until something else invalidates the
        // view.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Moving in by half the stroke keeps the centred stroke from being cut at the view's
        // edges.
        float half = arcPaint.getStrokeWidth() / 2;
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        arcPaint.setColor(isEnabled() ? Color.parseColor("#FF6400") : Color.GRAY);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        // Progress 50 gives 360 * 50 / 100 = 180 degrees, from the top round to the bottom.
        canvas.drawArc(oval, -90, 360 * currentProgress / MAX_PROGRESS, false, arcPaint);
    }
}
