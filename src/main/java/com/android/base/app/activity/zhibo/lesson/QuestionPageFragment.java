/*
 * Shows a paged list of questions for one live lesson, lets the user mark a question as also
 * asked, and opens a screen to post a new question. initView reads the lesson from the arguments
 * and wires up the list, the empty view and the ask button. initData shows the loading state,
 * requests the first page and starts a timer that reloads page 1 about every three seconds. Every
 * request goes through loadQuestions, whose callback records the page it asked for and uses the
 * response to fill or extend the adapter, update lastPage and advance pageIndex. Pull-down,
 * load-more, the timer and the callbacks all share pageIndex, lastPage and the adapter.
 */
package com.android.base.app.activity.zhibo.lesson;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import base.android.com.toolslibrary.utils.GlideCircleTransform;
import base.android.com.toolslibrary.utils.StringUtil;
import base.android.com.toolslibrary.utils.ToastUtil;
import base.android.com.widgetslibrary.pulltorefresh.PtrListView;
import base.android.com.widgetslibrary.pulltorefresh.listener.OnLoadMoreRefreshListener;
import base.android.com.widgetslibrary.pulltorefresh.listener.OnPullDownRefreshListener;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.base.app.base.BaseFragment;
import com.android.base.app.base.adapter.BaseListAdapter;
import com.android.base.app.base.adapter.ViewHolder;
import com.android.base.config.ApiConfig;
import com.android.base.entity.AskEntity;
import com.android.base.entity.LessonZBDetailEntity;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.android.base.widget.EmptyView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.electri.classromm.R;
import com.zhy.http.okhttp.callback.StringCallback;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import okhttp3.Call;

public class QuestionPageFragment extends BaseFragment {

    @Bind(R.id.listview)
    PtrListView listview;
    @Bind(R.id.askTv)
    TextView askTv;
    @Bind(R.id.emptyView)
    EmptyView emptyView;

    /**
     * Set from each successful response. While it is true, load-more sends no request and only
     * turns off further loading.
     */
    private boolean lastPage=false;
    /**
     * Next page to request. Pull-down and the timer reset it to 1, and a response raises it only when the
     * server says it was not the last page.
     */
    private int pageIndex=1;

    /**
     * Holds the rows shown in listview. Page-1 responses replace its contents and later pages
     * append to it.
     */
    private QuestionPageFragment.AskAdapter adapter;
    /**
     * Read from the arguments in initView. Its id keys every list request and is passed to the
     * publish screen, so it must be set before loadQuestions runs.
     */
    private LessonZBDetailEntity lesson;

    //每3秒重新加载一次
    private RefreshTimer countDownTimer;

    /**
     * Requests the current pageIndex. The new QuestionCallback snapshots that value, so later
     * changes to pageIndex by the timer or a pull-down do not change which page the response is
     * treated as.
     */
    private void loadQuestions(){
        ApiRequests.getLiveCommentList(lesson.getId()+"","2", pageIndex+"", new QuestionCallback());
    }

    @Override
    public void initData() {
        emptyView.setState(EmptyView.STATE_LOADING);
        loadQuestions();

        // A 3000 ms countdown whose onFinish triggers the reload; the 1000 ms ticks do nothing.
        countDownTimer = new QuestionPageFragment.RefreshTimer(3000, 1000);
        countDownTimer.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_question_page;
    }

    public void setListeners(){
        listview.setOnPullDownRefreshListener(new OnPullDownRefreshListener() {
            @Override
            public void onPullDownRefresh(PtrFrameLayout frame) {
                pageIndex = 1;
                loadQuestions();
            }
        });
        listview.setOnLoadMoreRefreshListener(new OnLoadMoreRefreshListener() {
            @Override
            public void onLoadMore(PtrFrameLayout frame) {
                // The previous successful response has already advanced pageIndex, so this fetches
                // the next page.
                if (!lastPage) {
                    loadQuestions();
                } else {
                    listview.setHasMore(false);
                }
            }
        });
        // Load-more stays off until a response reports that more pages exist.
        listview.setHasMore(false);
    }

