package com.android.base.http;

import android.app.Activity;
import android.content.Context;

import base.android.com.toolslibrary.utils.AppHelper;
import base.android.com.toolslibrary.utils.SharedPreferencesUtil;

import cn.jpush.android.api.JPushInterface;

import com.android.base.MyApplication;
import com.android.base.config.ApiConfig;
import com.android.base.entity.UserSession;
import com.android.base.util.AppLog;
import com.android.base.crypto.ParamEncryptor;
import com.android.base.crypto.SignUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 定义Api接口调用
 */
public class ApiRequests {

    /**
     * 日志输出时需要隐藏的凭据类参数
     */
    private static final String[] SECRET_KEYS = {"token", "password", "repeatPwd", "smsCode", ""};

    public static void payForWallet(String orderNbr, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("orderNbr", orderNbr);
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("token", UserSession.getInstance().getToken());
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        OkHttpUtils
                .post()
                .url(ApiConfig.payForWalletUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void getLivePublishUrl(String pageNumber, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("", pageNumber);
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("token", UserSession.getInstance().getToken());
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        OkHttpUtils
                .post()
                .url(ApiConfig.livePublishUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void getMyCollectLives(String cpage, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("pSize", "20");
        map.put("cPage", cpage);
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("token", UserSession.getInstance().getToken());
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        OkHttpUtils
                .post()
                .url(ApiConfig.pagedListUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void getMeetingPublishUrl(String pageNumber, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("", pageNumber);
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("token", UserSession.getInstance().getToken());
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        OkHttpUtils
                .post()
                .url(ApiConfig.meetingPublishUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void getExciseSubjects(final int page, int musbankid, int musectionid, String israndom, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        String catalogId = musbankid + "";
        map.put("timeStamp", timeStamp + "");
        map.put("token", UserSession.getInstance().getToken());
        map.put("cPage", page + "");
        map.put("pSize", "60");
        map.put("catalogId", catalogId + "");
        map.put("exciseId", musectionid + "");
        map.put("type", israndom);
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        AppLog.log("", maskSecrets(map) + "");

        OkHttpUtils
                .post()
                .url(ApiConfig.exciseSubjectsUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void submitSubjectAnswer(int ansid, int mocksubid, String ansrst, int isright, int score, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("subjectId", ansid + "");
        map.put("mockExamId", mocksubid + "");
        map.put("userAnswer", ansrst + "");
        map.put("isCorrect", isright + "");
        map.put("subjectScore", score + "");
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        AppLog.log("", maskSecrets(map) + "");

        OkHttpUtils
                .post()
                .url(ApiConfig.updateSubjectUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void getExamList(int ptypeId, final int page, String pageSize, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n");
        String catalogId = ptypeId + "";
        map.put("timeStamp", timeStamp + "");
        map.put("catalogId", catalogId + "");
        map.put("cPage", page + "");
        map.put("pSize", pageSize);
        map.put("token", UserSession.getInstance().getToken());
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        AppLog.log("", maskSecrets(map) + "");

        OkHttpUtils
                .post()
                .url(ApiConfig.examListUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void getCatalogById(int ptypeId, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n");
        String catalogId = ptypeId + "";
        map.put("timeStamp", timeStamp + "");
        map.put("catalogId", catalogId + "");
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        OkHttpUtils
                .post()
                .url(ApiConfig.catalogUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void getArticleCommentList(int ptypeId, String pageNumber, String descdirection, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("pSize", descdirection);
        map.put("cPage", ptypeId + "");
        map.put("articleId", pageNumber);
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("token", UserSession.getInstance().getToken());
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        AppLog.log("", maskSecrets(map) + "");

        OkHttpUtils
                .post()
                .url(ApiConfig.articleCommentListUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void getArticleList(Activity context, int ptypeId, int page, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(context, "time_n", 0);
        int myPageSize = 20;
        map.put("timeStamp", timeStamp + "");
        map.put("pSize", myPageSize + "");
        map.put("cPage", page + "");
        map.put("articleTypeId", ptypeId + "");
        map.put("deviceId", JPushInterface.getRegistrationID(context));
        map.put("_version", AppHelper.getVersionName(context));
        map.put("sign", SignUtil.buildSign(map));

        AppLog.log("", maskSecrets(map) + "");

        OkHttpUtils
                .post()
                .tag(context)
                .url(ApiConfig.articleListUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void getArticleTypeList(Activity context, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000+
                SharedPreferencesUtil.getLong(context, "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("imei", AppHelper.getIMEI(context));
        map.put("deviceId", JPushInterface.getRegistrationID(context));
        map.put("_version", AppHelper.getVersionName(context));
        map.put("sign", SignUtil.buildSign(map));

        AppLog.log("", maskSecrets(map) + "");

        OkHttpUtils
                .post()
                .tag(context)
                .url(ApiConfig.articleTypeListUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void getArticleThumbStatus(Activity context, String id, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(context, "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("token", UserSession.getInstance().getToken());
        map.put("articleId", id);
        map.put("deviceId", JPushInterface.getRegistrationID(context));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        AppLog.log("", maskSecrets(map) + "");

        OkHttpUtils
                .post()
                .tag(context)
                .url(ApiConfig.articleThumbStatusUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void firstSetPwd(Activity context, String pToken, String para2, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(context, "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("token", pToken);
        map.put("", ParamEncryptor.encrypt(para2));
        map.put("deviceId", JPushInterface.getRegistrationID(context));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        AppLog.log("", maskSecrets(map) + "");

        OkHttpUtils
                .post()
                .tag(context)
                .url(ApiConfig.firstSetPwdUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void registerByPhone(Activity context, String phoneNumber, String code, String userName, String passWord, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(context, "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("phone", phoneNumber);
        map.put("smsCode", code);
        map.put("inviteCode", userName);
        map.put("msgId", passWord);
        map.put("deviceId", JPushInterface.getRegistrationID(context));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        AppLog.log("", maskSecrets(map) + "");

        OkHttpUtils
                .post()
                .tag(context)
                .url(ApiConfig.signUpUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void resetPassword(Activity context, String userid, String authCode, String userName, String passWord, String newPass, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(context, "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("phone", userid);
        map.put("smsCode", authCode);
        map.put("", ParamEncryptor.encrypt(userName));
        map.put("repeatPwd", ParamEncryptor.encrypt(passWord));
        map.put("msgId", newPass);
        map.put("deviceId", JPushInterface.getRegistrationID(context));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        AppLog.log("", maskSecrets(map) + "");

        OkHttpUtils
                .post()
                .tag(context)
                .url(ApiConfig.findPwdUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void login(Activity context, String phone, String openId, String userId, String userName, String userHead, String nickName, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(context, "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("phone", phone);
        map.put("password", ParamEncryptor.encrypt(openId));
        map.put("openId", userId);
        map.put("type", userName);
        map.put("headImg", userHead);
        map.put("nickName", nickName);
        map.put("deviceId", JPushInterface.getRegistrationID(context));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        AppLog.log("", maskSecrets(map) + "");

        OkHttpUtils
                .post()
                .tag(context)
                .url(ApiConfig.loginUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void getAllArticleTypes(Context context, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("imei", AppHelper.getIMEI(context));
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        OkHttpUtils
                .post()
                .url(ApiConfig.allArticleTypesUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void editCollectTypes(Context context, String ad, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("imei", AppHelper.getIMEI(context));
        map.put("add", ad);
        map.put("del", "");
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        OkHttpUtils
                .post()
                .url(ApiConfig.editCollectTypesUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void handleImeiAction(Context context, String did, String ad, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("imei", AppHelper.getIMEI(context));
        map.put("objType", did);
        map.put("foreignId", ad);
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        OkHttpUtils
                .post()
                .url(ApiConfig.imeiActionUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void getSaleElectriOfArticle(Context context, String prognosisrange, String zoneid, String page, String searchkey, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("versionCode", AppHelper.getVersionName(context));
        map.put("provinceIds", prognosisrange);
        map.put("articleTypeId", zoneid);
        map.put("keyWords", page);
        map.put("pSize", "20");
        map.put("cPage", searchkey);
        map.put("token", UserSession.getInstance().getToken());
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        AppLog.log("", maskSecrets(map) + "");

        OkHttpUtils
                .post()
                .url(ApiConfig.saleElectriOfArticleUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void getServerTime(StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000;
        String sign = SignUtil.encryptString(timeStamp + "");
        map.put("timeStamp", timeStamp + "");
        map.put("sign", sign);

        AppLog.log("", maskSecrets(map) + "");

        OkHttpUtils
                .post()
                .url(ApiConfig.timeStampUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void getCommentReplyList(String entityid, int pageNumber, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("token", UserSession.getInstance().getToken());
        map.put("commentId", entityid);
        map.put("cPage", pageNumber + "");
        map.put("pSize", "20");
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        AppLog.log("", maskSecrets(map) + "");

        OkHttpUtils
                .post()
                .url(ApiConfig.commentReplyListUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void sendSmsCode(String phone, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("phone", phone);
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        OkHttpUtils
                .post()
                .url(ApiConfig.smsCodeUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void replyComment(String id, String content, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("token", UserSession.getInstance().getToken());
        map.put("commentId", id);
        map.put("comment", content);
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        AppLog.log("", maskSecrets(map) + "");

        OkHttpUtils
                .post()
                .url(ApiConfig.replyCommentUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void reportVideoProgress(String lessonId, String auid, String process, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000 + SharedPreferencesUtil.getLong(MyApplication
                .getAppContext(), "time_n");
        map.put("timeStamp", timeStamp + "");
        map.put("lessonId", lessonId);
        map.put("vedioId", auid);
        map.put("timeMark", process);
        map.put("token", UserSession.getInstance().getToken());
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        AppLog.log("", maskSecrets(map) + "");

        OkHttpUtils
                .post()
                .url(ApiConfig.recordVideoHistoryUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void getExciseSubjectList(String ptypeId, String pageSize, String descdirection, String pageNumber, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("token", UserSession.getInstance().getToken());
        map.put("exciseId", pageNumber);
        map.put("catalogId", ptypeId);
        map.put("pSize", pageSize);
        map.put("cPage", "1");
        map.put("type", descdirection);
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        AppLog.log("", maskSecrets(map) + "");

        OkHttpUtils
                .post()
                .url(ApiConfig.exciseSubjectListUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void submitWithdrawAccount(String tmoney, String account, String bankName, String bankCardUserName, String bankCardNo, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("token", UserSession.getInstance().getToken());
        map.put("", tmoney);
        map.put("aliAccount", account);
        map.put("bankName", bankName);
        map.put("bankAccount", bankCardUserName);
        map.put("bankCardNo", bankCardNo);
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        AppLog.log("", maskSecrets(map) + "");

        OkHttpUtils
                .post()
                .url(ApiConfig.updateAccountUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void getSystemMessageList(int pageNumber, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("token", UserSession.getInstance().getToken());
        map.put("pSize", "20");
        map.put("cPage", pageNumber + "");
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        OkHttpUtils
                .post()
                .url(ApiConfig.systemMessageListUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void getUserInfo(Activity context, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(context, "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("token", UserSession.getInstance().getToken());
        map.put("deviceId", JPushInterface.getRegistrationID(context));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        AppLog.log("", maskSecrets(map) + "");

        OkHttpUtils
                .post()
                .tag(context)
                .url(ApiConfig.userInfoUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void getAdList(Activity context, String descdirection, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("token", UserSession.getInstance().getToken());
        map.put("type", descdirection);
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        OkHttpUtils
                .post()
                .url(ApiConfig.adListUrl)
                .params(map)
                .tag(context)
                .build()
                .execute(callback);
    }

    public static void modifyPwd(Activity context, String password, String newpd, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(context, "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("token", UserSession.getInstance().getToken());
        map.put("", ParamEncryptor.encrypt(newpd));
        map.put("", ParamEncryptor.encrypt(password));
        map.put("deviceId", JPushInterface.getRegistrationID(context));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        AppLog.log("", maskSecrets(map) + "");

        OkHttpUtils
                .post()
                .tag(context)
                .url(ApiConfig.modifyPwdUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void bindPhone(Activity context, String phoneNo, String authcode, String newPass, String firpass, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(context, "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("phone", phoneNo);
        map.put("smsCode", authcode);
        map.put("", ParamEncryptor.encrypt(newPass));
        map.put("token", UserSession.getInstance().getToken());
        map.put("msgId", firpass);
        map.put("deviceId", JPushInterface.getRegistrationID(context));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        AppLog.log("", maskSecrets(map) + "");

        OkHttpUtils
                .post()
                .tag(context)
                .url(ApiConfig.bindPhoneUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void updateProfile(Activity context, String headurl, String nickname, String role, String role1, String name, String post, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(context, "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("token", UserSession.getInstance().getToken());
        map.put("headUrl", headurl);
        map.put("userName", nickname);
        map.put("nickName", role);
        map.put("firtTimeFlag", role1);
        map.put("cName", name);
        map.put("cPosition", post);
        map.put("deviceId", JPushInterface.getRegistrationID(context));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        AppLog.log("", maskSecrets(map) + "");

        OkHttpUtils
                .post()
                .tag(context)
                .url(ApiConfig.updateUserInfoUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void reportDeviceImei(Context context, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("imei", AppHelper.getIMEI(context));
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        OkHttpUtils
                .post()
                .url(ApiConfig.deviceImeiUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void getArticleById(Context context, String id, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("token", UserSession.getInstance().getToken());
        map.put("", id);
        map.put("versionCode", AppHelper.getVersionName(context));
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        OkHttpUtils
                .post()
                .url(ApiConfig.articleByIdUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void getTradeData(Context context, String prognosisrange, String descdirection, String descdirection2, String pageNumber, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("versionCode", AppHelper.getVersionName(context));
        map.put("provinceIds", prognosisrange);
        map.put("start", descdirection);
        map.put("end", descdirection2);
        map.put("pSize", "20");
        map.put("cPage", pageNumber);
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("token", UserSession.getInstance().getToken());
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        AppLog.log("", maskSecrets(map) + "");

        OkHttpUtils
                .post()
                .url(ApiConfig.tradeDataUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void getArticleSearchInit(StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("token", UserSession.getInstance().getToken());
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        OkHttpUtils
                .post()
                .url(ApiConfig.articleSearchInitUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void getArticleByTitle(String searchkey, int pageNumber, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("keyWords", searchkey);
        map.put("pSize", "20");
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("cPage", pageNumber + "");
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        OkHttpUtils
                .post()
                .url(ApiConfig.articleByTitleUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void getCommentThumbStatus(String entryId, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("token", UserSession.getInstance().getToken());
        map.put("commentId", entryId);
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        OkHttpUtils
                .post()
                .url(ApiConfig.commentThumbStatusUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void coolExchange(String did, String ad, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("token", UserSession.getInstance().getToken());
        map.put("type", did);
        map.put("objId", ad);
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        OkHttpUtils
                .post()
                .url(ApiConfig.coolExchangeUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void submitExerciseAnswer(String size, String mypapentity, String set, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("token", UserSession.getInstance().getToken());
        map.put("exciseId", size);
        map.put("answer", mypapentity);
        map.put("subjectId", set);
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        AppLog.log("", maskSecrets(map) + "");

        OkHttpUtils
                .post()
                .url(ApiConfig.recordExciseSubjectUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void generateOrder(String number, String reference, String descdirection, String payType, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("token", UserSession.getInstance().getToken());
        map.put("charge", number);
        map.put("objId", reference);
        map.put("type", descdirection);
        map.put("payChannel", payType);
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        OkHttpUtils
                .post()
                .url(ApiConfig.generateOrderUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void getOrderInit(int page, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("", page + "");
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("token", UserSession.getInstance().getToken());
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        OkHttpUtils
                .post()
                .url(ApiConfig.orderInitUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void postArticleComment(Activity context, String articleId, String comment, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(context, "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("token", UserSession.getInstance().getToken());
        map.put("articleId", articleId);
        map.put("content", comment);
        map.put("deviceId", JPushInterface.getRegistrationID(context));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        AppLog.log("", maskSecrets(map) + "");

        OkHttpUtils
                .post()
                .tag(context)
                .url(ApiConfig.submitArticleCommentUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void getCoolTaskList(StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        OkHttpUtils
                .post()
                .url(ApiConfig.coolTaskListUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void getLessonsByType(String lessonTypeId, int pageNum, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("lessonTypeId", lessonTypeId);
        map.put("cPage", pageNum + "");
        map.put("pSize", "20");
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        AppLog.log("", maskSecrets(map) + "");

        OkHttpUtils
                .post()
                .url(ApiConfig.lessonListByTypeUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void likeComment(String commentId, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("token", UserSession.getInstance().getToken());
        map.put("commentId", commentId);
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        OkHttpUtils
                .post()
                .url(ApiConfig.thumbCommentUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void getLessonDetailComments(String lectureId, String lecturer, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("token", UserSession.getInstance().getToken());
        map.put("lessonId", lectureId);
        map.put("pSize", "20");
        map.put("cPage", lecturer);
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        OkHttpUtils
                .post()
                .url(ApiConfig.lessonDetailCommentsUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void handleUserAction(String descdirection, String evtid, String operationtype, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("token", UserSession.getInstance().getToken());
        map.put("objType", descdirection);
        map.put("foreignId", evtid);
        map.put("action", operationtype);
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        AppLog.log("", maskSecrets(map) + "");

        OkHttpUtils
                .post()
                .url(ApiConfig.userActionUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void getTeachers(String searchkey, String catId, String pageSize, String pageNum, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("teacherName", searchkey);
        map.put("token", UserSession.getInstance().getToken());
        map.put("", catId);
        map.put("", pageSize);
        map.put("pSize", "20");
        map.put("cPage", pageNum);
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        OkHttpUtils
                .post()
                .url(ApiConfig.teachersUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void getUserCoolInfo(StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("token", UserSession.getInstance().getToken());
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        OkHttpUtils
                .post()
                .url(ApiConfig.userCoolInfoUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void searchLessons(String searchkey, int pageNumber, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("keyWords", searchkey);
        map.put("pSize", "20");
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("cPage", pageNumber + "");
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        OkHttpUtils
                .post()
                .url(ApiConfig.lessonSearchUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void cancelCommentThumb(String thumbId, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("token", UserSession.getInstance().getToken());
        map.put("commentThumbId", thumbId);
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        AppLog.log("", maskSecrets(map) + "");

        OkHttpUtils
                .post()
                .url(ApiConfig.cancelCommentThumbUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void getLessonCommentList(String entityid, String evtid, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("token", UserSession.getInstance().getToken());
        map.put("commentId", entityid);
        map.put("pSize", "20");
        map.put("cPage", evtid);
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        OkHttpUtils
                .post()
                .url(ApiConfig.lessonCommentListUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void getTeacherFiles(String entityuid, String applicant, String pageNumber, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("teacherId", entityuid);
        map.put("fileName", applicant);
        map.put("pSize", "20");
        map.put("cPage", pageNumber);
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        OkHttpUtils
                .post()
                .url(ApiConfig.teacherFilesUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void getUserCoolList(StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        OkHttpUtils
                .post()
                .url(ApiConfig.userCoolListUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void getMySubjectList(final String itemid, final int mymsexamid, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("type", itemid);
        map.put("mockExamId", mymsexamid + "");
        map.put("token", UserSession.getInstance().getToken());
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        AppLog.log("", maskSecrets(map) + "");

        OkHttpUtils
                .post()
                .url(ApiConfig.mySubjectListUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void deleteComment(String entityid, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("token", UserSession.getInstance().getToken());
        map.put("commentId", entityid);
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        AppLog.log("", maskSecrets(map) + "");

        OkHttpUtils
                .post()
                .url(ApiConfig.deleteCommentUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void postLessonComment(String lessonId, String comment, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("token", UserSession.getInstance().getToken());
        map.put("lessonId", lessonId);
        map.put("content", comment);
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        OkHttpUtils
                .post()
                .url(ApiConfig.commentLessonUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void searchByTitle(String zoneid, String evtid, String applicant, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("pSize", "20");
        map.put("cPage", evtid);
        map.put("typeId", zoneid);
        map.put("title", applicant);
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("token", UserSession.getInstance().getToken());
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        OkHttpUtils
                .post()
                .url(ApiConfig.titleSearchUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void getShopIndex(StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        OkHttpUtils
                .post()
                .url(ApiConfig.shopIndexUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void deleteReply(String entityid, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("token", UserSession.getInstance().getToken());
        map.put("secCommentId", entityid);
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        AppLog.log("", maskSecrets(map) + "");

        OkHttpUtils
                .post()
                .url(ApiConfig.deleteReplyUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void replyLessonComment(String entityid, String early, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("token", UserSession.getInstance().getToken());
        map.put("commentId", entityid);
        map.put("comment", early);
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        OkHttpUtils
                .post()
                .url(ApiConfig.replyLessonCommentUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void getLiveCommentList(final String id, String data, String zoneid, StringCallback callback) {

        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("pSize", "20");
        map.put("cPage", zoneid);
        map.put("", id);
        map.put("objType", data);
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("token", UserSession.getInstance().getToken());
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        OkHttpUtils
                .post()
                .url(ApiConfig.objectPageUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void generateInviteCode(StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("token", UserSession.getInstance().getToken());
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        OkHttpUtils
                .post()
                .url(ApiConfig.inviteCodeUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void postFeedback(String token, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("token", UserSession.getInstance().getToken());
        map.put("content", token);
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        OkHttpUtils
                .post()
                .url(ApiConfig.submitSuggestionUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void getPaperDetail(String mynspapercateid, String mypaperid, StringCallback callback) {

        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("token", UserSession.getInstance().getToken());
        map.put("catalogId", mynspapercateid);
        map.put("paperId", mypaperid);
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        AppLog.log("", maskSecrets(map) + "");

        OkHttpUtils
                .post()
                .url(ApiConfig.examDetailUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void submitLiveComment(String id, String evlceOutline, String message, StringCallback callback) {

        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("", id);
        map.put("content", evlceOutline);
        map.put("type", message);
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("token", UserSession.getInstance().getToken());
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        OkHttpUtils
                .post()
                .url(ApiConfig.submitLiveCommentUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void getStudyInit(StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        OkHttpUtils
                .post()
                .url(ApiConfig.studyInitUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void getPayRecord(String messageType, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("token", UserSession.getInstance().getToken());
        map.put("type", messageType);
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        OkHttpUtils
                .post()
                .url(ApiConfig.payRecordUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void markMessageRead(String messageType, String messageId, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("token", UserSession.getInstance().getToken());
        map.put("type", messageType);
        map.put("messageId", messageId);
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        OkHttpUtils
                .post()
                .url(ApiConfig.readMessageUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void getLiveIncomeInfos(String idUser, String panelId, String pageNumber, StringCallback callback) {

        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("pSize", "20");
        map.put("cPage", pageNumber);
        map.put("type", panelId);
        map.put("", idUser);
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        OkHttpUtils
                .post()
                .url(ApiConfig.liveIncomeInfosUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void getLessonSearchInit(StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("token", UserSession.getInstance().getToken());
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        OkHttpUtils
                .post()
                .url(ApiConfig.lessonSearchInitUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void getLessonDetail(String id, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("token", UserSession.getInstance().getToken());
        map.put("lessonId", id);
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        OkHttpUtils
                .post()
                .url(ApiConfig.lessonDetailUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void getMeetingDetail(String entityuid, String module, StringCallback callback) {

        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("", entityuid);
        map.put("modelId", module);
        map.put("token", UserSession.getInstance().getToken());
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        OkHttpUtils
                .post()
                .url(ApiConfig.modelItemsUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void getStudyIndex(StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n");
        map.put("timeStamp", timeStamp + "");
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        OkHttpUtils
                .post()
                .url(ApiConfig.studyIndexUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void getLessonCommentThumbStatus(String entityid, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("token", UserSession.getInstance().getToken());
        map.put("commentId", entityid);
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        OkHttpUtils
                .post()
                .url(ApiConfig.lessonCommentThumbStatusUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void getLiveLessonDetail(String messageRead, String entityuid, StringCallback callback) {

        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("", messageRead);
        map.put("modelId", entityuid);
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("token", UserSession.getInstance().getToken());
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        OkHttpUtils
                .post()
                .url(ApiConfig.modelByTypeUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void getVideoHistory(StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("token", UserSession.getInstance().getToken());
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        AppLog.log("", maskSecrets(map) + "");

        OkHttpUtils
                .post()
                .url(ApiConfig.videoHistoryUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void cancelLessonCommentThumb(String thumbId, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("token", UserSession.getInstance().getToken());
        map.put("lessonCommentThumbId", thumbId);
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        OkHttpUtils
                .post()
                .url(ApiConfig.cancelLessonCommentThumbUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void getWalletDetails(String evtid, String page, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("pSize", "20");
        map.put("cPage", page);
        map.put("type", evtid);
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("token", UserSession.getInstance().getToken());
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        OkHttpUtils
                .post()
                .url(ApiConfig.walletDetailsUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void getUserLatestRecord(StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("token", UserSession.getInstance().getToken());
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        AppLog.log("", maskSecrets(map) + "");

        OkHttpUtils
                .post()
                .url(ApiConfig.userLatestRecordUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void thumbLessonComment(String entityId, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000 + SharedPreferencesUtil.getLong(MyApplication
                .getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("token", UserSession.getInstance().getToken());
        map.put("commentId", entityId);
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        OkHttpUtils
                .post()
                .url(ApiConfig.thumbLessonCommentUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void submitDeposit(String descdirection, String strSource, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("token", UserSession.getInstance().getToken());
        map.put("", descdirection);
        map.put("channel", strSource);
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        AppLog.log("", maskSecrets(map) + "");

        OkHttpUtils
                .post()
                .url(ApiConfig.submitDepositUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void getUnreadMessageStatus(StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("token", UserSession.getInstance().getToken());
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        OkHttpUtils
                .post()
                .url(ApiConfig.unreadMessageStatusUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void deleteLessonComment(String lecturer, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n");
        map.put("timeStamp", timeStamp + "");
        map.put("token", UserSession.getInstance().getToken());
        map.put("lessonCommenCommentId", lecturer);
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        OkHttpUtils
                .post()
                .url(ApiConfig.deleteLessonCommentUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void finishLive(String descdirection, String strcommid, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("", descdirection);
        map.put("type", strcommid);
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("token", UserSession.getInstance().getToken());
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        OkHttpUtils
                .post()
                .url(ApiConfig.typedItemsUrl)
                .params(map)
                .build()
                .execute(callback);
    }


    public static void getOpenImage(StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        OkHttpUtils
                .post()
                .url(ApiConfig.openImageUrl)
                .params(map)
                .build()
                .execute(callback);


    }

    public static void deleteLessonCommentById(String lessonCommentId, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n");
        map.put("timeStamp", timeStamp + "");
        map.put("token", UserSession.getInstance().getToken());
        map.put("lessonCommentId", lessonCommentId);
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        OkHttpUtils
                .post()
                .url(ApiConfig.deleteLessonCommentsUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void getTeacherInfoInit(StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000 + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        OkHttpUtils
                .post()
                .url(ApiConfig.teacherInfoInitUrl)
                .params(map)
                .build()
                .execute(callback);

    }

    public static void thumbLesson(String lessonId, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000 +
                SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n");
        map.put("timeStamp", timeStamp + "");
        map.put("token", UserSession.getInstance().getToken());
        map.put("lessonId", lessonId);
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        OkHttpUtils
                .post()
                .url(ApiConfig.thumbLessonUrl)
                .params(map)
                .build()
                .execute(callback);


    }

    public static void getLiveChannelList(StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000 + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        OkHttpUtils
                .post()
                .url(ApiConfig.hotListUrl)
                .params(map)
                .build()
                .execute(callback);


    }

    public static void cancelLessonThumb(String cardInput, StringCallback callback) {

        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000 +
                SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n");
        map.put("timeStamp", timeStamp + "");
        map.put("token", UserSession.getInstance().getToken());
        map.put("lessonThumbId", cardInput);
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        OkHttpUtils
                .post()
                .url(ApiConfig.cancelLessonThumbUrl)
                .params(map)
                .build()
                .execute(callback);

    }

    public static void getWalletInfo(StringCallback callback) {

        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000 +
                SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("token", UserSession.getInstance().getToken());
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        OkHttpUtils
                .post()
                .url(ApiConfig.walletInfoUrl)
                .params(map)
                .build()
                .execute(callback);

    }

    public static void getLessonThumbStatus(String entity_1, StringCallback callback) {

        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000 +
                SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n");
        map.put("timeStamp", timeStamp + "");
        map.put("token", UserSession.getInstance().getToken());
        map.put("lessonId", entity_1);
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        OkHttpUtils
                .post()
                .url(ApiConfig.lessonThumbStatusUrl)
                .params(map)
                .build()
                .execute(callback);

    }

    public static void getUserAccount(StringCallback callback) {

        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000 + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("token", UserSession.getInstance().getToken());
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        OkHttpUtils
                .post()
                .url(ApiConfig.userAccountUrl)
                .params(map)
                .build()
                .execute(callback);

    }

    public static void getExciseHistory(String catalogId, StringCallback callback) {

        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000 +
                SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("token", UserSession.getInstance().getToken());
        map.put("catalogId", catalogId);
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        AppLog.log("", maskSecrets(map) + "");

        OkHttpUtils
                .post()
                .url(ApiConfig.exciseHistoryUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void getWalletSummary(StringCallback callback) {

        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000 +
                SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("token", UserSession.getInstance().getToken());
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        AppLog.log("", maskSecrets(map) + "");

        OkHttpUtils
                .post()
                .url(ApiConfig.walletSummaryUrl)
                .params(map)
                .build()
                .execute(callback);

    }

    public static void completeExam(String mockExamId, StringCallback callback) {

        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000 + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("mockExamId", mockExamId);
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        AppLog.log("", maskSecrets(map) + "");

        OkHttpUtils
                .post()
                .url(ApiConfig.completeExamUrl)
                .params(map)
                .build()
                .execute(callback);

    }

    public static void getEdition(String code, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("type", "2");
        map.put("code", code);
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        OkHttpUtils
                .post()
                .url(ApiConfig.editionUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void wxUnifiedOrder(String order_id, StringCallback callback) {

        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000 + SharedPreferencesUtil.getLong(MyApplication
                .getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("orderNbr", order_id);
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        OkHttpUtils
                .post()
                .url(ApiConfig.wxUnifiedOrderUrl)
                .params(map)
                .build()
                .execute(callback);

    }

    public static void getMyCollectArticles(String value, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000 +
                SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("pSize", "20");
        map.put("cPage", value);
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("token", UserSession.getInstance().getToken());
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        OkHttpUtils
                .post()
                .url(ApiConfig.myCollectArticlesUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void getMySaleElectriCollect(String pagecs, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000 + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("pSize", "20");
        map.put("cPage", pagecs);
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("token", UserSession.getInstance().getToken());
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        OkHttpUtils
                .post()
                .url(ApiConfig.mySaleElectriCollectUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void getSuggestionList(String evtid, StringCallback callback) {

        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000 + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("pSize", "20");
        map.put("cPage", evtid);
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("token", UserSession.getInstance().getToken());
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        OkHttpUtils
                .post()
                .url(ApiConfig.suggestionListUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void getPapersByCatalog(String mynspapercateid, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000 + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("catalogId", mynspapercateid);
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        OkHttpUtils
                .post()
                .url(ApiConfig.papersByCatalogUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    public static void getMyJoinedLives(String evtid, StringCallback callback) {

        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000 + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("pSize", "20");
        map.put("cPage", evtid);
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("token", UserSession.getInstance().getToken());
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        OkHttpUtils
                .post()
                .url(ApiConfig.myJoinedLivesUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    /**
     * 生成用于日志输出的参数字符串，隐藏令牌、密码等凭据
     */
    private static String maskSecrets(Map<String, String> map) {
        Map<String, String> copy = new HashMap<>(map);
        for (String key : SECRET_KEYS) {
            if (copy.containsKey(key)) {
                copy.put(key, "***");
            }
        }
        return copy.toString();
    }

}
