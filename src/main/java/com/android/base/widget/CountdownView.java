/*
 * Shows a shrinking time on screen by rescheduling one Runnable on the view's handler until a
 * fixed end moment passes. start fixes that end on the elapsed-realtime clock and runs the first
 * tick at once. Each tick redraws and posts itself for the next change of second, and the last
 * tick clears running and tells the listener. stop and detaching from the window cancel the
 * pending tick.
 */
package com.android.base.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * A text view that counts down to zero, showing the time left as mm:ss, or hh:mm:ss from one hour
 * up, and tells its listener once when the time is over.
 */
public class CountdownView extends TextView {

    /** Told when a countdown started with start() reaches zero. */
    public interface OnCountdownEndListener {
        void onCountdownEnd(CountdownView cv);
    }

    private OnCountdownEndListener onCountdownEndListener;
    /**
     * Measured on SystemClock.elapsedRealtime, which changes to the wall clock do not move.
     */
    private long endTime;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // A tick that was already queued when stop ran does nothing.
            if (!running) {
                return;
            }
            long left = endTime - SystemClock.elapsedRealtime();
            if (left <= 0) {
                running = false;
                showTime(0);
                if (onCountdownEndListener != null) {
                    onCountdownEndListener.onCountdownEnd(CountdownView.this);
                }
            } else {
                showTime(left);
                // Wakes up when the shown second changes.
                long untilNextSecond = left % 1000;
                postDelayed(this, untilNextSecond == 0 ? 1000 : untilNextSecond);
            }
        }
    };

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts counting down from the given number of milliseconds, replacing any running count. */
    public void start(long millis) {
        // Cancels any queued tick so two chains never run at once; a millis of zero or less ends
        // at once and tells the listener during start.
        removeCallbacks(tick);
        endTime = SystemClock.elapsedRealtime() + millis;
        running = true;
        tick.run();
    }

    /** Stops the count where it is, without telling the listener. */
    public void stop() {
        running = false;
        removeCallbacks(tick);
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        this.onCountdownEndListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    /** Shows the time left rounded up to the whole second, so 0:01 shows until the very end. */
    private void showTime(long millisLeft) {
        // Example: 3,725,000 ms is 3725 s, shown as 01:02:05.
        long totalSeconds = (millisLeft + 999) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds / 60 % 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            setText(String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds));
        } else {
            setText(String.format(Locale.US, "%02d:%02d", minutes, seconds));
        }
    }
}
