/*
 * Adds no behaviour to FrameLayout; its two-argument constructor is the one the layout inflater
 * calls, so the view can be declared in XML layouts.
 */
package com.android.base.app.activity.zhibo.lesson.zb.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holder of the tap-to-focus indicator; the streaming manager is given this layout and the
 * indicator inside it (MediaStreamingManager.setFocusAreaIndicator).
 */
public class RotateLayout extends FrameLayout {

    public RotateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
