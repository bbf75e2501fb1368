/*
 * Shows the profile screen: the logged-in user's nickname, avatar, VIP badge and three counters,
 * drawn from the UserSession singleton. updateUserInfo is the single drawing path. onResume, the
 * refresh_user_ui event and UserInfoCallback all end in it, and UserInfoCallback first stores the
 * fresh server user into UserSession. Server data is fetched on every resume while logged in and
 * on pull-to-refresh. onResume also fetches the unread-message count, which switches the top-right
 * icon. Clicks on the bound rows open one activity each, but any tap while logged out opens
 * LoginActivity instead.
 */
package com.android.base.app.fragment.profile;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import base.android.com.toolslibrary.utils.GlideCircleTransform;
import base.android.com.toolslibrary.utils.StringUtil;
import base.android.com.toolslibrary.utils.ToastUtil;
import base.android.com.widgetslibrary.widgets.AutoMarqueeTextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.android.base.app.activity.lg.LoginActivity;
import com.android.base.app.activity.profile.CoolCenterActivity;
import com.android.base.app.activity.profile.CoolShopActivity;
import com.android.base.app.activity.profile.InviteFriendActivity;
import com.android.base.app.activity.profile.LookHistoryActivity;
import com.android.base.app.activity.profile.MessageListActivity;
import com.android.base.app.activity.profile.MyExamListActivity;
import com.android.base.app.activity.profile.MyJoinActivity;
import com.android.base.app.activity.profile.MyMoneyMainActivity;
import com.android.base.app.activity.profile.OpenVipActivity;
import com.android.base.app.activity.profile.PayHistoryActivity;
import com.android.base.app.activity.profile.SettingMainActivity;
import com.android.base.app.activity.profile.SuggestActivity;
import com.android.base.app.activity.profile.UserMsgActivity;
import com.android.base.app.activity.profile.collect.MyCollectMainActivity;
import com.android.base.app.base.BaseFragment;
import com.android.base.config.ApiConfig;
import com.android.base.util.AppLog;
import com.android.base.entity.UserEntity;
import com.android.base.entity.UserSession;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.electri.classromm.R;
import com.tendcloud.tenddata.TCAgent;
import com.zhy.http.okhttp.callback.StringCallback;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.text.DecimalFormat;

import okhttp3.Call;

import org.simple.eventbus.Subscriber;

/**
 * 个人中心
 */
public class FragmentProfile extends BaseFragment implements View.OnClickListener{
    //title
    @Bind(R.id.topLeftIv)
    ImageView topLeftIv;
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;
    @Bind(R.id.topRightIv)
    ImageView topRightIv;
    //content
    @Bind(R.id.refrshFrame)
    PtrClassicFrameLayout refrshFrame;
    /**
     * This is the view passed to checkContentCanBePulledDown, so pull-to-refresh depends on this
     * view's scroll position.
     */
    @Bind(co.hkm.soltag.R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.nickTv)
    TextView nickTv;
    @Bind(R.id.suggestView)
    RelativeLayout suggestView;
    @Bind(R.id.setView)
    RelativeLayout setView;
    @Bind(R.id.headerIv)
    ImageView headerIv;
    @Bind(R.id.myExamView)
    RelativeLayout myExamView;
    @Bind(R.id.lookHistoryView)
    RelativeLayout lookHistoryView;
    @Bind(R.id.payHistoryView)
    RelativeLayout payHistoryView;
    @Bind(R.id.shareView)
    RelativeLayout shareView;
    @Bind(R.id.coolShopView)
    RelativeLayout coolShopView;
    @Bind(R.id.coolCenterView)
    RelativeLayout coolCenterView;

    /**
     * Hidden when logged out, shown when logged in with an on or off image chosen by the user's
     * vip value, and a tap on it opens OpenVipActivity.
     */
    @Bind(R.id.vipIv)
    ImageView vipIv;
    /**
     * Shows the user's study_minutes, and lookTimeTv and readTimeTv below show study_times and
     * read_article_cnt, all through the same scaling rule in updateUserInfo.
     */
    @Bind(R.id.learnTimeTv)
    TextView learnTimeTv;
    @Bind(R.id.lookTimeTv)
    TextView lookTimeTv;
    @Bind(R.id.readTimeTv)
    TextView readTimeTv;
    @Bind(R.id.myMoneyView)
    RelativeLayout myMoneyView;
    @Bind(R.id.myJoinView)
    RelativeLayout myJoinView;
    @Bind(R.id.myCollectView)
    RelativeLayout myCollectView;


