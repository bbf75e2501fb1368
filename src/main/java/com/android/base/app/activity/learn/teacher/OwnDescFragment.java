/*
 * Shows a teacher's introduction page in an embedded web view, with an empty/loading overlay above
 * it. initView takes the teacher object from the fragment arguments and makes the overlay a retry
 * button. initData then sets up the web view, reads the page address from the teacher and starts
 * the first load. The overlay is hidden once the page reports full progress, and every load goes
 * through loadPage, which reads the shared url field.
 */
package com.android.base.app.activity.learn.teacher;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.android.base.app.base.BaseFragment;
import com.android.base.entity.TeacherEntity;
import com.android.base.widget.EmptyView;
import com.android.base.widget.MyWebView;
import com.electri.classromm.R;

public class OwnDescFragment extends BaseFragment {

    @Bind(R.id.mWebView)
    MyWebView mWebView;

    @Bind(R.id.emptyView)
    EmptyView emptyView;

    /**
     * Assigned in initView from the arguments; initData reads it, so initView must run before
     * initData.
     */
    private TeacherEntity teacher;

    /**
     * Static, so one value is shared by every instance of this fragment; initData sets it and
     * loadPage reads it.
     */
    private static String url = "";

    @Override
    public void initData() {
        mWebView.setHostActivity(getActivity());
        mWebView.setVerticalScrollBarEnabled(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
                // Block requests to the ad host with an empty response
                if (url.contains("adpro.cn")) {
                    return new WebResourceResponse(null, null, null);
                }
                return super.shouldInterceptRequest(webView, url);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Page fully loaded
                if (newProgress == 100) {
                    emptyView.setState(EmptyView.STATE_HIDDEN);
                }
            }
        });
        url = teacher.getIntroduce_h5();
        emptyView.setState(EmptyView.STATE_LOADING);
        loadPage();
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_own_desc;
    }

    @Override
    public void initView(View rootView) {
        teacher = (TeacherEntity) getArguments().getSerializable("k_channel_id");
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignoring taps while loading keeps repeated taps from starting overlapping loads;
                // in any other state a tap shows the loading state again and reloads the same url.
                if (emptyView.getState() != EmptyView.STATE_LOADING) {
                    emptyView.setState(EmptyView.STATE_LOADING);
                    loadPage();
                }
            }
        });
    }

    private void loadPage() {
        mWebView.loadUrl(url);
    }


}
