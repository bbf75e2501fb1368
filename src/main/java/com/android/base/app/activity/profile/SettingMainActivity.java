/*
 * Runs the settings screen: change password, an about page, a toggle for playback over mobile
 * data, cache clearing, login and logout, and an update check. initView attaches the click
 * handlers. initData reads the saved playback flag, the cache size and the app version into the
 * views. onResume keeps the login button's text in step with UserSession. The update check sends
 * the version name to the server, and VersionCheckCallback parses the JSON reply and may offer a
 * download dialog. A method tagged close_login_activity closes the screen when such an event is
 * delivered.
 */
package com.android.base.app.activity.profile;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.android.com.toolslibrary.utils.AppHelper;
import base.android.com.toolslibrary.utils.SharedPreferencesUtil;
import base.android.com.toolslibrary.utils.StringUtil;
import base.android.com.toolslibrary.utils.ToastUtil;
import base.android.com.widgetslibrary.widgets.AutoMarqueeTextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.android.base.app.activity.CommonWebViewActivity;
import com.android.base.app.activity.lg.LoginActivity;
import com.android.base.app.base.BaseActivity;
import com.android.base.config.ApiConfig;
import com.android.base.util.CacheManager;
import com.android.base.util.AppLog;
import com.android.base.entity.UserSession;
import com.android.base.entity.VersionEntity;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.electri.classromm.R;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.simple.eventbus.Subscriber;

/**
 * 设置页面
 */

public class SettingMainActivity extends BaseActivity {


    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;
    @Bind(R.id.updatepwdView)
    RelativeLayout updatepwdView;

    @Bind(R.id.playSetIv)
    ImageView playSetIv;
    @Bind(R.id.curshTv)
    TextView curshTv;
    @Bind(R.id.clearCurshView)
    RelativeLayout clearCurshView;

    @Bind(R.id.aboutView)
    RelativeLayout aboutView;

    @Bind(R.id.lgOrOutBtn)
    TextView lgOrOutBtn;
    @Bind(R.id.checkUpView)
    RelativeLayout checkUpView;
    @Bind(R.id.banbenTv)
    TextView banbenTv;

    /**
     * Mirrors the k_play_chinanet preference. True shows wd_10 and false shows wd_12. initData
     * loads it and each tap on playSetIv flips it.
     */
    private boolean playOnChinanet;

    /**
     * Handles events posted with the close_login_activity tag by finishing this screen. The
     * payload is ignored.
     */
    @Subscriber(tag = "close_login_activity")
    private void closeAct(Object object) {
        finish();
    }

