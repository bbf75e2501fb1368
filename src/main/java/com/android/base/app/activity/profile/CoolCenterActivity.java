/*
 * Shows up to six point-earning tasks along with the user's own point total and national rank.
 * initView sets the header, shows loading and requests the task list. TaskListCallback fills one
 * fixed row per list position and, on a success code, chains a second request whose
 * CoolValueCallback fills the total and rank. Both callbacks drive the same emptyView and loading
 * indicator, so the second response can overwrite the state the first one set. initData wires the
 * back, ranking, rules and retry clicks, and a tap on emptyView repeats the same load sequence.
 */
package com.android.base.app.activity.profile;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.android.com.toolslibrary.utils.StringUtil;
import base.android.com.widgetslibrary.widgets.AutoMarqueeTextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.base.app.activity.CommonWebViewActivity;
import com.android.base.app.base.BaseActivity;
import com.android.base.config.ApiConfig;
import com.android.base.entity.TaskEntity;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.android.base.util.AppLog;
import com.android.base.widget.EmptyView;
import com.electri.classromm.R;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class CoolCenterActivity extends BaseActivity {
    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;
    @Bind(R.id.topRightIv)
    ImageView topRightIv;
    @Bind(R.id.mzfxTv)
    TextView mzfxTv;
    @Bind(R.id.mzgkTv)
    TextView mzgkTv;
    @Bind(R.id.mzzyTv)
    TextView mzzyTv;
    @Bind(R.id.zcTv)
    TextView zcTv;
    @Bind(R.id.yqTv)
    TextView yqTv;
    @Bind(R.id.zlTv)
    TextView zlTv;
    @Bind(R.id.sortTv)
    TextView sortTv;
    @Bind(R.id.emptyView)
    EmptyView emptyView;
    @Bind(R.id.mzfxTvT)
    TextView mzfxTvT;
    @Bind(R.id.mzgkTvT)
    TextView mzgkTvT;
    @Bind(R.id.mzzyTvT)
    TextView mzzyTvT;
    @Bind(R.id.zcTvT)
    TextView zcTvT;
    @Bind(R.id.yqTvT)
    TextView yqTvT;
    @Bind(R.id.zlTvT)
    TextView zlTvT;
    @Bind(R.id.coolValueTv)
    TextView coolValueTv;
    @Bind(R.id.mySortTv)
    TextView mySortTv;
    @Bind(R.id.top1)
    LinearLayout top1;
    @Bind(R.id.top2)
    LinearLayout top2;
    @Bind(R.id.top3)
    LinearLayout top3;
    @Bind(R.id.top4)
    LinearLayout top4;
    @Bind(R.id.top5)
    LinearLayout top5;
    @Bind(R.id.top6)
    LinearLayout top6;

    @Override
    protected int getLayoutId() {
        return R.layout.act_cool_center;
    }

    /**
     * The empty view is hidden before the first request so that only the loading indicator shows.
     * loadTaskList then starts the request chain.
     */
    @Override
    protected void initView() {
        topRightIv.setImageResource(R.mipmap.bu_93);
        topRightIv.setVisibility(View.VISIBLE);
        topTitleTv.setText("cool中心");
        emptyView.setState(EmptyView.STATE_HIDDEN);
        showLoading();
        loadTaskList();
    }

    /**
     * Starts only the first request. The cool-value request follows from TaskListCallback after a
     * success code, so a successful reload refreshes both the task rows and the total.
     */
    private void loadTaskList(){
        ApiRequests.getCoolTaskList(new TaskListCallback());
    }

    @Override
    protected void initData() {
        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Opens CoolSortActivity with no extras.
        sortTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,CoolSortActivity.class);
                startActivity(intent);
            }
        });
        topRightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,CommonWebViewActivity.class);
                // The rules page opens in CommonWebViewActivity, with its title and the address
                // from ApiConfig passed as the data_title and data_url extras.
                intent.putExtra("data_title","规则说明");
                intent.putExtra("data_url",ApiConfig.coolInfoUrl);
                startActivity(intent);
            }
        });
        // Acts as a retry button after an error or empty result by repeating the initView load
        // sequence.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                loadTaskList();
            }
        });
    }

    /**
     * Handles the task list response. It calls hideLoading on both the error and response paths,
     * and starts the cool-value request only after a success code.
     */
    private class TaskListCallback extends StringCallback{
        @Override
        public void onError(Call call, Exception e, int id) {
            hideLoading();
            emptyView.setState(EmptyView.STATE_ERROR);
        }

        @Override
        public void onResponse(String response, int id) {
            // StringCallback delivers the body as a String.
            handleTaskList(response,id);
        }

        /**
         * Maps each list position to a row: index 0 to mzfx and top1, 1 to mzgk and top2, and so
         * on up to 5 to zl and top6. Entries past index 5 change nothing. With fewer entries, for
         * example four, rows top5 and top6 keep the text and visibility from the layout.
         */
        public void handleTaskList(String response,int id){
            hideLoading();
            // The body is parsed into ChenZuiBaseResp, whose data is itself a JSON string that is
            // parsed again below.
            ChenZuiBaseResp baseResp= JSONObject.parseObject(response,ChenZuiBaseResp.class);
            // Result code "0" is the success value. Any other code shows the error state and skips
            // the cool-value request.
            if(baseResp.getResultCode().equals("0")){
                List<TaskEntity> list=JSONArray.parseArray(baseResp.getData(),TaskEntity.class);
                // A null or empty list shows the empty state, but the cool-value request below
                // still runs.
                if(list!=null&&list.size()>0){
                    for(int i=0;i<list.size();i++){
                        TaskEntity taskEntity=list.get(i);
                        if(i==0){
                            mzfxTvT.setText(taskEntity.getTask_name());
                            // Every cycle branch builds the same sentence, and only the entity's
                            // point value changes. The value is wrapped in a font tag so that
                            // Html.fromHtml renders, for example, point "5" as an orange "+5".
                            if(taskEntity.getCycle().equals("1")){
                                mzfxTv.setText(Html.fromHtml("分享一篇文章或一门课程可<font color='#ffa128'>+"+taskEntity.getPoint()+"</font>值，每周奖励一次。"));
                            }else if(taskEntity.getCycle().equals("2")){
                                mzfxTv.setText(Html.fromHtml("分享一篇文章或一门课程可<font color='#ffa128'>+"+taskEntity.getPoint()+"</font>值，每周奖励一次。"));
                            }else{
                                mzfxTv.setText(Html.fromHtml("分享一篇文章或一门课程可<font color='#ffa128'>+"+taskEntity.getPoint()+"</font>值，每周奖励一次。"));
                            }
                            // Status "0" hides the row and any other status shows it. The same
                            // rule applies at each index below.
                            if(taskEntity.getStatus().equals("0")){
                                top1.setVisibility(View.GONE);
                            }else{
                                top1.setVisibility(View.VISIBLE);
                            }
                        }
                        if(i==1){
                            mzgkTvT.setText(taskEntity.getTask_name());
                            if(taskEntity.getCycle().equals("1")){
                                mzgkTv.setText(Html.fromHtml("观看一节直播课程可<font color='#ffa128'>+"+taskEntity.getPoint()+"</font>值，每周奖励一次。"));
                            }else if(taskEntity.getCycle().equals("2")){
                                mzgkTv.setText(Html.fromHtml("观看一节直播课程可<font color='#ffa128'>+"+taskEntity.getPoint()+"</font>值，每周奖励一次。"));
                            }else{
                                mzgkTv.setText(Html.fromHtml("观看一节直播课程可<font color='#ffa128'>+"+taskEntity.getPoint()+"</font>值，每周奖励一次。"));
                            }
                            if(taskEntity.getStatus().equals("0")){
                                top2.setVisibility(View.GONE);
                            }else{
                                top2.setVisibility(View.VISIBLE);
                            }
                        }
                        if(i==2){
                            mzzyTvT.setText(taskEntity.getTask_name());
                            if(taskEntity.getCycle().equals("1")){
                                mzzyTv.setText(Html.fromHtml("提交一篇作业可<font color='#ffa128'>+"+taskEntity.getPoint()+"</font>值，每周奖励一次。"));
                            }else if(taskEntity.getCycle().equals("2")){
                                mzzyTv.setText(Html.fromHtml("提交一篇作业可<font color='#ffa128'>+"+taskEntity.getPoint()+"</font>值，每周奖励一次。"));
                            }else{
                                mzzyTv.setText(Html.fromHtml("提交一篇作业可<font color='#ffa128'>+"+taskEntity.getPoint()+"</font>值，每周奖励一次。"));
                            }
                            if(taskEntity.getStatus().equals("0")){
                                top3.setVisibility(View.GONE);
                            }else{
                                top3.setVisibility(View.VISIBLE);
                            }
                        }
                        // From index 3 onward the sentences describe one-off rewards and leave out
                        // the once-per-week phrase used for indexes 0 to 2.
                        if(i==3){
                            zcTvT.setText(taskEntity.getTask_name());
                            if(taskEntity.getCycle().equals("1")){
                                zcTv.setText(Html.fromHtml("首次注册能库APP，即可<font color='#ffa128'>+"+taskEntity.getPoint()+"</font>值。"));
                            }else if(taskEntity.getCycle().equals("2")){
                                zcTv.setText(Html.fromHtml("首次注册能库APP，即可<font color='#ffa128'>+"+taskEntity.getPoint()+"</font>值。"));
                            }else{
                                zcTv.setText(Html.fromHtml("首次注册能库APP，即可<font color='#ffa128'>+"+taskEntity.getPoint()+"</font>值。"));
                            }
                            if(taskEntity.getStatus().equals("0")){
                                top4.setVisibility(View.GONE);
                            }else{
                                top4.setVisibility(View.VISIBLE);
                            }
                        }
                        if(i==4){
                            yqTvT.setText(taskEntity.getTask_name());
                            if(taskEntity.getCycle().equals("1")){
                                yqTv.setText(Html.fromHtml("每邀请成功一个好友成为会员，即可<font color='#ffa128'>+"+taskEntity.getPoint()+"</font>值。"));
                            }else if(taskEntity.getCycle().equals("2")){
                                yqTv.setText(Html.fromHtml("每邀请成功一个好友成为会员，即可<font color='#ffa128'>+"+taskEntity.getPoint()+"</font>值。"));
                            }else{
                                yqTv.setText(Html.fromHtml("每邀请成功一个好友成为会员，即可<font color='#ffa128'>+"+taskEntity.getPoint()+"</font>值。"));
                            }
                            if(taskEntity.getStatus().equals("0")){
                                top5.setVisibility(View.GONE);
                            }else{
                                top5.setVisibility(View.VISIBLE);
                            }
                        }
                        if(i==5){
                            zlTvT.setText(taskEntity.getTask_name());
                            if(taskEntity.getCycle().equals("1")){
                                zlTv.setText(Html.fromHtml("完善个人资料中的所有必填项，即可<font color='#ffa128'>+"+taskEntity.getPoint()+"</font>值。"));
                            }else if(taskEntity.getCycle().equals("2")){
                                zlTv.setText(Html.fromHtml("完善个人资料中的所有必填项，即可<font color='#ffa128'>+"+taskEntity.getPoint()+"</font>值。"));
                            }else{
                                zlTv.setText(Html.fromHtml("完善个人资料中的所有必填项，即可<font color='#ffa128'>+"+taskEntity.getPoint()+"</font>值。"));
                            }
                            if(taskEntity.getStatus().equals("0")){
                                top6.setVisibility(View.GONE);
                            }else{
                                top6.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }else{
                    emptyView.setState(EmptyView.STATE_EMPTY);
                }
                // Chained here so the total is requested only after a success code. The request
                // still runs when the list was empty.
                ApiRequests.getUserCoolInfo(new CoolValueCallback());
            }else{
                emptyView.setState(EmptyView.STATE_ERROR);
            }
        }
    }

    /**
     * Handles the user's cool total and rank. Because it runs last, its result sets the empty
     * view's final state, replacing the empty state set by TaskListCallback whenever data is
     * present.
     */
    private class CoolValueCallback extends StringCallback{
        @Override
        public void onError(Call call, Exception e, int id) {
            hideLoading();
            emptyView.setState(EmptyView.STATE_ERROR);
        }

        @Override
        public void onResponse(String response, int id) {
            handleCoolValue(response,id);
        }

        public void handleCoolValue(String response,int id){
            AppLog.log("dev","个人cool值信息："+response);
            // hideLoading runs again here, after TaskListCallback has already called it on the way
            // to this request.
            hideLoading();
            ChenZuiBaseResp baseResp= JSONObject.parseObject(response,ChenZuiBaseResp.class);
            if(baseResp.getResultCode().equals("0")){
                // An empty data string shows the empty state. Otherwise the view is hidden and the
                // data is parsed as a JSON object read through its cool and orders keys.
                if(StringUtil.isEmpty(baseResp.getData())){
                    emptyView.setState(EmptyView.STATE_EMPTY);
                }else {
                    emptyView.setState(EmptyView.STATE_HIDDEN);
                    JSONObject jsonObject=JSONObject.parseObject(baseResp.getData());
                    // The value gets the suffix "cool" appended, so "120" is shown as "120cool".
                    coolValueTv.setText(jsonObject.getString("cool")+"cool");
                    // orders is shown as returned after the national-rank label, so "12" becomes
                    // "全国排名：12".
                    mySortTv.setText("全国排名："+jsonObject.getString("orders"));
                }
            }else{
                emptyView.setState(EmptyView.STATE_ERROR);
            }
        }
    }
}