    //重新刷新用户资料
    private void updateUserInfo() {
        // A logged-out session blanks all texts, hides the VIP badge and shows the default avatar,
        // so no earlier user's data stays on screen after logout.
        if (!UserSession.getInstance().isLoggedIn()) {
            nickTv.setText("");
            vipIv.setVisibility(View.GONE);
            headerIv.setImageResource(R.mipmap.default_header);
            learnTimeTv.setText("");
            lookTimeTv.setText("");
            readTimeTv.setText("");
        } else {
            UserEntity user = UserSession.getInstance().getUser();
            // The nickname is preferred. When it is empty the masked phone is shown instead, and
            // when both are empty the label is blank.
            if (StringUtil.isEmpty(user.getNick_name())) {
                if (StringUtil.isEmpty(user.getPhone())) {
                    nickTv.setText("");
                } else {
                    String phone = user.getPhone();
                    // Keeps the first three and last three characters with four asterisks between
                    // them, e.g. "12345678901" becomes "123****901".
                    nickTv.setText(phone.substring(0,3) + "****" + phone.substring(phone.length() - 3, phone.length()));
                }
            } else {
                // Nicknames longer than ten characters are cut to their first ten, e.g. a
                // 12-character name shows only characters 0 to 9.
                if (user.getNick_name().length() > 10) {
                    nickTv.setText(user.getNick_name().substring(0, 10) + "");
                } else {
                    nickTv.setText(user.getNick_name());
                }

            }
            vipIv.setVisibility(View.VISIBLE);
            // A vip value of 0 shows the off image, and any other value, including negatives,
            // shows the on image.
            if(user.getVip() == 0){
                vipIv.setImageResource(R.mipmap.vip_off);
            } else {
                vipIv.setImageResource(R.mipmap.vip_on);
            }
            if (!StringUtil.isEmpty(user.getUrl())) {
                String url = user.getUrl();
                if (!url.startsWith("")) {
                    url = ApiConfig.imageBaseUrl + url;
                }
                // Glide shows the default avatar while loading, crops the image to a circle and
                // caches the transformed result on disk, so later loads of the same url skip the
                // transform.
                Glide.with(context).load(url)
                        .placeholder(R.mipmap.default_header)
                        .transform(new GlideCircleTransform(getActivity()))
                        .diskCacheStrategy(DiskCacheStrategy.RESULT).into(headerIv);

            } else {
                headerIv.setImageResource(R.mipmap.default_header);
            }

            // Counts above 1000 are divided by 1000 before formatting, e.g. 2500 becomes 2.5.
            // Counts of 1000 or less are shown as the plain integer, e.g. 1000 stays "1000".
            if (user.getStudy_minutes() > 1000) {
                DecimalFormat decimalFormat = new DecimalFormat("");
                double m = (float) user.getStudy_minutes() / 1000.0;
                String v = decimalFormat.format(m);
                learnTimeTv.setText(v + "");
            } else if (user.getStudy_minutes() > 10000) {
                DecimalFormat decimalFormat = new DecimalFormat("");
                double m = (float) user.getStudy_minutes() / 10000.0;
                String v = decimalFormat.format(m);
                learnTimeTv.setText(v + "");
            } else {
                learnTimeTv.setText(user.getStudy_minutes() + "");
            }
            // Same scaling rule as study minutes, applied to study_times.
            if (user.getStudy_times() > 1000) {
                DecimalFormat decimalFormat = new DecimalFormat("");
                double m = (float) user.getStudy_times() / 1000.0;
                String v = decimalFormat.format(m);
                lookTimeTv.setText(v + "");
            } else if (user.getStudy_times() > 10000) {
                DecimalFormat decimalFormat = new DecimalFormat("");
                double m = (float) user.getStudy_times() / 10000.0;
                String v = decimalFormat.format(m);
                lookTimeTv.setText(v + "");
            } else {
                lookTimeTv.setText(user.getStudy_times() + "");
            }
            // Same scaling rule again, applied to read_article_cnt.
            if (user.getRead_article_cnt() > 1000) {
                DecimalFormat decimalFormat = new DecimalFormat("");
                double m = (float) user.getRead_article_cnt() / 1000.0;
                String v = decimalFormat.format(m);
                readTimeTv.setText(v + "");
            } else if (user.getRead_article_cnt() > 10000) {
                DecimalFormat decimalFormat = new DecimalFormat("");
                double m = (float) user.getRead_article_cnt() / 10000.0;
                String v = decimalFormat.format(m);
                readTimeTv.setText(v + "");
            } else {
                readTimeTv.setText(user.getRead_article_cnt() + "");
            }
        }
    }

