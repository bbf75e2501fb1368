/*
 * Lists a user's exam and practice records, numbering the rows from 1 and showing the type, score
 * and a coloured pass or completion status. Each tap opens a result screen or the practice screen.
 * Finished practice opens XTLXResultActivity with a locally built XTInitEntity. Unfinished
 * practice shows a loading dialog and fetches the practice history through queryHistory, whose
 * callback closes the dialog and chooses between the result screen and XTLXActivity. The
 * loadingDialog field is the only state shared between a tap and that asynchronous callback.
 */
package com.android.base.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import base.android.com.toolslibrary.utils.ToastUtil;
import base.android.com.widgetslibrary.dialog.LoadingDialog;

import com.alibaba.fastjson.JSONObject;
import com.android.base.app.activity.exam.MNKSResultActivity;
import com.android.base.app.activity.exam.XTLXActivity;
import com.android.base.app.activity.exam.XTLXResultActivity;
import com.android.base.app.base.adapter.BaseListAdapter;
import com.android.base.app.base.adapter.ViewHolder;
import com.android.base.util.AppLog;
import com.android.base.entity.ExamJoinEntity;
import com.android.base.entity.XTInitEntity;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.electri.classromm.R;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 考试记录
 */

public class ExamJoinAdapter extends BaseListAdapter<ExamJoinEntity> {
    /**
     * Passed unchanged as data_title to every screen this adapter opens.
     */
    private String title;
    private Context context;
    /**
     * Replaced on each showLoadingDialog call, so dismissLoading can only close the most recent
     * dialog.
     */
    protected LoadingDialog loadingDialog;

    public ExamJoinAdapter(Context context, String title, int layoutId) {
        super(context, layoutId);
        this.context = context;
        this.title = title;
    }

    /**
     * Runs asynchronously and expects showLoading to have been called first. Both callbacks close
     * the dialog before doing anything else, including parsing the response.
     */
    private void queryHistory(int catalog_id) {
        ApiRequests.getExciseHistory(String.valueOf(catalog_id), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                dismissLoading();
                ToastUtil.showShort("进入失败");
            }

            @Override
            public void onResponse(String response, int id) {
                AppLog.log("cdj", "qryHistory回调:" + response);
                dismissLoading();
                // The response is parsed with fastjson. A resultCode of "0" means data holds the
                // XTInitEntity JSON; any other code shows the server's resultMsg as a toast.
                ChenZuiBaseResp resp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
                if (resp.getResultCode().equals("0")) {
                    XTInitEntity entity = JSONObject.parseObject(resp.getData(), XTInitEntity.class);
                    if (entity != null) {
                        // A practice is complete when answered questions equal the total. For
                        // example, 7 correct plus 3 incorrect with a total of 10 opens the result
                        // screen at index 0, while 7 plus 2 with a total of 10 resumes in
                        // XTLXActivity with the entity as returned.
                        if (entity.getCorrect_cnt() + entity.getIncorrect_cnt() == entity.getTotal_cnt()) {
                            entity.setIndexs(0);
                            Intent intent = new Intent(context, XTLXResultActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("data_title", title);
                            intent.putExtra("data_entity", entity);
                            intent.putExtra("data_type", 2);
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, XTLXActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("data_title", title);
                            intent.putExtra("data_entity", entity);
                            intent.putExtra("data_type", 2);
                            context.startActivity(intent);
                        }
                    } else {
                        ToastUtil.showShort("进入失败");
                    }
                } else {
                    ToastUtil.showShort(resp.getResultMsg());
                }
            }
        });
    }

    @Override
    protected void convert(ViewHolder viewHolder, final ExamJoinEntity entity) {
        // Row numbers are the adapter position plus one, so the first row shows 1.
        viewHolder.setText(R.id.idTv, (viewHolder.getPosition() + 1) + "");
        viewHolder.setText(R.id.timeTv, entity.getUpdate_time());
        TextView statuTv = (TextView) viewHolder.getView(R.id.statuTv);
        // Type 1 rows are labelled as exams and coloured by isPass. Every other type is labelled
        // as practice, with status 0 shown as unfinished and any other status as finished.
        if (entity.getType() == 1) {
            viewHolder.setText(R.id.typeTv, "考试");
            viewHolder.setText(R.id.scoreTv, entity.getScore());
            if (!entity.isPass()) {
                statuTv.setTextColor(context.getResources().getColor(R.color.tab_txt_on));
                statuTv.setText("未通过");
            } else {
                statuTv.setTextColor(context.getResources().getColor(R.color.pass_exam));
                statuTv.setText("已通过");
            }
        } else {
            viewHolder.setText(R.id.typeTv, "练习");
            viewHolder.setText(R.id.scoreTv, entity.getScore());
            if (entity.getStatus() == 0) {
                statuTv.setTextColor(context.getResources().getColor(R.color.tab_txt_on));
                statuTv.setText("未完成");
            } else {
                statuTv.setTextColor(context.getResources().getColor(R.color.pass_exam));
                statuTv.setText("已完成");
            }
        }

        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Here only type 2 is treated as practice, so a type other than 1 or 2 is shown as
                // practice but opens MNKSResultActivity.
                if (entity.getType() == 2) {
                    if (entity.getStatus() == 0) {//未完成，需要查询当前刷题状态
                        showLoading();
                        queryHistory(entity.getCatalog_id());
                    } else {
                        // A finished practice needs no network call. The result screen gets an
                        // entity built from this record's catalog id and excise id, starting at
                        // index 0.
                        XTInitEntity entity1 = new XTInitEntity();
                        entity1.setIndexs(0);
                        entity1.setCatalog_id(entity.getCatalog_id());
                        entity1.setId(entity.getExcise_id());
                        Intent intent = new Intent(context, XTLXResultActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("data_title", title);
                        intent.putExtra("data_entity", entity1);
                        intent.putExtra("data_type", 2);
                        context.startActivity(intent);
                    }
                } else {
                    // Exam results are sent as separate extras taken from the record, rather than
                    // as a single entity.
                    Intent intent = new Intent(context, MNKSResultActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("data_title", title);
                    intent.putExtra("data_id", entity.getId());
                    intent.putExtra("data_result", entity.isPass());
                    intent.putExtra("data_score", entity.getScore());
                    intent.putExtra("data_catalogid", entity.getCatalog_id());
                    intent.putExtra("data_paperid", "");
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * context is cast to Activity, so the adapter must be constructed with an Activity before any
     * unfinished practice row is tapped.
     */
    public void showLoadingDialog(String content) {
        loadingDialog = LoadingDialog.createDialog((Activity) context);
        loadingDialog.setMessage(content);
        loadingDialog.show();
    }

    public void showLoading() {
        showLoadingDialog("");
    }

    /**
     * Does nothing when no dialog has been created or the dialog is already closed.
     */
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
