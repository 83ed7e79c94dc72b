package com.ly.taotoutiao.widget;

import android.widget.ImageView;

/**
 * Plays a sequence of drawables as the background of an ImageView, one every frameDuration ms,
 * starting on the next frame after construction (so a listener set right after the constructor
 * sees onStart). A looping animator starts over after the last frame; a single run ends on it.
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
    private final boolean loop;
    private FrameListener frameListener;
    private int index;
    private boolean stopped;

    public FrameAnimator(ImageView imageView, int[] frames, int frameDuration, boolean loop) {
        this.imageView = imageView;
        this.frames = frames;
        this.frameDuration = frameDuration;
        this.loop = loop;
        imageView.post(new Runnable() {
            @Override
            public void run() {
                if (stopped) {
                    return;
                }
                if (frameListener != null) {
                    frameListener.onStart();
                }
                nextFrame();
            }
        });
    }

    public void setFrameListener(FrameListener frameListener) {
        this.frameListener = frameListener;
    }

    private void nextFrame() {
        if (stopped || frames == null || frames.length == 0) {
            return;
        }
        imageView.setBackgroundResource(frames[index]);
        imageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (stopped) {
                    return;
                }
                if (index == frames.length - 1) {
                    if (!loop) {
                        if (frameListener != null) {
                            frameListener.onEnd();
                        }
                        return;
                    }
                    index = 0;
                    if (frameListener != null) {
                        frameListener.onRepeat();
                    }
                } else {
                    index++;
                }
                nextFrame();
            }
        }, frameDuration);
    }

    public void stop() {
        if (stopped) {
            return;
        }
        stopped = true;
        if (frameListener != null) {
            frameListener.onStop();
        }
    }
}
