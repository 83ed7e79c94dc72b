// Stand-in for NumberProgressBar (com.daimajia.numberprogressbar; the served aar reads its own
// R and resources, so a small view here is cheaper). It draws the reached bar, the percentage
// and the unreached bar.
package com.daimajia.numberprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class NumberProgressBar extends View {
    /**
     * The maximum is fixed at 100 here, while the library lets it be set.
     */
    private final int mMaxProgress = 100;
    private int mCurrentProgress = 0;
    private final Paint mReachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mUnreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mBarHeight;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // XML attributes are ignored, so colours, text size and bar height are always the values
        // below, where the library reads them from attrs. Text is sized by density rather than
        // scaled density, so the user's font scale has no effect.
        float density = context.getResources().getDisplayMetrics().density;
        mBarHeight = 2 * density;
        mReachedPaint.setColor(Color.rgb(66, 145, 241));
        mUnreachedPaint.setColor(Color.rgb(204, 204, 204));
        mTextPaint.setColor(Color.rgb(66, 145, 241));
        mTextPaint.setTextSize(10 * density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (Math.max(mTextPaint.descent() - mTextPaint.ascent(), mBarHeight) + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    public void setProgress(int progress) {
        if (progress <= mMaxProgress && progress >= 0) {
            mCurrentProgress = progress;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = mCurrentProgress * 100 / mMaxProgress + "%";
        float textWidth = mTextPaint.measureText(text);
        float left = getPaddingLeft();
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - textWidth;
        float reachedEnd = left + width * mCurrentProgress / mMaxProgress;
        float centerY = getHeight() / 2f;
        canvas.drawRect(left, centerY - mBarHeight / 2, reachedEnd, centerY + mBarHeight / 2, mReachedPaint);
        canvas.drawText(text, reachedEnd, centerY - (mTextPaint.descent() + mTextPaint.ascent()) / 2, mTextPaint);
        canvas.drawRect(reachedEnd + textWidth, centerY - mBarHeight / 2, getWidth() - getPaddingRight(), centerY + mBarHeight / 2, mUnreachedPaint);
    }
}
