/*
 * Shows one welcome image. setImageResId must run before initView, which sets that drawable as the
 * background of welcome_Img. Left unset, imageResId is 0, and setBackgroundResource then removes
 * the background.
 */
package com.android.base.app.fragment.welcome;

import android.view.View;
import android.widget.ImageView;

import com.android.base.app.base.BaseFragment;
import com.electri.classromm.R;

public class WelcomeFragment extends BaseFragment {
    View rootView = null;
    int imageResId;
    @Override
    public int getLayoutId() {
        return R.layout.frag_welcome;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View contentView) {
        ImageView ima = (ImageView) contentView.findViewById(R.id.welcome_Img);
        ima.setBackgroundResource(imageResId);
    }

    public void setImageResId(int res) {
        this.imageResId = res;
    }
}
