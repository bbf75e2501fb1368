/*
 * Extends the platform MediaController for the PLDroid player's IMediaController and adjusts its
 * views once the superclass has built them in setAnchorView. Seek bars are hidden when asked, and
 * a text button is added that steps speedIndex through SPEED_LABELS and calls the matching
 * SpeedAdjustListener method. The speed choice is kept only in this object; playing at that speed
 * is left to the listener.
 */
package com.android.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pili.pldroid.player.IMediaController;

/**
 * The framework's playback controller made fit for the live and replay players: for a live stream
 * the seek bar is hidden, and a speed button cycles 1x, 2x and 0.5x through a
 * {@link SpeedAdjustListener}.
 */
public class MediaController extends android.widget.MediaController implements IMediaController {

    /** Told when the speed button picks a speed: 1x, 2x or 0.5x. */
    public interface SpeedAdjustListener {
        void onNormalSpeed();

        void onDoubleSpeed();

        void onHalfSpeed();
    }

    /**
     * The order matters: index 0, 1 and 2 map to onNormalSpeed, onDoubleSpeed and onHalfSpeed.
     */
    private static final String[] SPEED_LABELS = {"1.0x", "2.0x", "0.5x"};

    private final boolean hideProgress;
    private SpeedAdjustListener speedAdjustListener;
    /**
     * Kept across setAnchorView, so a rebuilt button shows the speed already chosen.
     */
    private int speedIndex;

    /**
     * @param useFastForward whether the rewind and fast-forward buttons are shown
     * @param disableProgressBar whether the seek bar is hidden, as for a live stream
     */
    public MediaController(Context context, boolean useFastForward, boolean disableProgressBar) {
        super(context, useFastForward);
        this.hideProgress = disableProgressBar;
    }

    public void setOnClickSpeedAdjustListener(SpeedAdjustListener listener) {
        this.speedAdjustListener = listener;
    }

    @Override
    public void setAnchorView(View view) {
        // The superclass builds the controller's views afresh here, so they are adjusted after it.
        super.setAnchorView(view);
        if (hideProgress) {
            hideSeekBars(this);
        }
        // The button goes into the controller's first child, and only when that child is a
        // ViewGroup.
        if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
            ((ViewGroup) getChildAt(0)).addView(makeSpeedButton());
        }
    }

    private static void hideSeekBars(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof SeekBar) {
                // INVISIBLE keeps the bar's space so the other controls do not shift, and
                // disabling the bar stops seeking by touch.
                child.setVisibility(View.INVISIBLE);
                child.setEnabled(false);
            } else if (child instanceof ViewGroup) {
                // Recurses so that a seek bar at any depth is found.
                hideSeekBars((ViewGroup) child);
            }
        }
    }

    private View makeSpeedButton() {
        final TextView button = new TextView(getContext());
        button.setTextColor(Color.WHITE);
        button.setGravity(Gravity.CENTER);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        button.setText(SPEED_LABELS[speedIndex]);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cycles 0, 1, 2, 0, so after 0.5x a tap goes back to 1.0x.
                speedIndex = (speedIndex + 1) % SPEED_LABELS.length;
                button.setText(SPEED_LABELS[speedIndex]);
                // Without a listener only the label changes.
                if (speedAdjustListener == null) {
                    return;
                }
                if (speedIndex == 0) {
                    speedAdjustListener.onNormalSpeed();
                } else if (speedIndex == 1) {
                    speedAdjustListener.onDoubleSpeed();
                } else {
                    speedAdjustListener.onHalfSpeed();
                }
                // Shows the controller again and restarts its hide timeout, so it stays up after
                // the tap.
                show();
            }
        });
        return button;
    }
}
