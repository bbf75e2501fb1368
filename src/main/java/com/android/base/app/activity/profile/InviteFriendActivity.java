/*
 * Shows the user's registration invite code and task description, and lets the user share them.
 * initData shows a loading indicator and calls ApiRequests.generateInviteCode; InviteInfoCallback
 * parses the reply into shareInfo and inviteCode, fills the text views, and moves emptyView
 * between its hidden, empty and error states. The share button reads shareInfo to build an Intent
 * for ShareActivity, and tapping emptyView repeats the request. shareInfo is the state that links
 * the network reply to the share action.
 */
package com.android.base.app.activity.profile;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import base.android.com.widgetslibrary.widgets.AutoMarqueeTextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.android.base.app.activity.common.ShareActivity;
import com.android.base.app.base.BaseActivity;
import com.android.base.entity.ShareEntity;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.android.base.widget.EmptyView;
import com.electri.classromm.R;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 就是邀请好友
 */
public class InviteFriendActivity extends BaseActivity {

    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;
    @Bind(R.id.shareTv)
    TextView shareTv;
    @Bind(R.id.inviteCodeTv)
    TextView inviteCodeTv;
    @Bind(R.id.emptyView)
    EmptyView emptyView;
    @Bind(R.id.descTv)
    TextView descTv;
    private String inviteCode;

    /**
     * Handles the invite-code request for both the first load and any retry. Every path hides the
     * loading indicator before it touches the views.
     */
    private class InviteInfoCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            hideLoading();
            emptyView.setState(EmptyView.STATE_ERROR);
        }

        @Override
        public void onResponse(String response, int id) {
            hideLoading();
            ChenZuiBaseResp baseResp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
            // Only a result code of "0" counts as success. Any other code is shown in the error
            // state, the same as a transport failure, and tapping emptyView then sends the request
            // again.
            if (baseResp.getResultCode().equals("0")) {
                emptyView.setState(EmptyView.STATE_HIDDEN);
                shareInfo = JSONObject.parseObject(baseResp.getData(), ShareEntity.class);
                // A successful reply whose data parses to null is shown as empty rather than as an
                // error, and shareInfo stays null, so the share button does nothing.
                if (shareInfo != null) {
                    inviteCode = shareInfo.getCode();
                    inviteCodeTv.setText("分享我的注册邀请码: " + inviteCode);
                    descTv.setText(shareInfo.getTask().getTask_desc());
                } else {
                    emptyView.setState(EmptyView.STATE_EMPTY);
                }
            } else {
                emptyView.setState(EmptyView.STATE_ERROR);
            }
        }
    }

    private ShareEntity shareInfo;

    @Override
    protected void initView() {
        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        shareTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 分享信息尚未加载
                if (shareInfo == null) {
                    return;
                }
                Intent intent = new Intent(context, ShareActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("share_title", shareInfo.getTitle());
                // The shared text is the server's share content followed directly by the invite
                // code. For example, content "Join with code " and code "AB12" give "Join with
                // code AB12".
                String content = shareInfo.getShare_content() + "" + shareInfo.getCode();
                intent.putExtra("share_content", content);
                intent.putExtra("share_logo", "");
                intent.putExtra("share_href", shareInfo.getUrl());
                startActivity(intent);
            }
        });
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                ApiRequests.generateInviteCode(new InviteInfoCallback());
            }
        });
    }

    @Override
    protected void initData() {
        topTitleTv.setText("");
        emptyView.setState(EmptyView.STATE_HIDDEN);
        showLoading();
        ApiRequests.generateInviteCode(new InviteInfoCallback());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_invite_friend;
    }
}