    /**
     * Runs when an event with the tag refresh_user_ui is posted on the simple eventbus. The
     * payload is ignored, and the screen is redrawn from the session without any network call.
     */
    @Subscriber(tag = "refresh_user_ui")
    private void onEventRefreshUi(Object o) {
        updateUserInfo();
    }

    @Override
    public void initData() {
        // INVISIBLE keeps the left icon's layout space, so the title stays in place. The message
        // icon starts in its no-unread form until the count request answers.
        topLeftIv.setVisibility(View.INVISIBLE);
        topTitleTv.setText("");
        topRightIv.setImageResource(R.mipmap.icon_message);

        // Loading is shown only when logged in, because UserInfoCallback is the only code here
        // that hides it, and that request is only issued while logged in.
        if (UserSession.getInstance().isLoggedIn()) {
            showLoading();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_profile;
    }


    @Override
    public void initView(View contentView) {
        // The refresh header stays visible for at least 1000 ms, even when the user-info reply
        // arrives sooner.
        refrshFrame.setLoadingMinTime(1000);
        refrshFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                //login first
                if (UserSession.getInstance().isLoggedIn()) {
                    // UserInfoCallback ends the refresh state on both success and error. The
                    // logged-out branch must end it itself, or the header would keep spinning.
                    ApiRequests.getUserInfo(getActivity(), new UserInfoCallback());
                } else {
                    // finish the pull-to-refresh state
                    refrshFrame.refreshComplete();
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
                // The scrollView field is passed as the content to check, so a pull only starts a
                // refresh when the scroll view is already at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, scrollView, view1);
            }
        });
        //bind listeners
        topRightIv.setOnClickListener(this);
        // Tapping nickTv while logged in matches no branch in onClick and does nothing. While
        // logged out it goes to login, like every other registered view.
        nickTv.setOnClickListener(this);
        suggestView.setOnClickListener(this);
        setView.setOnClickListener(this);
        headerIv.setOnClickListener(this);
        myExamView.setOnClickListener(this);
        lookHistoryView.setOnClickListener(this);
        payHistoryView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        coolShopView.setOnClickListener(this);
        coolCenterView.setOnClickListener(this);
        vipIv.setOnClickListener(this);
        myMoneyView.setOnClickListener(this);
        myJoinView.setOnClickListener(this);
        myCollectView.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();

