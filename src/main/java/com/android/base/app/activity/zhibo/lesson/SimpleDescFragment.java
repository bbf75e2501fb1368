/*
 * Shows one live lesson's details and its paged comment list in a pull-to-refresh list. A header
 * view holds the description, the collect, share and download buttons and a horizontal list of
 * past videos, and the comment rows fill the list itself. The lesson entity arrives in the
 * fragment arguments, is rendered by initData and is replaced by each successful detail request,
 * whose callback then chains to loadComments. The three callback classes share pageNum and
 * lastPage, and use pageNum == 1 to tell a refresh from a load-more when they close the list's
 * loading state. A chosen video leaves the fragment as an EventBus post tagged
 * zhi_bo_history_vedio.
 */
package com.android.base.app.activity.zhibo.lesson;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import base.android.com.toolslibrary.utils.StringUtil;
import base.android.com.toolslibrary.utils.ToastUtil;
import base.android.com.widgetslibrary.pulltorefresh.PtrListView;
import base.android.com.widgetslibrary.pulltorefresh.listener.OnLoadMoreRefreshListener;
import base.android.com.widgetslibrary.pulltorefresh.listener.OnPullDownRefreshListener;
import base.android.com.widgetslibrary.widgets.hlistview.widget.AdapterView;
import base.android.com.widgetslibrary.widgets.hlistview.widget.HListView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.base.adapter.LessonVideoAdapter;
import com.android.base.adapter.ZbCommentAdapter;
import com.android.base.app.activity.common.ShareActivity;
import com.android.base.app.activity.lg.LoginActivity;
import com.android.base.app.activity.zhibo.DaShangActivity;
import com.android.base.app.activity.zhibo.DownloadVediosActivity;
import com.android.base.app.activity.zhibo.PayNewActivity;
import com.android.base.app.activity.zhibo.ZhiBoCommentActivity;
import com.android.base.app.base.BaseFragment;
import com.android.base.config.ApiConfig;
import com.android.base.entity.LessonZBDetailEntity;
import com.android.base.entity.UserSession;
import com.android.base.entity.ZBCommentEntity;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.android.base.widget.EmptyView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.electri.classromm.R;
import com.zhy.http.okhttp.callback.StringCallback;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.Serializable;
import java.util.List;

