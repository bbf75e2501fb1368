/*
 * Draws the picture through one image matrix built from two parts: baseMatrix places it as the
 * chosen scale type would, and userMatrix adds the user's zoom and pan on top. Gesture callbacks
 * and zoomBy change userMatrix and then call applyMatrix. applyMatrix resets userMatrix when the
 * zoom is 1 or less; otherwise it clamps the pan and passes the product to setImageMatrix.
 * updateBaseMatrix rebuilds the placement whenever the picture, the view size or the scale type
 * changes. Before enable(), touches and scale types go straight to ImageView; after it, the view
 * stays in MATRIX mode and keeps the requested type in baseScaleType.
 */
package base.android.com.widgetslibrary.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that, once enable() is called, can be zoomed by pinching or double-tapping and
 * dragged while zoomed. The scale type set by the caller places the unzoomed picture; zoom runs
 * from 1x to 3x on top of it, and the picture is kept from being dragged off its edges.
 */
public class PhotoView extends ImageView {

    /**
     * Upper bound on userMatrix's scale relative to the base placement, applied in zoomBy.
     * Pinching past it has no further effect.
     */
    private static final float MAX_SCALE = 3f;

    /**
     * False until enable(). While it is false, pictureChanged, onSizeChanged and setScaleType
     * leave the matrices alone.
     */
    private boolean zoomEnabled;
    /**
     * The scale type the caller asked for. Once the view is in MATRIX mode, only updateBaseMatrix
     * uses it.
     */
    private ScaleType baseScaleType;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix userMatrix = new Matrix();
    /**
     * Reused for every combined result, so applyMatrix allocates nothing per gesture step.
     */
    private final Matrix drawMatrix = new Matrix();
    /**
     * Scratch rectangle for the picture's on-screen bounds in applyMatrix.
     */
    private final RectF displayRect = new RectF();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // getScaleFactor is the change since the previous event, so zoomBy multiplies it
                // into the current zoom.
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX and distanceY are the finger's movement with the opposite sign, so
                // negating them moves the picture with the finger. applyMatrix then undoes any pan
                // past the edges, and at scale 1 discards the pan entirely.
                userMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap zooms in to 2x around the tap, or back out when already zoomed.
                if (getScale() > 1f) {
                    userMatrix.reset();
                    applyMatrix();
                } else {
                    zoomBy(2f, e.getX(), e.getY());
                }
                return true;
            }
        });
    }

    /** Turns zooming and dragging on. */
    public void enable() {
        // Only the first enable() captures the scale type; later calls keep whatever setScaleType
        // recorded.
        if (baseScaleType == null) {
            baseScaleType = getScaleType();
        }
        zoomEnabled = true;
        // Calls super because this class's setScaleType would only record MATRIX as the base type.
        super.setScaleType(ScaleType.MATRIX);
        updateBaseMatrix();
    }

    /** The current zoom, 1 when the picture is shown as its scale type places it. */
    private float getScale() {
        // Reads only the x scale. zoomBy always scales x and y equally, and everything else adds
        // only translations, so this value stands for both axes.
        float[] values = new float[9];
        userMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // The type is kept even while zoom is disabled, so enable() and later placements use it.
        baseScaleType = scaleType;
        if (zoomEnabled) {
            updateBaseMatrix();
        } else {
            super.setScaleType(scaleType);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Runs after super so updateBaseMatrix sees the new drawable's size. If ImageView's
        // constructor calls these setters, zoomEnabled is still false and pictureChanged does
        // nothing.
        pictureChanged();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        pictureChanged();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        pictureChanged();
    }

    /** A new picture starts unzoomed, placed by the scale type. */
    private void pictureChanged() {
        if (zoomEnabled) {
            userMatrix.reset();
            updateBaseMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Width and height are 0 before the first layout, so until this runs updateBaseMatrix
        // leaves baseMatrix as the identity.
        if (zoomEnabled) {
            updateBaseMatrix();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without zoom or a picture, normal ImageView touch handling, including click listeners,
        // applies.
        if (!zoomEnabled || getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        // Both detectors see every event, and the event is always consumed, so click listeners do
        // not fire while zoom is enabled.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While zoomed, drags move the picture instead of the parent (a ViewPager, say).
        if (getParent() != null) {
            // Releasing the parent at scale 1 lets a swipe on an unzoomed picture move the parent
            // instead.
            getParent().requestDisallowInterceptTouchEvent(getScale() > 1f || scaleDetector.isInProgress());
        }
        return true;
    }

    /**
     * Clamps the resulting zoom to between 1 and MAX_SCALE, then scales by the ratio needed to
     * reach it around the focus point. For example, at 2.5x a factor of 1.5 asks for 3.75, which
     * is clamped to 3, so the matrix is scaled by 1.2.
     */
    private void zoomBy(float factor, float focusX, float focusY) {
        float current = getScale();
        float target = Math.max(1f, Math.min(MAX_SCALE, current * factor));
        userMatrix.postScale(target / current, target / current, focusX, focusY);
        applyMatrix();
    }

    private void updateBaseMatrix() {
        Drawable drawable = getDrawable();
        // Padding is excluded because the image matrix works in the content area.
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        baseMatrix.reset();
        // Without a drawable or a laid-out size, the base stays the identity.
        if (drawable != null && viewWidth > 0 && viewHeight > 0) {
            // A drawable with no intrinsic size, such as a plain color, is treated as filling the
            // view.
            int drawableWidth = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : viewWidth;
            int drawableHeight = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : viewHeight;
            if (baseScaleType == ScaleType.CENTER) {
                baseMatrix.postTranslate((viewWidth - drawableWidth) / 2f, (viewHeight - drawableHeight) / 2f);
            } else if (baseScaleType == ScaleType.CENTER_CROP || baseScaleType == ScaleType.CENTER_INSIDE) {
                float widthRatio = (float) viewWidth / drawableWidth;
                float heightRatio = (float) viewHeight / drawableHeight;
                // CENTER_CROP takes the larger ratio so the picture covers the view; CENTER_INSIDE
                // takes the smaller ratio, capped at 1, so it only shrinks. For example, a 400x200
                // picture in a 200x200 view has ratios 0.5 and 1. Crop scales by 1 and shifts left
                // by 100; inside scales by 0.5 to 200x100 and shifts down by 50.
                float scale = baseScaleType == ScaleType.CENTER_CROP
                        ? Math.max(widthRatio, heightRatio)
                        : Math.min(1f, Math.min(widthRatio, heightRatio));
                baseMatrix.postScale(scale, scale);
                baseMatrix.postTranslate((viewWidth - drawableWidth * scale) / 2f,
                        (viewHeight - drawableHeight * scale) / 2f);
            } else {
                // Every other type, MATRIX included, maps the picture rectangle onto the view
                // rectangle using the ScaleToFit from scaleToFit().
                baseMatrix.setRectToRect(new RectF(0, 0, drawableWidth, drawableHeight),
                        new RectF(0, 0, viewWidth, viewHeight), scaleToFit());
            }
        }
        applyMatrix();
    }

    private Matrix.ScaleToFit scaleToFit() {
        if (baseScaleType == ScaleType.FIT_XY) {
            return Matrix.ScaleToFit.FILL;
        } else if (baseScaleType == ScaleType.FIT_START) {
            return Matrix.ScaleToFit.START;
        } else if (baseScaleType == ScaleType.FIT_END) {
            return Matrix.ScaleToFit.END;
        }
        // FIT_CENTER and any type not listed above fall back to CENTER.
        return Matrix.ScaleToFit.CENTER;
    }

    /**
     * Combines the placement and the zoom. A zoomed picture smaller than the view is centred;
     * a larger one is kept from showing a gap at any edge.
     */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        // A zoom of exactly 1 also counts as unzoomed, so any pan left at that scale is discarded.
        if (getScale() <= 1f) {
            // Unzoomed, the picture sits where its scale type puts it.
            userMatrix.reset();
            drawMatrix.set(baseMatrix);
        } else if (drawable != null) {
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(userMatrix);
            // Maps the picture's intrinsic bounds through the base placement and the zoom to find
            // where it lands on screen.
            displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawMatrix.mapRect(displayRect);
            float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
            float dx = correction(displayRect.left, displayRect.right, viewWidth);
            float dy = correction(displayRect.top, displayRect.bottom, viewHeight);
            // The correction is also written into userMatrix, so the next gesture starts from the
            // clamped position rather than the overshoot.
            userMatrix.postTranslate(dx, dy);
            drawMatrix.postTranslate(dx, dy);
        }
        setImageMatrix(drawMatrix);
    }

    /**
     * Returns the shift needed along one axis. In a view of 100: content from -10 to 60 (size 70)
     * is centred with a shift of 15 + 10 = 25; content from 20 to 220 has a gap at the start and
     * moves by -20; content from -150 to 50 has a gap at the end and moves by 50; content from -50
     * to 150 needs no shift.
     */
    private static float correction(float start, float end, float viewSize) {
        float size = end - start;
        if (size <= viewSize) {
            return (viewSize - size) / 2 - start;
        } else if (start > 0) {
            return -start;
        } else if (end < viewSize) {
            return viewSize - end;
        }
        return 0;
    }
}