        //不登录就去登录
        if (!UserSession.getInstance().isLoggedIn()) {
            ToastUtil.showShort("");
            startActivity(new Intent(context, LoginActivity.class));
        } else if (id == R.id.topRightIv) {
            startActivity(new Intent(context, MessageListActivity.class));
        } else if (id == R.id.suggestView) {
            startActivity(new Intent(context, SuggestActivity.class));
        } else if (id == R.id.headerIv) {
            startActivity(new Intent(context, UserMsgActivity.class));
        } else if (id == R.id.myExamView) {
            startActivity(new Intent(context, MyExamListActivity.class));
        } else if (id == R.id.lookHistoryView) {
            startActivity(new Intent(context, LookHistoryActivity.class));
        } else if (id == R.id.payHistoryView) {
            startActivity(new Intent(context, PayHistoryActivity.class));
        } else if (id == R.id.shareView) {
            startActivity(new Intent(context, InviteFriendActivity.class));
        } else if (id == R.id.coolShopView) {
            startActivity(new Intent(context, CoolShopActivity.class));
        } else if (id == R.id.coolCenterView) {
            startActivity(new Intent(context, CoolCenterActivity.class));
        } else if (id == R.id.vipIv) {
            startActivity(new Intent(context, OpenVipActivity.class));
        } else if (id == R.id.setView) {
            startActivity(new Intent(context, SettingMainActivity.class));
        } else if (id == R.id.myMoneyView) {
            startActivity(new Intent(context, MyMoneyMainActivity.class));
        } else if (id == R.id.myJoinView) {
            startActivity(new Intent(context, MyJoinActivity.class));
        } else if (id == R.id.myCollectView) {
            startActivity(new Intent(context, MyCollectMainActivity.class));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen is first drawn from the cached session, so it shows at once. The user-info
        // request below redraws it when the reply arrives.
        updateUserInfo();
        if (UserSession.getInstance().isLoggedIn()) {
            // Errors on the unread-count request are ignored, so the icon keeps whatever image it
            // already had.
            ApiRequests.getUnreadMessageStatus(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {

                }

                public void onMessageCountResult(String jsonStr, int id) {
                    //解析json
                    AppLog.log("", "" + jsonStr);

                    // A result code of "0" means success, and the data field then holds the unread
                    // count as a decimal string. A positive count shows icon_hasim, zero or less
                    // shows icon_message, and any other code leaves the icon unchanged.
                    ChenZuiBaseResp resp = JSONObject.parseObject(jsonStr, ChenZuiBaseResp.class);
                    if (resp.getResultCode().equals("0")) {
                        int count = Integer.valueOf(resp.getData());
                        if (count > 0) {
                            topRightIv.setImageResource(R.mipmap.icon_hasim);
                        } else {
                            topRightIv.setImageResource(R.mipmap.icon_message);
                        }
                    }
                }

                @Override
                public void onResponse(Object o, int i) {
                    // The StringCallback delivers the response body as a String, so the cast hands
                    // it to the parsing method above.
                    onMessageCountResult((String) o, i);
                }
            });
            ApiRequests.getUserInfo(getActivity(), new UserInfoCallback());
        }
        
        // Paired with the onPageEnd call in onPause, so each visible period of this page is
        // reported as one start and one end.
        TCAgent.onPageStart(getActivity(), "");
    }

    @Override
    public void onPause() {
        super.onPause();
        // stop the refresh animation if it is still running
        if (refrshFrame != null && refrshFrame.isRefreshing()) {
            refrshFrame.refreshComplete();
        }
        TCAgent.onPageEnd(getActivity(), "");
    }

    /**
     * Shared by onResume and pull-to-refresh. Every reply, success or error, hides the loading
     * indicator and ends any running refresh.
     */
    private class UserInfoCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int i) {
            // On a network error the session is left unchanged and the screen is not redrawn, so
            // it keeps showing the cached user.
            hideLoading();
            if (refrshFrame != null && refrshFrame.isRefreshing()) {
                refrshFrame.refreshComplete();
            }
            AppLog.log("", "" + e.getMessage());
            ToastUtil.showShort("");
        }

        public void onUserInfoResult(String jsonStr, int id) {
            //解析json
            AppLog.log("", "" + jsonStr);
            hideLoading();

            if (refrshFrame != null && refrshFrame.isRefreshing()) {
                refrshFrame.refreshComplete();
            }

            // Code "0" replaces the session user with the parsed data and persists it. Code
            // "-9999" shows a toast and opens LoginActivity. Any other code shows the server's
            // result message.
            ChenZuiBaseResp resp = JSONObject.parseObject(jsonStr, ChenZuiBaseResp.class);
            if (resp.getResultCode().equals("0")) {
                UserEntity entity = JSONObject.parseObject(resp.getData(), UserEntity.class);
                UserSession.getInstance().setUser(entity);
                UserSession.getInstance().save(context);
            } else if (resp.getResultCode().equals("-9999")) {
                // 重新登录
                ToastUtil.showShort("");
                Intent intent = new Intent(context, LoginActivity.class);
                // The intent is started as a new task via FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                ToastUtil.showShort(resp.getResultMsg());
            }

            // Runs for every result code, so the screen always matches the session after a reply,
            // whether the user was updated or not.
            updateUserInfo();
        }

        @Override
        public void onResponse(Object o, int i) {
            onUserInfoResult((String) o, i);
        }
    }
}
