/*
 * Shows one teacher file taken from the Intent. initView sets the title and back button, then
 * chooses one mode. If the file has a video source URL, it hides the web view and shows a cover
 * image inside a 16:9 player box, and playback starts only when the start icon is tapped.
 * Otherwise it hides the video box and loads the file URL into the web view, moving the EmptyView
 * through its loading, hidden, empty and tap-to-retry states. Fullscreen changes resize the box
 * and hide the top bar, and Back leaves fullscreen before it leaves the screen.
 */
package com.android.base.app.activity.learn.teacher;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import base.android.com.toolslibrary.utils.StringUtil;

import com.android.base.app.base.BaseActivity;
import com.android.base.config.ApiConfig;
import com.android.base.entity.TeacherFilesEntity;
import com.android.base.widget.EmptyView;
import com.android.base.widget.MyWebView;
import com.android.base.widget.video.UniversalMediaController;
import com.android.base.widget.video.UniversalVideoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.electri.classromm.R;

/**
 * One teacher file ("data_entity", a TeacherFilesEntity): its video when it has one, otherwise the
 * file page in the web view.
 */
public class MaterialDetailActivity extends BaseActivity implements UniversalVideoView.VideoViewCallback {

    /**
     * Read in initView from the "data_entity" extra; every later step dereferences it, so the
     * extra must be present.
     */
    private TeacherFilesEntity file;

    private View topView;
    private View videoLayout;
    private UniversalVideoView videoView;
    private View initVedioView;
    /**
     * Non-fullscreen height of videoLayout in pixels. It stays 0 until the posted measuring task
     * in showVideo runs.
     */
    private int videoHeight;

    @Override
    protected int getLayoutId() {
        return R.layout.act_material_detail;
    }

    @Override
    protected void initView() {
        file = (TeacherFilesEntity) getIntent().getSerializableExtra("data_entity");
        topView = findViewById(R.id.topView);
        videoLayout = findViewById(R.id.video_layout);
        videoView = (UniversalVideoView) findViewById(R.id.videoView);
        initVedioView = findViewById(R.id.initVedioView);
        findViewById(R.id.topCollectIv).setVisibility(View.GONE);
        findViewById(R.id.topShareIv).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.topTitleTv)).setText(file.getFile_name());
        findViewById(R.id.btn_top_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // An empty video source URL selects document mode. Only the chosen mode is set up, and the
        // other mode's views are hidden.
        if (!StringUtil.isEmpty(file.getVedio_source_url())) {
            showVideo();
        } else {
            videoLayout.setVisibility(View.GONE);
            showPage();
        }
    }

    @Override
    protected void initData() {
    }

    /**
     * Absolute http or https URLs are returned as they are; anything else is appended to base with
     * no separator added, so a path such as "files/a.pdf" becomes base + "files/a.pdf".
     */
    private static String fullUrl(String base, String url) {
        return url.startsWith("http://") || url.startsWith("https://") ? url : base + url;
    }

    private void showVideo() {
        final EmptyView emptyView = (EmptyView) findViewById(R.id.emptyView);
        // The empty view is hidden outright in video mode, and the web view is hidden because
        // nothing is ever loaded into it here.
        emptyView.setState(EmptyView.STATE_HIDDEN);
        findViewById(R.id.mWebView).setVisibility(View.GONE);
        videoLayout.setVisibility(View.VISIBLE);
        videoView.setVideoViewCallback(this);
        videoView.setMediaController((UniversalMediaController) findViewById(R.id.media_controller));

        ImageView coverIv = (ImageView) findViewById(R.id.coverIv);
        String cover = file.getVedio_img_url();
        // A missing cover shows the default banner directly. Otherwise Glide shows the same banner
        // as a placeholder and caches the resized result on disk.
        if (StringUtil.isEmpty(cover)) {
            coverIv.setImageResource(R.mipmap.banner_default);
        } else {
            Glide.with(context).load(fullUrl(ApiConfig.imageBaseUrl, cover))
                    .placeholder(R.mipmap.banner_default)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(coverIv);
        }
        // A 16:9 box across the screen width, kept for leaving fullscreen.
        videoLayout.post(new Runnable() {
            @Override
            public void run() {
                // Posted because getWidth() is 0 before the first layout pass. For example, a
                // 1080-pixel-wide box gets 1080 * 9 / 16 = 607, since integer division drops the
                // fraction.
                videoHeight = videoLayout.getWidth() * 9 / 16;
                setVideoLayoutHeight(videoHeight);
            }
        });
        findViewById(R.id.startIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The path is set on tap rather than earlier, so nothing is fetched until the user
                // asks to play; the cover overlay is then hidden so the video shows.
                videoView.setVideoPath(fullUrl(ApiConfig.videoBaseUrl, file.getVedio_source_url()));
                videoView.start();
                initVedioView.setVisibility(View.GONE);
            }
        });
    }

    private void showPage() {
        final EmptyView emptyView = (EmptyView) findViewById(R.id.emptyView);
        final MyWebView webView = (MyWebView) findViewById(R.id.mWebView);
        webView.setHostActivity(this);
        // Setting a plain WebViewClient keeps link navigation inside this web view instead of
        // handing the URL to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The empty view hides only at full progress, so the loading state stays over a
                // partly loaded page.
                if (newProgress == 100) {
                    emptyView.setState(EmptyView.STATE_HIDDEN);
                }
            }
        });
        // With no file URL the empty state shows and no retry listener is set, so tapping it does
        // nothing.
        if (StringUtil.isEmpty(file.getFile_url())) {
            emptyView.setState(EmptyView.STATE_EMPTY);
            return;
        }
        final String url = fullUrl(ApiConfig.imageBaseUrl, file.getFile_url());
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry starts only when no load is running, so repeated taps during a load
                // don't start extra loads.
                if (emptyView.getState() != EmptyView.STATE_LOADING) {
                    emptyView.setState(EmptyView.STATE_LOADING);
                    webView.loadUrl(url);
                }
            }
        });
        emptyView.setState(EmptyView.STATE_LOADING);
        webView.loadUrl(url);
    }

    /**
     * Reuses the view's existing LayoutParams and changes only the height; setLayoutParams then
     * triggers a new layout.
     */
    private void setVideoLayoutHeight(int height) {
        ViewGroup.LayoutParams params = videoLayout.getLayoutParams();
        params.height = height;
        videoLayout.setLayoutParams(params);
    }

    @Override
    public void onFullscreenChanged(boolean isFullscreen) {
        // Fullscreen fills the parent; leaving it restores the 16:9 height saved in videoHeight.
        setVideoLayoutHeight(isFullscreen ? ViewGroup.LayoutParams.MATCH_PARENT : videoHeight);
        topView.setVisibility(isFullscreen ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // The top bar's back button also routes here, so it too leaves fullscreen first.
        if (videoView.isFullscreen()) {
            videoView.setFullscreen(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback when the screen leaves the foreground; nothing here resumes it
        // automatically.
        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops and releases the player before the activity tears down its views.
        videoView.stopPlayback();
        super.onDestroy();
    }
}
