/*
 * A progress bar that draws a caption centred over itself with a small blue anti-aliased paint
 * sized in dp. setProgressText stores the caption and triggers a redraw: through setProgress when
 * the value changes, or through an explicit invalidate when it does not.
 */
package com.dalvavex.video.income.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.dalvavex.utils.DensityUtils;

public class IncomeProgressStatusView extends ProgressBar {

    private String text;
    private Paint textPaint;

    public IncomeProgressStatusView(Context context) {
        this(context, null);
    }

    public IncomeProgressStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IncomeProgressStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaint();
    }

    private void initPaint() {
        textPaint = new Paint();
        textPaint.setTextSize(DensityUtils.dp2px(9.0F));
        textPaint.setColor(Color.parseColor("#4292FF"));
        textPaint.setAntiAlias(true);
    }

    public void setProgressText(String text, int progress) {
        this.text = text;

        // Setting the same progress value need not redraw the bar, so without postInvalidate the
        // new text would not appear.
        if (progress != getProgress()) {
            super.setProgress(progress);
        } else {
            postInvalidate();
        }
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // With no text set, only the bar is drawn.
        if (TextUtils.isEmpty(text)) {
            return;
        }

        Rect textBound = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), textBound);
        // Subtracting the bounds centre, rather than half the text width, corrects for the glyph
        // offset from the baseline. For a 100x40 view with a bounds centre of (20,-6), the text is
        // drawn at (30,26).
        int textX = getWidth() / 2 - textBound.centerX();
        int textY = getHeight() / 2 - textBound.centerY();
        canvas.drawText(text, textX, textY, textPaint);
    }
}
