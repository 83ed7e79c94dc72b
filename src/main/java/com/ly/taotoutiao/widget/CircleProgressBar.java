/*
 * Draws a progress ring: a translucent dark circle stroked in full, with an orange arc over it
 * whose sweep follows the stored progress. The progress setters clamp to 0..100 and call
 * invalidate(), so onDraw repaints with the new sweep. The ring fills the view's padded box,
 * pulled in by half the stroke width.
 */
package com.ly.taotoutiao.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The reward ring: a grey track and an orange arc drawn clockwise from the top, where a progress
 * of 100 is a full turn.
 */
public class CircleProgressBar extends View {
    public static final float MAX_PROGRESS = 100f;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Kept within 0..MAX_PROGRESS by setProgress; reset() and release() both put it back to 0.
     */
    private float currentProgress;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The stroke is 3dp in pixels, for example 9 px at density 3. Both paints share it, and
        // onDraw insets the oval by half of it.
        float stroke = 3 * context.getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.parseColor("#33000000"));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.parseColor("#FF6400"));
    }

    public float getCurrentProgress() {
        return currentProgress;
    }

    /** Values outside 0..100 are clamped. */
    public void setProgress(float progress) {
        // For example, 150 becomes 100 (a full circle) and -5 becomes 0 (an empty sweep).
        currentProgress = Math.max(0f, Math.min(MAX_PROGRESS, progress));
        invalidate();
    }

    public void setProgress(int progress) {
        setProgress((float) progress);
    }

    /** Back to an empty ring. */
    public void reset() {
        setProgress(0f);
    }

    /** Empties the ring and stops any pending redraw. */
    public void release() {
        // Only the field is zeroed here; no invalidate() is called.
        currentProgress = 0f;
        clearAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the oval's path, so moving the oval in by half the stroke keeps
        // the stroke's outer edge inside the view.
        float half = arcPaint.getStrokeWidth() / 2;
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        // Starts at -90 degrees (the top) and sweeps clockwise. Progress 25 gives 360 * 25 / 100 =
        // 90 degrees, a quarter turn ending at the right.
        canvas.drawArc(oval, -90, 360 * currentProgress / MAX_PROGRESS, false, arcPaint);
    }
}
