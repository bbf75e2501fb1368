/*
 * Shows a static rules page from act_cool_rules. initView only sets the header title, and initData
 * makes the back button finish the activity. Its two view fields are filled by
 * CoolRulesActivity$$ViewBinder.
 */
package com.android.base.app.activity.profile;

import android.view.View;
import android.widget.ImageView;

import base.android.com.widgetslibrary.widgets.AutoMarqueeTextView;

import butterknife.Bind;

import com.android.base.app.base.BaseActivity;
import com.electri.classromm.R;

public class CoolRulesActivity extends BaseActivity {
    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;

    @Override
    protected int getLayoutId() {
        return R.layout.act_cool_rules;
    }

    @Override
    protected void initView() {
        // Only the title is set in code, and the rest of the page comes from the layout.
        topTitleTv.setText("规则说明");
    }

    @Override
    protected void initData() {
        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
