/*
 * Screen for writing either a new comment on an item or a reply to a comment, chosen by the
 * boolean extra k_comment_type. initView reads the extras, sets the title and hint, and wires the
 * right-hand publish text. Publishing sends the trimmed text with data_id through
 * postArticleComment or replyComment. CommentCallback reports the outcome using the same isReply
 * flag, hides the keyboard and closes the page on success, and opens LoginActivity on result code
 * -9999.
 */
package com.android.base.app.activity.main;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import base.android.com.toolslibrary.utils.StringUtil;
import base.android.com.toolslibrary.utils.ToastUtil;
import base.android.com.widgetslibrary.widgets.AutoMarqueeTextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.android.base.app.activity.lg.LoginActivity;
import com.android.base.app.base.BaseActivity;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.electri.classromm.R;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 新建评论或回复评论
 */
public class NewCommentActivity extends BaseActivity {

    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;
    @Bind(R.id.topRightTv)
    TextView topRightTv;
    @Bind(R.id.contentEt)
    EditText contentEt;

    /**数据ID*/
    private String dataId;
    /**是否评论回复*/
    private boolean isReply = false;
    /**回复对象*/
    private String replyNick;

    @Override
    protected void initView() {
        // Read before anything else, because the title, the hint and later the callback's messages
        // all depend on it. A missing extra means a new comment.
        isReply = getIntent().getBooleanExtra("k_comment_type", false);
        //返回
        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard, when the input method is active, before finishing.
                InputMethodManager m = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (m.isActive()) {
                    m.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }
                finish();
            }
        });

        topRightTv.setTextColor(getResources().getColor(R.color.tab_txt_on));
        topRightTv.setText("发布");
        topRightTv.setVisibility(View.VISIBLE);

        if (!isReply) {
            //非评论回复
            dataId = getIntent().getStringExtra("data_id");
            topTitleTv.setText("评论");
            contentEt.setHint("说两句...");
        }else {
            dataId = getIntent().getStringExtra("data_id");
            replyNick = getIntent().getStringExtra("k_reply_nick");
            topTitleTv.setText("回复评论");
            // A missing or empty k_reply_nick falls back to the plain hint "回复:". Otherwise the
            // nick is wrapped, so abc gives "回复abc:".
            if (StringUtil.isEmpty(replyNick)) {
                contentEt.setHint("回复:");
            } else {
                contentEt.setHint("回复" + replyNick + ":");
            }
        }

        //点击发布
        topRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so input made only of spaces counts as empty and nothing is sent.
                String content = contentEt.getText().toString().trim();
                if (StringUtil.isEmpty(content)) {
                    ToastUtil.showShort("请输入内容");
                    return;
                }

                // New comments go through postArticleComment and replies through replyComment. Both
                // use CommentCallback, which reads isReply to pick its messages.
                if (!isReply) {
                    showLoading("评论中...");
                    ApiRequests.postArticleComment(context, dataId, content, new CommentCallback());
                }else {
                    showLoading("回复中...");
                    ApiRequests.replyComment(dataId, content, new CommentCallback());
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_comment;
    }

    /**
     * 评论或回复评论回调
     */
    private class CommentCallback extends StringCallback {
        /**
         * The network-error path and the failed-response path show the same message, chosen by
         * isReply when the callback runs. The page stays open with the typed text, so the user can
         * send it again.
         */
        @Override
        public void onError(Call call, Exception e, int id) {
            hideLoading();
            if (!isReply) {
                ToastUtil.showShort("评论失败");
            }else {
                ToastUtil.showShort("回复失败");
            }
        }

        @Override
        public void onResponse(String response, int id) {
            hideLoading();
            ChenZuiBaseResp baseResp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
            // "0" means success, "-9999" is treated as an expired or displaced login, and any
            // other code gets the generic failure message.
            if (baseResp.getResultCode().equals("0")) {
                if (!isReply) {
                    ToastUtil.showShort("评论成功");
                } else {
                    ToastUtil.showShort("回复成功");
                }

                //隐藏键盘
                InputMethodManager m = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (m.isActive()) {
                    m.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }

                //发布成功后关闭页面
                finish();
            } else if (baseResp.getResultCode().equals("-9999")) {
                ToastUtil.showShort("登录超时或者在其他设备登录");
                openActivity(LoginActivity.class, false);
            } else {
                //评论失败
                if (!isReply) {
                    ToastUtil.showShort("评论失败");
                } else {
                    ToastUtil.showShort("回复失败");
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        //隐藏键盘
        InputMethodManager m = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Checks for a focused view before hiding the keyboard, as there may be none while the
        // activity is being destroyed. super.onDestroy runs last.
        if (m.isActive() && getCurrentFocus() != null) {
            m.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        super.onDestroy();
    }
}
