/*
 * Shows one teacher's profile, passed in through the intent, and lets a logged-in user toggle
 * collecting that teacher. initView reads the teacher, builds a two-tab pager whose fragments both
 * receive it, and wires the back and collect buttons. initData fills the header views from the
 * same object, so it needs initView to have run first. A collect click sends a request. On
 * success, CollectCallback flips the local collect flag and count, updates the button and posts a
 * refresh event. The teacher field is the state shared by all of these paths.
 */
package com.android.base.app.activity.learn.teacher;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import base.android.com.toolslibrary.utils.GlideCircleTransform;
import base.android.com.toolslibrary.utils.StringUtil;
import base.android.com.toolslibrary.utils.ToastUtil;
import base.android.com.widgetslibrary.widgets.AutoMarqueeTextView;

import butterknife.Bind;

import co.hkm.soltag.TagContainerLayout;

import com.alibaba.fastjson.JSONObject;
import com.android.base.app.activity.lg.LoginActivity;
import com.android.base.app.base.BaseFragmentActivity;
import com.android.base.config.ApiConfig;
import com.android.base.entity.TeacherEntity;
import com.android.base.entity.UserSession;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.electri.classromm.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.simple.eventbus.EventBus;

/**
 * Description : 名师详情
 */
public class FamousTacherDetailActivity extends BaseFragmentActivity {


    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;
    @Bind(R.id.headerIv)
    ImageView headerIv;
    @Bind(R.id.nickTv)
    TextView nickTv;
    @Bind(R.id.collectTv)
    TextView collectTv;
    @Bind(R.id.tagcontainerLayout)
    TagContainerLayout tagcontainerLayout;
    @Bind(R.id.descTv)
    TextView descTv;
    @Bind(R.id.viewpagertab)
    SmartTabLayout viewpagertab;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Holds the pager's two fragment items. It is built once in initView.
     */
    private FragmentPagerItemAdapter pagerAdapter;
    /**
     * Set in initView and read by initData, the collect click and CollectCallback. It is set to
     * null in onDestroy.
     */
    private TeacherEntity teacher;

    @Override
    protected int getLayoutId() {
        return R.layout.act_famous_teacher_detail;
    }

    @Override
    protected void initView() {
        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Callers must put a TeacherEntity under "data_entity", because initData and the collect
        // click dereference it without a check.
        teacher = (TeacherEntity) getIntent().getSerializableExtra("data_entity");

        FragmentPagerItems pagerItems = new FragmentPagerItems(this);

        // Both tabs get the same teacher object under the same argument key, "k_channel_id".
        pagerItems.add(FragmentPagerItem.of("个人简介", OwnDescFragment.class,
                new Bundler().putSerializable("k_channel_id", teacher).get()));

        pagerItems.add(FragmentPagerItem.of("材料（课件）", MaterialFragment.class,
                new Bundler().putSerializable("k_channel_id", teacher).get()));

        pagerAdapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), pagerItems);

        viewpager.setAdapter(pagerAdapter);
        // Linking the tab strip after setAdapter lets it build one tab per pager item, here two.
        viewpagertab.setViewPager(viewpager);

        collectTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user gets a prompt and the login screen, and no request is sent.
                if (!UserSession.getInstance().isLoggedIn()) {
                    ToastUtil.showShort("请先登录");
                    openActivity(LoginActivity.class, false);
                } else {
                    // The loading indicator shown here is hidden in both onError and
                    // handleCollectResponse. The teacher id is turned into a string by
                    // concatenation.
                    showLoading();
                    ApiRequests.handleUserAction("1", teacher.getId() + "", "2",
                            new CollectCallback());
                }
            }
        });

    }

    @Override
    protected void initData() {
        topTitleTv.setText(teacher.getTeacher_name());

        // Clearing first means a repeated initData does not keep old tags. When labels is null,
        // the container stays empty.
        tagcontainerLayout.removeAllTags();
        if (teacher.getLabels() != null) {
            List<String> ar_document = new ArrayList<>();
            // Copies each label's name in order. For example, labels named A and B give the list
            // [A, B].
            for (int i = 0; i < teacher.getLabels().size(); i++) {
                ar_document.add(teacher.getLabels().get(i).getLabel_name());
            }
            tagcontainerLayout.setTags(ar_document);
        }
        nickTv.setText(teacher.getTeacher_name());
        descTv.setText(teacher.getSimple_desc());
        String photoUrl = teacher.getHead_icon();
        // A null or empty URL shows the default header and skips Glide entirely.
        if (StringUtil.isEmpty(photoUrl)) {//加载为空的问题
            headerIv.setImageResource(R.mipmap.default_header);
        } else {
            if (!photoUrl.startsWith("http://") && !photoUrl.startsWith("https://")) {
                photoUrl = ApiConfig.imageBaseUrl + photoUrl;
            }
            // Shows the default header while loading, applies GlideCircleTransform, and caches the
            // transformed result on disk.
            Glide.with(context).load(photoUrl)
                    .placeholder(R.mipmap.default_header)
                    .transform(new GlideCircleTransform(context))
                    .diskCacheStrategy(DiskCacheStrategy.RESULT).into(headerIv);
        }
        collectTv.setText(teacher.getCollect_num() + "");
        // An is_collect of 0 shows the off icon, and any other value shows the on icon.
        if (teacher.getIs_collect() == 0) {
            collectTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.collect_header_off, 0, 0, 0);
        } else {
            collectTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.collect_header_on, 0, 0, 0);
        }
    }

    /**
     * As an inner class it updates the enclosing activity's teacher and collectTv directly.
     */
    private class CollectCallback extends StringCallback {

        public void handleCollectResponse(String response, int id) {
            hideLoading();
            // The body is parsed into ChenZuiBaseResp, and only its result code decides the
            // outcome.
            ChenZuiBaseResp baseResponse = JSONObject.parseObject(response, ChenZuiBaseResp.class);
            if (baseResponse.getResultCode().equals("0")) {
                // Notifies subscribers registered for the "refresh_famous_teacher" tag. The
                // payload is a bare Object.
                EventBus.getDefault().post(new Object(), "refresh_famous_teacher");
                // Toggles based on the flag held before the request. A value of 1 becomes 0 and
                // the count drops by one, never below zero. Any other value becomes 1 and the
                // count rises, so 5 becomes 6.
                if (teacher.getIs_collect() == 1) {
                    teacher.setIs_collect(0);
                    if (teacher.getCollect_num() > 0)
                        teacher.setCollect_num(teacher.getCollect_num() - 1);
                    collectTv.setText(teacher.getCollect_num() + "");
                    collectTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.collect_header_off, 0, 0, 0);
                } else {
                    teacher.setIs_collect(1);
                    teacher.setCollect_num(teacher.getCollect_num() + 1);
                    collectTv.setText(teacher.getCollect_num() + "");
                    collectTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.collect_header_on, 0, 0, 0);
                }
            } else if (baseResponse.getResultCode().equals("-9999")) {
                ToastUtil.showShort("登录超时或者在其他设备登录");
                openActivity(LoginActivity.class, false);
            } else {
                ToastUtil.showShort("操作失败");
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            hideLoading();
            ToastUtil.showShort("操作失败");
        }

        @Override
        public void onResponse(Object response, int id) {
            // StringCallback delivers the body as a String, so this cast holds.
            handleCollectResponse((String) response, id);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The teacher is set to null and the pager's children are removed only when viewpager is
        // non-null.
        if (viewpager != null) {
            teacher = null;
            viewpager.removeAllViews();
        }
    }

}
