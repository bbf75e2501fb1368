/*
 * Keeps an ordered list of City objects behind a RecyclerView adapter whose subclasses create and
 * bind the views. addCities appends and clear empties the list, each followed by a full refresh,
 * and item ids come from each city's hashCode so that stable ids can be reported.
 */
package com.android.base.app.activity.quickbar;

import android.support.v7.widget.RecyclerView;

import com.android.base.entity.City;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Base RecyclerView adapter holding a list of cities.
 */
public abstract class CityListAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private ArrayList<City> cities = new ArrayList<>();

    public CityListAdapter() {
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    public void addCities(Collection<? extends City> models) {
        // A null collection is ignored without a refresh, while an empty one still triggers
        // notifyDataSetChanged.
        if (models != null) {
            cities.addAll(models);
            notifyDataSetChanged();
        }
    }

    @Override
    public long getItemId(int position) {
        return getCity(position).hashCode();
    }

    public City getCity(int position) {
        return cities.get(position);
    }

    public void clear() {
        cities.clear();
        notifyDataSetChanged();
    }
}