    @Override
    public void initView(View view) {
        lesson = (LessonZBDetailEntity) getArguments().getSerializable("k_channel_id");
        setListeners();

        adapter = new QuestionPageFragment.AskAdapter(getActivity(), R.layout.item_question_page);
        listview.setAdapter(adapter);

        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignoring taps while loading keeps repeated taps from sending duplicate requests.
                if(emptyView.getState() != EmptyView.STATE_LOADING){
                    emptyView.setState(EmptyView.STATE_LOADING);
                    loadQuestions();
                }
            }
        });

        askTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PublishQuestionActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("data_id", lesson.getId()+"");
                startActivity(intent);
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onFinish replaces this field with each new timer, so cancelling it here stops the one
        // currently running and ends the reload cycle.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private class AskAdapter extends BaseListAdapter<AskEntity> {

        public AskAdapter(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        protected void convert(final ViewHolder helper, final AskEntity item) {
            //提问人头像
            ImageView picIv = (ImageView) helper.getView(R.id.picIv);
            String head_icon = item.getHead_icon();
            if(StringUtil.isEmpty(head_icon)){
                picIv.setImageResource(R.mipmap.default_header);
            }else{
                // Relative paths get ApiConfig.imageBaseUrl prefixed, so "img/a.png" loads
                // imageBaseUrl + "img/a.png". Full http or https URLs load as given, and the image
                // is cropped to a circle.
                Glide.with(mContext).load(!head_icon.startsWith("http://") && !head_icon.startsWith("https://")?(ApiConfig.imageBaseUrl + head_icon):head_icon)
                        .placeholder(R.mipmap.default_header).transform(new GlideCircleTransform(mContext))
                        .diskCacheStrategy(DiskCacheStrategy.RESULT).into(picIv);
            }


            //提问人姓名
            String nickName = item.getNick_name();
            if(StringUtil.isEmpty(nickName)){
                if(!StringUtil.isEmpty(item.getPhone())){
                    // Masks the middle of the phone, keeping the first three and last three
                    // characters, so "12345678901" becomes "123****901".
                    String phone = item.getPhone().substring(0, 3) + "****" + item.getPhone().substring(item.getPhone().length() - 3, item.getPhone().length());
                    helper.setText(R.id.titleTv, "提问人："+phone);
                }else{
                    // Falls back to a fixed label when neither a nickname nor a phone is present.
                    helper.setText(R.id.titleTv, "提问人："+"能库用户");
                }
            }else{
                helper.setText(R.id.titleTv, "提问人："+nickName);
            }

            //问题详情
            helper.setText(R.id.descTv, item.getContent());

            //几人同问
            helper.setText(R.id.askNumTv, item.getZan_num()+"人同问");

            final ImageView askIv = (ImageView) helper.getView(R.id.askIv);
            // An is_zan of 1 means the current user has already marked this question. Any other
            // value shows the off icon.
            if (item.getIs_zan() == 1) {
                askIv.setImageResource(R.mipmap.ask_on);
            } else {
                askIv.setImageResource(R.mipmap.ask_off);
            }


            //切换同问状态
            helper.getView(R.id.askView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same request is sent for marking and unmarking. The local state flips
                    // only after the server returns result code "0".
                    ApiRequests.handleUserAction("8", item.getId() + "", "3", new StringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            ChenZuiBaseResp baseResp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
                            if (baseResp.getResultCode().equals("0")) {
                                int zan_num = item.getZan_num();
                                // Updates the item itself so a later rebind of this row shows the
                                // new state. For example, is_zan 1 with zan_num 5 becomes is_zan 0
                                // with zan_num 4.
                                if (item.getIs_zan() == 1) {
                                    item.setIs_zan(0);
                                    zan_num--;
                                    item.setZan_num(zan_num);
                                    askIv.setImageResource(R.mipmap.ask_off);
                                } else {
                                    zan_num++;
                                    item.setZan_num(zan_num);
                                    item.setIs_zan(1);
                                    askIv.setImageResource(R.mipmap.ask_on);
                                }
                                // Refreshes the count text directly on this row's views instead of
                                // rebinding the list.
                                helper.setText(R.id.askNumTv, item.getZan_num()+"人同问");
                            } else {
                                ToastUtil.showShort("操作失败");
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtil.showShort("操作失败");
                        }
                    });
                }
            });
        }
    }

    /**
     * Handles one list request. Its page decides whether the response replaces or extends the
     * list, and which completion call ends the indicator.
     */
    private class QuestionCallback extends StringCallback{
        // The page this request was made for, taken when the callback is created.
        private final int page = pageIndex;

        @Override
        public void onResponse(String response, int id) {
            Log.e("cdj", "课程列表—分页数据回调："+response);
            hideLoading();
            ChenZuiBaseResp baseResp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
            // Result code "0" marks success. Any other code only ends the indicator and shows the
            // server's message, leaving the list and the empty view as they were.
            if (baseResp.getResultCode().equals("0")) {
                emptyView.setState(EmptyView.STATE_HIDDEN);

                JSONObject data = JSONObject.parseObject(baseResp.getData());
                // Read before the list is applied, so the load-more listener sees the new value as
                // soon as this response is handled.
                lastPage = data.getBoolean("lastPage");
                List<AskEntity> list = JSONArray.parseArray(data.getString("list"), AskEntity.class);
                // Page 1 replaces the list. An empty page 1 clears it and switches the empty view
                // to state 2.
                if(page==1){
                    if (list!=null && list.size()==0) {
                        adapter.clear();
                        emptyView.setState(EmptyView.STATE_EMPTY);
                    } else {
                        adapter.clear();
                        adapter.addAll(list);
                    }
                    listview.onRefreshComplete();
                }else{
                    // Later pages append only non-empty results, so an empty page leaves the rows
                    // unchanged.
                    if (list != null && list.size() > 0) {
                        adapter.addAll(list);
                    }
                    // The right completion call is picked from the page this callback requested,
                    // so it matches the page that was requested.
                    listview.loadMoreComplete();
                }

                if(!lastPage){//不是最后一页，页数增加
                    // Derived from the page this response answered rather than the current
                    // pageIndex. A response for page 2 sets pageIndex to 3 even if a reset to 1
                    // happened in between.
                    pageIndex = page + 1;
                    listview.setHasMore(true);
                }else{
                    listview.setHasMore(false);
                }
            } else {
                if(page==1){
                    listview.onRefreshComplete();
                }else{
                    listview.loadMoreComplete();
                }
                ToastUtil.showShort(baseResp.getResultMsg());
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            Log.e("cdj", "课程列表—分页数据回调："+e.getMessage());
            hideLoading();
            // Any network failure shows the error state, whatever page was requested. Tapping the
            // empty view then retries.
            emptyView.setState(EmptyView.STATE_ERROR);
            if(page==1){
                listview.onRefreshComplete();
            }else{
                listview.loadMoreComplete();
            }
        }
    }

    /**
     * Drives the periodic reload. Each finish resets to page 1, reloads and starts a fresh 3000 ms
     * timer, so the cycle repeats until onDestroy cancels it.
     */
    class RefreshTimer extends CountDownTimer {

        public RefreshTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Resetting to 1 makes the reload replace the list with the first page instead of
            // appending.
            pageIndex = 1;
            loadQuestions();
            countDownTimer = new QuestionPageFragment.RefreshTimer(3000, 1000);
            countDownTimer.start();
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }
    }
}
