/*
 * Text button with a download state. In state 1 (downloading) and state 3 (finished), a
 * translucent blue bar fills from the left in proportion to the progress. In state 1 it can also
 * draw three white dots near the right edge. The setters store the new values and call
 * invalidate() so onDraw repaints. The text is set separately from the fill.
 */
package com.ly.taotoutiao.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 下载按钮：下载中（state 1）按进度从左向右填色，并可在文字右侧画三个小球；
 * state 0 为等待，3 为下载完成，finish()后整条填满。
 */
public class DownloadProgressButton extends TextView {
    /**
     * Only states 1 and 3 draw a fill. Any other value passed to setState, including 0, draws only
     * the text.
     */
    private static final int STATE_NORMAL = 0;
    private static final int STATE_DOWNLOADING = 1;
    private static final int STATE_FINISH = 3;

    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ballPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int state = STATE_NORMAL;
    private float progress;
    private boolean showBallAnim = true;

    public DownloadProgressButton(Context context) {
        this(context, null);
    }

    public DownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        progressPaint.setColor(Color.parseColor("#663F9FFF"));
        ballPaint.setColor(Color.WHITE);
    }

    public void setShowBallAnim(boolean showBallAnim) {
        this.showBallAnim = showBallAnim;
        invalidate();
    }

    public void setCurrentText(String text) {
        setText(text);
    }

    public void setState(int state) {
        this.state = state;
        invalidate();
    }

    /** progress: 0..100 */
    public void setProgress(float progress) {
        // Clamped, so 120 is stored as 100 and -3 as 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    /**
     * Changes only the label: ("下载中", 42) gives "下载中 42%". The drawn fill still follows
     * setProgress.
     */
    public void setProgressText(String text, int progress) {
        setText(text + " " + progress + "%");
    }

    /**
     * Forces a full bar, whatever the last progress was.
     */
    public void finish() {
        state = STATE_FINISH;
        progress = 100;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The fill is painted before super.onDraw so the text is drawn on top of it.
        if (state == STATE_DOWNLOADING || state == STATE_FINISH) {
            // For example, a width of 300 px at progress 40 fills 120 px.
            canvas.drawRect(0, 0, getWidth() * progress / 100, getHeight(), progressPaint);
        }
        super.onDraw(canvas);
        if (showBallAnim && state == STATE_DOWNLOADING) {
            // With a height of 48 and a width of 300: radius 4, first centre at 268, then centres
            // at 280 and 292. The last dot ends 4 px (one radius) from the right edge.
            float radius = getHeight() / 12f;
            float x = getWidth() - 8 * radius;
            for (int i = 0; i < 3; i++) {
                canvas.drawCircle(x + i * 3 * radius, getHeight() / 2f, radius, ballPaint);
            }
        }
    }
}
