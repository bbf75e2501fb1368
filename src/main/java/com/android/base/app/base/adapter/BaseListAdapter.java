/*
 * Keeps its own list of items and reports its size and entries to the AdapterView. For each row it
 * asks ViewHolder for a recycled or new row view, then lets convert fill it from the item. Every
 * change to the list calls notifyDataSetChanged so the view redraws.
 */
package com.android.base.app.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over one row layout: subclasses fill each row in convert.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context mContext;
    /**
     * Owned by the adapter: setData and addAll copy the entries in, so later changes to the
     * caller's list are not seen here.
     */
    private final List<T> mList = new ArrayList<>();
    private final int layoutId;

    public BaseListAdapter(Context context, int layoutId) {
        this.mContext = context;
        this.layoutId = layoutId;
    }

    protected abstract void convert(ViewHolder holder, T item);

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, layoutId, position);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }

    /**
     * Replaces the rows; a null list empties the adapter.
     */
    public void setData(List<T> list) {
        mList.clear();
        addAll(list);
    }

    public void addAll(List<T> list) {
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        mList.add(item);
        notifyDataSetChanged();
    }

    public void removeItem(T item) {
        // Removes the first element equal to item; when nothing matches, the list is unchanged but
        // the view is still notified.
        mList.remove(item);
        notifyDataSetChanged();
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }
}
