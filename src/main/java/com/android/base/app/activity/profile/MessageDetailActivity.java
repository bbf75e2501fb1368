/*
 * Shows a message-detail screen. Its only behaviour is a back button that finishes the activity
 * and a title set in initData, using the act_message_detail layout.
 */
package com.android.base.app.activity.profile;

import android.view.View;
import android.widget.ImageView;

import base.android.com.widgetslibrary.widgets.AutoMarqueeTextView;

import butterknife.Bind;

import com.android.base.app.base.BaseActivity;
import com.electri.classromm.R;

/**
 * 消息详情
 */
public class MessageDetailActivity extends BaseActivity {

    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;

    @Override
    protected void initView() {
        // Back closes only this activity and returns to whatever started it.
        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        topTitleTv.setText("");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_message_detail;
    }
}
