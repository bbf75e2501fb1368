/*
 * Shows one article's web page and, when the article has a video path, an inline video player
 * above it. initView reads the article from the intent extra "data_entity", wires the title bar,
 * share button, empty view and play button, and sizes the video area. initData then configures the
 * web view, fills in the cover image and loads the content URL. The activity is the player's
 * callback, so fullscreen changes resize the video area and hide the bars. seekPosition carries
 * the playback point from onPause to the next onStart.
 */
package com.android.base.app.activity.zhibo.meet;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import base.android.com.toolslibrary.utils.CommonUtils;
import base.android.com.toolslibrary.utils.SharedPreferencesUtil;
import base.android.com.toolslibrary.utils.StringUtil;
import base.android.com.widgetslibrary.widgets.AutoMarqueeTextView;
import base.android.com.widgetslibrary.widgets.ListNoScrollView;

import butterknife.Bind;

import com.android.base.app.activity.common.ShareActivity;
import com.android.base.app.base.BaseActivity;
import com.android.base.config.ApiConfig;
import com.android.base.entity.MeetDetailEntity;
import com.android.base.http.ApiRequests;
import com.android.base.util.AppLog;
import com.android.base.widget.EmptyView;
import com.android.base.widget.MyWebView;
import com.android.base.widget.video.UniversalMediaController;
import com.android.base.widget.video.UniversalVideoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.electri.classromm.R;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;

import org.simple.eventbus.Subscriber;

@SuppressLint("SetJavaScriptEnabled")
public class MeetNewDetailActivity extends BaseActivity implements UniversalVideoView.VideoViewCallback {

	@Bind(R.id.mWebView)
	MyWebView mWebView;
	@Bind(R.id.topTitleTv)
	AutoMarqueeTextView topTitleTv;
	@Bind(R.id.listView)
	ListNoScrollView listView;
	@Bind(R.id.topRightIv)
	ImageView topRightIv;
	@Bind(co.hkm.soltag.R.id.scrollView)
	ScrollView scrollView;
	@Bind(R.id.emptyView)
	EmptyView emptyView;
	@Bind(R.id.xgtjView)
	LinearLayout xgtjView;
	@Bind(R.id.zhiboStatusTv)
	TextView zhiboStatusTv;
	@Bind(R.id.btn_top_return)
	ImageView btnTopReturn;
	@Bind(R.id.coverIv)
	ImageView coverIv;
	@Bind(R.id.startIv)
	ImageView startIv;
	@Bind(R.id.initVedioView)
	RelativeLayout initVedioView;

	//视频播放器
	UniversalVideoView videoView;
	UniversalMediaController mediaController; //视频播放器控制器
	View videoLayout, bottomLayout;
	/**
	 * Set in onPause and used once by onStart; reset to 0 when playback completes, so the next
	 * start begins from the beginning.
	 */
	private int seekPosition; //播放最后一次保存的位置
	private String videoUrl = "";
	/**
	 * Computed in adjustVideoHeight and restored when leaving fullscreen.
	 */
	private int videoHeight;
	private boolean fullscreen;
	private View topView;//标题栏
	/**
	 * Static, so the last loaded content URL is shared by every instance of this activity.
	 */
	private static String contentUrl = "";
	private int retryCount = 0;

	private MeetDetailEntity.ArticlesEntity article;

	private void reloadWebView() {
		// Stops any load in progress and reloads only when the web view already has a URL; used by
		// the empty view's retry tap.
		if (mWebView != null) {
			mWebView.stopLoading();
			if (!StringUtil.isEmpty(mWebView.getUrl())) {
				mWebView.reload();
			}
		}
	}


	private void playVideo() {
		// The article's video path is appended to the configured video base URL.
		videoView.setVideoPath(ApiConfig.videoBaseUrl + videoUrl);
		videoView.start();
	}

