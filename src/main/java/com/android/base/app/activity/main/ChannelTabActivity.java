/*
 * Lets the user manage their channels through a draggable grid of chosen channels and a grid of
 * further channels, both filled from one server list. initData builds both adapters before
 * loadChannels runs, and the response sorts each channel by its is_collect flag. An edit toggle
 * switches the drag adapter's edit mode, and on leaving it the chosen ids are sent as a
 * comma-joined string. Tapping a channel in the more grid sends the current ids plus that one, and
 * on success moves it across. Successful saves post refresh_main_menu_data on EventBus.
 */
package com.android.base.app.activity.main;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import base.android.com.toolslibrary.utils.StringUtil;
import base.android.com.toolslibrary.utils.ToastUtil;
import base.android.com.widgetslibrary.widgets.AutoMarqueeTextView;
import base.android.com.widgetslibrary.widgets.GridNoScrollView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.base.app.base.BaseActivity;
import com.android.base.app.base.adapter.BaseListAdapter;
import com.android.base.app.base.adapter.ViewHolder;
import com.android.base.entity.ChannelEntity;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.android.base.util.AppLog;
import com.android.base.widget.EmptyView;
import com.android.base.widget.drag.DragChannelAdapter;
import com.android.base.widget.drag.DragGridView;
import com.electri.classromm.R;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 频道管理
 */
public class ChannelTabActivity extends BaseActivity {

    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;
    @Bind(R.id.clickDescTv)
    TextView clickDescTv;
    @Bind(R.id.editIv)
    ImageView editIv;
    @Bind(R.id.dragGrid)
    DragGridView dragGrid;
    @Bind(R.id.moreGrid)
    GridNoScrollView moreGrid;
    @Bind(R.id.emptyView)
    EmptyView emptyView;

    /**拖拽频道指针*/
    private DragChannelAdapter dragAdapter;
    /**更多频道指针*/
    private ChannelAdapter moreAdapter;
    /**是否在编辑状态*/
    private boolean isEditing = false;
    /**上传的频道ID*/
    private String channelIds;
    /**我的频道数量上限*/
    private int channelLimit;

    /**
     * Scratch copy of the drag adapter's items. It is cleared and refilled each time an id string
     * is built, so its order matches the drag grid at that moment.
     */
    private List<ChannelEntity> selectedChannels = new ArrayList<>();
    /**加载所有频道*/
    private List<ChannelEntity> allChannels = new ArrayList<>();

