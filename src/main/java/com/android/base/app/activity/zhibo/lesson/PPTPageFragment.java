/*
 * Displays the slide images of a live lesson as a scrolling list. initView takes the
 * LessonZBDetailEntity from the arguments, wires the list listeners and creates PptAdapter.
 * initData then loads every entry of getPpts() into the adapter in one call, so it relies on
 * initView having run first. Pull-down refresh reloads nothing and only ends the refresh animation
 * after 300 ms. PptAdapter loads each row's image with Glide.
 */
package com.android.base.app.activity.zhibo.lesson;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import base.android.com.toolslibrary.utils.StringUtil;
import base.android.com.widgetslibrary.pulltorefresh.PtrListView;
import base.android.com.widgetslibrary.pulltorefresh.listener.OnLoadMoreRefreshListener;
import base.android.com.widgetslibrary.pulltorefresh.listener.OnPullDownRefreshListener;

import butterknife.Bind;

import com.android.base.app.base.BaseFragment;
import com.android.base.app.base.adapter.BaseListAdapter;
import com.android.base.app.base.adapter.ViewHolder;
import com.android.base.config.ApiConfig;
import com.android.base.entity.LessonZBDetailEntity;
import com.android.base.widget.EmptyView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.electri.classromm.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 文档显示
 */
public class PPTPageFragment extends BaseFragment {


    @Bind(R.id.listview)
    PtrListView listview;
    @Bind(R.id.emptyView)
    EmptyView emptyView;
    private PptAdapter adapter;
    private LessonZBDetailEntity detail;
    private boolean lastPage = false;
    private int page = 1;

    private void requestPage() {

    }

    @Override
    public void initData() {
        emptyView.setState(EmptyView.STATE_HIDDEN);
        // The whole slide list comes from the argument entity; no network request fills the
        // adapter.
        adapter.addAll(detail.getPpts());
    }


    @Override
    public int getLayoutId() {
        return R.layout.frag_ppt_page;
    }


    public void setupListView() {


        listview.setOnPullDownRefreshListener(new OnPullDownRefreshListener() {

            @Override
            public void onPullDownRefresh(PtrFrameLayout frame) {
                // Completion is posted on the frame after 300 ms; the list content is left as it
                // is.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listview.refreshComplete();
                    }
                }, 300);
            }
        });

        listview.setOnLoadMoreRefreshListener(new OnLoadMoreRefreshListener() {
            @Override
            public void onLoadMore(PtrFrameLayout ptrFrameLayout) {
                if (!lastPage) {
                    requestPage();
                } else {
                    listview.setHasMore(false);
                }
            }
        });

        // Load-more starts disabled because all slides are already in the adapter.
        listview.setHasMore(false);

    }

    @Override
    public void initView(View inflatedView) {
        // Under the "k_channel_id" key this fragment expects a LessonZBDetailEntity rather than a
        // ChannelEntity.
        detail = (LessonZBDetailEntity) getArguments().getSerializable("k_channel_id");
        setupListView();
        adapter = new PptAdapter(getActivity(), R.layout.item_ppt_img);
        listview.setAdapter(adapter);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                requestPage();
            }
        });
    }

    /**
     * Adapter over PptsEntity rows using the item_ppt_img layout; convert binds one slide image
     * per row.
     */
    private class PptAdapter extends BaseListAdapter<LessonZBDetailEntity.PptsEntity> {
        public PptAdapter(Context context, int layoutResId) {
            super(context, layoutResId);
        }

        @Override
        protected void convert(ViewHolder viewHolder, LessonZBDetailEntity.PptsEntity pptsEntity) {
            ImageView imgIv = (ImageView) viewHolder.getView(R.id.imgIv);
            // Rows with an empty img_url start no Glide load for their ImageView.
            if (!StringUtil.isEmpty(pptsEntity.getImg_url())) {
                String imgUrl = pptsEntity.getImg_url();
                // relative image paths are resolved against the server base address
                Glide.with(PPTPageFragment.this.context).load((imgUrl.startsWith("http://") || imgUrl.startsWith("https://")) ? imgUrl : (ApiConfig.imageBaseUrl + imgUrl)).placeholder(R.mipmap.default_pic).diskCacheStrategy(DiskCacheStrategy.RESULT).into(imgIv);
            }
        }
    }
}