	/**
	 * 调整视频添加的高度
	 */
	private void adjustVideoHeight() {
		// Posting defers the measurement until layout has given videoLayout a width; for example,
		// a 1080 px width gives 1080 × 405 / 720 = 607.5, stored as 607.
		videoLayout.post(new Runnable() {
			@Override
			public void run() {
				int width = videoLayout.getWidth(); //获取视频View的宽度，保持高宽比为9:16
				videoHeight = (int) (width * 405f / 720f);
				ViewGroup.LayoutParams params = videoLayout.getLayoutParams();
				params.width = ViewGroup.LayoutParams.MATCH_PARENT;
				params.height = videoHeight;
				videoLayout.setLayoutParams(params);
				videoView.findFocus();
			}
		});
	}

	@Subscriber(tag = "share_succ_notify")
	private void onEventShareSucc(Object o) {
		// Reports a share action for the current article to the server when the share-success
		// event arrives; relies on article already being set by initView.
		ApiRequests.handleUserAction("6", "" + article.getId(), "1", null);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.act_meet_new_detail;
	}


	@Override
	protected void initView() {

		// The article must be supplied as a serializable extra, because the share button, the
		// event handler and initData all dereference it.
		article = (MeetDetailEntity.ArticlesEntity) getIntent().getSerializableExtra("data_entity");

		topView = findViewById(R.id.topView);

		btnTopReturn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The share button stays hidden, although its click listener is still set.
		topRightIv.setVisibility(View.INVISIBLE);
		topRightIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String iconUrl = article.getIcon_url_1();
				Intent intent = new Intent(context, ShareActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("share_title", article.getZb_title());
				intent.putExtra("share_content", article.getZb_title());
				intent.putExtra("share_logo", iconUrl);
				intent.putExtra("share_href", article.getContent_url() + "&neng_from=share");
				startActivity(intent);
			}
		});
		emptyView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps are ignored while a load is in progress, so repeated taps do not restart
				// it.
				if (emptyView.getState() != EmptyView.STATE_LOADING) {
					emptyView.setState(EmptyView.STATE_LOADING);
					reloadWebView();
				}
			}
		});


		videoLayout = findViewById(R.id.video_layout);
		bottomLayout = findViewById(R.id.bottom_layout);
		videoView = (UniversalVideoView) findViewById(R.id.videoView);
		mediaController = (UniversalMediaController) findViewById(R.id.media_controller);
		//全屏切换及播放状态回调
		videoView.setVideoViewCallback(this);
		videoView.setMediaController(mediaController);
		adjustVideoHeight();

		startIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// When the preference is true or unset, playback is allowed on any network. Only
				// when it is false and the device is off Wi-Fi does a notice dialog appear and
				// playback get refused.
				if (!SharedPreferencesUtil.getBoolean(context, "k_play_chinanet", true)) {
					if (!CommonUtils.isWifi(context)) {
						final NormalDialog dialog = new NormalDialog(MeetNewDetailActivity.this);
						dialog.content("已开启WIFI下播放")//
								.title("提示")
								.contentTextSize(16f)
								.btnNum(1)
								.btnText("确定")
								.style(2)
								.titleTextSize(18f)
						;
						dialog.show();
						dialog.setOnBtnClickL(
								new OnBtnClickL() {
									@Override
									public void onBtnClick() {
										dialog.dismiss();
									}
								}
						);
						return;
					}
				}

				// Without a video path there is nothing to play, so the tap is ignored.
				if (StringUtil.isEmpty(videoUrl)) {
					return;
				}

				playVideo();
				if (initVedioView.getVisibility() == View.VISIBLE) {
					// The cover overlay is hidden 600 ms after playback starts, so it stays
					// visible while the player begins.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							initVedioView.setVisibility(View.GONE);
						}
					}, 600);
				}
			}
		});

		videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				seekPosition = 0;
			}
		});
	}


	@Override
	public void onStart(MediaPlayer mp) {
		AppLog.log("MainActivity", "onStart UniversalVideoView callback:" + seekPosition);
		// Resumes from the position saved in onPause and clears it, so a later start does not jump
		// back again.
		if (seekPosition > 0) {
			videoView.seekTo(seekPosition);
			seekPosition = 0;
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
	}

	@Override
	public void onBufferingEnd(MediaPlayer mp) {
	}

	@Override
	public void onFullscreenChanged(boolean isFullscreen) {
		fullscreen = isFullscreen;
		// Fullscreen stretches the video area to fill its parent and hides the title and bottom
		// bars; leaving fullscreen restores the computed videoHeight and shows both bars again.
		if (isFullscreen) {
			ViewGroup.LayoutParams layoutParams = videoLayout.getLayoutParams();
			layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
			layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
			videoLayout.setLayoutParams(layoutParams);
			bottomLayout.setVisibility(View.GONE);
			topView.setVisibility(View.GONE);
		} else {
			ViewGroup.LayoutParams layoutParams = videoLayout.getLayoutParams();
			layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
			layoutParams.height = this.videoHeight;
			videoLayout.setLayoutParams(layoutParams);
			bottomLayout.setVisibility(View.VISIBLE);
			topView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onBufferingStart(MediaPlayer mp) {

	}

	@Override
	protected void initData() {

		mWebView.setHostActivity(this);

		mWebView.setVerticalScrollBarEnabled(true);
		mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		mWebView.setHorizontalScrollBarEnabled(false);

		//拦截广告请求
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
				// Requests whose URL contains the hard-coded host string get an empty response
				// instead of being fetched.
				if (url.contains("adpro.cn")) {
					return new WebResourceResponse(null, null, null);
				}
				return super.shouldInterceptRequest(view, url);
			}
		});

		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int progress) {
				// The loading state set before loadUrl is cleared only when progress reaches 100.
				if (progress == 100) {
					emptyView.setState(EmptyView.STATE_HIDDEN);
				}
			}
		});


		contentUrl = article.getContent_url();

		// The video area appears only for articles with a video path. A cover URL without an http
		// or https scheme gets the image base URL as a prefix, and a missing cover falls back to
		// the default banner.
		if (!StringUtil.isEmpty(article.getVedio_url())) {
			videoUrl = article.getVedio_url();
			videoLayout.setVisibility(View.VISIBLE);
			if (!StringUtil.isEmpty(article.getIcon_url_1())) {
				String url = article.getIcon_url_1();
				if (!url.startsWith("http://") && !url.startsWith("https://")) {
					url = ApiConfig.imageBaseUrl + url;
				}
				Glide.with(context).load(url).placeholder(R.mipmap.banner_default).diskCacheStrategy(DiskCacheStrategy.RESULT).into(coverIv);
			} else {
				coverIv.setImageResource(R.mipmap.banner_default);
			}
		} else {
			videoLayout.setVisibility(View.GONE);
		}

		emptyView.setState(EmptyView.STATE_LOADING);
		mWebView.loadUrl(contentUrl);

	}

	@Override
	public void onBackPressed() {
		// In fullscreen, back leaves fullscreen instead of closing; otherwise any playing video is
		// stopped before the activity finishes.
		if (fullscreen) {
			videoView.setFullscreen(false);
		} else {
			if (videoView != null && videoView.isPlaying()) {
				videoView.pause();
				videoView.stopPlayback();
			}
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Also clears the player's static playing flag, which is shared by all player instances.
		if (this.videoView != null) {
			this.videoView.pause();
			this.videoView.stopPlayback();
			UniversalVideoView.playing = false;
		}
	}

	/**
	 * 离开页面时记录播放位置并暂停视频的播放
	 */
	@Override
	protected void onPause() {
		super.onPause();
		Log.d("MainActivity", "onPause ");
		// The position is saved only while playing, so a paused video keeps the earlier saved
		// value.
		if (videoView != null && videoView.isPlaying()) {
			seekPosition = videoView.getCurrentPosition();
			AppLog.log("MainActivity", "onPause mSeekPosition=" + seekPosition);
			videoView.pause();
		}
	}

}
