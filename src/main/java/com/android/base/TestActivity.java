/*
 * Shows the act_test layout and passes an empty string to the setRichText method of its one bound
 * RichText view; initData does nothing.
 */
package com.android.base;

import butterknife.Bind;

import com.android.base.app.base.BaseActivity;
import com.android.base.widget.richtxt.RichText;
import com.electri.classromm.R;

public class TestActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.act_test;
    }

    @Bind(R.id.txt)
    RichText txt;

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        txt.setRichText("");
    }
}
