/*
 * Lets a long press in edit mode pick up a channel cell. The cell is copied into a bitmap, its
 * place is blanked through the adapter, and the copy is drawn over the grid at the finger. During
 * a drag, each move over another cell reorders the adapter at once, and lifting or cancelling ends
 * the drag. touchX and touchY, updated for every event before the grid handles it, link these
 * steps together.
 */
package com.android.base.widget.drag;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * A grid of channels that can be reordered: while its {@link DragChannelAdapter} is in edit mode,
 * a long press lifts a channel, which then follows the finger and takes the place of whatever cell
 * it is moved over. The grid is as tall as all its rows, for use inside a scrolling parent.
 */
public class DragGridView extends GridView {

    /**
     * An alpha of 200 out of 255 makes the lifted copy slightly see-through.
     */
    private final Paint dragPaint = new Paint();
    private Bitmap dragImage;
    /**
     * INVALID_POSITION means no drag is under way.
     */
    private int dragPosition = INVALID_POSITION;
    private float touchX;
    private float touchY;
    /**
     * Where inside the cell the finger grabbed it, so the copy does not jump to put its corner
     * under the finger.
     */
    private float grabOffsetX;
    private float grabOffsetY;

    public DragGridView(Context context) {
        this(context, null);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragPaint.setAlpha(200);
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                return startDrag(view, position);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest size that fits in a measure spec's 30 size bits, so every row is measured.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    private DragChannelAdapter channelAdapter() {
        return getAdapter() instanceof DragChannelAdapter ? (DragChannelAdapter) getAdapter() : null;
    }

    private boolean startDrag(View cell, int position) {
        DragChannelAdapter adapter = channelAdapter();
        // Returning false leaves the long press unused outside edit mode; a cell that is not yet
        // laid out has no size to copy.
        if (adapter == null || !adapter.isEditMode() || cell.getWidth() == 0 || cell.getHeight() == 0) {
            return false;
        }
        dragImage = Bitmap.createBitmap(cell.getWidth(), cell.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawn before setHiddenPosition blanks the cell, so the copy still shows the channel.
        cell.draw(new Canvas(dragImage));
        grabOffsetX = touchX - cell.getLeft();
        grabOffsetY = touchY - cell.getTop();
        dragPosition = position;
        adapter.setHiddenPosition(position);
        // The scrolling parent must leave the finger's moves to the drag.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        invalidate();
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Recorded before the grid handles the event, so the long-press listener and dispatchDraw
        // both read the latest point.
        touchX = event.getX();
        touchY = event.getY();
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragPosition == INVALID_POSITION) {
            return super.onTouchEvent(event);
        }
        // During a drag every event is consumed, so the grid neither scrolls nor clicks.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int over = pointToPosition((int) event.getX(), (int) event.getY());
                // Example: dragging the channel at 1 over cell 3 moves it to 3 and shifts the
                // channels at 2 and 3 back to 1 and 2; the hidden cell and dragPosition follow to
                // 3.
                if (over != INVALID_POSITION && over != dragPosition) {
                    DragChannelAdapter adapter = channelAdapter();
                    adapter.moveItem(dragPosition, over);
                    adapter.setHiddenPosition(over);
                    dragPosition = over;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopDrag();
                break;
            default:
                break;
        }
        return true;
    }

    private void stopDrag() {
        dragPosition = INVALID_POSITION;
        dragImage = null;
        DragChannelAdapter adapter = channelAdapter();
        if (adapter != null) {
            adapter.setHiddenPosition(INVALID_POSITION);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (dragImage != null) {
            // Drawn after the children so the copy appears above them.
            canvas.drawBitmap(dragImage, touchX - grabOffsetX, touchY - grabOffsetY, dragPaint);
        }
    }
}
