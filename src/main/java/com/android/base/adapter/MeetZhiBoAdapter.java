/*
 * Binds meeting live-stream rows and sends a tap either to a detail screen or to the streaming
 * screen. convert shows the title, a status badge for zb_status 0, 1 or 2, and the front image.
 * The click handler first sends guests to login. For status 1 with hasLimit 1, it shows a loading
 * dialog and asks the server for a publish address. LiveAddressCallback closes that dialog and, on
 * result code "0" with non-empty data, starts MeetZhoBoDetailActivityZB with the address plus the
 * settings from buildEncodingConfig and buildCameraConfig. Statuses 0 and 2, and status 1 without
 * hasLimit 1, open MeetZhoBoDetailActivity with the title, the id and model_id 2.
 */
package com.android.base.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import base.android.com.toolslibrary.utils.StringUtil;
import base.android.com.toolslibrary.utils.ToastUtil;

import com.alibaba.fastjson.JSONObject;
import com.android.base.app.activity.lg.LoginActivity;
import com.android.base.app.activity.zhibo.lesson.zb.plain.CameraConfig;
import com.android.base.app.activity.zhibo.lesson.zb.plain.EncodingConfig;
import com.android.base.app.activity.zhibo.meet.MeetZhoBoDetailActivity;
import com.android.base.app.activity.zhibo.meet.MeetZhoBoDetailActivityZB;
import com.android.base.app.base.adapter.BaseListAdapter;
import com.android.base.app.base.adapter.ViewHolder;
import com.android.base.config.ApiConfig;
import com.android.base.entity.MeetZhiBoEntity;
import com.android.base.entity.UserSession;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.android.base.util.AppLog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.electri.classromm.R;
import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.zhy.http.okhttp.callback.StringCallback;

import base.android.com.widgetslibrary.dialog.LoadingDialog;

import okhttp3.Call;

/**
 * 推流
 */
public class MeetZhiBoAdapter extends BaseListAdapter<MeetZhiBoEntity> {
    /**
     * Used for colours, image loading and starting activities. It is also cast to Activity for the
     * loading dialog.
     */
    private Context context;

