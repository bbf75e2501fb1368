/*
 * Builds the overlay's views in code and keeps them in step with a UniversalVideoView, which links
 * itself in through setVideoView. Taps and buttons call into the video view, and the video view
 * calls back updateState after each change. updateState then relabels the buttons, restarts the
 * 500 ms progress loop and re-arms the hide timer. The two Runnables share the showing and
 * dragging flags with the listeners: hide cancels both, show restarts them, and a seek-bar drag
 * holds off hiding and progress updates until the finger lifts. The seek bar runs from 0 to 1000,
 * a per-mille of the duration.
 */
package com.android.base.widget.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * The controls laid over a {@link UniversalVideoView}: a title bar at the top and, at the bottom,
 * play/pause, the played time, a seek bar, the length and a fullscreen switch, plus a spinner
 * while the video loads. A tap shows or hides the bars; while playing they hide again after three
 * seconds. Views are built in code.
 */
public class UniversalMediaController extends FrameLayout {

    /**
     * Armed only while the bars show and the video plays; scheduleHide cancels any earlier post
     * first, so each call restarts the full delay.
     */
    private static final int HIDE_DELAY_MS = 3000;
    private static final int PROGRESS_INTERVAL_MS = 500;

    private final LinearLayout topBar;
    private final LinearLayout bottomBar;
    private final TextView titleView;
    private final ImageButton playButton;
    private final TextView positionView;
    private final SeekBar seekBar;
    private final TextView durationView;
    private final TextView fullscreenButton;
    private final ProgressBar loadingView;
    /**
     * Null until setVideoView; every handler checks it, so without a video the bars are inert
     * views.
     */
    private UniversalVideoView videoView;
    private boolean showing = true;
    /**
     * True while the thumb is held, so updateProgress leaves the seek bar and position text to the
     * drag.
     */
    private boolean dragging;

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    /**
     * Refreshes once, then reposts itself every PROGRESS_INTERVAL_MS; the loop ends by itself once
     * the bars hide or playback stops, and updateState starts it anew.
     */
    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (showing && videoView != null && videoView.isPlaying()) {
                postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    public UniversalMediaController(Context context) {
        this(context, null);
    }

    public UniversalMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // 8 dp in pixels, e.g. 16 px at a density of 2.0.
        int padding = (int) (8 * density);

        topBar = new LinearLayout(context);
        topBar.setBackgroundColor(0x88000000);
        topBar.setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setSingleLine(true);
        topBar.addView(titleView);
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        bottomBar = new LinearLayout(context);
        bottomBar.setBackgroundColor(0x88000000);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        bottomBar.setPadding(padding, 0, padding, 0);
        playButton = new ImageButton(context);
        playButton.setBackgroundColor(Color.TRANSPARENT);
        playButton.setImageResource(android.R.drawable.ic_media_play);
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlay();
            }
        });
        bottomBar.addView(playButton);
        positionView = timeText(context);
        bottomBar.addView(positionView);
        seekBar = new SeekBar(context);
        // Per-mille steps: progress 250 is a quarter of the duration, whatever its length.
        seekBar.setMax(1000);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only user drags rewrite the position text here. The long product keeps a
                // three-hour video (10,800,000 ms × 1000) from overflowing int; e.g. 200,000 ms at
                // 250 shows 00:50.
                if (fromUser && videoView != null) {
                    positionView.setText(formatTime((int) ((long) videoView.getDuration() * progress / 1000)));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                // Keeps the bars from hiding under the finger; show on release re-arms the timer.
                dragging = true;
                removeCallbacks(hideRunnable);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                dragging = false;
                if (videoView != null) {
                    videoView.seekTo((int) ((long) videoView.getDuration() * bar.getProgress() / 1000));
                }
                show();
            }
        });
        // Zero width with weight 1 gives the bar all the room left between the two times.
        bottomBar.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        durationView = timeText(context);
        bottomBar.addView(durationView);
        fullscreenButton = new TextView(context);
        fullscreenButton.setTextColor(Color.WHITE);
        fullscreenButton.setPadding(padding, padding, 0, padding);
        fullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView != null) {
                    // Only flips the video view's mode; the label follows when setFullscreen calls
                    // back updateState.
                    videoView.setFullscreen(!videoView.isFullscreen());
                }
            }
        });
        bottomBar.addView(fullscreenButton);
        addView(bottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        loadingView = new ProgressBar(context);
        loadingView.setVisibility(View.GONE);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // With no video yet this only sets the play icon and the enter label; the posted progress
        // step returns at once.
        updateState();
    }

    private static TextView timeText(Context context) {
        TextView view = new TextView(context);
        view.setTextColor(Color.WHITE);
        view.setText(formatTime(0));
        return view;
    }

    /** Shows the video's title in the top bar. */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Package-private: UniversalVideoView.setMediaController calls it, so each side holds the
     * other.
     */
    void setVideoView(UniversalVideoView videoView) {
        this.videoView = videoView;
        updateState();
    }

    /** Shows the bars; while the video plays they hide again after a few seconds. */
    public void show() {
        showing = true;
        topBar.setVisibility(View.VISIBLE);
        bottomBar.setVisibility(View.VISIBLE);
        updateState();
    }

    /**
     * Cancels both loops so nothing refreshes or hides the bars while they are gone; show starts
     * them again.
     */
    public void hide() {
        showing = false;
        topBar.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
        removeCallbacks(hideRunnable);
        removeCallbacks(progressRunnable);
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * Consumes every touch that reaches the overlay itself and toggles on the lift, so a press and
     * release flips the bars once; the buttons and seek bar consume their own touches before this
     * is reached.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            if (showing) {
                hide();
            } else {
                show();
            }
        }
        return true;
    }

    void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    /** Brings the play button, the fullscreen switch and the times in line with the video. */
    void updateState() {
        boolean isPlaying = videoView != null && videoView.isPlaying();
        playButton.setImageResource(isPlaying ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        // The label reads the exit text while fullscreen and the enter text otherwise.
        fullscreenButton.setText(videoView != null && videoView.isFullscreen() ? "退出全屏" : "全屏");
        // The times follow the video while the bars are up and it plays.
        removeCallbacks(progressRunnable);
        // Cancelling first keeps a single refresh loop alive however often updateState runs; with
        // the bars hidden none starts.
        if (showing) {
            post(progressRunnable);
        }
        // Paused or stopped, the timer is only cancelled and the bars stay up.
        scheduleHide();
    }

    private void togglePlay() {
        if (videoView == null) {
            return;
        }
        if (videoView.isPlaying()) {
            videoView.pause();
        } else {
            videoView.start();
        }
        // start and pause have already called updateState; show runs it again after making the
        // bars visible.
        show();
    }

    private void scheduleHide() {
        removeCallbacks(hideRunnable);
        if (showing && videoView != null && videoView.isPlaying()) {
            postDelayed(hideRunnable, HIDE_DELAY_MS);
        }
    }

    private void updateProgress() {
        // Skipped without a video or mid-drag; the Runnable still reposts itself.
        if (videoView == null || dragging) {
            return;
        }
        int position = videoView.getCurrentPosition();
        int duration = videoView.getDuration();
        positionView.setText(formatTime(position));
        durationView.setText(formatTime(Math.max(duration, 0)));
        // 30,000 ms of 120,000 gives 250. A duration of 0 or below gives 0 instead of dividing by
        // zero.
        seekBar.setProgress(duration > 0 ? (int) (1000L * position / duration) : 0);
        // Buffer percent 0–100 times 10 fits the 0–1000 scale: 45% marks 450.
        seekBar.setSecondaryProgress(videoView.getBufferPercentage() * 10);
    }

    /** 65 seconds become "01:05"; from one hour up the hours are added, as in "1:01:05". */
    private static String formatTime(int millis) {
        // Integer division drops the milliseconds: 65,999 ms is still 65 s, "01:05".
        int totalSeconds = millis / 1000;
        int hours = totalSeconds / 3600;
        int minutes = totalSeconds / 60 % 60;
        int seconds = totalSeconds % 60;
        if (hours > 0) {
            // Locale.US keeps Western digits whatever the device's language.
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops pending posts so neither Runnable runs on a detached view.
        removeCallbacks(hideRunnable);
        removeCallbacks(progressRunnable);
    }
}
