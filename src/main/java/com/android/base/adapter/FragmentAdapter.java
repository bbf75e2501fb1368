/*
 * Serves a list of fragments to a ViewPager through FragmentStatePagerAdapter, which builds each
 * page through getItem and saves and destroys fragments that move out of range. The list is held
 * by reference, so the count and items follow whatever the caller's list holds at the time.
 */
package com.android.base.adapter;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import java.util.List;

public class FragmentAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
	private List<Fragment> fragments;


	public FragmentAdapter(android.support.v4.app.FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		if (this.fragments != null) {
			this.fragments.clear();
		}
		this.fragments = fragments;
	}


	/**
	 * Returning POSITION_NONE marks every page as stale after notifyDataSetChanged. The pager then
	 * recreates all fragments instead of keeping the ones it has.
	 */
	@Override
	public int getItemPosition(Object object) {
		// PagerAdapter.POSITION_NONE
		 return -2;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}


	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);   
		
	}
	

	@Override
	public int getCount() {
		return fragments.size();
	}

}
