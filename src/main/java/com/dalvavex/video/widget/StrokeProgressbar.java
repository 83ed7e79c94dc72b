/*
 * Draws progress as a white stroke traced clockwise around the view's border, starting at the
 * middle of the top edge. setProgress posts work to the view's queue, which reads the current
 * size, turns progress out of maxProgress into a length along the perimeter and requests a redraw.
 * onDraw then picks which edges are complete and how far the stroke reaches along the current one.
 */
package com.dalvavex.video.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class StrokeProgressbar extends View
{
    private int viewWidth;
    private int viewHeight;
    private Paint paint;
    /**
     * Progress value that maps to the full border; fixed at 100.
     */
    private int maxProgress;
    /*
     * 已绘制长度
    */
    private int progressLength;

    public StrokeProgressbar(Context context)
    {
        super(context);
        initPaint();
    }

    public StrokeProgressbar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initPaint();
    }

    private void initPaint()
    {
        setBackgroundColor(Color.TRANSPARENT);
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(8f);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setTextAlign(Paint.Align.CENTER);
        maxProgress = 100;
    }

    /**
     * Size is read inside the posted runnable, so it reflects layout at run time; until the first
     * call width and height stay zero.
     */
    public void setProgress(final float progress)
    {
        post(new Runnable()
        {
            @Override
            public void run()
            {
                viewWidth = getWidth();
                viewHeight = getHeight();
                updateProgress(progress);
                postInvalidate();
            }
        });
    }

    private void updateProgress(float progress)
    {
        // Capped at 1, so values past maxProgress draw the full border.
        float percent = Math.min(progress * 1f / maxProgress, 1f);
        // Perimeter times the fraction; a 200x100 view at progress 50 gets 600 * 0.5 = 300.
        progressLength = (int) ((viewWidth + viewHeight) * 2 * percent);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // Thresholds are cumulative lengths at each corner from top-middle: 0.5w, 0.5w+h, 1.5w+h,
        // 1.5w+2h and 2w+2h. For the 200x100 case, 300 lies between 200 and 400, so the bottom
        // line runs from x 200 to 200 - (300 - 100 - 100) = 100.
        if (progressLength <= viewWidth * 0.5)
        {
            canvas.drawLine(viewWidth * 0.5f, 0, (float) (progressLength + viewWidth * 0.5), 0, paint);
        } else if (progressLength > viewWidth * 0.5 && progressLength <= viewWidth * 0.5 + viewHeight)
        {
            drawTopEdge(canvas);
            canvas.drawLine(viewWidth, 0, viewWidth, (float) (progressLength - viewWidth * 0.5), paint);
        } else if (progressLength > viewWidth * 0.5 + viewHeight && progressLength <= viewWidth * 1.5 + viewHeight)
        {
            drawRightEdge(canvas);
            canvas.drawLine(viewWidth, viewHeight, (float) (viewWidth - (progressLength - viewWidth * 0.5 - viewHeight)), viewHeight, paint);
        } else if (progressLength > viewWidth * 1.5 + viewHeight && progressLength <= viewWidth * 1.5 + viewHeight * 2)
        {
            drawBottomEdge(canvas);
            canvas.drawLine(0, viewHeight, 0, (float) (viewHeight - (progressLength - viewWidth * 1.5 - viewHeight)), paint);
        } else if (progressLength > viewWidth * 1.5 + viewHeight * 2 && progressLength <= viewHeight * 2 + viewWidth * 2)
        {
            drawLeftEdge(canvas);
            canvas.drawLine(0, 0, (float) (progressLength - viewWidth * 1.5 - viewHeight * 2), 0, paint);
        } else
        {
            drawPartialTop(canvas);
        }
    }

    private void drawTopEdge(Canvas canvas)
    {
        canvas.drawLine(viewWidth * 0.5f, 0, viewWidth, 0, paint);
    }

    /**
     * Each edge helper first calls the previous one, so drawing one edge also draws every
     * completed edge before it.
     */
    private void drawRightEdge(Canvas canvas)
    {
        drawTopEdge(canvas);
        canvas.drawLine(viewWidth, 0, viewWidth, viewHeight, paint);
    }

    private void drawBottomEdge(Canvas canvas)
    {
        drawRightEdge(canvas);
        canvas.drawLine(viewWidth, viewHeight, 0, viewHeight, paint);
    }

    private void drawLeftEdge(Canvas canvas)
    {
        drawBottomEdge(canvas);
        canvas.drawLine(0, viewHeight, 0, 0, paint);
    }

    /**
     * Draws the whole border: all four edges plus the top-left half back to the start point.
     */
    private void drawPartialTop(Canvas canvas)
    {
        drawLeftEdge(canvas);
        canvas.drawLine(0, 0, viewWidth * 0.5f, 0, paint);
    }
}
