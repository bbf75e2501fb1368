/*
 * Shows the result screen of an exercise run and routes the user onward from it. initData reads
 * the title and the serialized XTInitEntity from the launching Intent, and the click handlers set
 * up in initView read that stored entity only when tapped. The wrong-answer and right-answer
 * labels open TestToHistoryActivity and differ only in title and data_type. The retry label calls
 * loadHistory, which fetches the record's current state and replaces this screen with either a
 * fresh result screen or XTLXActivity, depending on whether every question has an answer.
 */
package com.android.base.app.activity.exam;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import base.android.com.toolslibrary.utils.ToastUtil;
import base.android.com.widgetslibrary.widgets.AutoMarqueeTextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.android.base.app.base.BaseActivity;
import com.android.base.util.AppLog;
import com.android.base.entity.XTInitEntity;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.electri.classromm.R;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class XTLXResultActivity extends BaseActivity {
    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;
    @Bind(R.id.errorTv)
    TextView errorTv;
    @Bind(R.id.rightTv)
    TextView rightTv;
    @Bind(R.id.againTv)
    TextView againTv;
    private String title;
    private XTInitEntity entity;
    private int dataType;

    @Override
    protected void initView() {
        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        againTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading indicator shown here is hidden in both the success and the error
                // callback of loadHistory.
                showLoading();
                loadHistory(entity.getCatalog_id());
            }
        });
        errorTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // data_type 0 marks the wrong-answer list here, against 1 in the right-answer
                // handler below; both pass the same entity.
                Intent intent = new Intent(context, TestToHistoryActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("data_title", "我的错题");
                intent.putExtra("data_type", 0);
                intent.putExtra("data_entity", entity);
                startActivity(intent);

            }
        });
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TestToHistoryActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("data_title", "我的对题");
                intent.putExtra("data_type", 1);
                intent.putExtra("data_entity", entity);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void initData() {

        topTitleTv.setText("结果");
        title = getIntent().getStringExtra("data_title");
        entity = (XTInitEntity) getIntent().getSerializableExtra("data_entity");
        // The default of 2 applies whenever the "data_type" extra is absent (it was read as "dataType", a name no caller sets).
        dataType = getIntent().getIntExtra("data_type", 2);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_xtlx_result;
    }

    /**
     * Fetches the record for the given catalog ID and picks the next screen; on success this
     * activity finishes, so the new screen replaces it rather than stacking on top.
     */
    private void loadHistory(int recordId) {
        ApiRequests.getExciseHistory(String.valueOf(recordId), new StringCallback() {
            public void handleResponse(String response, int id) {
                AppLog.log("dev", "qryHistory回调:" + response);
                // Hidden before parsing, so the spinner is cleared even when the body turns out to
                // be a failure result.
                hideLoading();
                ChenZuiBaseResp base = JSONObject.parseObject(response, ChenZuiBaseResp.class);
                // Result code "0" means success; any other code shows the server's message and
                // stays on this screen.
                if (base.getResultCode().equals("0")) {
                    XTInitEntity entity1 = JSONObject.parseObject(base.getData(), XTInitEntity.class);
                    if (entity1 != null) {

                        // When correct plus incorrect equals the total, every question is
                        // answered: 7 + 3 == 10 reopens this result screen, while 5 + 3 against 10
                        // leaves two open and goes to XTLXActivity to continue.
                        if ((entity1.getCorrect_cnt() + entity1.getIncorrect_cnt()) == entity1.getTotal_cnt()) {
                            // Only this branch resets the index; the continue branch passes the
                            // server's index on unchanged.
                            entity1.setIndexs(0);
                            Intent intent = new Intent(XTLXResultActivity.this, XTLXResultActivity.class);
                            intent.putExtra("data_title", title);
                            intent.putExtra("data_entity", entity1);
                            intent.putExtra("data_type", 2);
                            startActivity(intent);
                            finish();
                        } else {
                            Intent intent = new Intent(XTLXResultActivity.this, XTLXActivity.class);
                            intent.putExtra("data_title", title);
                            intent.putExtra("data_entity", entity1);
                            intent.putExtra("data_type", 2);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        ToastUtil.showShort("进入失败");
                    }
                } else {
                    ToastUtil.showShort(base.getResultMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoading();
                ToastUtil.showShort("进入失败");
            }

            @Override
            public void onResponse(Object response, int id) {
                // The body arrives as Object; it is cast to String and handed to handleResponse
                // above, which holds all the success logic.
                handleResponse((String) response, id);
            }
        });
    }

}
