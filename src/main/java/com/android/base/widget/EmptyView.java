/*
 * Covers a content area with either a spinner and a text, or with nothing. setState sets the text
 * and visibility of the two children built in the constructor and records the state. A value that
 * is not one of the four constants throws before the recorded state changes.
 */
package com.android.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A cover laid over a page's content while the content is not there to show: a spinner while it
 * loads, or a message when loading failed or found nothing. Callers switch it with setState and
 * usually retry from its click listener.
 */
public class EmptyView extends LinearLayout {

    /** Loading failed; the message asks for a tap to retry. */
    public static final int STATE_ERROR = 0;
    /** Loading worked but found nothing. */
    public static final int STATE_EMPTY = 2;
    /** The content is loaded: the cover is hidden. */
    public static final int STATE_HIDDEN = 3;
    /** Loading is under way. */
    public static final int STATE_LOADING = 4;

    private final ProgressBar progressBar;
    private final TextView messageView;
    private int state;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // The opaque background hides the content underneath.
        setBackgroundColor(Color.WHITE);
        // Taps on the cover must not reach the content under it.
        setClickable(true);

        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        messageView = new TextView(context);
        messageView.setTextColor(Color.GRAY);
        messageView.setGravity(Gravity.CENTER);
        // Ten density-independent pixels converted to pixels for this screen.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        messageView.setPadding(padding, padding, padding, padding);
        addView(messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // Without this call the state field would read 0, which is STATE_ERROR, while nothing was
        // shown; a new cover starts with the spinner.
        setState(STATE_LOADING);
    }

    /**
     * Switches to one of the STATE_ values: 0 error, 2 empty, 3 hidden, 4 loading.
     *
     * @throws IllegalArgumentException for any other value
     */
    public void setState(int state) {
        switch (state) {
            case STATE_ERROR:
                show(false, "加载失败，点击重试");
                break;
            case STATE_EMPTY:
                show(false, "暂无数据");
                break;
            case STATE_LOADING:
                show(true, "加载中...");
                break;
            case STATE_HIDDEN:
                // Only the cover is hidden; the spinner and text keep their last settings until
                // show replaces them.
                setVisibility(View.GONE);
                break;
            default:
                throw new IllegalArgumentException("Unknown EmptyView state " + state);
        }
        this.state = state;
    }

    public int getState() {
        return state;
    }

    private void show(boolean loading, String message) {
        // GONE rather than INVISIBLE, so the message sits alone in the centre when there is no
        // spinner.
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        messageView.setText(message);
        // Makes the cover visible again after STATE_HIDDEN.
        setVisibility(View.VISIBLE);
    }
}
