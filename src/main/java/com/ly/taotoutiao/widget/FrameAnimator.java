/*
 * Plays frame animation on an ImageView by posting a Runnable to the view. Each run sets the next
 * frame as the background and posts itself again after frameDuration. Past the last frame, it
 * either restarts at frame 0 or ends. stopped is the shared flag that ends the chain, whether set
 * by stop() or by a natural end.
 */
package com.ly.taotoutiao.widget;

import android.widget.ImageView;

/**
 * 逐帧动画：创建后即开始，按固定间隔把各帧设为ImageView的背景；
 * repeat为true时循环播放，直到stop()
 */
public class FrameAnimator {

    public interface FrameListener {
        void onStart();

        void onEnd();

        void onRepeat();

        void onStop();
    }

    private final ImageView imageView;
    private final int[] frames;
    private final int frameDuration;
    private final boolean repeat;
    private FrameListener listener;
    private int index = 0;
    private boolean stopped = false;

    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            if (stopped) return;
            // With 3 frames at 100 ms, frames show at about 0, 100 and 200 ms. At 300 ms the index
            // is 3, so the animation restarts or ends. An empty array ends at once without repeat,
            // but with repeat it reads frames[0] and throws.
            if (index >= frames.length) {
                if (repeat) {
                    index = 0;
                    if (listener != null) listener.onRepeat();
                } else {
                    stopped = true;
                    if (listener != null) listener.onEnd();
                    return;
                }
            }
            imageView.setBackgroundResource(frames[index]);
            index++;
            // The only loop is this self-repost; removing it in stop() is what halts playback.
            imageView.postDelayed(this, frameDuration);
        }
    };

    public FrameAnimator(ImageView imageView, int[] frames, int frameDuration, boolean repeat) {
        this.imageView = imageView;
        this.frames = frames;
        this.frameDuration = frameDuration;
        this.repeat = repeat;
        // 开始回调放到下一次消息处理，让调用方先设置监听
        imageView.post(new Runnable() {
            @Override
            public void run() {
                // stop() removes only nextFrame, not this start Runnable. Checking the flag makes
                // a stop() before the first frame suppress onStart and every frame.
                if (stopped) return;
                if (listener != null) listener.onStart();
                nextFrame.run();
            }
        });
    }

    public void setFrameListener(FrameListener listener) {
        this.listener = listener;
    }

    public void stop() {
        // A second call, or a call after a natural end, does nothing, so onStop fires at most once
        // and never after onEnd.
        if (stopped) return;
        stopped = true;
        imageView.removeCallbacks(nextFrame);
        if (listener != null) listener.onStop();
    }
}
