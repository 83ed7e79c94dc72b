// Stand-in for StepsView (com.anton46.stepsview; the served aar reads its own R and resources,
// so a small view here is cheaper). It draws one dot per label on a bar, the steps up to the
// completed position in the progress colour, and the labels under the dots.
package com.anton46.stepsview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class StepsView extends View {
    private String[] mLabels = new String[0];
    private int mCompletedPosition;
    private int mBarColorIndicator = Color.BLACK;
    private int mProgressColorIndicator = Color.YELLOW;
    private int mLabelColorIndicator = Color.BLACK;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;

    public StepsView(Context context) {
        this(context, null);
    }

    public StepsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(12 * mDensity);
    }

    public StepsView setLabels(String[] labels) {
        mLabels = labels == null ? new String[0] : labels;
        return this;
    }

    public StepsView setProgressColorIndicator(int progressColorIndicator) {
        mProgressColorIndicator = progressColorIndicator;
        return this;
    }

    public StepsView setLabelColorIndicator(int labelColorIndicator) {
        mLabelColorIndicator = labelColorIndicator;
        return this;
    }

    public StepsView setBarColorIndicator(int barColorIndicator) {
        mBarColorIndicator = barColorIndicator;
        return this;
    }

    public StepsView setCompletedPosition(int completedPosition) {
        mCompletedPosition = completedPosition;
        return this;
    }

    public int getCompletedPosition() {
        return mCompletedPosition;
    }

    public void drawView() {
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (40 * mDensity) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = mLabels.length;
        if (count == 0) return;
        float radius = 6 * mDensity;
        float barY = getPaddingTop() + radius;
        float step = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
        float first = getPaddingLeft() + step / 2;
        mPaint.setStrokeWidth(2 * mDensity);
        mPaint.setColor(mBarColorIndicator);
        canvas.drawLine(first, barY, first + step * (count - 1), barY, mPaint);
        int done = Math.max(0, Math.min(mCompletedPosition, count - 1));
        mPaint.setColor(mProgressColorIndicator);
        canvas.drawLine(first, barY, first + step * done, barY, mPaint);
        for (int i = 0; i < count; i++) {
            float x = first + step * i;
            mPaint.setColor(i <= mCompletedPosition ? mProgressColorIndicator : mBarColorIndicator);
            canvas.drawCircle(x, barY, radius, mPaint);
            mPaint.setColor(mLabelColorIndicator);
            canvas.drawText(mLabels[i] == null ? "" : mLabels[i], x, barY + radius + 16 * mDensity, mPaint);
        }
    }
}
