/*
 * An abstract FrameLayout base that is typed by its adapter and holds one item-click listener.
 * Subclasses supply the adapter accessors and route taps through performItemClick, which forwards
 * the parent, view, position and id to the listener.
 */
package base.android.com.widgetslibrary.widgets.hlistview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.FrameLayout;

/**
 * The base of this package's adapter-backed views: it keeps the adapter and the item-click
 * listener and reports clicks with the adapter's item id.
 */
public abstract class AdapterView<T extends Adapter> extends FrameLayout {

    /** Told when an item of an {@link AdapterView} is clicked. */
    public interface OnItemClickListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    /**
     * Null until set; setting null again turns item clicks into no-ops that return false.
     */
    private OnItemClickListener onItemClickListener;

    public AdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract T getAdapter();

    public abstract void setAdapter(T adapter);

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Calls the item-click listener as a click on the given item would.
     *
     * @return whether a listener was there to call
     */
    public boolean performItemClick(View view, int position, long id) {
        if (onItemClickListener == null) {
            return false;
        }
        // The listener gets this view as parent, so handlers can reach its adapter.
        onItemClickListener.onItemClick(this, view, position, id);
        return true;
    }
}
