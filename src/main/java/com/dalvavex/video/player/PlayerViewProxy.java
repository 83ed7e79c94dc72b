/*
 * Drives one android.media.MediaPlayer that draws onto a QHVCTextureView, and turns its callbacks
 * into PlayerEventListener events. play releases any earlier player, builds a new one, wires its
 * listeners and prepares it asynchronously. When preparation ends, the callback applies mute and
 * rate, seeks and then starts, unless the app is in the background. The state field gates pause,
 * resume, seek and the position queries. A Runnable on a main-looper handler reports progress once
 * a second while playing. The surface callbacks hand the surface to whatever player exists, so
 * play may come before or after the surface is ready.
 */
package com.dalvavex.video.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;

import com.dalvavex.utils.LogUtil;
import com.qihoo.videocloud.view.QHVCTextureView;

import java.io.FileOutputStream;

/**
 * Plays a video with the system MediaPlayer onto the texture view, and reports its course to the
 * listener: preparing, prepared, rendering, buffering, progress each second, errors, completion.
 */
public class PlayerViewProxy implements TextureView.SurfaceTextureListener {
    private static final String TAG = "PlayerViewProxy";
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_COMPLETED = 5;
    private static final int STATE_ERROR = -1;

    private final QHVCTextureView textureView;
    /**
     * The handler is bound to the main looper, so the progress task always runs on the main
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private Surface surface;
    private PlayerEventListener listener;
    /**
     * Moves from IDLE to PREPARING, PREPARED, then PLAYING or PAUSED. PLAYING and PAUSED swap
     * through pause and resume, and completion leads to COMPLETED. ERROR comes from a failed setup
     * or the error callback. release sets IDLE again.
     */
    private int state = STATE_IDLE;
    /**
     * Milliseconds to seek to once the player is prepared. seekTo stores the position here while
     * the player isn't ready.
     */
    private int startPosition;
    private boolean mute;
    private boolean rendered;
    /**
     * inBackground records whether the host is in the background. pausedByBackground marks a pause
     * made for that reason, so only such a pause is undone when the host returns.
     */
    private boolean inBackground;
    private boolean pausedByBackground;
    /**
     * The rate is kept here so that a rate set before preparation is still applied in onPrepared.
     */
    private float playbackRate = 1.0f;

