/*
 * init extends the standard player's view setup: it adds a column on the right, a like icon over a
 * count and a share text below, plus a title of up to two lines near the bottom, and makes a
 * GestureDetector for double taps. onTouch feeds each touch the player gets to that detector
 * before the standard handling, so single taps still reach the player's own controls. Each state
 * override calls the player's version first and then the listener, so the listener sees the player
 * already in the new state.
 */
package com.ly.taotoutiao.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.JzvdStd;

import com.ly.taotoutiao.R;

/**
 * The full-screen small-video player: JiaoZi's standard player with a like and a share button
 * down its right side and the title at its bottom. It tells a VideoStateListener of each play
 * state, of a double tap on the picture (a like) and of the end of a play.
 */
public class SmallVideoJzvdStd extends JzvdStd {

    public interface VideoStateListener {
        void onStatePlaying();

        void onStatePause();

        void onStateAutoComplete();

        void onDoubleClick();

        void onPlayEnd();

        void onError();

        void onStartPlay();

        void onInfo(int what, int extra);
    }

    /**
     * The like column, holding likeIv over likeTv; public, like the other added views, so outside
     * code can set their content and clicks.
     */
    public View likeView;
    public ImageView likeIv;
    public TextView likeTv;
    /**
     * The share column holds only shareTv, with no icon.
     */
    public View shareView;
    public TextView shareTv;
    public TextView tvTitle;

    private VideoStateListener videoStateListener;
    private GestureDetector gestureDetector;

    public SmallVideoJzvdStd(Context context) {
        super(context);
    }

    public SmallVideoJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        // The added views come after super.init, so in this frame layout they are drawn over the
        // standard player's views.
        super.init(context);
        LinearLayout side = new LinearLayout(context);
        side.setOrientation(LinearLayout.VERTICAL);
        side.setGravity(Gravity.CENTER_HORIZONTAL);

        LinearLayout like = new LinearLayout(context);
        like.setOrientation(LinearLayout.VERTICAL);
        like.setGravity(Gravity.CENTER_HORIZONTAL);
        likeIv = new ImageView(context);
        likeIv.setImageResource(R.mipmap.small_video_like);
        likeTv = whiteText(context, 12);
        like.addView(likeIv);
        like.addView(likeTv, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        likeView = like;

        LinearLayout share = new LinearLayout(context);
        share.setOrientation(LinearLayout.VERTICAL);
        share.setGravity(Gravity.CENTER_HORIZONTAL);
        shareTv = whiteText(context, 12);
        share.addView(shareTv, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        shareView = share;

        int gap = dp(context, 16);
        side.addView(likeView);
        LinearLayout.LayoutParams shareParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        shareParams.topMargin = gap;
        side.addView(shareView, shareParams);
        // Frame layout params with gravity: the column sits at the right edge, centred vertically,
        // 16 dp in.
        LayoutParams sideParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL);
        sideParams.rightMargin = gap;
        addView(side, sideParams);

        tvTitle = whiteText(context, 15);
        tvTitle.setMaxLines(2);
        LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        // Margins of 16 dp left, 72 dp right and 48 dp bottom; the right side is where the column
        // sits.
        titleParams.setMargins(gap, 0, dp(context, 72), dp(context, 48));
        addView(tvTitle, titleParams);

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (videoStateListener != null) {
                    videoStateListener.onDoubleClick();
                }
                // Returning true marks the double tap handled; the touch itself still goes on to
                // super.onTouch.
                return true;
            }
        });
    }

    private static TextView whiteText(Context context, int sp) {
        TextView textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return textView;
    }

    private static int dp(Context context, int dp) {
        // Rounds to the nearest pixel: 16 dp at density 1.5 is 24.0 + 0.5, giving 24; at 2.625 it
        // is 42.0 + 0.5, giving 42.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setVideoStateListener(VideoStateListener videoStateListener) {
        this.videoStateListener = videoStateListener;
    }

    /** Stops and releases whichever player is playing. */
    public static void releaseAll() {
        // Static, so it needs no player instance.
        releaseAllVideos();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (gestureDetector != null) {
            // The detector's result is ignored, so the player's own touch handling always runs and
            // decides the return value.
            gestureDetector.onTouchEvent(event);
        }
        return super.onTouch(v, event);
    }

    @Override
    public void startVideo() {
        super.startVideo();
        if (videoStateListener != null) {
            videoStateListener.onStartPlay();
        }
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        if (videoStateListener != null) {
            videoStateListener.onStatePlaying();
        }
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        if (videoStateListener != null) {
            videoStateListener.onStatePause();
        }
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        if (videoStateListener != null) {
            videoStateListener.onStateAutoComplete();
        }
    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
        if (videoStateListener != null) {
            // The error codes are not passed on; the listener's onError takes none.
            videoStateListener.onError();
        }
    }

    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);
        if (videoStateListener != null) {
            // Both codes pass through unchanged.
            videoStateListener.onInfo(what, extra);
        }
    }

    /** JiaoZi calls this when a play runs to its end (a release calls onCompletion instead). */
    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        if (videoStateListener != null) {
            // onStateAutoComplete above reports the completed state; onPlayEnd comes only from
            // this separate callback.
            videoStateListener.onPlayEnd();
        }
    }
}
