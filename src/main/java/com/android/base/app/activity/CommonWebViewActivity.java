/*
 * Shows a web page whose title and address come from the intent extras "data_title" and
 * "data_url". initView stores the extras and wires the return button, and initData uses them to
 * set the heading, configure the WebView's two clients and start the load. The chrome client
 * drives the loading indicator from page progress and parks the page's file-chooser callback in
 * filePathCallback. onActivityResult later completes that callback with the picked files and
 * clears it. The back key walks back through the WebView's history before leaving the activity.
 */
package com.android.base.app.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import base.android.com.toolslibrary.utils.StringUtil;
import base.android.com.widgetslibrary.widgets.AutoMarqueeTextView;

import butterknife.Bind;

import com.android.base.app.base.BaseActivity;
import com.android.base.widget.MyWebView;
import com.electri.classromm.R;

@SuppressLint("SetJavaScriptEnabled")
public class CommonWebViewActivity extends BaseActivity {

    //显示的URL
    private static String webUrl = "";
    @Bind(R.id.mWebView) MyWebView mWebView;
    @Bind(R.id.progressBar1) ProgressBar progressBar;
    @Bind(R.id.btn_top_return) ImageView         btnTopReturn;
    @Bind(R.id.topTitleTv)     AutoMarqueeTextView topTitleTv;

    private String title    = "";
    private String postData = "";
    /**
     * Pending file-chooser callback handed over by onShowFileChooser; it stays set until
     * onActivityResult answers request code 100, and null means no pick is outstanding.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Consumed only by the pre-Lollipop branch of onActivityResult for request code 1, and cleared
     * after one delivery.
     */
    private ValueCallback<Uri>  uploadCallback;

    private void initProgressBar() {
        // A maximum of 100 matches the 0–100 range that onProgressChanged passes to setProgress.
        progressBar.setMax(100);   //最大值
        progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.color_progressbar));
    }

    @Override
    protected void initView() {
        // initData reads title and webUrl, so both extras must be read before it runs.
        title = getIntent().getStringExtra("data_title");
        // webUrl is a static field, so this value is shared by every instance of the activity
        // until the next one overwrites it.
        webUrl = getIntent().getStringExtra("data_url");
        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // When StringUtil.isEmpty reports the extra as empty, a fixed heading replaces it.
        if (StringUtil.isEmpty(title)) {
            topTitleTv.setText("详情");
        }
        else {
            topTitleTv.setText(title);
        }
        // The bar stays hidden while its progress is still updated; visible loading feedback comes
        // from showLoading and hideLoading instead.
        progressBar.setVisibility(View.GONE);
        initProgressBar();
        mWebView.setHostActivity(this);
        mWebView.setVerticalScrollBarEnabled(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only passes through to the default handling; errors get no page or message of
                // their own.
                super.onReceivedError(view, request, error);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Any request whose URL contains this fixed host string gets an empty response
                // with null MIME type, encoding and body, so nothing from it loads; every other
                // URL gets the default handling.
                if (url.contains("adpro.cn")) {
                    return new WebResourceResponse(null, null, null);
                }
                return super.shouldInterceptRequest(view, url);
            }

        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            //载入进度改变而触发
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);//设置进度值
                // Any progress below 100 keeps the loading indicator up and exactly 100 hides it;
                // for example, 45 calls showLoading and 100 calls hideLoading.
                if (progressBar != null && newProgress != 100) {
                    CommonWebViewActivity.this.showLoading();
                }
                else if (progressBar != null) {
                    CommonWebViewActivity.this.hideLoading();
                }
            }

            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Only one chooser callback can be pending, so an unanswered earlier one is
                // completed with null before it is replaced, which keeps that earlier request from
                // waiting forever.
                if (CommonWebViewActivity.this.filePathCallback != null) {
                    CommonWebViewActivity.this.filePathCallback.onReceiveValue(null);
                    CommonWebViewActivity.this.filePathCallback = null;
                }
                CommonWebViewActivity.this.filePathCallback = filePathCallback;

                // createIntent builds the picker intent from the accept types and options the page
                // asked for.
                Intent intent = fileChooserParams.createIntent();
                try {
                    // Request code 100 is the value that onActivityResult checks for before it
                    // delivers results.
                    startActivityForResult(intent, 100);
                }
                catch (ActivityNotFoundException e) {
                    // Returning false tells the WebView no chooser opened, so the callback stored
                    // above is dropped rather than answered later.
                    CommonWebViewActivity.this.filePathCallback = null;
                    Toast.makeText(getBaseContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                    return false;
                }
                // Returning true commits this activity to calling the stored callback once, which
                // onActivityResult does.
                return true;
            }
        });
        // The indicator is raised before loading starts, and onProgressChanged takes it down when
        // progress reaches 100.
        showLoading();
        mWebView.loadUrl(webUrl);   // 加载需要显示的网页
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_common_webview;
    }

    @Override
    @SuppressLint("NewApi")
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Results for other request codes, or results arriving with nothing pending, are
            // ignored.
            if (requestCode != 100 || this.filePathCallback == null) {
                return;
            }
            // parseResult turns the result code and intent into the picked URIs, or null when the
            // user cancelled.
            Uri[] results = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
            this.filePathCallback.onReceiveValue(results);
            // Clearing the callback after one delivery keeps a later result from answering it
            // twice.
            this.filePathCallback = null;
        }
        else {
            // The pre-Lollipop path expects request code 1; any other code shows a failure toast
            // and delivers nothing.
            if (requestCode != 1) {
                Toast.makeText(getBaseContext(), "Failed to Upload Image", Toast.LENGTH_LONG).show();
                return;
            }
            if (uploadCallback == null) {
                return;
            }
            // A cancelled pick or a missing intent delivers null; otherwise the intent's single
            // data URI is delivered.
            Uri result = (intent == null || resultCode != RESULT_OK) ? null : intent.getData();
            uploadCallback.onReceiveValue(result);
            uploadCallback = null;
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The WebView is destroyed before the activity's own teardown runs in super.onDestroy.
            mWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {  //监听按键,如果按键是回退键,就返回true,事件就不传递
            // For example, after following two links, two presses of Back step back to the first
            // page and a third press closes the activity.
            if ((mWebView != null) && mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
