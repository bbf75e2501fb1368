/*
 * Pages a list of image resource ids through the welcome screen, one WelcomeFragment per id.
 */
package com.android.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.android.base.app.fragment.welcome.WelcomeFragment;

import java.util.ArrayList;
import java.util.List;

public class WelcomePagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    private List<Integer> pageIds = new ArrayList<>();

    public WelcomePagerAdapter(FragmentManager fm, List<Integer> ids) {
        super(fm);
        // The caller's list replaces the empty default, so the page count follows that list.
        this.pageIds = ids;
    }

    @Override
    public Fragment getItem(int position) {
        // Builds a new fragment on each call. FragmentPagerAdapter calls this only when it holds
        // no fragment yet for the position.
        WelcomeFragment f = new WelcomeFragment();
        f.setImageResId(pageIds.get(position));
        return f;
    }

    @Override
    public int getCount() {
        return pageIds.size();
    }
}
