/*
 * A BaseFragment that reports layout id 0 and leaves its data and view hooks empty.
 */
package com.android.base.app.fragment.zhibo;

import android.view.View;

import com.android.base.app.base.BaseFragment;

public class FragmentZhiBoMain extends BaseFragment {
	@Override
	public int getLayoutId() {
		return 0;
	}

	@Override
	public void initData() {

	}

	@Override
	public void initView(View contentView) {
	}
}
