/*
 * Runs the app's launch screen, which shows either a swipeable guide on first install or a welcome
 * image with a skip countdown, then opens HomeActivity. initView reads the first-install flag and
 * checks permissions, then checkNetworkAndLoad runs a chain. It stops with a closing dialog when
 * there is no network; otherwise it requests the server time, then checks the app version, and
 * only then shows the guide or the countdown. A failed step opens a dialog whose retry button
 * restarts the chain. The single dialog field holds whichever dialog was opened last, and
 * skipTimer is cancelled before every restart, on skip and on destroy so the countdown cannot open
 * the home screen a second time.
 */
package com.android.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.android.com.toolslibrary.utils.AppHelper;
import base.android.com.toolslibrary.utils.SharedPreferencesUtil;
import base.android.com.toolslibrary.utils.StringUtil;
import base.android.com.toolslibrary.utils.ToastUtil;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.android.base.adapter.WelcomePagerAdapter;
import com.android.base.app.base.BaseFragmentActivity;
import com.android.base.util.AppLog;
import com.android.base.util.NetworkUtil;
import com.android.base.entity.UserSession;
import com.android.base.entity.VersionEntity;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.electri.classromm.R;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class WelcomeActivity extends BaseFragmentActivity {

    @Bind(R.id.welcomeBg)
    RelativeLayout welcomeBg;
    @Bind(R.id.director)
    LinearLayout director;
    @Bind(R.id.welcome_pager)
    ViewPager welcomePager;
    @Bind(R.id.guidView)
    RelativeLayout guidView;
    @Bind(R.id.timeTv)
    TextView timeTv;
    @Bind(R.id.welcomeIv)
    ImageView welcomeIv;
    /**
     * Read in initView, then used by showGuideOrCountdown to pick the guide or the countdown once
     * the version check has passed.
     */
    private boolean isFirstInstall = false;
    private List<Integer> guidImages = new ArrayList<>();
    /**
     * Built in initData but attached to the pager only in showGuideOrCountdown, so the guide pages
     * stay empty until the chain succeeds.
     */
    private WelcomePagerAdapter guidAdapter;
    private SkipCountDownTimer skipTimer;
    /**
     * The button listeners below dismiss through this field, so it must point at the dialog those
     * buttons belong to.
     */
    private NormalDialog dialog;

    @Override
    protected void initData() {
        guidImages.add(R.mipmap.guid_1);
        guidImages.add(R.mipmap.guid_2);
        guidImages.add(R.mipmap.guid_3);
        guidAdapter = new WelcomePagerAdapter(getSupportFragmentManager(), guidImages);
        timeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling first stops the timer's onFinish from calling jumpToHome again after
                // the skip has already done it.
                if (skipTimer != null) skipTimer.cancel();
                jumpToHome();
            }
        });
    }

    @Override
    protected void initView() {
        // Defaults to true, so a fresh install with nothing stored counts as first; the flag is
        // cleared only when the guide's last page is reached.
        isFirstInstall = SharedPreferencesUtil.getBoolean(this, "k_isfirst_install", true);
        if (isFirstInstall) {
            guidView.setVisibility(View.VISIBLE);
            welcomeBg.setVisibility(View.GONE);
        } else {
            guidView.setVisibility(View.GONE);
            welcomeBg.setVisibility(View.VISIBLE);
        }
        //权限检查
        if (com.android.base.permission.PermissionHelper.checkPermissions(this)) {
            // When the check fails here, loading resumes from onRequestPermissionsResult once the
            // user has answered.
            checkNetworkAndLoad();
        }
    }

    private void checkNetworkAndLoad() {
        if (!NetworkUtil.isNetworkAvailable()) {
            dialog = new NormalDialog(this);
            dialog.setCanceledOnTouchOutside(false);
            dialog.btnNum(1);
            dialog.btnText("确定");
            dialog.content("网络不可用,请检查您的网络？").
                    title("提醒").
                    contentTextSize(16).
                    style(0).
                    titleTextSize(18).show();
            dialog.setOnBtnClickL(
                    new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            // The only way out of this dialog closes the screen; there is no retry
                            // while offline.
                            finish();
                            dialog.dismiss();
                        }
                    }
            );
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning true consumes the back key's down event, so back cannot close the
                    // dialog and the button must be used.
                    return event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK;
                }
            });
        } else {
            resetLaunchState();
            // A stored flag selects a welcome image at the root of external storage; if the flag
            // is unset or the file is missing, the bundled image is shown.
            boolean ife = SharedPreferencesUtil.getBoolean(context, "k_welcome_bg", false);
            if (ife) {
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/welcome.jpg";
                File file = new File(path);
                if (file.exists()) {
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    welcomeIv.setImageBitmap(bitmap);
                } else {
                    welcomeIv.setImageResource(R.mipmap.welcome_bg);
                }
            } else {
                welcomeIv.setImageResource(R.mipmap.welcome_bg);
            }
            // Starts the request chain: TimeCallback, then VersionCallback, then
            // showGuideOrCountdown.
            ApiRequests.getServerTime(new TimeCallback());
        }
    }

    /**
     * Before the chain runs (again, on a retry): no countdown left running, the skip text hidden
     * and the loading shown until a step answers.
     */
    private void resetLaunchState() {
        if (skipTimer != null) skipTimer.cancel();
        timeTv.setVisibility(View.GONE);
        showLoading();
    }

    /**
     * Offers cancel, which finishes the activity, or retry, which resets the screen and runs the
     * network check and the whole request chain again.
     */
    private void showInitError() {
        dialog = new NormalDialog(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.btnNum(2);
        dialog.content("初始化数据失败").
                title("提示").
                btnText("取消", "重试").
                contentTextSize(16).
                style(0).
                titleTextSize(18).show();
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        finish();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        resetLaunchState();
                        checkNetworkAndLoad();
                        dialog.dismiss();
                    }
                }
        );
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK;
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.act_welcome;
    }

    private class TimeCallback extends StringCallback {

        /**
         * Result code "0" means success, and the data is taken as server time in seconds, the same
         * unit as currentTimeMillis divided by 1000. For example, a server time of 1000 with a
         * local 990 stores an offset of 10 under "time_n"; only then does the version request
         * start.
         */
        public void handleTimeResponse(String response, int id) {
            AppLog.log("cdj", "系统时间回调:" + response);
            ChenZuiBaseResp baseResp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
            if (baseResp.getResultCode().equals("0")) {
                long serverTime = Long.valueOf(baseResp.getData());
                long systemTime = System.currentTimeMillis() / 1000;
                long deltime = serverTime - systemTime;
                SharedPreferencesUtil.setLong(context, "time_n", deltime);
                ApiRequests.getEdition(AppHelper.getVersionName(context), new VersionCallback());
            } else {
                // Loading is hidden here because the chain ends on this branch; on success it
                // stays shown until VersionCallback answers.
                hideLoading();
                showInitError();
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // A network failure leads to the same retry dialog as a non-zero result code.
            hideLoading();
            showInitError();
        }

        @Override
        public void onResponse(Object response, int id) {
            // The callback's body arrives as an Object and is handled as the response string.
            handleTimeResponse((String) response, id);
        }
    }

    /**
     * After the version check, when no update is reported or an optional one is declined: the
     * guide on a first install (its adapter is attached only here), else the skip countdown.
     */
    private void showGuideOrCountdown() {
        if (isFirstInstall) {
            welcomePager.setAdapter(guidAdapter);
            welcomePager.setOnPageChangeListener(new PageChangeListener());
        } else {
            timeTv.setVisibility(View.VISIBLE);
            // Counts 5000 ms in 1000 ms steps; the text is set before start so the label reads 5
            // straight away instead of waiting for the first tick.
            skipTimer = new SkipCountDownTimer(5000, 1000);
            timeTv.setText("5秒 跳过");
            skipTimer.start();
        }
    }

    private class VersionCallback extends StringCallback {

        public void handleVersionResponse(String response, int id) {
            AppLog.log("cdj", "版本检查回调:" + response);
            // Hidden before any branch, so the error path further down does not need its own call.
            hideLoading();
            ChenZuiBaseResp baseResp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
            if (baseResp.getResultCode().equals("0")) {
                // Data that is non-empty and at least 8 characters long is parsed as an update
                // offer; shorter data such as "{}" (2 characters) means no update, and the launch
                // goes on.
                if (!StringUtil.isEmpty(baseResp.getData()) && baseResp.getData().length() >= 8) {
                    final VersionEntity versionEntity = JSONObject.parseObject(baseResp.getData(), VersionEntity.class);
                    dialog = new NormalDialog(WelcomeActivity.this);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.btnNum(2);
                    dialog.content(versionEntity.getVersion_desc()).
                            title("发现新版本V." + versionEntity.getVersion_code()).
                            btnText("取消", "升级").
                            contentTextSize(16).
                            style(0).
                            titleTextSize(18).show();
                    dialog.setOnBtnClickL(
                            new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    //1强制升级
                                    if (versionEntity.getUpdate_force() == 1) {
                                        finish();
                                    } else {
                                        showGuideOrCountdown();
                                    }
                                    dialog.dismiss();
                                }
                            },
                            new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    //跳转到下载地址
                                    dialog.dismiss();
                                    if (StringUtil.isEmpty(versionEntity.getApp_download_url())) {
                                        ToastUtil.showShort("无下载地址");
                                        finish();
                                    } else {
                                        // Opens the download address with ACTION_VIEW for whatever
                                        // app handles the link, then closes the launch screen.
                                        Uri uri = Uri.parse(versionEntity.getApp_download_url());
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        startActivity(intent);
                                        finish();
                                    }
                                }
                            }
                    );
                    dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            return event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK;
                        }
                    });
                } else {
                    showGuideOrCountdown();
                }
            } else {
                // Loading was already hidden at the start of this method.
                showInitError();
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            hideLoading();
            showInitError();
        }

        @Override
        public void onResponse(Object response, int id) {
            handleVersionResponse((String) response, id);
        }
    }


    class SkipCountDownTimer extends CountDownTimer {
        public SkipCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            jumpToHome();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division rounds down: 4990 ms left shows "4秒 跳过". Reaching zero is handled
            // by onFinish, not by a tick.
            timeTv.setText(millisUntilFinished / 1000 + "秒 跳过");
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int selectPosition) {
            // Each indicator child is cast to ImageView and taken as one page's dot; the selected
            // page's dot turns on and every other dot turns off.
            int count = director.getChildCount();
            for (int i = 0; i < count; i++) {
                ImageView directorView = (ImageView) director.getChildAt(i);
                if (i == selectPosition) {
                    directorView.setBackgroundResource(R.mipmap.dot_on);
                } else {
                    directorView.setBackgroundResource(R.mipmap.dot_off);
                }
            }
            // The dot count, not guidImages, decides which page is last: with three dots,
            // selecting page 2 clears the first-install flag and opens the home screen after 1500
            // ms.
            if (selectPosition == count - 1) {
                SharedPreferencesUtil.setBoolean(context, "k_isfirst_install", false);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        jumpToHome();
                    }
                }, 1500);
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    public void jumpToHome() {
        // Loads the stored user session before HomeActivity opens.
        UserSession.getInstance().load(context);
        openActivity(HomeActivity.class, true);
    }

    @Override
    protected void onDestroy() {
        // Stops a running countdown so its onFinish cannot open the home screen after this
        // activity is gone.
        if (skipTimer != null) skipTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Only request code 2 is handled. If the permissions are now granted, loading
            // continues; otherwise the user is told and the screen closes.
            case 2:
                if (com.android.base.permission.PermissionHelper.hasPermissions(this)) {
                    checkNetworkAndLoad();
                } else {
                    ToastUtil.showShort("权限不足");
                    finish();
                }
                return;
        }
    }
}