    @Override
    protected void initView() {

        topTitleTv.setText("设置");
        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        updatepwdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(SettingUpPwdActivity.class, false);
            }
        });
        aboutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingMainActivity.this, CommonWebViewActivity.class);
                intent.putExtra("data_title", "关于我们");
                intent.putExtra("data_url", ApiConfig.blankUrl);
                startActivity(intent);
            }
        });

        playSetIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap inverts the flag, swaps the icon and writes the new value at once, so
                // the next initData reads the same state back.
                if (playOnChinanet) {
                    playOnChinanet = false;
                    playSetIv.setImageResource(R.mipmap.wd_12);
                } else {
                    playOnChinanet = true;
                    playSetIv.setImageResource(R.mipmap.wd_10);
                }

                //保存是否允许使用流量播放的设置
                SharedPreferencesUtil.setBoolean(context, "k_play_chinanet", playOnChinanet);
            }
        });


        clearCurshView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final NormalDialog dialog = new NormalDialog(SettingMainActivity.this);

                dialog.content("确认清除缓存？").title("提醒").contentTextSize(16).btnNum(2).btnText("取消", "清除").style(2).titleTextSize(18).show();
                // The listeners follow the button order given in btnText: the first one (cancel)
                // only dismisses, and the second one (clear) does the work.
                dialog.setOnBtnClickL(
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dialog.dismiss();
                            }
                        },
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                CacheManager.clearCache(context);
                                ToastUtil.showShort("清除成功");
                                // The size label is set to "0K" directly after clearing instead of
                                // being measured again.
                                curshTv.setText("0K");
                                dialog.dismiss();
                            }
                        });
            }
        });
        lgOrOutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One button serves both actions. When a session exists it asks before logging
                // out; otherwise it opens LoginActivity, and onResume fixes the label when the
                // user comes back.
                if (UserSession.getInstance().isLoggedIn()) {//退出登录
                    final NormalDialog dialog = new NormalDialog(SettingMainActivity.this);
                    dialog.content("确认退出登录？").title("提醒").contentTextSize(16).btnNum(2).btnText("取消", "确认").style(2).titleTextSize(18).show();
                    dialog.setOnBtnClickL(
                            new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    dialog.dismiss();
                                }
                            },
                            new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    // After the session is cleared the label changes to login, so
                                    // the next tap on this button opens LoginActivity instead of
                                    // this dialog.
                                    UserSession.getInstance().clearSession(context);
                                    lgOrOutBtn.setText("登录");
                                    ToastUtil.showShort("退出成功");
                                    dialog.dismiss();
                                }
                            });
                } else {
                    openActivity(LoginActivity.class, false);
                }
            }
        });
        checkUpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading indicator stays until the callback runs. Both onError and
                // handleVersionResponse hide it.
                showLoading();
                String appVerson = AppHelper.getVersionName(context);
                ApiRequests.getEdition(appVerson, new VersionCheckCallback());

            }
        });

    }

    @Override
    protected void initData() {

        // Defaults to true when nothing has been saved, so playback over mobile data is allowed
        // until the user turns it off.
        playOnChinanet = SharedPreferencesUtil.getBoolean(context, "k_play_chinanet", true);

        if (playOnChinanet) {
            playSetIv.setImageResource(R.mipmap.wd_10);
        } else {
            playSetIv.setImageResource(R.mipmap.wd_12);
        }
        // If measuring the cache throws, the label falls back to "0K" and the screen still opens.
        try {
            String cacheCont = CacheManager.getCacheSize(context);
            curshTv.setText(cacheCont);
        } catch (Exception e) {
            e.printStackTrace();
            curshTv.setText("0K");
        }

        String appVerson = AppHelper.getVersionName(context);

        banbenTv.setText("V" + appVerson);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_setting_main;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, including after LoginActivity, so the button shows
        // logout only while a session exists.
        if (UserSession.getInstance().isLoggedIn()) {
            lgOrOutBtn.setText("退出登录");
        } else {
            lgOrOutBtn.setText("登录");
        }

    }

    /**
     * A non-static inner class, so its callbacks can hide the loading indicator, show dialogs and
     * finish this activity.
     */
    private class VersionCheckCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int i) {
            hideLoading();
            ToastUtil.showShort("检测失败");
        }

        @Override
        public void onResponse(String response, int i) {
            handleVersionResponse(response, i);
        }

        /**
         * A resultCode of "0" means the check succeeded. Data that is empty or shorter than 8
         * characters, for example "" or "{}", is taken to mean no update. Longer data is parsed as
         * a VersionEntity and shown in a dialog. Any other resultCode shows the failure toast.
         */
        public void handleVersionResponse(final String body, int id) {
            AppLog.log("dev_log", "版本检查回调:" + body);
            hideLoading();
            ChenZuiBaseResp chenZuiBaseResp = JSONObject.parseObject(body, ChenZuiBaseResp.class);

            if (chenZuiBaseResp.getResultCode().equals("0")) {
                if (StringUtil.isEmpty(chenZuiBaseResp.getData()) || chenZuiBaseResp.getData().length() < 8) {// 数据为空或过短时视为没有新版本
                    ToastUtil.showShort("已经是最新版本");
                } else {
                    final VersionEntity version = JSONObject.parseObject(chenZuiBaseResp.getData(), VersionEntity.class);
                    final NormalDialog dialog = new NormalDialog(SettingMainActivity.this);
                    // Touching outside the dialog dismisses it, the same as the cancel button.
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.btnNum(2);
                    dialog.content(version.getVersion_desc()).title("发现新版本V." + version.getVersion_code()).btnText("取消", "升级").contentTextSize(16).style(0).titleTextSize(18).show();
                    dialog.setOnBtnClickL(
                            new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    dialog.dismiss();
                                }
                            },
                            new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {

                                    dialog.dismiss();
                                    // With no download URL the user is told so and this settings
                                    // screen closes. Otherwise an ACTION_VIEW intent opens the URL
                                    // in whichever app handles it.
                                    if (StringUtil.isEmpty(version.getApp_download_url())) {
                                        ToastUtil.showShort("无下载地址");
                                        finish();
                                    } else {
                                        Uri uri = Uri.parse(version.getApp_download_url());
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        startActivity(intent);
                                    }

                                }
                            });
                }

            } else {
                ToastUtil.showShort("检测失败");
            }
        }
    }


}