    /**
     * Reports duration and position, then schedules itself again one second later. The second
     * state check, made after the callback, ends the chain if the state left PLAYING during that
     * callback.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (state == STATE_PLAYING && listener != null) {
                listener.onProgress(getDuration(), getCurrentPosition());
            }
            if (state == STATE_PLAYING) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public PlayerViewProxy(Context context, QHVCTextureView textureView) {
        this.textureView = textureView;
        // A null texture view is allowed. No surface is made, and snapshot returns false.
        if (textureView != null) {
            textureView.setSurfaceTextureListener(this);
            // Setting the listener after the texture already exists does not deliver
            // onSurfaceTextureAvailable, so the surface is wrapped here instead.
            if (textureView.isAvailable()) {
                surface = new Surface(textureView.getSurfaceTexture());
            }
        }
    }

    public void setPlayerListener(PlayerEventListener listener) {
        this.listener = listener;
    }

    public void setListener(PlayerEventListener listener) {
        setPlayerListener(listener);
    }

    /** Starts the url from the position in milliseconds. */
    public void play(String url, int position) {
        // Releasing first means every play starts from IDLE, with the progress task removed and
        // pausedByBackground cleared.
        release();
        // A position of 0 or less means playback starts from the beginning, because the prepared
        // callback only seeks for positive values.
        startPosition = position;
        rendered = false;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The state is set before applyPlaybackRate is called, because that method acts
                // only in a playback state. Setting the state afterwards would skip the rate.
                state = STATE_PREPARED;
                applyMute();
                applyPlaybackRate();
                if (listener != null) listener.onPrepared();
                if (startPosition > 0) mp.seekTo(startPosition);
                // If the player is prepared while the app is in the background, it stays PAUSED
                // without starting. It is marked so that setBackground(false) resumes it through
                // resume, which accepts PAUSED.
                if (inBackground) {
                    pausedByBackground = true;
                    state = STATE_PAUSED;
                } else {
                    start();
                }
            }
        });
        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // With no listener, info events are reported as unhandled, and rendered never
                // becomes true.
                if (listener == null) return false;
                // Both render callbacks fire for the same event, onRenderingStart first.
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    rendered = true;
                    listener.onRenderingStart();
                    listener.onRenderStart();
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    listener.onBufferingStart();
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    listener.onBufferingEnd();
                }
                return true;
            }
        });
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                if (listener != null) listener.onBufferingUpdate(percent);
            }
        });
        mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                // Widths or heights of zero or less are not passed on.
                if (listener != null && width > 0 && height > 0) listener.onVideoSizeChanged(width, height);
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true tells MediaPlayer the error was handled. The ERROR state also
                // makes the completion callback below ignore any later completion.
                state = STATE_ERROR;
                handler.removeCallbacks(progressTask);
                if (listener != null) listener.onError(what, extra);
                return true;
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // After an error, completion is neither recorded nor reported.
                if (state == STATE_ERROR) return;
                onCompleted();
                if (listener != null) listener.onCompletion();
            }
        });
        try {
            mediaPlayer.setDataSource(url);
            // If there is no surface yet, the player is prepared without one, and
            // onSurfaceTextureAvailable attaches one later.
            if (surface != null) mediaPlayer.setSurface(surface);
            state = STATE_PREPARING;
            if (listener != null) listener.onPreparing();
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            LogUtil.e(TAG, "play " + url + ": " + e);
            state = STATE_ERROR;
            if (listener != null) listener.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    /**
     * Shared by the prepared callback and resume. Removing the task before posting it keeps only
     * one progress chain running.
     */
    private void start() {
        if (mediaPlayer == null) return;
        mediaPlayer.start();
        state = STATE_PLAYING;
        if (listener != null) listener.onStart();
        handler.removeCallbacks(progressTask);
        handler.post(progressTask);
    }

    public void pause() {
        // Only a playing player can be paused. In any other state the call does nothing.
        if (mediaPlayer != null && state == STATE_PLAYING) {
            mediaPlayer.pause();
            state = STATE_PAUSED;
            handler.removeCallbacks(progressTask);
        }
    }

    public void resume() {
        // Resuming from COMPLETED calls MediaPlayer start, which after completion plays again from
        // the beginning.
        if (mediaPlayer != null && (state == STATE_PAUSED || state == STATE_COMPLETED)) {
            start();
        }
    }

    public void stop() {
        release();
    }

    /**
     * Leaves the proxy ready for another play. The surface and the listener are kept, and errors
     * from releasing the player are ignored.
     */
    private void release() {
        handler.removeCallbacks(progressTask);
        if (mediaPlayer != null) {
            try {
                mediaPlayer.release();
            } catch (Exception ignored) {
            }
            mediaPlayer = null;
        }
        state = STATE_IDLE;
        pausedByBackground = false;
    }

    public void seekTo(int position) {
        // Before preparation the position is stored and applied once the player is prepared. For
        // example, seekTo(5000) during PREPARING starts the video at 5 s. A later play call
        // replaces the stored value with its own position.
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(position);
        } else {
            startPosition = position;
        }
    }

    /** Completion seen: playback stays at its end until played or resumed again. */
    public void onCompleted() {
        // Stops progress reports. resume and seekTo still work, because COMPLETED counts as a
        // playback state.
        state = STATE_COMPLETED;
        handler.removeCallbacks(progressTask);
    }

    public void handleCompletion() {
        onCompleted();
    }

    /** Going to or coming from the background: pauses and later resumes what was playing. */
    public void setBackground(boolean background) {
        // The flag is stored first so that a player still preparing honours it in onPrepared.
        inBackground = background;
        if (background) {
            // Only a video that is actually playing is paused and marked. A video the user had
            // already paused stays paused when the app returns.
            if (state == STATE_PLAYING) {
                pause();
                pausedByBackground = true;
            }
        } else if (pausedByBackground) {
            pausedByBackground = false;
            resume();
        }
    }

    public void setInBackground(boolean background) {
        setBackground(background);
    }

    public void onPause() {
        setBackground(true);
    }

    public void onResume() {
        setBackground(false);
    }

    public void setMute(boolean mute) {
        this.mute = mute;
        applyMute();
    }

    public boolean isMute() {
        return mute;
    }

    private void applyMute() {
        if (mediaPlayer != null) {
            float volume = mute ? 0f : 1f;
            mediaPlayer.setVolume(volume, volume);
        }
    }

    public void setPlaybackRate(float rate) {
        playbackRate = rate;
        applyPlaybackRate();
    }

    private void applyPlaybackRate() {
        // Needs API 23, where PlaybackParams is available. On older systems the rate is stored but
        // never applied.
        if (mediaPlayer == null || !isInPlaybackState() || Build.VERSION.SDK_INT < 23) return;
        try {
            // If the player rejects the speed, it throws here and the failure is only logged.
            PlaybackParams params = mediaPlayer.getPlaybackParams().setSpeed(playbackRate);
            mediaPlayer.setPlaybackParams(params);
        } catch (Exception e) {
            LogUtil.e(TAG, "playback rate " + playbackRate + ": " + e);
        }
    }

    /** This proxy always plays with the system player. */
    public boolean isSystemPlayer() {
        return true;
    }

    /**
     * PREPARED, PLAYING, PAUSED and COMPLETED count as playback states. IDLE, PREPARING and ERROR
     * don't, so the position and duration read 0 in those states.
     */
    public boolean isInPlaybackState() {
        return mediaPlayer != null && (state == STATE_PREPARED || state == STATE_PLAYING
                || state == STATE_PAUSED || state == STATE_COMPLETED);
    }

    public boolean isPrepared() {
        return isInPlaybackState();
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public boolean isPaused() {
        return state == STATE_PAUSED;
    }

    public boolean isRendered() {
        return rendered;
    }

    public int getCurrentPosition() {
        return isInPlaybackState() ? mediaPlayer.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return isInPlaybackState() ? mediaPlayer.getDuration() : 0;
    }

    /** Saves the current frame as a PNG file; false when there is no frame or it can't be written. */
    public boolean snapshot(String path) {
        if (textureView == null || !textureView.isAvailable()) return false;
        // getBitmap copies the frame the texture view currently shows, at the view's size.
        Bitmap bitmap = textureView.getBitmap();
        if (bitmap == null) return false;
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the encoder ignores the quality of 100.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            LogUtil.e(TAG, "snapshot " + path + ": " + e);
            return false;
        }
    }

    /** The system player can't record: -1. */
    public int startRecord(String fileName, String format, Object options) {
        // Reports onRecordFailed to the listener straight away and never starts a recording.
        if (listener != null) listener.onRecordFailed();
        return -1;
    }

    public int stopRecord() {
        return -1;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // Attaches the new surface to a player that already exists, for example when play came
        // before the view was laid out.
        surface = new Surface(texture);
        if (mediaPlayer != null) mediaPlayer.setSurface(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        // The player is detached before the surface is released. Returning true lets the view
        // release the texture, and a later available callback supplies a new surface.
        if (mediaPlayer != null) mediaPlayer.setSurface(null);
        if (surface != null) surface.release();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
