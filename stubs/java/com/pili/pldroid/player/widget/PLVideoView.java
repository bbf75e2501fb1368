// Stand-in for pldroid's PLVideoView: a FrameLayout around the framework VideoView, which does the playing and whose error, info, completion, buffering and size events are passed on; no raw frames, metadata, bitrate or fps, and aspect-ratio, logging and AVOptions settings are ignored.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.IMediaController;
import com.pili.pldroid.player.PLMediaPlayer;

import java.util.HashMap;

public class PLVideoView extends FrameLayout {

    private final VideoView videoView;
    private final PLMediaPlayer player = new PLMediaPlayer();
    private MediaPlayer mediaPlayer;
    private View bufferingIndicator;
    private View coverView;
    private IMediaController mediaController;
    private boolean looping;
    private float speed = 1f;
    private PLMediaPlayer.OnInfoListener onInfoListener;
    private PLMediaPlayer.OnErrorListener onErrorListener;
    private PLMediaPlayer.OnCompletionListener onCompletionListener;
    private PLMediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener;
    private PLMediaPlayer.OnVideoSizeChangedListener onVideoSizeChangedListener;

    public PLVideoView(Context context) {
        this(context, null);
    }

    public PLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                onPlayerPrepared(mp);
            }
        });
        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    setVisible(bufferingIndicator, true);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    setVisible(bufferingIndicator, false);
                }
                return onInfoListener != null && onInfoListener.onInfo(player, what, extra);
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                setVisible(bufferingIndicator, false);
                // Every framework error becomes one of these two codes, where the library's player
                // reports a wider set of codes. When no listener takes the error (none is set, or
                // it returns false), the framework VideoView shows its own error dialog, and calls
                // the completion listener once the dialog is dismissed.
                boolean io = what == MediaPlayer.MEDIA_ERROR_IO || extra == MediaPlayer.MEDIA_ERROR_IO;
                int code = io ? PLMediaPlayer.ERROR_CODE_IO_ERROR : PLMediaPlayer.ERROR_CODE_OPEN_FAILED;
                return onErrorListener != null && onErrorListener.onError(player, code);
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion(player);
                }
            }
        });
    }

    private void onPlayerPrepared(MediaPlayer mp) {
        mediaPlayer = mp;
        mp.setLooping(looping);
        applySpeed();
        setVisible(bufferingIndicator, false);
        setVisible(coverView, false);
        mp.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                if (onBufferingUpdateListener != null) {
                    onBufferingUpdateListener.onBufferingUpdate(player, percent);
                }
            }
        });
        mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                if (onVideoSizeChangedListener != null) {
                    onVideoSizeChangedListener.onVideoSizeChanged(player, width, height);
                }
            }
        });
    }

    private static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void applySpeed() {
        if (mediaPlayer == null) {
            return;
        }
        try {
            // Once the player is prepared, MediaPlayer.setPlaybackParams with a non-zero speed
            // acts like start(). So here the video starts as soon as it is prepared, even if
            // start() was never called, and a speed change while paused resumes it. In the
            // library, playback waits for start().
            mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        } catch (IllegalStateException | IllegalArgumentException e) {
            // the player cannot change speed in its current state; keep playing as it is
        }
    }

    /** The view the video is drawn on. */
    public View getSurfaceView() {
        return videoView;
    }

    public void setVideoPath(String path) {
        mediaPlayer = null;
        setVisible(bufferingIndicator, true);
        videoView.setVideoPath(path);
    }

    public void start() {
        videoView.start();
    }

    public void pause() {
        videoView.pause();
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public void stopPlayback() {
        videoView.stopPlayback();
        mediaPlayer = null;
        setVisible(bufferingIndicator, false);
        setVisible(coverView, true);
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(looping);
        }
    }

    /** Speed as a fraction: numerator in the high 16 bits, denominator in the low 16 bits. */
    public void setPlaySpeed(int fraction) {
        int numerator = fraction >>> 16;
        int denominator = fraction & 0xFFFF;
        if (numerator == 0 || denominator == 0) {
            return;
        }
        speed = (float) numerator / denominator;
        applySpeed();
    }

    public void setBufferingIndicator(View indicator) {
        this.bufferingIndicator = indicator;
    }

    /** Shown until the video is prepared, and again after stopPlayback. */
    public void setCoverView(View cover) {
        this.coverView = cover;
    }

    public void setMediaController(IMediaController controller) {
        if (mediaController != null) {
            mediaController.hide();
        }
        mediaController = controller;
        if (controller != null) {
            controller.setMediaPlayer(videoView);
            controller.setAnchorView(this);
        }
    }

    public void setAVOptions(AVOptions options) {
    }

    public void setDebugLoggingEnabled(boolean enabled) {
    }

    public void setDisplayAspectRatio(int ratio) {
    }

    public HashMap<String, String> getMetadata() {
        return new HashMap<>();
    }

    public long getVideoBitrate() {
        return 0;
    }

    public int getVideoFps() {
        return 0;
    }

    public void setOnInfoListener(PLMediaPlayer.OnInfoListener listener) {
        this.onInfoListener = listener;
    }

    public void setOnErrorListener(PLMediaPlayer.OnErrorListener listener) {
        this.onErrorListener = listener;
    }

    public void setOnCompletionListener(PLMediaPlayer.OnCompletionListener listener) {
        this.onCompletionListener = listener;
    }

    public void setOnBufferingUpdateListener(PLMediaPlayer.OnBufferingUpdateListener listener) {
        this.onBufferingUpdateListener = listener;
    }

    public void setOnVideoSizeChangedListener(PLMediaPlayer.OnVideoSizeChangedListener listener) {
        this.onVideoSizeChangedListener = listener;
    }

    /** The framework player hands out no raw frames, so this listener is never called. */
    public void setOnVideoFrameListener(PLMediaPlayer.OnVideoFrameListener listener) {
    }

    /** The framework player hands out no raw audio, so this listener is never called. */
    public void setOnAudioFrameListener(PLMediaPlayer.OnAudioFrameListener listener) {
    }
}
