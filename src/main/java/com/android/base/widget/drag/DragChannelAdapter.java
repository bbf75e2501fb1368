/*
 * Holds the ordered channel list behind a DragGridView and builds one cell per channel in code.
 * The grid reorders channels through the package-private moveItem and setHiddenPosition, and reads
 * isEditMode to decide whether a long press may start a drag. Every change calls
 * notifyDataSetChanged so the grid redraws. Tapping a cell's delete mark removes that channel and
 * posts it on the default EventBus for other screens.
 */
package com.android.base.widget.drag;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.base.entity.ChannelEntity;

import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's own channels for a {@link DragGridView}. In edit mode every channel shows a delete
 * mark, and the grid may reorder channels by dragging. A deleted channel is posted on the EventBus
 * under "channel_delet_notify" so the screen can offer it again. Cells are built in code.
 */
public class DragChannelAdapter extends BaseAdapter {

    /** The EventBus tag under which a channel deleted from this grid is posted. */
    private static final String TAG_CHANNEL_DELETED = "channel_delet_notify";

    private final Context context;
    /**
     * The grid's only data; getItems hands out this same list, so changes a caller makes show only
     * after the next notifyDataSetChanged.
     */
    private final List<ChannelEntity> items = new ArrayList<>();
    private boolean editMode;
    /**
     * Position of the cell drawn blank during a drag; -1 matches no position.
     */
    private int hiddenPosition = -1;

    public DragChannelAdapter(Context context) {
        this.context = context;
    }

    public void addItem(ChannelEntity channel) {
        items.add(channel);
        notifyDataSetChanged();
    }

    /** The channels in grid order. */
    public List<ChannelEntity> getItems() {
        return items;
    }

    /**
     * Turns edit mode on or off. The channel limit is enforced by the server when the list is
     * saved, so it does not change what the grid allows.
     */
    public void setEditMode(boolean editMode, int channelLimit) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    boolean isEditMode() {
        return editMode;
    }

    /** Moves the channel at from to to; the channels between shift by one place. */
    void moveItem(int from, int to) {
        // Example: [A, B, C, D] with from 0 and to 2 becomes [B, C, A, D]; the remove shifts the
        // later items down before the insert.
        items.add(to, items.remove(from));
        notifyDataSetChanged();
    }

    /** Leaves the given cell blank while its channel is being dragged; -1 shows all. */
    void setHiddenPosition(int position) {
        hiddenPosition = position;
        notifyDataSetChanged();
    }

    private void removeItem(int position) {
        ChannelEntity removed = items.remove(position);
        // The grid is refreshed before the post, so subscribers already see the shorter list.
        notifyDataSetChanged();
        EventBus.getDefault().post(removed, TAG_CHANNEL_DELETED);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ChannelEntity getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getId();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only a Cell is reused; any other recycled view is replaced with a new Cell.
        Cell cell = convertView instanceof Cell ? (Cell) convertView : new Cell(context);
        cell.name.setText(items.get(position).getType_name());
        cell.deleteMark.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // Set on every bind because a reused cell may now stand for a different position.
        cell.deleteMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeItem(position);
            }
        });
        // INVISIBLE keeps the cell's place in the grid, leaving a gap where the dragged channel
        // will land.
        cell.setVisibility(position == hiddenPosition ? View.INVISIBLE : View.VISIBLE);
        return cell;
    }

    /** One channel: its name in a rounded box, with a delete mark at the top right corner. */
    private static class Cell extends FrameLayout {
        final TextView name;
        final TextView deleteMark;

        Cell(Context context) {
            super(context);
            // Sizes are in density-independent pixels, converted with the screen density.
            float density = context.getResources().getDisplayMetrics().density;
            int gap = (int) (6 * density);
            setPadding(gap, gap, gap, gap);

            name = new TextView(context);
            name.setGravity(Gravity.CENTER);
            name.setSingleLine(true);
            name.setTextColor(Color.DKGRAY);
            name.setPadding(0, (int) (8 * density), 0, (int) (8 * density));
            GradientDrawable box = new GradientDrawable();
            box.setColor(Color.WHITE);
            // At least one pixel, so the border still shows when the density rounds down to zero.
            box.setStroke(Math.max(1, (int) density), Color.LTGRAY);
            box.setCornerRadius(4 * density);
            name.setBackground(box);
            addView(name, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

            deleteMark = new TextView(context);
            deleteMark.setText("×");
            deleteMark.setTextColor(Color.WHITE);
            deleteMark.setGravity(Gravity.CENTER);
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(Color.RED);
            deleteMark.setBackground(dot);
            int size = (int) (16 * density);
            LayoutParams markParams = new LayoutParams(size, size, Gravity.TOP | Gravity.END);
            // The negative margins push the mark out into the cell's padding so it overlaps the
            // box's top-right corner; setClipToPadding(false) lets it draw there.
            markParams.setMargins(0, -gap, -gap, 0);
            addView(deleteMark, markParams);
            setClipToPadding(false);
        }
    }
}
