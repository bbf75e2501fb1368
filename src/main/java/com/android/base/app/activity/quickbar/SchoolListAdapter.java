/*
 * Holds an ordered list of SchoolEntity objects for a RecyclerView adapter whose subclasses build
 * and bind the views. addSchools appends and refreshes everything, and item ids are each entity's
 * hashCode, reported as stable.
 */
package com.android.base.app.activity.quickbar;

import android.support.v7.widget.RecyclerView;

import com.android.base.entity.SchoolEntity;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Base RecyclerView adapter holding a list of schools.
 */
public abstract class SchoolListAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private ArrayList<SchoolEntity> schools = new ArrayList<>();

    public SchoolListAdapter() {
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return schools.size();
    }

    public void addSchools(Collection<? extends SchoolEntity> models) {
        // A null collection is ignored without a refresh. The list is private and only ever
        // appended to, so subclasses cannot remove entries.
        if (models != null) {
            schools.addAll(models);
            notifyDataSetChanged();
        }
    }

    @Override
    public long getItemId(int position) {
        return getSchool(position).hashCode();
    }

    public SchoolEntity getSchool(int position) {
        return schools.get(position);
    }
}
