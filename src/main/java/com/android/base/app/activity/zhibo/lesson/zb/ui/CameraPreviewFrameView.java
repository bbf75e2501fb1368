/*
 * Feeds the surface's touch events to a tap detector and a pinch detector, but only once a
 * listener is set. Taps are passed straight on. Pinches adjust a running zoom fraction kept in the
 * view, clamped to 0..1 before each report. Without a listener, touches get the default
 * SurfaceView handling and the fraction stays as it was.
 */
package com.android.base.app.activity.zhibo.lesson.zb.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceView;

/**
 * Camera preview surface of a live screen. It turns single taps into focus requests and pinches
 * into a zoom fraction (0 = no zoom, 1 = the camera's maximum) for its CameraGestureListener.
 */
public class CameraPreviewFrameView extends SurfaceView {

    public interface CameraGestureListener {

        boolean onSingleTapFocus(MotionEvent e);

        /**
         * Receives the clamped running fraction, not the detector's factor for one event, and the
         * value it returns is ignored.
         */
        boolean onZoomScale(float scaleFactor);
    }

    private CameraGestureListener listener;
    /**
     * Lasts across pinches, so a new pinch starts from the last zoom reported rather than from 0.
     */
    private float zoomFraction = 0f;
    private final GestureDetector tapDetector;
    private final ScaleGestureDetector scaleDetector;

    public CameraPreviewFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return listener != null && listener.onSingleTapFocus(e);
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Spreading the fingers by half their distance adds 0.5 to the fraction.
                zoomFraction += detector.getScaleFactor() - 1f;
                // Clamping example: at 0.9, an event with factor 1.2 gives 1.1, which is stored
                // and reported as 1; pinching in from 0 keeps it at 0.
                zoomFraction = Math.max(0f, Math.min(1f, zoomFraction));
                if (listener != null) {
                    listener.onZoomScale(zoomFraction);
                }
                return true;
            }
        });
    }

    public void setListener(CameraGestureListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null) {
            return super.onTouchEvent(event);
        }
        tapDetector.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);
        // Both detectors see every event, and returning true keeps the rest of the gesture coming
        // to this view.
        return true;
    }
}
