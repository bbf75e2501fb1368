/*
 * Wraps the framework VideoView by installing its own prepared, info and completion listeners in
 * the constructor. Each listener relays its event to the attached controller and the optional
 * VideoViewCallback; completion also goes to an outside listener. start, pause and stopPlayback
 * are overridden to keep the static playing flag, pausedPosition and the controller current.
 * mediaPlayer is known only after preparation and is cleared by a new path or a stop, which lets
 * start tell whether playback has begun. The overlay drives the view only after setMediaController
 * links the two sides.
 */
package com.android.base.widget.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.VideoView;

/**
 * The framework's VideoView with what the lesson and article players need on top: a
 * {@link UniversalMediaController} overlay, a {@link VideoViewCallback} told about playback events,
 * and a fullscreen mode that turns the screen to landscape.
 */
public class UniversalVideoView extends VideoView {

    /** Told about the player's events. Every method has an empty default. */
    public interface VideoViewCallback {
        default void onFullscreenChanged(boolean isFullscreen) {
        }

        default void onPrepared(MediaPlayer mp) {
        }

        default void onStart(MediaPlayer mp) {
        }

        default void onPause(MediaPlayer mp) {
        }

        default void onVideoStopped(MediaPlayer mp) {
        }

        default void onCompletion(MediaPlayer mp) {
        }

        default void onBufferingStart(MediaPlayer mp) {
        }

        default void onBufferingEnd(MediaPlayer mp) {
        }
    }

    /** Whether some UniversalVideoView is playing right now. */
    public static boolean playing;

    /**
     * Whether a video that is opened again (after its surface went away, say) continues from where
     * it was last paused. Set it to false before starting a video that should begin at 0.
     */
    public boolean resumeOnStart = true;

    private VideoViewCallback callback;
    private UniversalMediaController controller;
    /**
     * The listener given to setOnCompletionListener, run last by the internal completion listener.
     */
    private MediaPlayer.OnCompletionListener completionListener;
    /**
     * The player from the latest onPrepared; null before preparation and after a new path or
     * stopPlayback.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Milliseconds at the last pause, reset to 0 by a new path or completion.
     */
    private int pausedPosition;
    private boolean fullscreen;

    public UniversalVideoView(Context context) {
        this(context, null);
    }

    public UniversalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer = mp;
                // Resumes a reopened video: paused at 42,000 ms, the next preparation seeks to
                // 42,000; 0 starts from the beginning.
                if (resumeOnStart && pausedPosition > 0) {
                    seekTo(pausedPosition);
                }
                if (callback != null) {
                    callback.onPrepared(mp);
                }
                if (controller != null) {
                    // Preparation ends the loading spinner that setVideoPath showed.
                    controller.hideLoading();
                    controller.updateState();
                }
            }
        });
        super.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // Buffering start and end toggle the spinner; other info codes are ignored.
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    if (controller != null) {
                        controller.showLoading();
                    }
                    if (callback != null) {
                        callback.onBufferingStart(mp);
                    }
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    if (controller != null) {
                        controller.hideLoading();
                    }
                    if (callback != null) {
                        callback.onBufferingEnd(mp);
                    }
                }
                return false;
            }
        });
        // super is needed: this class's setOnCompletionListener only stores the outside listener,
        // which this one calls at its end.
        super.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Clears the pause point so the next preparation starts at 0, and shows the bars,
                // which stay up since nothing plays.
                playing = false;
                pausedPosition = 0;
                if (controller != null) {
                    controller.updateState();
                    controller.show();
                }
                if (callback != null) {
                    callback.onCompletion(mp);
                }
                if (completionListener != null) {
                    completionListener.onCompletion(mp);
                }
            }
        });
    }

    public void setVideoViewCallback(VideoViewCallback callback) {
        this.callback = callback;
    }

    /** Attaches the controller that shows this view's state and drives it. */
    public void setMediaController(UniversalMediaController controller) {
        // Linking both ways lets the overlay call back into this view; null only stops updates to
        // the old controller, which still refers to this view.
        this.controller = controller;
        if (controller != null) {
            controller.setVideoView(this);
        }
    }

    @Override
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        // Leaves the internal completion listener in place; the given one runs after it.
        this.completionListener = listener;
    }

    @Override
    public void setVideoPath(String path) {
        // A new source forgets the old player and pause point, so it starts at 0 and start waits
        // for its preparation.
        mediaPlayer = null;
        pausedPosition = 0;
        super.setVideoPath(path);
        if (controller != null) {
            controller.showLoading();
        }
    }

    /** Starts or resumes playback; before the video is prepared, it starts once it is. */
    @Override
    public void start() {
        super.start();
        // The VideoView calls start() again once prepared; only then has playback begun.
        if (mediaPlayer != null) {
            playing = true;
            if (callback != null) {
                callback.onStart(mediaPlayer);
            }
        }
        if (controller != null) {
            controller.updateState();
        }
    }

    @Override
    public void pause() {
        super.pause();
        // Taken after pausing so onPrepared can seek back to it.
        pausedPosition = getCurrentPosition();
        playing = false;
        if (callback != null && mediaPlayer != null) {
            callback.onPause(mediaPlayer);
        }
        if (controller != null) {
            controller.updateState();
        }
    }

    @Override
    public void stopPlayback() {
        super.stopPlayback();
        // Kept so the callback still gets the stopped player after the field is cleared.
        MediaPlayer stopped = mediaPlayer;
        mediaPlayer = null;
        playing = false;
        if (callback != null && stopped != null) {
            callback.onVideoStopped(stopped);
        }
        if (controller != null) {
            // A stop during loading would otherwise leave the spinner up.
            controller.hideLoading();
            controller.updateState();
        }
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    /**
     * Enters or leaves fullscreen: the screen turns to landscape without the status bar, or back
     * to portrait. The callback then lays the page out for it.
     */
    public void setFullscreen(boolean fullscreen) {
        // Set before the controller updates, so its label reads the new mode.
        this.fullscreen = fullscreen;
        Activity activity = findActivity();
        if (activity != null) {
            // SENSOR_LANDSCAPE allows either landscape side; leaving locks portrait rather than
            // restoring an earlier setting.
            activity.setRequestedOrientation(fullscreen
                    ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                    : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (fullscreen) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        if (controller != null) {
            controller.updateState();
        }
        if (callback != null) {
            callback.onFullscreenChanged(fullscreen);
        }
    }

    private Activity findActivity() {
        Context context = getContext();
        // Walks the ContextWrapper chain, so a view built with a wrapped or themed context still
        // finds its activity; otherwise null, and only the state, controller and callback change.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
