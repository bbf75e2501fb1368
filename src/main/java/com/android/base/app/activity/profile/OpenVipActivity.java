/*
 * Shows the membership purchase screen. It combines a web page about membership with a status
 * image, an expiry label and a pay button that all depend on whether the current user is a member.
 * initView wires the back button, the web view's request filter and progress spinner, and the pay
 * button. onResume reloads the user from UserSession and loads the page with the session token.
 * The pay handler reads the user field that onResume fills, so it relies on onResume having run
 * first. The back key steps through web history before it leaves the screen.
 */
package com.android.base.app.activity.profile;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import base.android.com.toolslibrary.utils.ToastUtil;
import base.android.com.widgetslibrary.widgets.AutoMarqueeTextView;

import butterknife.Bind;

import com.android.base.app.activity.learn.PayActivity;
import com.android.base.app.base.BaseActivity;
import com.android.base.config.ApiConfig;
import com.android.base.entity.UserEntity;
import com.android.base.entity.UserSession;
import com.android.base.widget.MyWebView;
import com.electri.classromm.R;

/**
 * 开通会员
 */
public class OpenVipActivity extends BaseActivity {

    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;

    @Bind(R.id.statuIv)
    ImageView statuIv;
    @Bind(R.id.limitTimeTv)
    TextView limitTimeTv;
    @Bind(R.id.submitBtn)
    TextView submitBtn;
    @Bind(R.id.mWebView)
    MyWebView mWebView;

    /**
     * Null until onResume runs, then replaced on every resume with the session's current user.
     */
    private UserEntity user;


    @Override
    protected void initView() {
        //返回事件
        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mWebView.setHostActivity(this);
        mWebView.setVerticalScrollBarEnabled(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setHorizontalScrollBarEnabled(false); // horizontal

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

                // Any request whose URL contains this domain gets a response with null MIME type,
                // encoding and data, so nothing from it is loaded. Every other request falls
                // through to the default handling.
                if (url.contains("adpro.cn")) {// 拦截该域名的请求，返回空响应
                    return new WebResourceResponse(null, null, null);
                } else {
                    return super.shouldInterceptRequest(view, url);
                }
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress is 0 to 100. For example, 40 keeps the loading indicator up and 100
                // hides it, so the indicator stays visible until the page finishes.
                if (newProgress != 100) {
                    showLoading();
                } else {
                    hideLoading();
                }
            }
        });



        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //会员费用为0时不支持开通，否则跳转支付页
                if(Integer.valueOf(user.getVip_fee()) == 0){
                    ToastUtil.showShort("暂不支持开通");
                }else {
                    Intent intent = new Intent(OpenVipActivity.this, PayActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // PayActivity receives type 1, the unparsed fee string as the price, and
                    // object id 0.
                    intent.putExtra("data_type",1);
                    intent.putExtra("data_price",user.getVip_fee());
                    intent.putExtra("data_objid",0);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initData() {
        topTitleTv.setText("会员");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_open_vip;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the web view has history, back goes to the previous page and returning true
        // consumes the key. Otherwise the default handling runs, which closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reading the user and loading the page again on each resume means that coming back from
        // another screen shows the current membership state.
        user = UserSession.getInstance().getUser();
        mWebView.loadUrl(ApiConfig.vipInfoUrl+UserSession.getInstance().getToken());

        //根据用户是否为会员切换状态图片、有效期显示和按钮文字
        if(user.getVip() != 0){          // 已开通会员
            statuIv.setImageResource(R.mipmap.open_vip_on);
            limitTimeTv.setVisibility(View.VISIBLE);
            // The fee is divided by 100 with integer division, so "9900" shows 99 and "9950" also
            // shows 99. Members get the renew text with the expiry label visible; non-members get
            // the purchase text with the label gone.
            submitBtn.setText("我要续费" + Integer.valueOf(user.getVip_fee()) / 100 +"元开通会员");
        }else {                           // 未开通会员
            statuIv.setImageResource(R.mipmap.open_vip_off);
            limitTimeTv.setVisibility(View.GONE);
            submitBtn.setText("我要消费" + Integer.valueOf(user.getVip_fee()) / 100 +"元开通会员");
        }
    }
}