    public MeetZhiBoAdapter(Context context, int layoutRes) {
        super(context, layoutRes);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, final MeetZhiBoEntity entity) {
        ImageView coverImg = (ImageView) holder.getView(R.id.coverIv);
        // The price area is made INVISIBLE, which keeps its space, while the description area is
        // removed with GONE.
        holder.getView(R.id.priceView).setVisibility(View.INVISIBLE);
        holder.setText(R.id.titleTv, entity.getZb_titile());
        holder.getView(R.id.descView).setVisibility(View.GONE);
        TextView tvStatus = (TextView) holder.getView(R.id.statusTv);
        // Statuses 0 and 2 share the main text colour on a gray badge; status 1 gets white text on
        // a yellow badge. A value outside 0 to 2 leaves the badge as it was last bound.
        if (entity.getZb_status() == 0) {
            tvStatus.setText("");
            tvStatus.setTextColor(context.getResources().getColor(R.color.main_txt));
            tvStatus.setBackgroundResource(R.drawable.shape_bg_gray_zhibo);
        } else if (entity.getZb_status() == 1) {
            tvStatus.setText("");
            tvStatus.setTextColor(context.getResources().getColor(R.color.white));
            tvStatus.setBackgroundResource(R.drawable.shape_bg_yellow_zhibo);
        } else if (entity.getZb_status() == 2) {
            tvStatus.setText("");
            tvStatus.setTextColor(context.getResources().getColor(R.color.main_txt));
            tvStatus.setBackgroundResource(R.drawable.shape_bg_gray_zhibo);
        }


        //封面
        String url = entity.getFront_img();
        if (StringUtil.isEmpty(url)) {
            coverImg.setImageResource(R.mipmap.default_pic);
        } else {
            // A relative front-image path is prefixed with ApiConfig.imageBaseUrl. A full http or
            // https URL is loaded unchanged.
            if (!url.startsWith("http://") && !url.startsWith("https://")) {//相对路径拼接图片服务器地址
                url = ApiConfig.imageBaseUrl + url;
            }
            Glide.with(context)
                    .load(url)
                    .placeholder(R.mipmap.default_pic)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT) //缓存修改过的图片
                    .into(coverImg);
        }
        // A new listener is bound each time, so a recycled row acts on the entity it currently
        // shows.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserSession.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);

                } else {
                    // Statuses 0 and 2 open the detail screen directly. Only status 1 can lead to
                    // the streaming screen.
                    if (entity.getZb_status() == 0) {
                        Intent intent = new Intent(context, MeetZhoBoDetailActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("data_title",  entity.getZb_titile());
                        intent.putExtra("data_id", entity.getId());
                        intent.putExtra("model_id", 2);
                        context.startActivity(intent);

                    } else if (entity.getZb_status() == 1) {
                        // Only a live meeting with hasLimit 1 asks for a publish address. A live
                        // meeting without it opens the same detail screen as the other statuses.
                        if (entity.getHasLimit() == 1) {//获取直播地址后进入直播界面
                            // This dialog is closed by LiveAddressCallback, both in onError and in
                            // parseResponse.
                            showLoading();
                            ApiRequests.getMeetingPublishUrl("" + entity.getId(), new LiveAddressCallback(entity));
                        } else {
                            Intent intent = new Intent(context, MeetZhoBoDetailActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("data_title",  entity.getZb_titile());
                            intent.putExtra("data_id", entity.getId());
                            intent.putExtra("model_id", 2);
                            context.startActivity(intent);
                        }
                    } else if (entity.getZb_status() == 2) {
                        Intent intent = new Intent(context, MeetZhoBoDetailActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("data_title",  entity.getZb_titile());
                        intent.putExtra("data_id", entity.getId());
                        intent.putExtra("model_id", 2);
                        context.startActivity(intent);
                    }
                }
            }
        });
    }


    /**
     * Holds only the latest dialog created by showLoadingDialog, which is the one hideLoading
     * dismisses.
     */
    protected LoadingDialog loadingDialog;

    public void showLoading() {
        showLoadingDialog("");
    }

    public void showLoadingDialog(String str) {
        // The constructor's context must be an Activity, or this cast throws ClassCastException.
        loadingDialog = LoadingDialog.createDialog((Activity) context);
        loadingDialog.setMessage(str);
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    //获取直播链接
    private class LiveAddressCallback extends StringCallback {
        /**
         * The tapped row's entity is kept here so the streaming screen still gets its title and id
         * when the asynchronous response arrives.
         */
        private MeetZhiBoEntity entity;

        public LiveAddressCallback( MeetZhiBoEntity entity) {
            this.entity = entity;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            hideLoading();
            ToastUtil.showShort("获取直播地址失败");
        }

        @Override
        public void onResponse(Object response, int id) {
            parseResponse((String) response, id);
        }

        public void parseResponse(String response, int id) {
            // Hidden first, so the dialog closes whatever the response contains.
            hideLoading();
            //数据请求回来后，加载界面
            ChenZuiBaseResp liveInfo = JSONObject.parseObject(response, ChenZuiBaseResp.class);
            // Success needs both result code "0" and non-empty data. Empty data gets the same
            // failure toast as a network error.
            if (liveInfo.getResultCode().equals("0")) {
                if (StringUtil.isEmpty(liveInfo.getData())) {
                    ToastUtil.showShort("获取直播地址失败");
                } else {
                    AppLog.log("", "" + liveInfo.getData());
                    // The data string is passed unchanged as INPUT_TEXT, the publish address,
                    // together with INPUT_TYPE 0.
                    String addr = liveInfo.getData();

                    Intent intent = new Intent(context, MeetZhoBoDetailActivityZB.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("data_title",  entity.getZb_titile());
                    intent.putExtra("data_id", entity.getId());
                    intent.putExtra("model_id", 2);
                    intent.putExtra("INPUT_TYPE", 0);
                    intent.putExtra("INPUT_TEXT", addr);
                    // Both settings objects are built fresh for each launch and sent as intent
                    // extras. For putExtra to accept them, EncodingConfig and CameraConfig must be
                    // Serializable or Parcelable.
                    intent.putExtra("EncodingConfig", buildEncodingConfig());
                    // Stereo audio is requested through its own extra, separate from the encoding
                    // settings.
                    intent.putExtra("AUDIO_CHANNEL_STEREO", true);
                    intent.putExtra("CameraConfig", buildCameraConfig());
                    context.startActivity(intent);

                }
            } else {
                ToastUtil.showShort(liveInfo.getResultMsg());
            }
        }
    }

    //推流编码配置
    private EncodingConfig buildEncodingConfig() {
        // mIsAudioOnly is fixed to false, so the video branch always runs and the codec is
        // hardware video with surface input plus hardware audio. Setting it to true would pick the
        // hardware audio codec and skip every video setting below.
        EncodingConfig config = new EncodingConfig();
        config.mIsAudioOnly = false;
        if (config.mIsAudioOnly) {
            config.mCodecType = AVCodecType.HW_AUDIO_CODEC;
        } else {
            config.mCodecType = AVCodecType.HW_VIDEO_SURFACE_AS_INPUT_WITH_HW_AUDIO_CODEC;
        }
        if (!config.mIsAudioOnly) {
            //video quality
            config.mIsVideoQualityPreset = true;
            // Each preset flag is set to true right before its check, so the check always passes.
            // Setting a flag to false would leave the matching preset field unset by this method.
            if (config.mIsVideoQualityPreset) {
                config.mVideoQualityPreset = 11;
            }
            //video size
            config.mIsVideoSizePreset = true;
            if (config.mIsVideoSizePreset) {
                config.mVideoSizePreset = 0;
            }
            //orientation
            config.mVideoOrientationPortrait = true;
            //mode of video rate
            config.mVideoRateControlQuality = true;
            //bitrate mode
            config.mBitrateAdjustMode = StreamingProfile.BitrateAdjustMode.Manual;
            //fps control
            config.mVideoFPSControl = false;
            //add a watermark
            config.mIsWatermarkEnabled = false;
            //add a picture
            config.mIsPictureStreamingEnabled = false;
        }
        //audio quality
        config.mIsAudioQualityPreset = true;
        // The audio preset is applied outside the video block, so it would also hold in audio-only
        // mode.
        if (config.mIsAudioQualityPreset) {
            config.mAudioQualityPreset = 11;
        }
        return config;
    }

    //相机配置
    private CameraConfig buildCameraConfig() {
        // Front camera, medium preview size at 16:9, auto focus with continuous autofocus, both
        // face-beauty options off, and no mirroring of either the preview or the encoded stream.
        CameraConfig config = new CameraConfig();
        config.mFrontFacing = true;
        config.mSizeLevel = CameraStreamingSetting.PREVIEW_SIZE_LEVEL.MEDIUM;
        config.mSizeRatio = CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_16_9;
        config.mFocusMode = Camera.Parameters.FOCUS_MODE_AUTO;
        config.mIsFaceBeautyEnabled = false;
        config.mIsCustomFaceBeauty = false;
        config.mContinuousAutoFocus = true;
        config.mPreviewMirror = false;
        config.mEncodingMirror = false;
        return config;
    }



}