import okhttp3.Call;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SimpleDescFragment extends BaseFragment {
    @Bind(R.id.listview)
    PtrListView listview;
    @Bind(R.id.commentTv)
    TextView commentTv;
    @Bind(R.id.daShangIv)
    ImageView daShangIv;
    @Bind(R.id.emptyView)
    EmptyView emptyView;

    TextView descTv;
    HListView historyList;
    /**
     * Set by each successful comment response; when true, load-more only turns the footer off
     * instead of sending a request.
     */
    private boolean lastPage = false;
    /**
     * Next comment page to request. Pull-down and onResume reset it to 1, and each successful
     * response that is not the last page adds one, e.g. page 1 with lastPage false leaves it at 2
     * for the next load-more.
     */
    private int pageNum = 1;
    //header控件
    private TextView lessonTitleTv, teacherNameTv, lookNumTv, commentNumTv, commentNumTv2, daShangTv;
    private ImageView isCollectIv, downloadIv, shareIv, dagangPicIv;
    private View daGangView;
    private TextView titleJiangYiTv, jiangYiDescTv;
    private View historyView;

    /**
     * Read from the arguments in initView and replaced on every successful detail response; all
     * click handlers and requests read its id and fields.
     */
    private LessonZBDetailEntity lessonDetail;
    private ZbCommentAdapter commentAdapter;
    private LessonVideoAdapter vedioAdapter;


    /**
     * Inflates the header, finds its views, attaches the video adapter to the horizontal list,
     * adds the header to listview and installs the header click handlers. listview must already be
     * bound, and initData later fills the views found here.
     */
    private void initHeaderViews() {
        View headerView = View.inflate(context, R.layout.widget_simple_desc_header, null);
        historyList = (HListView) headerView.findViewById(R.id.hListView);
        descTv = (TextView) headerView.findViewById(R.id.descTv);
        //描述控件
        lessonTitleTv = (TextView) headerView.findViewById(R.id.lessonTitleTv);
        teacherNameTv = (TextView) headerView.findViewById(R.id.teacherNameTv);
        lookNumTv = (TextView) headerView.findViewById(R.id.lookNumTv);
        commentNumTv = (TextView) headerView.findViewById(R.id.commentNumTv);
        isCollectIv = (ImageView) headerView.findViewById(R.id.isCollectIv);
        downloadIv = (ImageView) headerView.findViewById(R.id.downloadIv);
        shareIv = (ImageView) headerView.findViewById(R.id.shareIv);
        daGangView = headerView.findViewById(R.id.daGangView);
        commentNumTv2 = (TextView) headerView.findViewById(R.id.commentNumTv2);
        daShangTv = (TextView) headerView.findViewById(R.id.daShangTv);
        titleJiangYiTv = (TextView) headerView.findViewById(R.id.titleJiangYiTv);
        jiangYiDescTv = (TextView) headerView.findViewById(R.id.jiangYiDescTv);
        dagangPicIv = (ImageView) headerView.findViewById(R.id.dagangPicIv);
        historyView = headerView.findViewById(R.id.historyView);
        //给历史listview赋值
        vedioAdapter = new LessonVideoAdapter(getActivity(), R.layout.item_pass_zhibo);
        historyList.setAdapter(vedioAdapter);
        listview.addHeaderView(headerView);
        //简介点击事件
        descTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Handlers read lessonDetail when clicked, not when installed, so they use
                // whichever entity the latest detail response left.
                Intent intent = new Intent(getActivity(), JieShaoDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("data_url", lessonDetail.getIntroduce_h5());
                intent.putExtra("data_title", "介绍");
                startActivity(intent);
            }
        });
        //课程大纲点击事件
        daGangView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), JieShaoDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("data_url", lessonDetail.getDagang_h5());
                intent.putExtra("data_title", "课程大纲");
                startActivity(intent);
            }
        });
        //分享点击事件
        shareIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ShareActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("share_title", lessonDetail.getZb_title());
                intent.putExtra("share_content", lessonDetail.getIntroduce());
                intent.putExtra("share_logo", lessonDetail.getFront_img());
                intent.putExtra("share_href", lessonDetail.getIntroduce_share_h5() + "&neng_from=share");
                startActivity(intent);
            }
        });
        //收藏点击事件
        isCollectIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When not logged in, the user is prompted and sent to login, and no request is
                // sent.
                if (!UserSession.getInstance().isLoggedIn()) {
                    ToastUtil.showShort("请先登录");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    // The icon and is_collect flag stay unchanged here; CollectCallback flips them
                    // only after the server accepts the action.
                    ApiRequests.handleUserAction("6", "" + lessonDetail.getId(), "2", new CollectCallback());
                }
            }
        });
        //下载视频点击事件
        downloadIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click does something only when zb_status is 2. Then, if is_baoming is 0 and
                // the charge is nonzero, it opens payment with type 5, the price and the id;
                // otherwise it passes the full video list to the download screen.
                if (lessonDetail.getZb_status() == 2) {
                    if (lessonDetail.getIs_baoming() == 0 && lessonDetail.getCharge() != 0) {
                        ToastUtil.showShort("该课堂为付费课堂，请先购买");
                        Intent intent = new Intent(context, PayNewActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("data_type", 5);
                        intent.putExtra("data_price", lessonDetail.getCharge());
                        intent.putExtra("data_id", "" + lessonDetail.getId());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, DownloadVediosActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("data_list", (Serializable) lessonDetail.getVedios());
                        startActivity(intent);
                    }
                }
            }
        });
        //历史listview的item点击事件
        historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Hands the tapped video to subscribers of the zhi_bo_history_vedio tag; this
                // fragment does not play it itself.
                EventBus.getDefault().post(vedioAdapter.getItem(i), "zhi_bo_history_vedio");
            }
        });
    }


    //微课堂-详情
    private void loadLessonDetail() {
        // Requests the detail again by the current id. On success DetailCallback replaces
        // lessonDetail and starts loadComments, so a successful refresh reloads both.
        ApiRequests.getLiveLessonDetail("" + lessonDetail.getId(), "1", new DetailCallback());
    }

    //微课堂评论列表
    private void loadComments() {
        // Requests page pageNum; CommentCallback uses the same pageNum to decide whether the page
        // replaces or extends the adapter.
        ApiRequests.getLiveCommentList("" + lessonDetail.getId(), "1", "" + pageNum, new CommentCallback());
    }

    /**
     * On both failure paths the error state shows and the pending refresh or load-more is closed
     * here, since no comment request follows to close it.
     */
    private class DetailCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int i) {
            Log.e("lesson", "微课堂详情数据回调：" + e.getMessage());
            hideLoading();
            emptyView.setState(EmptyView.STATE_ERROR);
            //异常代表请求失败 则需要关闭刷新
            if (pageNum == 1) {
                listview.onRefreshComplete();
            } else {
                listview.loadMoreComplete();
            }
        }

        @Override
        public void onResponse(String response, int i) {
            handleDetailResponse(response, i);
        }

        public void handleDetailResponse(String response, int i) {
            Log.e("lesson", "微课堂详情数据回调：" + response);
            hideLoading();
            ChenZuiBaseResp resp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
            if (resp.getResultCode().equals("0")) {
                //处理数据
                emptyView.setState(EmptyView.STATE_HIDDEN);
                // Only daShangTv is updated from the new entity; the other header views keep what
                // initData set, while the handlers use the new entity on their next click.
                lessonDetail = JSONObject.parseObject(resp.getData(), LessonZBDetailEntity.class);
                daShangTv.setText(lessonDetail.getShang_num() + "打赏");
                loadComments();
            } else {
                emptyView.setState(EmptyView.STATE_ERROR);
                //请求失败 则需要关闭刷新
                if (pageNum == 1) {
                    listview.onRefreshComplete();
                } else {
                    listview.loadMoreComplete();
                }
            }
        }
    }

    //收藏回调
    private class CollectCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int i) {
            hideLoading();
            ToastUtil.showShort("操作失败");
        }

        @Override
        public void onResponse(String s, int i) {
            handleCollectResponse(s, i);
        }

        /**
         * On result code 0 the local is_collect flag and icon flip, e.g. 1 becomes 0 with the
         * collect_off icon, and a refresh_famous_teacher event is posted. Code -9999 opens login.
         * Any other code shows a failure message chosen by the current flag, which stays
         * unchanged.
         */
        public void handleCollectResponse(String response, int i) {
            hideLoading();
            ChenZuiBaseResp resp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
            if (resp.getResultCode().equals("0")) {
                //处理数据并改变图标
                if (lessonDetail.getIs_collect() == 1) {
                    lessonDetail.setIs_collect(0);
                    isCollectIv.setImageResource(R.mipmap.collect_off);
                    ToastUtil.showShort("取消收藏");
                } else {
                    lessonDetail.setIs_collect(1);
                    isCollectIv.setImageResource(R.mipmap.collect_on);
                    ToastUtil.showShort("收藏成功");
                }
                EventBus.getDefault().post(new Object(), "refresh_famous_teacher");
            } else if (resp.getResultCode().equals("-9999")) {
                ToastUtil.showShort("登录超时或者在其他设备登录");
                Intent intent = new Intent(context, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                if (lessonDetail.getIs_collect() == 1) {
                    ToastUtil.showShort("取消收藏失败");
                } else {
                    ToastUtil.showShort("收藏失败");
                }
            }
        }
    }

    /**
     * Handles a comment page reply. pageNum == 1 means a refresh, which replaces the rows and
     * closes pull-down; a larger value means a load-more, which appends and closes the footer.
     */
    private class CommentCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int i) {
            Log.e("lesson", "微课堂评论列表数据回调：" + e.getMessage());
            hideLoading();
            if (pageNum == 1) {
                listview.onRefreshComplete();
            } else {
                listview.loadMoreComplete();
            }
        }

        @Override
        public void onResponse(String s, int i) {
            handleCommentResponse(s, i);

        }

        public void handleCommentResponse(String response, int i) {
            Log.e("lesson", "微课堂评论列表数据回调：" + response);
            hideLoading();
            ChenZuiBaseResp resp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
            if (resp.getResultCode().equals("0")) {
                //处理数据
                emptyView.setState(EmptyView.STATE_HIDDEN);
                JSONObject object = JSONObject.parseObject(resp.getData());
                // totalRow feeds both count labels; lastPage decides the pageNum step below.
                lastPage = object.getBoolean("lastPage");
                commentNumTv.setText(object.getString("totalRow"));
                commentNumTv2.setText(object.getString("totalRow") + "评论");
                //解析list内容
                List<ZBCommentEntity> datas = JSONArray.parseArray(object.getString("list"), ZBCommentEntity.class);
                if (pageNum == 1) {
                    // A first page clears the adapter even when the new list is empty, so a
                    // refresh with no comments shows none. Later pages append only a non-empty
                    // list.
                    commentAdapter.clear();
                    commentAdapter.addAll(datas);
                    listview.onRefreshComplete();
                } else {
                    if (datas != null && datas.size() > 0) {
                        commentAdapter.addAll(datas);
                    }
                    listview.loadMoreComplete();
                }
                //加载更多
                if (!lastPage) {
                    // pageNum advances only while more pages exist, e.g. after page 3 with
                    // lastPage false the next load-more asks for page 4. After the last page it
                    // stays put and the footer is switched off.
                    pageNum++;
                    listview.setHasMore(true);
                } else {
                    listview.setHasMore(false);
                }
            } else {
                // Code -9999 sends the user to login, and other codes show the server's message;
                // either way the pending refresh or load-more is closed.
                if (resp.getResultCode().equals("-9999")) {
                    ToastUtil.showShort("登录超时或者在其他设备登录");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    ToastUtil.showShort(resp.getResultMsg());
                }
                if (pageNum == 1) {
                    listview.onRefreshComplete();
                } else {
                    listview.loadMoreComplete();
                }
            }
        }
    }

    //播放第一个历史视频，没有则发送空视频
    @Subscriber(tag = "play_pass_zhi_bo")
    private void onEventVedioClick(Object object) {
        // Subscribed to play_pass_zhi_bo. With videos present it simulates a tap on position 0,
        // which runs the item listener and posts that video on zhi_bo_history_vedio. With none it
        // posts a new empty VediosEntity on the same tag, so subscribers receive an event either
        // way.
        if (vedioAdapter != null && vedioAdapter.getCount() > 0) {
            historyList.performItemClick(historyList, 0, 0L);
        } else {
            LessonZBDetailEntity.VediosEntity entity = new LessonZBDetailEntity.VediosEntity();
            EventBus.getDefault().post(entity, "zhi_bo_history_vedio");
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.frag_simple_desc;
    }

    @Override
    public void initView(View view) {
        // The lesson comes from the argument stored under k_channel_id, and initHeaderViews and
        // every handler below read it.
        lessonDetail = (LessonZBDetailEntity) getArguments().getSerializable("k_channel_id");
        // The header views must exist before initRefresh and before initData, which fills them.
        initHeaderViews();
        initRefresh();
        commentAdapter = new ZbCommentAdapter(getActivity(), R.layout.item_zb_comment_list);
        listview.setAdapter(commentAdapter);
        // Tapping the error view shows loading and reloads the detail, which chains to the
        // comments on success.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                loadLessonDetail();
            }
        });
        commentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ZhiBoCommentActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("data_id", "" + lessonDetail.getId());
                startActivity(intent);
            }
        });
        daShangIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DaShangActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("data_name", lessonDetail.getTeacher());
                intent.putExtra("data_id", "" + lessonDetail.getId());
                intent.putExtra("data_header", lessonDetail.getFront_img());
                startActivity(intent);
            }
        });
    }

    /**
     * Pull-down restarts paging at 1 and reloads the detail and comments. Load-more asks for the
     * next page only while lastPage is false. The footer starts disabled, and a comment response
     * that is not the last page turns it on.
     */
    public void initRefresh() {
        listview.setOnPullDownRefreshListener(new OnPullDownRefreshListener() {
            @Override
            public void onPullDownRefresh(PtrFrameLayout frame) {
                pageNum = 1;
                loadLessonDetail();
            }
        });
        listview.setOnLoadMoreRefreshListener(new OnLoadMoreRefreshListener() {
            @Override
            public void onLoadMore(PtrFrameLayout frame) {
                if (!lastPage) {
                    loadComments();
                } else {
                    listview.setHasMore(false);
                }
            }
        });
        //设置是否有更多数据
        listview.setHasMore(false);
    }

    /**
     * Renders the lesson from the arguments into the header. The history section is shown only
     * when zb_status is 2 and the video adapter holds at least one item.
     */
    @Override
    public void initData() {
        // 填充数据
        emptyView.setState(EmptyView.STATE_HIDDEN);
        lessonTitleTv.setText(lessonDetail.getZb_title());
        teacherNameTv.setText("讲师: " + lessonDetail.getTeacher());
        lookNumTv.setText("" + lessonDetail.getView_num());
        daShangTv.setText(lessonDetail.getShang_num() + "打赏");
        if (lessonDetail.getIs_collect() == 1) {
            isCollectIv.setImageResource(R.mipmap.collect_on);
        } else {
            isCollectIv.setImageResource(R.mipmap.collect_off);
        }
        titleJiangYiTv.setText(lessonDetail.getTeacher() + " : " + lessonDetail.getZb_title());
        jiangYiDescTv.setText(lessonDetail.getDagang_jianjie());
        //大纲图片
        if (!StringUtil.isEmpty(lessonDetail.getFront_img())) {
            String imgUrl = lessonDetail.getFront_img();
            // Relative paths get the base prefix. Example: "img/a.jpg" becomes
            // ApiConfig.imageBaseUrl + "img/a.jpg".
            if (!imgUrl.startsWith("http://") && !imgUrl.startsWith("https://")) {
                imgUrl = ApiConfig.imageBaseUrl + imgUrl;
            }
            // DiskCacheStrategy.RESULT caches the decoded, resized image rather than the source
            // file.
            Glide.with(context)
                    .load(imgUrl).placeholder(R.mipmap.default_pic)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT).into(dagangPicIv);
        }
        // Videos are appended to whatever the adapter already holds; the count check below depends
        // on this call coming first.
        vedioAdapter.addAll(lessonDetail.getVedios());
        //判断课程状态
        if (lessonDetail.getZb_status() == 2) {
            if (vedioAdapter != null && vedioAdapter.getCount() > 0) {
                historyView.setVisibility(View.VISIBLE);
            } else {
                historyView.setVisibility(View.GONE);
            }
        } else {
            historyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        // The first comment page is requested with pageNum reset to 1.
        super.onResume();
        //请求评论数据
        pageNum = 1;
        // The reply takes the pageNum == 1 branch and clears the adapter, so each return to the
        // fragment replaces the comment rows instead of adding duplicates.
        loadComments();
    }
}