    /**
     * 拉取频道信息
     */
    private void loadChannels() {
        // A network failure shows the error state. A result code of "0" with non-empty data hides
        // the empty view and fills the grids; "0" with empty data shows the empty state; any other
        // code shows the error state.
        ApiRequests.getAllArticleTypes(context, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                emptyView.setState(EmptyView.STATE_ERROR);
                AppLog.log("dbg", "频道管理初始化数据回调：" + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                AppLog.log("dbg", "频道管理初始化数据回调：" + response);
                ChenZuiBaseResp baseResp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
                if (baseResp.getResultCode().equals("0")) {
                    if (!StringUtil.isEmpty(baseResp.getData())) {
                        emptyView.setState(EmptyView.STATE_HIDDEN);
                        JSONObject data = JSONObject.parseObject(baseResp.getData());
                        // limitNum becomes channelLimit, which is passed to the drag adapter each
                        // time edit mode switches. fastjson's getIntValue gives 0 when the key is
                        // absent.
                        channelLimit = data.getIntValue("limitNum");
                        // Cleared first so that allChannels holds exactly the latest server list
                        // rather than accumulating across reloads.
                        allChannels.clear();
                        allChannels.addAll(JSON.parseArray(data.getString("types"), ChannelEntity.class));
                        for (int i = 0; i < allChannels.size(); i++) {
                            ChannelEntity channel = allChannels.get(i);
                            // An is_collect of 1 marks a channel the user already has. For
                            // example, types [A(1), B(0), C(1)] put A and C into the drag grid in
                            // that order and B into the more grid.
                            if (channel.getIs_collect() == 1) {
                                dragAdapter.addItem(channel);
                            }else {
                                moreAdapter.addItem(channel);
                            }
                        }
                    } else {
                        emptyView.setState(EmptyView.STATE_EMPTY);
                    }
                } else {
                    emptyView.setState(EmptyView.STATE_ERROR);
                }
            }
        });
    }

    @Override
    protected void initView() {
        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        /**控制频道管理状态*/
        editIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving edit mode also saves. The drag grid's current order is turned into the
                // id string; for example, ids 3, 7 and 12 give "3,7,12" once the trailing comma is
                // cut off.
                if (isEditing) {
                    //编辑：保存
                    isEditing = false;
                    editIv.setImageResource(R.mipmap.edit_off);
                    clickDescTv.setText("点击进入频道");
                    dragAdapter.setEditMode(isEditing, channelLimit);

                    //获取已选频道
                    channelIds = "";
                    selectedChannels.clear();
                    selectedChannels.addAll(dragAdapter.getItems());
                    for (int i = 0; i < dragAdapter.getItems().size(); i++) {
                        ChannelEntity selected = selectedChannels.get(i);
                        channelIds += (selected.getId() + ",");
                    }
                    // With an empty drag grid the string stays empty, so no request is sent and no
                    // loading dialog appears. Edit mode is still switched off.
                    if (!StringUtil.isEmpty(channelIds)) {
                        //去掉最后的逗号
                        channelIds = channelIds.substring(0, channelIds.length() - 1);
                        showLoading();
                        // SaveChannelCallback hides the loading dialog shown just above, in both
                        // its error and response paths.
                        ApiRequests.editCollectTypes(context, channelIds, new SaveChannelCallback());
                    }
                } else {
                    //非编辑状态：编辑
                    isEditing = true;
                    // Entering edit mode only changes the icon, the hint and the adapter mode;
                    // nothing is sent until the next tap on editIv.
                    editIv.setImageResource(R.mipmap.edit_on);
                    clickDescTv.setText("长按拖拽可以排序");
                    dragAdapter.setEditMode(isEditing, channelLimit);
                }
            }
        });

        /**已选频道的点击事件*/
        dragGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps are ignored while editing. Otherwise the tapped grid position is posted
                // with tag scroll_to_menu_id and the page closes.
                if (!isEditing) {
                    //主菜单滚动到所选频道
                    EventBus.getDefault().post(position, "scroll_to_menu_id");
                    finish();
                }
            }
        });

        /**失败重试*/
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips taps while a load is already running, so repeated taps start only one
                // request; any other state restarts loading.
                if (emptyView.getState() != EmptyView.STATE_LOADING) {
                    emptyView.setState(EmptyView.STATE_LOADING);
                    loadChannels();
                }
            }
        });
    }

    /**
     * EventBus subscriber for tag channel_delet_notify: the posted channel is appended to the more
     * grid. Neither allChannels nor the drag grid is changed.
     */
    @Subscriber(tag = "channel_delet_notify")
    public void addChannel(ChannelEntity entity) {
        moreAdapter.addItem(entity);
    }

    @Override
    protected void initData() {
        topTitleTv.setText("频道管理");
        // Both adapters must exist before loadChannels runs, because its callback adds items to
        // them.
        moreAdapter = new ChannelAdapter(this, R.layout.item_channel_tab);
        moreGrid.setAdapter(moreAdapter);
        dragAdapter = new DragChannelAdapter(this);
        dragGrid.setAdapter(dragAdapter);

        emptyView.setState(EmptyView.STATE_LOADING);
        loadChannels();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_channel_tab;
    }

    /**
     * 频道管理Adapter
     */
    private class ChannelAdapter extends BaseListAdapter<ChannelEntity> {

        /**
         * Adapter for the more grid. Each cell shows the channel's type_name, and tapping it asks
         * the server to add that channel to the user's channels.
         */
        public ChannelAdapter(Context context, int layoutResId) {
            super(context, layoutResId);
        }

        @Override
        protected void convert(ViewHolder holder, final ChannelEntity item) {
            holder.setText(R.id.nameTv, item.getType_name());
            // The id list is the drag grid's ids followed by the tapped channel's id. For example,
            // drag ids 3 and 7 with tapped id 9 give "3,7,9"; an empty drag grid gives just "9".
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //获取已选频道
                    channelIds = "";
                    selectedChannels.clear();
                    selectedChannels.addAll(dragAdapter.getItems());
                    for (int i = 0; i < dragAdapter.getItems().size(); i++) {
                        ChannelEntity selected = selectedChannels.get(i);
                        channelIds += (selected.getId() + ",");
                    }
                    if (!StringUtil.isEmpty(channelIds)) {
                        channelIds += item.getId();
                    }else {
                        channelIds = "" + item.getId();
                    }
                    showLoading();
                    ApiRequests.editCollectTypes(mContext, channelIds, new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            hideLoading();
                            ToastUtil.showShort("添加失败");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // The item is moved from the more grid to the drag grid only after the
                            // server returns "0", so a failed request leaves both grids as they
                            // were.
                            hideLoading();
                            ChenZuiBaseResp baseResp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
                            if (baseResp.getResultCode().equals("0")) {
                                dragAdapter.addItem(item);
                                moreAdapter.removeItem(item);
                                // Uses the same refresh tag as SaveChannelCallback, so listeners
                                // are notified both for added channels and for reordered ones.
                                EventBus.getDefault().post(new Object(), "refresh_main_menu_data");
                            } else {
                                ToastUtil.showShort(baseResp.getResultMsg());
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * 保存频道修改
     */
    private class SaveChannelCallback extends StringCallback {

        /**
         * Callback for the save made on leaving edit mode. It only reports the outcome and leaves
         * both grids unchanged.
         */
        @Override
        public void onError(Call call, Exception e, int id) {
            AppLog.log("dbg", "变更我的频道信息数据回调：" + e.getMessage());
            hideLoading();
            ToastUtil.showShort("操作失败");
        }

        @Override
        public void onResponse(String response, int id) {
            AppLog.log("dbg", "变更我的频道信息数据回调：" + response);
            hideLoading();
            ChenZuiBaseResp baseResp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
            if (baseResp.getResultCode().equals("0")) {

                //通知更新主菜单数据
                EventBus.getDefault().post(new Object(), "refresh_main_menu_data");
                ToastUtil.showShort("保存成功");
            } else {
                ToastUtil.showShort(baseResp.getResultMsg());
            }
        }
    }
}
