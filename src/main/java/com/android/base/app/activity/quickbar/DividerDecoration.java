/*
 * Paints a divider drawable between the items of a RecyclerView laid out by a LinearLayoutManager.
 * getItemOffsets reserves a gap after each item sized from the drawable, and onDraw paints the
 * drawable into those gaps. On every call, the layout manager's orientation decides between the
 * vertical and horizontal drawing paths. The drawable is loaded once in the constructor and reused
 * for every child, with its bounds reset before each draw.
 */
package com.android.base.app.activity.quickbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.electri.classromm.R;

public class DividerDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{
            android.R.attr.listDividerAlertDialog
    };
    private Drawable divider;

    public DividerDecoration(Context context) {
        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        divider = context.getResources().getDrawable(R.mipmap.list_line);
        styledAttributes.recycle();
    }

    /**
     * Any other layout manager type fails the cast and is rethrown as an IllegalStateException, so
     * this decoration may only be attached to lists using LinearLayoutManager or a subclass of it.
     */
    private int getOrientation(RecyclerView parent) {
        final LinearLayoutManager linearLayoutManager;
        try {
            linearLayoutManager = (LinearLayoutManager) parent.getLayoutManager();
        } catch (ClassCastException e) {
            throw new IllegalStateException(
                    "DividerDecoration can only be used with a LinearLayoutManager.", e);
        }
        return linearLayoutManager.getOrientation();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Orientation is read on every draw pass, so a later change to the layout manager's
        // orientation is picked up without recreating the decoration.
        if (getOrientation(parent) == LinearLayoutManager.VERTICAL)
            drawVertical(c, parent);
        else
            drawHorizontal(c, parent);
    }

    /**
     * Reserves room for the divider below (vertical) or right of (horizontal) each item.
     *
     * @param outRect outRect
     * @param view    view
     * @param parent  parent
     * @param state   state
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // getItemOffsets is called for every item, the last one included, so each item gets the
        // same trailing gap that onDraw later fills.
        if (getOrientation(parent) == LinearLayoutManager.VERTICAL)
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        else
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
    }

    /**
     * Draws a horizontal line under each child, from child.getBottom() + bottomMargin
     * down by the divider's intrinsic height, clipped to the parent's padding.
     *
     * @param c      c
     * @param parent parent
     */
    public void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int top = parent.getPaddingTop();
        final int bot = parent.getHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        // Only attached children are visited, so dividers are painted for the items currently laid
        // out and no others.
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Example: a child bottom of 200 with bottomMargin 4, a drawable 2 high and a parent
            // 600 high with no padding gives bounds 204 to 206. The max and min clamps keep the
            // line inside the padded area when a child is partly scrolled past an edge.
            final int top1 = Math.max(top, child.getBottom() + params.bottomMargin);
            final int bot1 = Math.min(bot, top1 + divider.getIntrinsicHeight());
            divider.setBounds(left, top1, right, bot1);
            divider.draw(c);
        }
    }

    /**
     * Draws a vertical line to the right of each child, starting at child.getRight() + rightMargin.
     *
     * @param c      c
     * @param parent parent
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bot = parent.getHeight() - parent.getPaddingBottom();
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // This mirrors drawVertical along the x axis. For a child ending at x = 300 with
            // rightMargin 0 and a drawable whose intrinsic height is 2, the line spans x 300 to
            // 302 over the full padded height.
            final int left1 = Math.max(left, child.getRight() + params.rightMargin);
            final int right1 = Math.min(right, left1 + divider.getIntrinsicHeight());
            divider.setBounds(left1, top, right1, bot);
            divider.draw(c);
        }
    }
}
