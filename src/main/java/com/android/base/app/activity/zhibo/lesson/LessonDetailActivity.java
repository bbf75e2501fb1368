/*
 * Shows one live lesson. It fetches the lesson detail by course and model id on every resume,
 * fills a three-tab pager and a cover image, and plays either the live stream or a recorded video
 * in a PLVideoView. A tap on the cover asks for the live stream, and an EventBus subscriber asks
 * for recorded videos. Both pass a payment gate and then playWithNetworkCheck before playVideo
 * configures and starts the player. lessonDetail is written by the detail callback and read by
 * every click and event handler. fullScreen and isLive decide which tap handler the video surface
 * has.
 */
package com.android.base.app.activity.zhibo.lesson;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import base.android.com.toolslibrary.utils.CommonUtils;
import base.android.com.toolslibrary.utils.SharedPreferencesUtil;
import base.android.com.toolslibrary.utils.StringUtil;
import base.android.com.toolslibrary.utils.ToastUtil;
import base.android.com.widgetslibrary.widgets.AutoMarqueeTextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.android.base.app.activity.zhibo.PayNewActivity;
import com.android.base.app.base.BaseFragmentActivity;
import com.android.base.config.ApiConfig;
import com.android.base.entity.LessonZBDetailEntity;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.android.base.widget.EmptyView;
import com.android.base.widget.MediaController;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.electri.classromm.R;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoView;
import com.tendcloud.tenddata.TCAgent;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class LessonDetailActivity extends BaseFragmentActivity {

	private static final String LOG_TAG = LessonDetailActivity.class.getSimpleName();
	
	@Bind(R.id.btn_top_return)ImageView btnTopReturn;
	@Bind(R.id.topView)View topView;
	@Bind(R.id.topTitleTv)AutoMarqueeTextView topTitleTv;
	@Bind(R.id.topRightTv)TextView topRightTv;
	
	@Bind(R.id.viewpagertab)SmartTabLayout viewpagertab;
	@Bind(R.id.viewpager)ViewPager viewpager;
	@Bind(R.id.bottomView)LinearLayout bottomView;
	
	@Bind(R.id.emptyView)EmptyView emptyView;
	
	/**
	 * title, courseId and modelId are copied from the launching intent in initView. An id that is
	 * absent defaults to 0, and that 0 is still sent in the request.
	 */
	private String title;
	private int courseId;
	private int modelId;
	
	/**
	 * This stays null until the first successful detail response. The cover tap returns early
	 * while it is null.
	 */
	private LessonZBDetailEntity lessonDetail;
	
	private FragmentPagerItemAdapter pagerAdapter;
	
	/**
	 * Holds the most recent toast so that showToast can cancel it before showing the next one.
	 */
	private Toast toast = null;
    private PLVideoView videoView;
    private View loadingView; //缓冲
    private ImageView coverView; //封面
    private View coverViewLayout; //封面父布局
    private ImageView playIcon; //播放按钮
    private ImageView pauseIcon; //播放暂停按钮
    /**
     * The value is set to 1 in every place that changes the screen mode and is then passed to
     * setDisplayAspectRatio.
     */
    private int aspectRatio = 1; //视频比例
    /**
     * When true, the top and bottom bars are hidden and the surface tap toggles a MediaController
     * instead of pausing playback.
     */
    private boolean fullScreen = false;
    private ImageView voiceIcon;
    /**
     * This is toggled by the top-right "音频" label and only controls whether voiceIcon, which shows
     * the cover image, is visible.
     */
    private boolean voiceOn = false;

    /**
     * 直播还是点播
     */
    private boolean isLive = false;
    
    @Override
    protected int getLayoutId() {
    	return R.layout.act_lesson_detail;
    }
	@Override
	protected void initView() {
		title = getIntent().getStringExtra("data_title");
		// The extras are read here and used later by loadLessonDetail, which builds its request
		// strings from these ints.
		courseId = getIntent().getIntExtra("data_id", 0);
		modelId = getIntent().getIntExtra("model_id", 0);
		
		btnTopReturn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		topRightTv.setText("音频");
		// A tap on the empty view retries the request only when it is not already loading, so
		// repeated taps cannot start duplicate requests.
		emptyView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 4: loading state
				if(emptyView.getState() != EmptyView.STATE_LOADING){
					emptyView.setState(EmptyView.STATE_LOADING);
					loadLessonDetail();
				}
			}
		});
		
		// These views are not bound through the ViewBinder, so they are looked up by hand. The
		// lookup must happen before the listeners below use them.
		videoView = (PLVideoView) findViewById(R.id.VideoView);
        loadingView = findViewById(R.id.LoadingView);
        coverView = (ImageView) findViewById(R.id.CoverView);
        coverViewLayout = findViewById(R.id.coverViewRL);
        playIcon = (ImageView) findViewById(R.id.playIv);
        voiceIcon = (ImageView) findViewById(R.id.voiceView);
        pauseIcon = (ImageView) findViewById(R.id.playIv2);
        
        coverViewLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps before the detail has loaded are ignored, because every branch below reads
				// lessonDetail.
				if(lessonDetail == null){
					return;
				}
				// When zb_status is 2, the cover does not play anything itself. It posts an event
				// tagged "play_pass_zhi_bo" and leaves playback to whoever handles that event.
				if(lessonDetail.getZb_status() == 2){
					EventBus.getDefault().post(new Object(), "play_pass_zhi_bo");
				}else{
					// A course counts as paid-and-not-bought when is_baoming is 0 and charge is
					// non-zero. In that case PayNewActivity opens with type 5, the price, and the
					// lesson id as a string. A free course, or one already bought, goes to the
					// network check with the live rtmp_url.
					if(lessonDetail.getIs_baoming() == 0 && lessonDetail.getCharge() != 0){
						ToastUtil.showShort("该课堂为付费课堂，请先购买");
		            	Intent intent = new Intent(appContext, PayNewActivity.class);
		                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		                intent.putExtra("data_type", 5);
		                intent.putExtra("data_price", lessonDetail.getCharge());
		                intent.putExtra("data_id", "" + lessonDetail.getId());
		        		startActivity(intent);
					}else{
						playIcon.setVisibility(View.GONE);
						playWithNetworkCheck(true, lessonDetail.getRtmp_url());
					}
				}
			}
		});
        topRightTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//如果为全屏状态，即点击后切换为窗口状态
		        if (fullScreen) {
		            fullScreen = false;
		            bottomView.setVisibility(View.VISIBLE);
		            topView.setVisibility(View.VISIBLE);
		            aspectRatio = 1;
		            videoView.setDisplayAspectRatio(aspectRatio);
		            videoView.setMediaController(null);
		            videoView.getSurfaceView().setOnClickListener(new PlayPauseClickListener());
		        }
		        
		        if(voiceOn){
		        	voiceOn = false;
		        	voiceIcon.setVisibility(View.GONE);
		        }else{
		        	voiceOn = true;
		        	voiceIcon.setVisibility(View.VISIBLE);
		        }
			}
		});
        // In windowed mode, a tap on the surface pauses or resumes playback. onClickSwitchScreen
        // replaces this handler while in full screen, and every exit from full screen reinstalls
        // it.
        videoView.getSurfaceView().setOnClickListener(new PlayPauseClickListener());
	}
	
	@Override
	protected void initData() {
		topTitleTv.setText(title);
		// Only the loading state is shown here. The request itself is made from onResume.
		emptyView.setState(EmptyView.STATE_LOADING);
		
	}
	
	/**
	 * 加载课堂详情
	 */
	private void loadLessonDetail(){
		// Both ids are sent as decimal strings. For example, courseId 12 is sent as "12".
		ApiRequests.getLiveLessonDetail(""+courseId, ""+modelId,new LessonDetailCallback());
	}
	
	/**
	 * 加载课堂详情回调
	 */
	private class LessonDetailCallback extends StringCallback{
		@Override
		public void onError(Call call, Exception e, int id) {
			Log.e("dev", "微课堂详情数据回调："+e.getMessage());
			hideLoading();
			emptyView.setState(EmptyView.STATE_ERROR);
		}
		@Override
		public void onResponse(String result, int id) {
			this.handleResponse(result, id);
		}
		
		public void handleResponse(String response, int id ) 
		{
			Log.e("dev", "微课堂详情数据回调："+response);
			hideLoading();
			// A result code of "0" means success. Any other code shows the error state and leaves
			// lessonDetail and the pager unchanged.
			ChenZuiBaseResp resp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
			if(resp.getResultCode().equals("0")){
				emptyView.setState(EmptyView.STATE_HIDDEN);
				lessonDetail = JSONObject.parseObject(resp.getData(), LessonZBDetailEntity.class);
				
				// All three tabs receive the same detail object under the key "k_channel_id".
				// Because the adapter is rebuilt on every successful load, each resume replaces
				// the pages.
				FragmentPagerItems pages = new FragmentPagerItems(LessonDetailActivity.this);
				pages.add(FragmentPagerItem.of("简介", SimpleDescFragment.class, new Bundler().putSerializable("k_channel_id", lessonDetail).get()));
				pages.add(FragmentPagerItem.of("PPT", PPTPageFragment.class, new Bundler().putSerializable("k_channel_id", lessonDetail).get()));
				pages.add(FragmentPagerItem.of("提问", QuestionPageFragment.class, new Bundler().putSerializable("k_channel_id", lessonDetail).get()));
				pagerAdapter = new FragmentPagerItemAdapter(LessonDetailActivity.this.getSupportFragmentManager(), pages);
				viewpager.setAdapter(pagerAdapter);
				viewpagertab.setViewPager(viewpager);
				
				if(!StringUtil.isEmpty(lessonDetail.getFront_img())){
					String url = lessonDetail.getFront_img();
                	Glide.with(appContext).load(url.startsWith("http://") || url.startsWith("https://") ? url : ApiConfig.imageBaseUrl + url)
	                		.placeholder(R.mipmap.banner_default)
	                		.diskCacheStrategy(DiskCacheStrategy.RESULT)
	                		.into(coverView);
                	Glide.with(appContext).load(!url.startsWith("http://") && !url.startsWith("https://") ? ApiConfig.imageBaseUrl + url : url)
	                	.placeholder(R.mipmap.banner_default)
	               		.diskCacheStrategy(DiskCacheStrategy.RESULT)
	               		.into(voiceIcon);
                }else{
                	// When there is no cover URL, both images fall back to the default banner.
                	coverView.setImageResource(R.mipmap.banner_default);
                	voiceIcon.setImageResource(R.mipmap.banner_default);
                }
				// When zb_status is 2, the audio toggle is hidden. INVISIBLE keeps its space in
				// the layout, so the title bar does not shift.
				if(lessonDetail.getZb_status() == 2){
					topRightTv.setVisibility(View.INVISIBLE);
				}else{
					topRightTv.setVisibility(View.VISIBLE);
				}
			}else{
				emptyView.setState(EmptyView.STATE_ERROR);
			}
		}
	}
	
	/**
	 * Pause and resume on tap only work in windowed mode and for non-live playback. pauseIcon is
	 * shown while paused and hidden again on start.
	 */
	private class PlayPauseClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (!fullScreen && !isLive) {
                if (videoView.isPlaying()) {
                	videoView.pause();
                    pauseIcon.setVisibility(View.VISIBLE);
                } else {
                	videoView.start();
                    pauseIcon.setVisibility(View.GONE);
                }
            }
        }
    }
	
	 @Override
	    public void onBackPressed() {
	        // Back first leaves full screen and only finishes the activity when already windowed.
	        // The restore steps match those of the top-right label.
	        if (fullScreen) {
	            fullScreen = false;
	            bottomView.setVisibility(View.VISIBLE);
	            topView.setVisibility(View.VISIBLE);
	            aspectRatio = 1;
	            videoView.setDisplayAspectRatio(aspectRatio);
	            videoView.setMediaController(null);
	            videoView.getSurfaceView().setOnClickListener(new PlayPauseClickListener());
	        } else {
	            super.onBackPressed();
	        }
	    }
	

	 /**
	  * The method toggles between windowed and full-screen modes. Windowed mode restores the bars
	  * and the pause tap handler. Full screen hides the bars and the pause icon and attaches a
	  * MediaController whose flags come from isLive.
	  */
	 public void onClickSwitchScreen(View v) {
	     if (this.fullScreen) {
	         this.fullScreen = false;
	         this.bottomView.setVisibility(View.VISIBLE);
	         this.aspectRatio = 1;
	         this.videoView.setDisplayAspectRatio(this.aspectRatio);
	         this.videoView.setMediaController(null);
	         this.videoView.getSurfaceView().setOnClickListener(new PlayPauseClickListener());
	         topView.setVisibility(View.VISIBLE);
	     } else {
	         this.fullScreen = true;
	         this.bottomView.setVisibility(View.GONE);
	         this.aspectRatio = 1;
	         this.videoView.setDisplayAspectRatio(this.aspectRatio);
	         pauseIcon.setVisibility(View.GONE);
	         // The controller is final because the surface tap handler below captures it. Each
	         // switch into full screen builds a new controller.
	         final MediaController controller = new MediaController(this, !isLive, isLive);
	         controller.setOnClickSpeedAdjustListener(speedAdjustListener);
	         this.videoView.setMediaController(controller);
	         topView.setVisibility(View.GONE);
	         // In full screen, a tap on the surface shows or hides the controller instead of
	         // pausing.
	         this.videoView.getSurfaceView().setOnClickListener(new View.OnClickListener() {
	             @Override
	             public void onClick(View v) {
	                 if (controller.isShowing()) {
	                     controller.hide();
	                 } else {
	                     controller.show();
	                 }
	             }
	         });
	     }
	 }

	    // play speed: high 16 bits numerator, low 16 bits denominator
	    private MediaController.SpeedAdjustListener speedAdjustListener = new MediaController.SpeedAdjustListener() {
	        @Override
	        public void onNormalSpeed() {
	        	// 65537 is 0x00010001, which gives 1/1 for normal speed.
	        	videoView.setPlaySpeed(65537);
	        }

	        @Override
	        public void onDoubleSpeed() {
	        	// 131073 is 0x00020001, which gives 2/1 for double speed.
	        	videoView.setPlaySpeed(131073);
	        }

	        @Override
	        public void onHalfSpeed() {
	        	// 65538 is 0x00010002, which gives 1/2 for half speed.
	        	videoView.setPlaySpeed(65538);
	        }
	    };


	    @Override
	    protected void onDestroy() {
	        // Stopping playback and clearing the error listener when the activity is destroyed
	        // keeps errorListener from opening dialogs on a finished activity.
	        super.onDestroy();
	        videoView.stopPlayback();
	        videoView.setOnErrorListener(null);
	    }

	    @Override
	    protected void onPause() {
	        super.onPause();
	        // The field is dropped on pause, so the next showToast does not try to cancel a toast
	        // from the previous visit.
	        this.toast = null;
	        
	        TCAgent.onPageEnd(this, "微课堂详情");
	    }

	    @Override
	    protected void onResume() {
	        super.onResume();
	        // The detail is fetched again on every resume. Coming back from another screen, for
	        // example the pay screen, therefore refreshes lessonDetail and rebuilds the pager.
	        loadLessonDetail();
	        // The bar visibility is reapplied to match fullScreen, because the mode survives pause
	        // and resume.
	        if(fullScreen){
	        	 bottomView.setVisibility(View.GONE);
	  	       topView.setVisibility(View.GONE);
	        }else{
	    	 	bottomView.setVisibility(View.VISIBLE);
	  	       topView.setVisibility(View.VISIBLE);
	        }
	        
	        TCAgent.onPageStart(this, "微课堂详情");
	    }

	    /**
	     * Info events are only logged, except for 20001 and 20002, which call showStreamInfo.
	     * Every event returns true.
	     */
	    private PLMediaPlayer.OnInfoListener infoListener = new PLMediaPlayer.OnInfoListener() {
	        @Override
	        public boolean onInfo(PLMediaPlayer plMediaPlayer, int what, int extra) {
	            Log.i(LOG_TAG, "OnInfo, what = " + what + ", extra = " + extra);
	            switch (what) {
	                case 340:
	                    Log.i(LOG_TAG, videoView.getMetadata().toString());
	                    break;
	                case 802:
	                    Log.i(LOG_TAG, "Hardware decoding failure, switching software decoding!");
	                    break;
	                case 10003:
	                    Log.i(LOG_TAG, "Gop Time: " + extra);
	                    break;
	                case 10004:
	                    Log.i(LOG_TAG, "video frame rendering, ts = " + extra);
	                    break;
	                case 10005:
	                    Log.i(LOG_TAG, "audio frame rendering, ts = " + extra);
	                    break;
	                case 20001:
	                case 20002:
	                    showStreamInfo();
	                    break;
	                default:
	                    break;
	            }
	            return true;
	        }
	    };
	
	    private PLMediaPlayer.OnErrorListener errorListener = new PLMediaPlayer.OnErrorListener() {
	        @Override
	        public boolean onError(PLMediaPlayer mp, int errorCode) {
	            Log.e(LOG_TAG, "Error happened, errorCode = " + errorCode);
	            switch (errorCode) {
	                // On -4, only a toast is shown, and the play icon is restored after the
	                // switch.
	                case -4:
	                    showToast("拖动失败!");
	                    break;
	                case -3:
	                    Log.e(LOG_TAG, "IO Error!");
	                    // A dialog that finishes the activity on confirm only appears when
	                    // zb_status is not 2. This case returns false before the play icon is
	                    // restored.
	                    if(lessonDetail.getZb_status() != 2){
		                    final NormalDialog dialog = new NormalDialog(LessonDetailActivity.this);
		                    dialog.setCanceledOnTouchOutside(true);
		                    dialog.btnNum(1);
		            		dialog.content("直播已终止或者结束").title("提示").btnText("确定")
		            		.contentTextSize(16).style(0).titleTextSize(18).show();
		            		dialog.setOnBtnClickL(new OnBtnClickL() {
								@Override
								public void onBtnClick() {
									dialog.dismiss();
									finish();
								}
							});
		            		
	                    }
	                    return false;
	                // On -2, a two-button dialog appears. "重新获取" calls performClick on the cover,
	                // which runs the cover's payment and network checks again rather than
	                // replaying the last URL directly.
	                case -2:
	                	final NormalDialog dialog = new NormalDialog(LessonDetailActivity.this);
                    	dialog.setCanceledOnTouchOutside(true);
	            		dialog.btnNum(2);
	            		dialog.content("视频获取失败").title("提示").btnText("取消","重新获取")
	            		.contentTextSize(16).style(0).titleTextSize(18).show();
	            		dialog.setOnBtnClickL(new OnBtnClickL() {
							@Override
							public void onBtnClick() {
								dialog.dismiss();
							}
						}, new OnBtnClickL() {
							@Override
							public void onBtnClick() {
								coverViewLayout.performClick();
								dialog.dismiss();
							}
						});
	                	break;
	                // Any other error code gets the same retry dialog as -2.
	                default:
	                	final NormalDialog dialog3 = new NormalDialog(LessonDetailActivity.this);
                    	dialog3.setCanceledOnTouchOutside(true);
	            		dialog3.btnNum(2);
	            		dialog3.content("视频获取失败").title("提示").btnText("取消","重新获取")
	            		.contentTextSize(16).style(0).titleTextSize(18).show();
	            		dialog3.setOnBtnClickL(new OnBtnClickL() {
							@Override
							public void onBtnClick() {
								dialog3.dismiss();
							}
						}, new OnBtnClickL() {
							@Override
							public void onBtnClick() {
								coverViewLayout.performClick();
								dialog3.dismiss();
							}
						});
                        break;
	            }
	            // All error cases except -3 reach this line, so the play icon becomes tappable
	            // again.
	            playIcon.setVisibility(View.VISIBLE);
	            return true;
	        }
	    };

	    private PLMediaPlayer.OnCompletionListener completionListener = new PLMediaPlayer.OnCompletionListener() {
	        @Override
	        public void onCompletion(PLMediaPlayer plMediaPlayer) {
	            Log.i(LOG_TAG, "Play Completed !");
	            // The completion message goes through showToast, which replaces any toast still on
	            // screen.
	            showToast("播放结束");
	        }
	    };

	    private PLMediaPlayer.OnBufferingUpdateListener bufferingUpdateListener = new PLMediaPlayer.OnBufferingUpdateListener() {
	        @Override
	        public void onBufferingUpdate(PLMediaPlayer plMediaPlayer, int percent) {
	            Log.i(LOG_TAG, "onBufferingUpdate: " + percent);
	        }
	    };

	    private PLMediaPlayer.OnVideoSizeChangedListener videoSizeChangedListener = new PLMediaPlayer.OnVideoSizeChangedListener() {
	        @Override
	        public void onVideoSizeChanged(PLMediaPlayer plMediaPlayer, int width, int height) {
	            Log.i(LOG_TAG, "onVideoSizeChanged: width = " + width + ", height = " + height);
	        }
	    };

	    private PLMediaPlayer.OnVideoFrameListener videoFrameListener = new PLMediaPlayer.OnVideoFrameListener() {
	        @Override
	        public void onVideoFrameAvailable(byte[] frameData, int size, int width, int height, int format, long ts) {
	            Log.i(LOG_TAG, "onVideoFrameAvailable: " + size + ", " + width + " x " + height + ", " + format + ", " + ts);
	        }
	    };

	    private PLMediaPlayer.OnAudioFrameListener audioFrameListener = new PLMediaPlayer.OnAudioFrameListener() {
	        @Override
	        public void onAudioFrameAvailable(byte[] frameData, int size, int samplerate, int channels, int datawidth, long ts) {
	            Log.i(LOG_TAG, "onAudioFrameAvailable: " + size + ", " + samplerate + ", " + channels + ", " + datawidth + ", " + ts);
	        }
	    };

	    private void playWithNetworkCheck(final boolean live, final String url) {
	    	// There are three cases. If "k_play_chinanet" (default true) is false and the device
	    	// is not on Wi-Fi, a notice is shown and nothing plays. If the device is not on Wi-Fi
	    	// but the setting allows mobile data, the user chooses between stopping and
	    	// continuing. On Wi-Fi, playback starts at once.
	    	if(!SharedPreferencesUtil.getBoolean(appContext, "k_play_chinanet", true) && !CommonUtils.isWifi(appContext)){
	    		final NormalDialog dialog2 = new NormalDialog(LessonDetailActivity.this);
	    		dialog2.content("已开启WIFI下播放").title("提示")
	    		.contentTextSize(16).btnNum(1).btnText("确定").style(2).titleTextSize(18).show();
	    		dialog2.setOnBtnClickL(new OnBtnClickL() {
					@Override
					public void onBtnClick() {
						dialog2.dismiss();
					}
				});
	    		// Callers hide the play icon before calling this method, so it is shown again when
	    		// playback is refused.
	    		playIcon.setVisibility(View.VISIBLE);
	    	}else if(!CommonUtils.isWifi(appContext)){
	    		final NormalDialog dialog2 = new NormalDialog(LessonDetailActivity.this);
	    		dialog2.content("您当前正在使用移动网络，继续播放将消耗流量").title("提示")
	    		.contentTextSize(16).btnNum(2).btnText("停止播放","继续播放").style(2).titleTextSize(18).show();
	    		dialog2.setOnBtnClickL(new OnBtnClickL() {
					@Override
					public void onBtnClick() {
						dialog2.dismiss();
						// "停止播放" only restores the play icon. "继续播放" plays with the same live flag
						// and URL.
						playIcon.setVisibility(View.VISIBLE);
					}
				}, new OnBtnClickL() {
					@Override
					public void onBtnClick() {
						dialog2.dismiss();
						playVideo(live,url);
					}
				});
	    	}else{
	    		playVideo(live,url);
	    	}
		}

    private void showToast(final String text) {
        // The toast is built on the UI thread so that the player listeners can call showToast.
        // Cancelling the previous toast leaves only the newest message on screen.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != toast) {
                    toast.cancel();
                }
                toast = Toast.makeText(LessonDetailActivity.this, text, Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }

    private void playVideo(boolean live, String url) {
    	// isLive is set before anything else because the cache option below and the tap handlers
    	// read it.
    	if(live)
    		isLive = true;
    	else
    		isLive = false;
    	// The indicator is cleared first, the loading view is made visible, and then the view is
    	// set as the indicator again. The spinner therefore shows as soon as a new URL starts.
    	videoView.setBufferingIndicator(null);
		loadingView.setVisibility(View.VISIBLE);
		videoView.setBufferingIndicator(loadingView);
    	videoView.setCoverView(coverViewLayout);
        AVOptions options = new AVOptions();

        // the unit of timeout is ms
        int timeout = 10 * 1000;
        options.setInteger("timeout", timeout);

        int codec = 2;
        options.setInteger("mediacodec", codec);
        
        // Only recorded videos get a cache directory. Live streams are played without one.
        if(!isLive)
        	options.setString("cache-dir", ApiConfig.cacheDir);

        videoView.setAVOptions(options);

        videoView.setDebugLoggingEnabled(true);

        // All listeners are attached before setVideoPath and start, so events from the new source
        // reach them.
        videoView.setOnInfoListener(infoListener);
        videoView.setOnVideoSizeChangedListener(videoSizeChangedListener);
        videoView.setOnBufferingUpdateListener(bufferingUpdateListener);
        videoView.setOnCompletionListener(completionListener);
        videoView.setOnErrorListener(errorListener);
        videoView.setOnVideoFrameListener(videoFrameListener);
        videoView.setOnAudioFrameListener(audioFrameListener);

        videoView.setVideoPath(url);
        
        videoView.setLooping(false);

        videoView.start();
	}

	private void showStreamInfo() {
        // getVideoBitrate is divided by 1024 and fps is read as is, both from the current stream.
        long bitrate = videoView.getVideoBitrate() / 1024;
        int fps = videoView.getVideoFps();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(bitrate);
        stringBuilder.append("kbps");
        stringBuilder.append(", ");
        stringBuilder.append(fps);
        stringBuilder.append("fps");
    }
    
    /**
     * 点播列表播放回调
     * */
    @Subscriber(tag = "zhi_bo_history_vedio")
    private void onEventPlay(LessonZBDetailEntity.VediosEntity entity){
    	// An entity with a resource URL plays that recorded video from videoBaseUrl +
    	// resource_url. The payment check only applies when hasLimit is 0; any other hasLimit
    	// plays straight away.
    	if(null != entity && !StringUtil.isEmpty(entity.getResource_url())){
    		if(lessonDetail.getHasLimit() == 0){
    			if(lessonDetail.getIs_baoming() == 0 && lessonDetail.getCharge() != 0){
    				ToastUtil.showShort("该课堂为付费课堂，请先购买");
	            	Intent intent = new Intent(appContext, PayNewActivity.class);
	                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	                intent.putExtra("data_type", 5);
	                intent.putExtra("data_price", lessonDetail.getCharge());
	                intent.putExtra("data_id", "" + lessonDetail.getId());
	        		startActivity(intent);
    			}else{
    				topTitleTv.setText(entity.getVedio_name());
    				playIcon.setVisibility(View.GONE);
        			playWithNetworkCheck(false, ApiConfig.videoBaseUrl + entity.getResource_url());
    			}
    		}else{
    			topTitleTv.setText(entity.getVedio_name());
    			playIcon.setVisibility(View.GONE);
    			playWithNetworkCheck(false, ApiConfig.videoBaseUrl + entity.getResource_url());
    		}
    	}else{
    		// A null or empty entity falls back to the lesson's replay URL. If that URL is empty
    		// as well, the dialog only reports that the video is awaiting upload.
    		if(StringUtil.isEmpty(lessonDetail.getRe_play_url())){
    			final NormalDialog dialog = new NormalDialog(LessonDetailActivity.this);
                dialog.setCanceledOnTouchOutside(true);
                dialog.btnNum(1);
        		dialog.content("直播已结束，等待上传视频...").title("提示").btnText("确定")
        		.contentTextSize(16).style(0).titleTextSize(18).show();
        		dialog.setOnBtnClickL(new OnBtnClickL() {
					@Override
					public void onBtnClick() {
						dialog.dismiss();
					}
				});
    		}else{
    			if(lessonDetail.getHasLimit() == 0){
        			if(lessonDetail.getIs_baoming() == 0 && lessonDetail.getCharge() != 0){
        				ToastUtil.showShort("该课堂为付费课堂，请先购买");
    	            	Intent intent = new Intent(appContext, PayNewActivity.class);
    	                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	                intent.putExtra("data_type", 5);
    	                intent.putExtra("data_price", lessonDetail.getCharge());
    	                intent.putExtra("data_id", "" + lessonDetail.getId());
    	        		startActivity(intent);
        			}else{
        				topTitleTv.setText(lessonDetail.getZb_title());
            			playWithNetworkCheck(false, (StringUtil.isEmpty(lessonDetail.getRe_play_url()) || lessonDetail.getRe_play_url().startsWith("http://") || lessonDetail.getRe_play_url().startsWith("https://")) ? 
            					lessonDetail.getRe_play_url() : ("http://" + lessonDetail.getRe_play_url()));
        			}
        		}else{
        			topTitleTv.setText(lessonDetail.getZb_title());
                	playWithNetworkCheck(false, (StringUtil.isEmpty(lessonDetail.getRe_play_url()) || lessonDetail.getRe_play_url().startsWith("http://") || lessonDetail.getRe_play_url().startsWith("https://")) ? 
                			lessonDetail.getRe_play_url() : ("http://" + lessonDetail.getRe_play_url()));
        		}
    		}
    	}
    	
    }

	
}
