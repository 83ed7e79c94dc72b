package com.qihoo.videocloud.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/** The surface the player draws on; keeps the video's aspect ratio inside the space it is given. */
public class QHVCTextureView extends TextureView {
    private float videoRatio;

    public QHVCTextureView(Context context) {
        super(context);
    }

    public QHVCTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Width over height of the video; 0 fills the space. */
    public void setVideoRatio(float ratio) {
        if (ratio != videoRatio) {
            videoRatio = ratio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (videoRatio <= 0 || width == 0 || height == 0) {
            return;
        }
        if (width > height * videoRatio) {
            width = (int) (height * videoRatio);
        } else {
            height = (int) (width / videoRatio);
        }
        setMeasuredDimension(width, height);
    }
}
