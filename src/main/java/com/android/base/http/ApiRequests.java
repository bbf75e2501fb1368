/*
 * Builds and sends signed form POST requests to the app's server, one static method per endpoint.
 * No method returns the server's reply; it goes to the caller's StringCallback. Every method
 * except getServerTime follows the same steps. It takes the device clock in seconds plus an offset
 * stored in shared preferences under time_n, and puts its own parameters together with the push
 * registration id, the app version name and, in most methods, the session token. It then computes
 * sign from the filled map and puts it last. The finished map goes to OkHttpUtils as POST form
 * fields for a URL held in ApiConfig, and methods that receive an Activity also tag the request
 * with it. Many methods first log the parameters through maskSecrets, which works on a copy, so
 * the values sent are left as they are.
 */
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

    /**
     * Posts orderNbr with the session token and the standard fields to payForWalletUrl. The method
     * returns as soon as the call is queued, and the outcome arrives only through callback, whose
     * response or error method runs when OkHttpUtils finishes.
     */
    public static void payForWallet(String orderNbr, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        // Integer division drops the milliseconds, then the stored time_n offset is added, with 0
        // used when none is stored. For example, 5,000,999 ms with an offset of -3 gives 5000 +
        // (-3) = 4997, so whatever time_n holds shifts every request's timestamp by that same
        // amount.
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("orderNbr", orderNbr);
        // The JPush registration id is fetched on every call rather than cached, so each request
        // carries whatever JPush reports at that moment.
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        // The token is read from the UserSession singleton at call time, so a login or logout that
        // happens before this line changes the value sent.
        map.put("token", UserSession.getInstance().getToken());
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        // Java evaluates buildSign(map) before put runs, so the signer receives every parameter
        // above but not sign itself. A parameter put after this line would still be sent, yet it
        // was not in the map when the sign was made.
        map.put("sign", SignUtil.buildSign(map));

        // params sends the map as POST form fields. execute queues the call asynchronously, so
        // this method never blocks, and network failures reach callback instead of being thrown
        // here.
        OkHttpUtils
                .post()
                .url(ApiConfig.payForWalletUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    /**
     * Posts lessonId with the session token and the standard fields to livePublishUrl. Unlike the
     * logged methods, nothing about this request is written to AppLog.
     */
    public static void getLivePublishUrl(String lessonId, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        // The offset is read through the application context from MyApplication, so the method
        // needs no context from its caller.
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("", lessonId);
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("token", UserSession.getInstance().getToken());
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        // sign covers lessonId and the token because both are put before this line.
        map.put("sign", SignUtil.buildSign(map));

        OkHttpUtils
                .post()
                .url(ApiConfig.livePublishUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    /**
     * page is already text and is put as cPage unchanged, so its format is the caller's choice.
     * pSize is fixed at 20, so callers stepping through pages work with 20 items per page.
     */
    public static void getMyCollectLives(String page, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("pSize", "20");
        map.put("cPage", page);
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("token", UserSession.getInstance().getToken());
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        OkHttpUtils
                .post()
                .url(ApiConfig.myCollectLivesUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    /**
     * Posts meetingId with the session token to meetingPublishUrl. It builds the same keys in the
     * same order as getLivePublishUrl, differing only in the argument and the target URL.
     */
    public static void getMeetingPublishUrl(String meetingId, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("", meetingId);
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

    /**
     * Converts the int arguments to decimal text by string concatenation; for example, page 3,
     * catalog 12 and exciseId 7 become "3", "12" and "7". type is passed through as given. pSize
     * is fixed at 60, three times the 20 used by most list requests here.
     */
    public static void getExciseSubjects(final int page, int catalog, int exciseId, String type, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        String catalogId = catalog + "";
        map.put("timeStamp", timeStamp + "");
        map.put("token", UserSession.getInstance().getToken());
        map.put("cPage", page + "");
        map.put("pSize", "60");
        map.put("catalogId", catalogId + "");
        map.put("exciseId", exciseId + "");
        map.put("type", type);
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        // sign is computed after all nine other parameters are in place, including type.
        // Reordering the puts above leaves the map handed to the signer the same, but a parameter
        // added below this line would be left out of it.
        map.put("sign", SignUtil.buildSign(map));

        // maskSecrets works on a copy, so the log shows the token as *** while the map passed to
        // params below keeps the real token.
        AppLog.log("", maskSecrets(map) + "");

        OkHttpUtils
                .post()
                .url(ApiConfig.exciseSubjectsUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    /**
     * Sends one answered question. The ints are turned into text and score goes out under the key
     * subjectScore. isCorrect and score are forwarded without any range check, so their meaning
     * and range are set by the caller. This request puts no session token.
     */
    public static void submitSubjectAnswer(int subjectId, int mockExamId, String userAnswer, int isCorrect, int score, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("subjectId", subjectId + "");
        map.put("mockExamId", mockExamId + "");
        // Appending "" turns a null userAnswer into the four-letter text null instead of a null
        // value; any non-null answer, including an empty one, is sent unchanged.
        map.put("userAnswer", userAnswer + "");
        map.put("isCorrect", isCorrect + "");
        map.put("subjectScore", score + "");
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        // None of this map's keys appear in SECRET_KEYS, so the logged copy shows every value
        // exactly as sent.
        AppLog.log("", maskSecrets(map) + "");

        OkHttpUtils
                .post()
                .url(ApiConfig.updateSubjectUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    /**
     * catalog and page are ints turned into text, while pageSize is taken as text, so the caller
     * chooses the page length. The token is included and signed.
     */
    public static void getExamList(int catalog, final int page, String pageSize, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        // This call uses the two-argument getLong. What a missing time_n yields here is decided by
        // that overload in SharedPreferencesUtil, not by an explicit 0 as in most methods in this
        // class.
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n");
        String catalogId = catalog + "";
        map.put("timeStamp", timeStamp + "");
        map.put("catalogId", catalogId + "");
        map.put("cPage", page + "");
        map.put("pSize", pageSize);
        map.put("token", UserSession.getInstance().getToken());
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        // The logged copy shows the token as ***, and catalogId, cPage and pSize as sent.
        AppLog.log("", maskSecrets(map) + "");

        OkHttpUtils
                .post()
                .url(ApiConfig.examListUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    /**
     * Looks up by catalog alone: the int becomes text, for example 4 becomes "4". No session token
     * is put, so the sign covers just the timestamp, catalogId, deviceId and _version.
     */
    public static void getCatalogById(int catalog, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        // The two-argument getLong again, so the result for a missing time_n comes from
        // SharedPreferencesUtil's own default.
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n");
        String catalogId = catalog + "";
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

    /**
     * page is an int converted to text, while pageSize and articleId stay text as given. The token
     * is included, and the log hides it.
     */
    public static void getArticleCommentList(int page, String articleId, String pageSize, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("pSize", pageSize);
        map.put("cPage", page + "");
        map.put("articleId", articleId);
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

    /**
     * Reads the offset, registration id and version name through the passed Activity instead of
     * the application context, then tags the request with that Activity. No token is sent, and the
     * page size comes from the local myPageSize.
     */
    public static void getArticleList(Activity context, int articleTypeId, int page, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(context, "time_n", 0);
        // Held as an int and converted on the put below, so 20 goes out as "20". Changing it
        // alters how many items each cPage step covers.
        int myPageSize = 20;
        map.put("timeStamp", timeStamp + "");
        map.put("pSize", myPageSize + "");
        map.put("cPage", page + "");
        map.put("articleTypeId", articleTypeId + "");
        map.put("deviceId", JPushInterface.getRegistrationID(context));
        map.put("_version", AppHelper.getVersionName(context));
        map.put("sign", SignUtil.buildSign(map));

        AppLog.log("", maskSecrets(map) + "");

        // tag attaches the Activity to the request so OkHttpUtils can match it by that tag later,
        // for example to cancel pending calls when the screen closes.
        OkHttpUtils
                .post()
                .tag(context)
                .url(ApiConfig.articleListUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    /**
     * Sends only device data: the IMEI from AppHelper, the registration id and the version name,
     * all read through the Activity. No token is sent, and the request is tagged with that
     * Activity.
     */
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

    /**
     * Mixes contexts: the offset and registration id are read through the Activity, while the
     * version name comes from the application context. The token and articleId are signed, and the
     * request is tagged with the Activity.
     */
    public static void getArticleThumbStatus(Activity context, String articleId, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(context, "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("token", UserSession.getInstance().getToken());
        map.put("articleId", articleId);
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

    /**
     * The token comes from the pToken argument rather than from UserSession, so the caller
     * supplies whichever token the server should see. The password is encrypted before it enters
     * the map, and the request is tagged with the Activity.
     */
    public static void firstSetPwd(Activity context, String pToken, String password, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(context, "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("token", pToken);
        // Encryption happens before buildSign, so the sign is computed over the encrypted text,
        // not the plain password.
        map.put("", ParamEncryptor.encrypt(password));
        map.put("deviceId", JPushInterface.getRegistrationID(context));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        // token is one of SECRET_KEYS, so the logged copy shows *** in place of pToken.
        AppLog.log("", maskSecrets(map) + "");

        OkHttpUtils
                .post()
                .tag(context)
                .url(ApiConfig.firstSetPwdUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    /**
     * Sends phone, smsCode, inviteCode and msgId as given, with no session token. The offset and
     * registration id are read through the Activity, which also tags the request.
     */
    public static void registerByPhone(Activity context, String phoneNumber, String code, String inviteCode, String msgId, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(context, "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("phone", phoneNumber);
        map.put("smsCode", code);
        map.put("inviteCode", inviteCode);
        map.put("msgId", msgId);
        map.put("deviceId", JPushInterface.getRegistrationID(context));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        // smsCode is one of SECRET_KEYS and shows as *** in the log, while phone, inviteCode and
        // msgId appear as sent.
        AppLog.log("", maskSecrets(map) + "");

        OkHttpUtils
                .post()
                .tag(context)
                .url(ApiConfig.signUpUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    /**
     * Encrypts password and repeatPwd independently before signing, so the server receives two
     * encrypted values; this method never compares them itself. authCode is sent under the key
     * smsCode, and the request is tagged with the Activity.
     */
    public static void resetPassword(Activity context, String phone, String authCode, String password, String repeatPwd, String msgId, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(context, "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("phone", phone);
        map.put("smsCode", authCode);
        map.put("", ParamEncryptor.encrypt(password));
        map.put("repeatPwd", ParamEncryptor.encrypt(repeatPwd));
        map.put("msgId", msgId);
        map.put("deviceId", JPushInterface.getRegistrationID(context));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        // smsCode and repeatPwd are both in SECRET_KEYS, so the logged copy shows *** for them,
        // while phone and msgId are shown as sent.
        AppLog.log("", maskSecrets(map) + "");

        OkHttpUtils
                .post()
                .tag(context)
                .url(ApiConfig.findPwdUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    /**
     * Uses one request shape for every call: phone, the encrypted password, openId, type, headImg
     * and nickName are all put, whatever the caller fills in. No session token is sent, and the
     * request is tagged with the Activity.
     */
    public static void login(Activity context, String phone, String password, String openId, String type, String headImg, String nickName, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(context, "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("phone", phone);
        // The value under password is already encrypted here. maskSecrets still replaces it with
        // *** in the log because password is one of SECRET_KEYS.
        map.put("password", ParamEncryptor.encrypt(password));
        map.put("openId", openId);
        map.put("type", type);
        map.put("headImg", headImg);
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

    /**
     * The Context argument is used only to read the IMEI. The offset, registration id and version
     * name come from the application context, and the request is not tagged.
     */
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

    /**
     * addTypeIds is put as one string under add, so any list format inside it is the caller's to
     * build. No token is sent, and nothing is logged.
     */
    public static void editCollectTypes(Context context, String addTypeIds, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("imei", AppHelper.getIMEI(context));
        map.put("add", addTypeIds);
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

    /**
     * Identifies the caller by IMEI instead of a session token, together with objType and
     * foreignId as given. handleUserAction sends the same two fields with a token and an action
     * instead of the IMEI.
     */
    public static void handleImeiAction(Context context, String objType, String foreignId, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("imei", AppHelper.getIMEI(context));
        map.put("objType", objType);
        map.put("foreignId", foreignId);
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

    /**
     * versionCode is filled from getVersionName, the same source _version uses, so both keys carry
     * the version name. provinceIds and articleTypeId are passed through as text, keyword goes out
     * as keyWords and page as cPage, with pSize fixed at 20.
     */
    public static void getSaleElectriOfArticle(Context context, String provinceIds, String articleTypeId, String keyword, String page, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("versionCode", AppHelper.getVersionName(context));
        map.put("provinceIds", provinceIds);
        map.put("articleTypeId", articleTypeId);
        map.put("keyWords", keyword);
        map.put("pSize", "20");
        map.put("cPage", page);
        map.put("token", UserSession.getInstance().getToken());
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        // The logged copy hides the token and shows the search fields as sent.
        AppLog.log("", maskSecrets(map) + "");

        OkHttpUtils
                .post()
                .url(ApiConfig.saleElectriOfArticleUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    /**
     * Posts a minimal payload to timeStampUrl: the timestamp and a sign made from it. No deviceId,
     * version name or token is sent, and buildSign is not used.
     */
    public static void getServerTime(StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        // No time_n offset is added here, unlike every other request in this class; for example,
        // 5,000,999 ms gives 5000 whatever time_n holds.
        long timeStamp = System.currentTimeMillis() / 1000;
        // The sign is made by encryptString from the timestamp text alone, and the same variable
        // feeds the put below, so both carry identical text such as "5000".
        String sign = SignUtil.encryptString(timeStamp + "");
        map.put("timeStamp", timeStamp + "");
        map.put("sign", sign);

        // Neither timeStamp nor sign is in SECRET_KEYS, so both appear in the log as sent.
        AppLog.log("", maskSecrets(map) + "");

        OkHttpUtils
                .post()
                .url(ApiConfig.timeStampUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    /**
     * pageNumber is an int converted to text for cPage, pSize is fixed at 20, and commentId is
     * passed as given. The token is included and masked in the log.
     */
    public static void getCommentReplyList(String commentId, int pageNumber, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("token", UserSession.getInstance().getToken());
        map.put("commentId", commentId);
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

    /**
     * Sends only the phone number with the standard fields, with no token, and writes no log line.
     */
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

    /**
     * content goes out under the key comment, with commentId as given. The token is included and
     * masked when logged.
     */
    public static void replyComment(String commentId, String content, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("token", UserSession.getInstance().getToken());
        map.put("commentId", commentId);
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

    /**
     * videoId is sent under the key vedioId, spelled that way, and timeMark is forwarded as text
     * without parsing. lessonId and the token are signed with them.
     */
    public static void reportVideoProgress(String lessonId, String videoId, String timeMark, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        // Uses the two-argument getLong, so a missing time_n yields SharedPreferencesUtil's own
        // default here.
        long timeStamp = System.currentTimeMillis() / 1000 + SharedPreferencesUtil.getLong(MyApplication
                .getAppContext(), "time_n");
        map.put("timeStamp", timeStamp + "");
        map.put("lessonId", lessonId);
        map.put("vedioId", videoId);
        map.put("timeMark", timeMark);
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

    /**
     * All arguments arrive as text and go out unchanged. cPage is fixed at "1", so this call only
     * ever asks for the first page, with its length set by pageSize.
     */
    public static void getExciseSubjectList(String catalogId, String pageSize, String type, String exciseId, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("token", UserSession.getInstance().getToken());
        map.put("exciseId", exciseId);
        map.put("catalogId", catalogId);
        map.put("pSize", pageSize);
        map.put("cPage", "1");
        map.put("type", type);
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

    /**
     * bankCardUserName goes out under bankAccount; aliAccount, bankName and bankCardNo keep their
     * names. No value is trimmed or formatted before sending.
     */
    public static void submitWithdrawAccount(String aliName, String aliAccount, String bankName, String bankCardUserName, String bankCardNo, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("token", UserSession.getInstance().getToken());
        map.put("", aliName);
        map.put("aliAccount", aliAccount);
        map.put("bankName", bankName);
        map.put("bankAccount", bankCardUserName);
        map.put("bankCardNo", bankCardNo);
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        // The logged copy shows the token as ***.
        AppLog.log("", maskSecrets(map) + "");

        OkHttpUtils
                .post()
                .url(ApiConfig.updateAccountUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    /**
     * pageNumber becomes text for cPage, pSize is fixed at 20, and the token is included. No log
     * line is written for this request.
     */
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

    /**
     * Sends only the token and the standard fields. The offset and registration id are read
     * through the Activity, the request is tagged with it, and the log hides the token.
     */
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

    /**
     * The Activity is used only as the request tag; the offset, registration id and version name
     * are read through the application context. type is forwarded as given with the token.
     */
    public static void getAdList(Activity context, String type, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("token", UserSession.getInstance().getToken());
        map.put("type", type);
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        // tag is set after params here. The order of these builder calls makes no difference,
        // since all of them only fill the builder before build.
        OkHttpUtils
                .post()
                .url(ApiConfig.adListUrl)
                .params(map)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Encrypts both passwords before they enter the map, so no plain password reaches the signer
     * or the request. The token comes from UserSession, and the request is tagged with the
     * Activity.
     */
    public static void modifyPwd(Activity context, String oldPassword, String newPassword, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(context, "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("token", UserSession.getInstance().getToken());
        map.put("", ParamEncryptor.encrypt(newPassword));
        map.put("", ParamEncryptor.encrypt(oldPassword));
        map.put("deviceId", JPushInterface.getRegistrationID(context));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        // The logged copy shows the token as ***.
        AppLog.log("", maskSecrets(map) + "");

        OkHttpUtils
                .post()
                .tag(context)
                .url(ApiConfig.modifyPwdUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    /**
     * Sends phone, smsCode, an encrypted password, the session token and msgId. The offset and
     * registration id come from the Activity, which also tags the request.
     */
    public static void bindPhone(Activity context, String phone, String smsCode, String password, String msgId, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(context, "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("phone", phone);
        map.put("smsCode", smsCode);
        map.put("", ParamEncryptor.encrypt(password));
        map.put("token", UserSession.getInstance().getToken());
        map.put("msgId", msgId);
        map.put("deviceId", JPushInterface.getRegistrationID(context));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        // token and smsCode are both in SECRET_KEYS, so both show as *** in the log, while phone
        // and msgId appear as sent.
        AppLog.log("", maskSecrets(map) + "");

        OkHttpUtils
                .post()
                .tag(context)
                .url(ApiConfig.bindPhoneUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    /**
     * Several keys differ from the argument names: firstTimeFlag is sent as firtTimeFlag,
     * companyName as cName and position as cPosition. headUrl, userName and nickName keep their
     * names, and all values are passed as given.
     */
    public static void updateProfile(Activity context, String headUrl, String userName, String nickName, String firstTimeFlag, String companyName, String position, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(context, "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("token", UserSession.getInstance().getToken());
        map.put("headUrl", headUrl);
        map.put("userName", userName);
        map.put("nickName", nickName);
        map.put("firtTimeFlag", firstTimeFlag);
        map.put("cName", companyName);
        map.put("cPosition", position);
        map.put("deviceId", JPushInterface.getRegistrationID(context));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        // Only the token is masked in this log, so every profile field appears as sent.
        AppLog.log("", maskSecrets(map) + "");

        OkHttpUtils
                .post()
                .tag(context)
                .url(ApiConfig.updateUserInfoUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    /**
     * Sends the IMEI with the standard fields and no token. The Context argument is used only for
     * getIMEI; everything else goes through the application context.
     */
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

    /**
     * Sends articleId with the token, and versionCode repeats the version name read through the
     * passed Context. The request is neither logged nor tagged.
     */
    public static void getArticleById(Context context, String articleId, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("token", UserSession.getInstance().getToken());
        map.put("", articleId);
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

    /**
     * start and end are put as text exactly as given, so their format is set by the caller.
     * pageNumber is text too, pSize is fixed at 20, and versionCode carries the version name.
     */
    public static void getTradeData(Context context, String provinceIds, String start, String end, String pageNumber, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("versionCode", AppHelper.getVersionName(context));
        map.put("provinceIds", provinceIds);
        map.put("start", start);
        map.put("end", end);
        map.put("pSize", "20");
        map.put("cPage", pageNumber);
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("token", UserSession.getInstance().getToken());
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        // The token shows as *** in the log; the date range and provinceIds appear as sent.
        AppLog.log("", maskSecrets(map) + "");

        OkHttpUtils
                .post()
                .url(ApiConfig.tradeDataUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    /**
     * Sends just the token and the standard fields. getLessonSearchInit builds a map with the same
     * keys for a different URL.
     */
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

    /**
     * keyword goes out as keyWords, pageNumber is converted to text, and pSize is fixed at 20,
     * with no token. searchLessons builds the same keys for a different URL.
     */
    public static void getArticleByTitle(String keyword, int pageNumber, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("keyWords", keyword);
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

    /**
     * Sends commentId with the token. likeComment, thumbLessonComment and
     * getLessonCommentThumbStatus build maps with the same keys and differ only in their URL.
     */
    public static void getCommentThumbStatus(String commentId, StringCallback callback) {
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
                .url(ApiConfig.commentThumbStatusUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    /**
     * type and objId are forwarded as given with the token, and no log line is written.
     */
    public static void coolExchange(String type, String objId, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("token", UserSession.getInstance().getToken());
        map.put("type", type);
        map.put("objId", objId);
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

    /**
     * Sends exciseId, answer and subjectId as text, with no conversion, together with the session
     * token.
     */
    public static void submitExerciseAnswer(String exciseId, String answer, String subjectId, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("token", UserSession.getInstance().getToken());
        map.put("exciseId", exciseId);
        map.put("answer", answer);
        map.put("subjectId", subjectId);
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        // The logged copy shows the token as ***; answer and the ids appear as sent.
        AppLog.log("", maskSecrets(map) + "");

        OkHttpUtils
                .post()
                .url(ApiConfig.recordExciseSubjectUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    /**
     * charge is forwarded as text without formatting, so its number format is the caller's. objId,
     * type and payChannel are passed as given with the token, and no log line is written.
     */
    public static void generateOrder(String charge, String objId, String type, String payChannel, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("token", UserSession.getInstance().getToken());
        map.put("charge", charge);
        map.put("objId", objId);
        map.put("type", type);
        map.put("payChannel", payChannel);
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

    /**
     * dataType is an int turned into text, so 2 becomes "2". The token is included, and nothing is
     * logged.
     */
    public static void getOrderInit(int dataType, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("", dataType + "");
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

    /**
     * Posts articleId, and the comment under content, with the token. The offset and registration
     * id come from the Activity, which also tags the request, and the log masks the token.
     */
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

    /**
     * Carries only the timestamp, registration id, version name and sign, with no token or
     * arguments. getShopIndex, getStudyInit, getOpenImage, getTeacherInfoInit, getLiveChannelList,
     * getUserCoolList and getStudyIndex send maps with the same keys.
     */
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

    /**
     * pageNum is an int converted to text for cPage, with pSize fixed at 20 and no token. No key
     * here is in SECRET_KEYS, so the log shows every value.
     */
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

    /**
     * Sends commentId with the token, writes no log line, and the reply reaches callback only.
     */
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

    /**
     * lessonId and page are forwarded as text, with pSize fixed at 20, together with the token.
     */
    public static void getLessonDetailComments(String lessonId, String page, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("token", UserSession.getInstance().getToken());
        map.put("lessonId", lessonId);
        map.put("pSize", "20");
        map.put("cPage", page);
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

    /**
     * objType, foreignId and action are forwarded as given with the session token, and the log
     * masks the token.
     */
    public static void handleUserAction(String objType, String foreignId, String action, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("token", UserSession.getInstance().getToken());
        map.put("objType", objType);
        map.put("foreignId", foreignId);
        map.put("action", action);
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

    /**
     * teacherName, schoolId and professionId are forwarded as text. pageNum becomes cPage, pSize
     * is fixed at 20, and the token is included.
     */
    public static void getTeachers(String teacherName, String schoolId, String professionId, String pageNum, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("teacherName", teacherName);
        map.put("token", UserSession.getInstance().getToken());
        map.put("", schoolId);
        map.put("", professionId);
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

    /**
     * Sends the token and the standard fields only, with no arguments and no log line.
     */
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

    /**
     * Uses the same keys as getArticleByTitle: keyWords, a fixed pSize of 20 and cPage from the
     * int pageNumber, with no token. Only the target URL differs.
     */
    public static void searchLessons(String keyword, int pageNumber, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("keyWords", keyword);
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

    /**
     * thumbId goes out under commentThumbId. cancelLessonCommentThumb and cancelLessonThumb send
     * their argument under lessonCommentThumbId and lessonThumbId instead. The log masks the
     * token.
     */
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

    /**
     * commentId and page are forwarded as text, with pSize fixed at 20, together with the token.
     */
    public static void getLessonCommentList(String commentId, String page, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("token", UserSession.getInstance().getToken());
        map.put("commentId", commentId);
        map.put("pSize", "20");
        map.put("cPage", page);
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

    /**
     * teacherId and fileName are forwarded as given, with no token. pageNumber is text for cPage,
     * and pSize is 20.
     */
    public static void getTeacherFiles(String teacherId, String fileName, String pageNumber, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("teacherId", teacherId);
        map.put("fileName", fileName);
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

    /**
     * Sends the standard fields only, with no token or arguments.
     */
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

    /**
     * Sends type and the int mockExamId with the token; mockExamId becomes text, so 15 becomes
     * "15". The log masks the token.
     */
    public static void getMySubjectList(final String type, final int mockExamId, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("type", type);
        map.put("mockExamId", mockExamId + "");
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

    /**
     * Sends commentId with the token and logs the masked copy. deleteReply does the same with
     * secCommentId.
     */
    public static void deleteComment(String commentId, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("token", UserSession.getInstance().getToken());
        map.put("commentId", commentId);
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

    /**
     * Posts lessonId, and the comment under content, with the token. postArticleComment builds the
     * same kind of map for articles and tags its request with an Activity.
     */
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

    /**
     * typeId, page and title are forwarded as text, with pSize fixed at 20 and the token. No log
     * line is written.
     */
    public static void searchByTitle(String typeId, String page, String title, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("pSize", "20");
        map.put("cPage", page);
        map.put("typeId", typeId);
        map.put("title", title);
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

    /**
     * Sends the standard fields only; no argument or token reaches the signer.
     */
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

    /**
     * Sends secCommentId with the token, and the logged copy shows the token as ***.
     */
    public static void deleteReply(String secCommentId, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("token", UserSession.getInstance().getToken());
        map.put("secCommentId", secCommentId);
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

    /**
     * Uses the same key layout as replyComment, commentId plus comment with the token, but is sent
     * to replyLessonCommentUrl and writes no log line.
     */
    public static void replyLessonComment(String commentId, String comment, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("token", UserSession.getInstance().getToken());
        map.put("commentId", commentId);
        map.put("comment", comment);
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

    /**
     * lessonId, objType and page are sent with pSize fixed at 20 and the token, and are forwarded
     * as text without conversion.
     */
    public static void getLiveCommentList(final String lessonId, String objType, String page, StringCallback callback) {

        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("pSize", "20");
        map.put("cPage", page);
        map.put("", lessonId);
        map.put("objType", objType);
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("token", UserSession.getInstance().getToken());
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        OkHttpUtils
                .post()
                .url(ApiConfig.liveCommentListUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    /**
     * Sends the token plus the standard fields only.
     */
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

    /**
     * Sends content with the token, and no log line is written.
     */
    public static void postFeedback(String content, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("token", UserSession.getInstance().getToken());
        map.put("content", content);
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

    /**
     * catalogId and paperId are forwarded as text with the token, and the log masks the token.
     */
    public static void getPaperDetail(String catalogId, String paperId, StringCallback callback) {

        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("token", UserSession.getInstance().getToken());
        map.put("catalogId", catalogId);
        map.put("paperId", paperId);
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

    /**
     * lessonId, content and type are forwarded as given with the token, and no log line is
     * written.
     */
    public static void submitLiveComment(String lessonId, String content, String type, StringCallback callback) {

        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("", lessonId);
        map.put("content", content);
        map.put("type", type);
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

    /**
     * Sends the standard fields only, with no token.
     */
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

    /**
     * Sends type as given with the session token.
     */
    public static void getPayRecord(String type, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("token", UserSession.getInstance().getToken());
        map.put("type", type);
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

    /**
     * messageType goes out under the key type, and messageId keeps its name. The token is
     * included.
     */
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

    /**
     * dataId, type and pageNumber are forwarded as text, with pSize fixed at 20. No token is sent.
     */
    public static void getLiveIncomeInfos(String dataId, String type, String pageNumber, StringCallback callback) {

        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("pSize", "20");
        map.put("cPage", pageNumber);
        map.put("type", type);
        map.put("", dataId);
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

    /**
     * Sends the token and the standard fields only, the same keys as getArticleSearchInit.
     */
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

    /**
     * Sends lessonId with the token; nothing is logged.
     */
    public static void getLessonDetail(String lessonId, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("token", UserSession.getInstance().getToken());
        map.put("lessonId", lessonId);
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

    /**
     * Sends meetingId and modelId with the token. getLiveLessonDetail builds the same layout with
     * lessonId in place of meetingId.
     */
    public static void getMeetingDetail(String meetingId, String modelId, StringCallback callback) {

        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("", meetingId);
        map.put("modelId", modelId);
        map.put("token", UserSession.getInstance().getToken());
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        OkHttpUtils
                .post()
                .url(ApiConfig.meetingDetailUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    /**
     * Sends the standard fields only. The offset comes from the two-argument getLong, so a missing
     * time_n yields that overload's default.
     */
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

    /**
     * Sends commentId with the token, the same keys as getCommentThumbStatus, to
     * lessonCommentThumbStatusUrl.
     */
    public static void getLessonCommentThumbStatus(String commentId, StringCallback callback) {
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
                .url(ApiConfig.lessonCommentThumbStatusUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    /**
     * Sends lessonId and modelId with the token, and forwards both as text.
     */
    public static void getLiveLessonDetail(String lessonId, String modelId, StringCallback callback) {

        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("", lessonId);
        map.put("modelId", modelId);
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("token", UserSession.getInstance().getToken());
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        OkHttpUtils
                .post()
                .url(ApiConfig.liveLessonDetailUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    /**
     * Sends the token only with the standard fields, and the logged copy shows it as ***.
     */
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

    /**
     * thumbId goes out under lessonCommentThumbId, with the token.
     */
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

    /**
     * type and page are forwarded as text, with pSize fixed at 20, together with the token.
     */
    public static void getWalletDetails(String type, String page, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("pSize", "20");
        map.put("cPage", page);
        map.put("type", type);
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

    /**
     * Sends the token only, and logs the masked copy.
     */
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

    /**
     * Sends commentId with the token; the offset reads time_n with an explicit default of 0.
     */
    public static void thumbLessonComment(String commentId, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000 + SharedPreferencesUtil.getLong(MyApplication
                .getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("token", UserSession.getInstance().getToken());
        map.put("commentId", commentId);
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

    /**
     * amount is forwarded as text without formatting, so its number format is the caller's.
     * channel is passed as given with the token.
     */
    public static void submitDeposit(String amount, String channel, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("token", UserSession.getInstance().getToken());
        map.put("", amount);
        map.put("channel", channel);
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        // The logged copy shows the token as ***.
        AppLog.log("", maskSecrets(map) + "");

        OkHttpUtils
                .post()
                .url(ApiConfig.submitDepositUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    /**
     * Sends the token and the standard fields only, with no log line.
     */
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

    /**
     * The argument goes out under the key lessonCommenCommentId, spelled that way. The offset uses
     * the two-argument getLong.
     */
    public static void deleteLessonComment(String lessonCommentCommentId, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n");
        map.put("timeStamp", timeStamp + "");
        map.put("token", UserSession.getInstance().getToken());
        map.put("lessonCommenCommentId", lessonCommentCommentId);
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

    /**
     * Sends liveId and type with the token, and writes no log line.
     */
    public static void finishLive(String liveId, String type, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("", liveId);
        map.put("type", type);
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("token", UserSession.getInstance().getToken());
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        OkHttpUtils
                .post()
                .url(ApiConfig.finishLiveUrl)
                .params(map)
                .build()
                .execute(callback);
    }


    /**
     * Sends the standard fields only, with no token or arguments.
     */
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

    /**
     * Sends lessonCommentId with the token to deleteLessonCommentsUrl. deleteLessonComment sends a
     * different key to a different URL. The offset uses the two-argument getLong.
     */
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

    /**
     * Sends the standard fields only, with the offset read using an explicit default of 0.
     */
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

    /**
     * Sends lessonId with the token; getLessonThumbStatus builds the same keys. The offset uses
     * the two-argument getLong.
     */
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

    /**
     * Sends the standard fields only, with no token.
     */
    public static void getLiveChannelList(StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000 + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        OkHttpUtils
                .post()
                .url(ApiConfig.liveChannelListUrl)
                .params(map)
                .build()
                .execute(callback);


    }

    /**
     * thumbId goes out under lessonThumbId, with the token. The offset uses the two-argument
     * getLong.
     */
    public static void cancelLessonThumb(String thumbId, StringCallback callback) {

        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000 +
                SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n");
        map.put("timeStamp", timeStamp + "");
        map.put("token", UserSession.getInstance().getToken());
        map.put("lessonThumbId", thumbId);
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

    /**
     * Sends the token plus the standard fields. getUserAccount, getUserCoolInfo,
     * getUnreadMessageStatus, generateInviteCode, getWalletSummary, getUserLatestRecord and
     * getVideoHistory build maps with the same keys.
     */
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

    /**
     * Sends lessonId with the token. The offset uses the two-argument getLong.
     */
    public static void getLessonThumbStatus(String lessonId, StringCallback callback) {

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
                .url(ApiConfig.lessonThumbStatusUrl)
                .params(map)
                .build()
                .execute(callback);

    }

    /**
     * Sends the token plus the standard fields only.
     */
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

    /**
     * Sends catalogId with the token, and the log masks the token.
     */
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

    /**
     * Sends the token only, and logs the masked copy.
     */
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

    /**
     * mockExamId is forwarded as text with no token. No key here is in SECRET_KEYS, so the log
     * shows every value.
     */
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

    /**
     * type is the fixed text "2" on every call, and code is forwarded as given. No token is sent.
     */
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

    /**
     * Sends orderNbr with no token. payForWallet sends the same orderNbr together with the token
     * to a different URL.
     */
    public static void wxUnifiedOrder(String orderNbr, StringCallback callback) {

        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000 + SharedPreferencesUtil.getLong(MyApplication
                .getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("orderNbr", orderNbr);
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

    /**
     * Sends page as cPage, with pSize fixed at 20 and the token. getMyCollectLives,
     * getMySaleElectriCollect, getSuggestionList and getMyJoinedLives build the same keys.
     */
    public static void getMyCollectArticles(String page, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000 +
                SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("pSize", "20");
        map.put("cPage", page);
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

    /**
     * page is put as cPage unchanged, with pSize fixed at 20 and the token.
     */
    public static void getMySaleElectriCollect(String page, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000 + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("pSize", "20");
        map.put("cPage", page);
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

    /**
     * page is text put as cPage, with pSize 20 and the token; nothing is logged.
     */
    public static void getSuggestionList(String page, StringCallback callback) {

        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000 + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("pSize", "20");
        map.put("cPage", page);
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

    /**
     * Sends catalogId as given, with no token.
     */
    public static void getPapersByCatalog(String catalogId, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000 + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("deviceId", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
        map.put("catalogId", catalogId);
        map.put("_version", AppHelper.getVersionName(MyApplication.getAppContext()));
        map.put("sign", SignUtil.buildSign(map));

        OkHttpUtils
                .post()
                .url(ApiConfig.papersByCatalogUrl)
                .params(map)
                .build()
                .execute(callback);
    }

    /**
     * page is put as cPage, with pSize fixed at 20 and the token.
     */
    public static void getMyJoinedLives(String page, StringCallback callback) {

        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis() / 1000 + SharedPreferencesUtil.getLong(MyApplication.getAppContext(), "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("pSize", "20");
        map.put("cPage", page);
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
        // Copies the map first, so masking never touches the map about to be sent. Writing ***
        // into the original would send *** to the server in place of the real values.
        Map<String, String> copy = new HashMap<>(map);
        // Each entry of SECRET_KEYS is checked on its own, so the array can grow without changing
        // this loop.
        for (String key : SECRET_KEYS) {
            // containsKey keeps keys the request never sends out of the log. A key that is present
            // with a null value still counts and is shown as ***.
            if (copy.containsKey(key)) {
                copy.put(key, "***");
            }
        }
        // HashMap.toString gives {key=value, ...} in hash order, not insertion order. For example,
        // a map with token abc and cPage 1 logs as {cPage=1, token=***} or with the pair reversed.
        return copy.toString();
    }

}
