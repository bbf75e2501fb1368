package com.android.base.adapter;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentAdapter extends android.support.v4.app.u {
	private ArrayList<Fragment> fragments;


	public FragmentAdapter(android.support.v4.app.q fm, ArrayList<Fragment> fragments) {
		super(fm);
		if (this.fragments != null) {
			this.fragments.clear();
		}
		this.fragments = fragments;
	}


	@Override
	public int a(Object object) {
		// PagerAdapter.POSITION_NONE
		 return -2;
	}

	@Override
	public Fragment a(int position) {
		return fragments.get(position);
	}


	
	@Override
	public void a(ViewGroup container, int position, Object object) {
		super.a(container, position, object);   
		
	}
	

	@Override
	public int b() {
		return fragments.size();
	}

}
