/*
 * Presents a share sheet for title, content, logo and link passed in the "share_title",
 * "share_content", "share_logo" and "share_href" extras. initView stores the extras, and initData
 * wires each of the six platform rows to call share with its platform name, while a tap on
 * shareView closes the sheet. share fills in defaults and hands everything to OnekeyShare aimed at
 * that one platform. ShareResultListener relays the outcome as a message code through handler to
 * onMessage, and every outcome it sends ends the activity. Success also shows a toast and posts an
 * EventBus event tagged "share_succ_notify".
 */
package com.android.base.app.activity.common;

import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import base.android.com.toolslibrary.utils.StringUtil;
import base.android.com.toolslibrary.utils.ToastUtil;

import butterknife.Bind;

import cn.sharesdk.alipay.moments.AlipayMoments;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.android.base.app.base.BaseActivity;
import com.android.base.config.ApiConfig;
import com.electri.classromm.R;

import java.util.HashMap;

import org.simple.eventbus.EventBus;

/**
 * 分享
 */
public class ShareActivity extends BaseActivity {

    @Bind(R.id.wxView) LinearLayout wxView;
    @Bind(R.id.wxpyqView) LinearLayout wxpyqView;
    @Bind(R.id.qqView) LinearLayout qqView;
    @Bind(R.id.qqkjView) LinearLayout qqkjView;
    @Bind(R.id.sinaView) LinearLayout sinaView;
    @Bind(R.id.alipayView) LinearLayout alipayView;
    @Bind(R.id.shareView) RelativeLayout shareView;
    //标题文字
    private String title;
    private String content;
    private String logo;
    private String href;

    @Override
    protected void initData() {
        // Forces the window to fill the screen in both directions, whatever size its theme would
        // otherwise give.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareActivity.this.finish();
            }
        });
        wxView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are read when the row is clicked, not when the listener is set, so
                // each click uses the values initView stored.
                share(Wechat.NAME, title, content, logo, href);
            }
        });
        wxpyqView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(WechatMoments.NAME, title, content, logo, href);
            }
        });
        qqView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(QQ.NAME, title, content, logo, href);
            }
        });
        qqkjView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(QZone.NAME, title, content, logo, href);
            }
        });
        sinaView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(SinaWeibo.NAME, title, content, logo, href);
            }
        });
        alipayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(AlipayMoments.NAME, title, content, logo, href);
            }
        });
    }

    @Override
    protected void initView() {
        this.title = getIntent().getStringExtra("share_title");
        this.content = getIntent().getStringExtra("share_content");
        this.logo = getIntent().getStringExtra("share_logo");
        this.href = getIntent().getStringExtra("share_href");
    }

    /**
     * 分享
     */
    public void share(String sharePlatName, String title, String content, String image, String url) {
        // An empty link falls back to ApiConfig.appStoreUrl and an empty title to the fixed app
        // name.
        if (StringUtil.isEmpty(url)) {
            url = ApiConfig.appStoreUrl;
        }
        if (StringUtil.isEmpty(title)) {
            title = "示例应用";
        }
        if (StringUtil.isEmpty(image)) {
            image = ApiConfig.defaultUrl;
        }
        else if (!image.startsWith("http://") && !image.startsWith("https://")) {
            image = ApiConfig.webUrl + image;
        }
        // The one link is used as the title link, the shared URL and the site URL; content gets no
        // default and is passed as it came.
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(title);
        oks.setTitleUrl(url);
        oks.setText(content);
        oks.setImageUrl(image);
        oks.setUrl(url);
        oks.setComment("");
        oks.setSite("示例应用");
        oks.setSiteUrl(url);
        // The share goes to the single platform named by the clicked row.
        oks.setPlatform(sharePlatName);
        oks.setCallback(new ShareResultListener());
        oks.show(context);
    }

    /**
     * 分享结果监听
     */
    private class ShareResultListener implements PlatformActionListener {
        /**
         * Outcomes reach onMessage through handler as codes 4 for success, 3 for error and 2
         * for cancel.
         */
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            Message msg = new Message();
            msg.what = 4;
            // The platform name and result map travel with the message, though onMessage does not
            // read them.
            msg.obj = new Object[]{ platform.getName(), hashMap };
            handler.sendMessage(msg);
        }
        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            // Error and cancel messages carry no data beyond their code.
            handler.sendEmptyMessage(3);
        }
        @Override
        public void onCancel(Platform platform, int i) {
            handler.sendEmptyMessage(2);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_share;
    }

    @Override
    public void onMessage(Message msg) {
        // Codes other than 4, 3 and 2 are ignored and leave the sheet open.
        switch (msg.what) {
            case 4:
                ToastUtil.showShort("分享成功");
                // Other components can subscribe to this tag to react to a completed share.
                EventBus.getDefault().post(new Object(), "share_succ_notify");
                finish();
                break;
            // Errors and cancels close the sheet without any message to the user.
            case 3:
                finish();
                break;
            case 2:
                finish();
                break;
        }
    }
}
