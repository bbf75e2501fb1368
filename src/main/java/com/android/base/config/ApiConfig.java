/*
 * Holds the app's server endpoints and related settings as static strings. baseUrl copies the
 * inherited apiUrl, and most endpoint fields append a segment/action path to it. The concatenation
 * adds no separator, so any slash between prefix and path must come from apiUrl. All values are
 * computed once, in declaration order, when the class is initialized, so assigning baseUrl later
 * doesn't change URLs already built from it. The fields are public and not final, so any code can
 * reassign them at runtime.
 */
package com.android.base.config;

import base.android.com.toolslibrary.base.ApiConstants;

public class ApiConfig extends ApiConstants {

    /**
     * Must stay above the fields that use it, because Java rejects a simple-name read of a static
     * field in an initializer placed before that field's declaration.
     */
    public static String baseUrl = apiUrl;

    public static String defaultUrl = "";

    /**
     * A full absolute address not built on baseUrl, so changing apiUrl doesn't affect it.
     */
    public static String appStoreUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.electri.classromm";

    public static String aliPayListenUrl = baseUrl + "aliPay/aliPayListenForPay";

    public static String blankUrl = "";

    /**
     * A fixed absolute address, independent of baseUrl.
     */
    public static String coolInfoUrl = "http://portal.example/interface/wap/coolInfo";

    /**
     * Ends with an empty token query parameter, so callers append the token value directly with no
     * further separator.
     */
    public static String vipInfoUrl = "http://portal.example/interface/wap/vipInfo?token=";

    /**
     * The general pattern: with baseUrl equal to a prefix P, loginUrl is P followed by user/login.
     * Endpoints are grouped by their first path segment.
     */
    public static String loginUrl = baseUrl + "user/login";

    public static String signUpUrl = baseUrl + "user/signUp";

    public static String smsCodeUrl = baseUrl + "user/getSmsCode";

    public static String firstSetPwdUrl = baseUrl + "user/firstSetPwd";

    public static String findPwdUrl = baseUrl + "user/findPwd";

    public static String bindPhoneUrl = baseUrl + "user/bindPhoneAndSetPwd";

    public static String userInfoUrl = baseUrl + "user/getUserInfo";

    public static String updateUserInfoUrl = baseUrl + "user/updateUserInfo";

    public static String modifyPwdUrl = baseUrl + "user/modifyPwd";

    public static String uploadFileUrl = baseUrl + "file/upload";

    public static String inviteCodeUrl = baseUrl + "user/generateInviteCode";

    public static String payRecordUrl = baseUrl + "order/qryPayRecord";

    /**
     * Article endpoints; actions on individual comments use the separate articleComment segment
     * further down.
     */
    public static String articleTypeListUrl = baseUrl + "article/qryTypeList";

    public static String articleListUrl = baseUrl + "article/qryArticleList";

    public static String articleThumbStatusUrl = baseUrl + "article/qryIsThumb";

    public static String thumbArticleUrl = baseUrl + "article/thumbArticle";

    public static String cancelArticleThumbUrl = baseUrl + "article/cancelArticleThumb";

    public static String submitArticleCommentUrl = baseUrl + "article/submitArticleComment";

    public static String articleCommentListUrl = baseUrl + "article/qryArticleCommentListByPage";

    public static String articleSearchInitUrl = baseUrl + "article/initSearchPage";

    public static String articleByTitleUrl = baseUrl + "article/qryArticleByTitle";

    public static String allArticleTypesUrl = baseUrl + "article/qryAllTypes";

    public static String editCollectTypesUrl = baseUrl + "article/editCollectTypes";

    /**
     * Actions on article comments, kept apart from the lesson comment paths under lessonComment.
     */
    public static String commentThumbStatusUrl = baseUrl + "articleComment/qryIsThumb";

    public static String thumbCommentUrl = baseUrl + "articleComment/thumbComment";

    public static String cancelCommentThumbUrl = baseUrl + "articleComment/cancelThumbComment";

    public static String replyCommentUrl = baseUrl + "articleComment/commentComment";

    public static String commentReplyListUrl = baseUrl + "articleComment/qryCommentCommentList";

    public static String deleteCommentUrl = baseUrl + "articleComment/deleFirstComment";

    public static String deleteReplyUrl = baseUrl + "articleComment/deleComment2Comment";

    public static String coolTaskListUrl = baseUrl + "shop/qryCoolTaskList";

    public static String userCoolInfoUrl = baseUrl + "shop/getUserCoolInfo";

    public static String userCoolListUrl = baseUrl + "shop/qryUserCoolList";

    public static String shopIndexUrl = baseUrl + "shop/shopIndex";

    public static String coolExchangeUrl = baseUrl + "shop/coolExchange";

    public static String submitSuggestionUrl = baseUrl + "user/submitSuggestion";

    public static String adListUrl = baseUrl + "advertise/qryAdList";

    public static String studyInitUrl = baseUrl + "lesson/studyInit";

    public static String lessonListByTypeUrl = baseUrl + "lesson/qryLessonListByTypeId";

    public static String lessonSearchInitUrl = baseUrl + "lesson/initSearchPage";

    public static String lessonSearchUrl = baseUrl + "lesson/qryLessonListByKeyWords";

    public static String lessonDetailUrl = baseUrl + "lesson/qryLessonDetail";

    /**
     * lesson/qryCommentList here and lessonComment/qryCommentList on the next field are different
     * endpoints that share an action name.
     */
    public static String lessonDetailCommentsUrl = baseUrl + "lesson/qryCommentList";

    public static String lessonCommentListUrl = baseUrl + "lessonComment/qryCommentList";

    public static String commentLessonUrl = baseUrl + "lesson/commentLesson";

    public static String replyLessonCommentUrl = baseUrl + "lessonComment/commentComment";

    public static String lessonCommentThumbStatusUrl = baseUrl + "lessonComment/qryIsThumb";

    /**
     * The path text is sent exactly as written. Renaming a field leaves the request unchanged,
     * while editing the string changes the endpoint called.
     */
    public static String cancelLessonCommentThumbUrl = baseUrl + "lessonComment/cancelThummb";

    public static String thumbLessonCommentUrl = baseUrl + "lessonComment/thumbComment";

    /**
     * This goes to lessonComment/cancelComment, while deleteLessonCommentsUrl below targets
     * lesson/delCommentLesson; the two names are easy to swap.
     */
    public static String deleteLessonCommentUrl = baseUrl + "lessonComment/cancelComment";

    public static String deleteLessonCommentsUrl = baseUrl + "lesson/delCommentLesson";

    public static String thumbLessonUrl = baseUrl + "lesson/thumbLesson";

    public static String cancelLessonThumbUrl = baseUrl + "lesson/cancelThumb";

    public static String lessonThumbStatusUrl = baseUrl + "lesson/qryIsThumbed";

    public static String recordVideoHistoryUrl = baseUrl + "lesson/recordVedioHistory";

    public static String videoHistoryUrl = baseUrl + "lesson/qryVedioHistory";

    public static String articleByIdUrl = baseUrl + "article/getArticleById";

    public static String studyIndexUrl = baseUrl + "lesson/initStudyIndex";

    public static String childLessonsUrl = baseUrl + "lesson/qryChild";

    /**
     * Exam endpoints use the exam segment, and practice history and subjects use excise.
     */
    public static String examListUrl = baseUrl + "exam/examList";

    public static String exciseHistoryUrl = baseUrl + "excise/qryExciseHistory";

    public static String exciseSubjectsUrl = baseUrl + "excise/qryExciseSubjects";

    public static String recordExciseSubjectUrl = baseUrl + "excise/recordExciseSubject";

    public static String exciseSubjectListUrl = baseUrl + "excise/qryExciseSubjectList";

    public static String examDetailUrl = baseUrl + "exam/getExam";

    public static String unusedUrl4 = baseUrl + "";

    public static String unusedUrl5 = baseUrl + "";

    /**
     * Live endpoints use the zb segment; more of them follow near the end of the class.
     */
    public static String submitLiveCommentUrl = baseUrl + "zb/submitComment";

    /**
     * Wallet endpoints, including the live income and joined-live queries, which sit under wallet
     * rather than zb.
     */
    public static String walletInfoUrl = baseUrl + "wallet/getWalletInfoByUserId";

    public static String walletDetailsUrl = baseUrl + "wallet/qryWalletDetails";

    public static String userAccountUrl = baseUrl + "wallet/getUserAccount";

    public static String updateAccountUrl = baseUrl + "wallet/updateAccount";

    public static String submitDepositUrl = baseUrl + "wallet/submitDeposit";

    public static String walletSummaryUrl = baseUrl + "wallet/qryWalletInfo";

    public static String liveIncomeInfosUrl = baseUrl + "wallet/qryZbIncomeInfos";

    public static String myJoinedLivesUrl = baseUrl + "wallet/qryMyJoinZhibo";

    /**
     * Order endpoints; payRecordUrl near the top also uses the order segment.
     */
    public static String orderInitUrl = baseUrl + "order/init";

    public static String payForWalletUrl = baseUrl + "order/payForWallet";

    public static String livePublishUrl = baseUrl + "zb/getPublishUrl";

    public static String unusedUrl6 = baseUrl + "";

    public static String unusedUrl7 = baseUrl + "";

    public static String meetingPublishUrl = baseUrl + "zb/getMeetingPublishUrl";

    /**
     * Sits directly on baseUrl with no segment in between, so its path is just the action name.
     */
    public static String timeStampUrl = baseUrl + "getTimeStamp";

    public static String userLatestRecordUrl = baseUrl + "user/getUserLatestRecordByCatalog";

    public static String systemMessageListUrl = baseUrl + "message/qrySystemMessageList";

    public static String readMessageUrl = baseUrl + "message/readMessage";

    public static String unreadMessageStatusUrl = baseUrl + "message/isHasUnReadMessage";

    public static String editionUrl = baseUrl + "edition/getEdition";

    public static String openImageUrl = baseUrl + "openImgae/getOpenImage";

    public static String generateOrderUrl = baseUrl + "order/generateOrder";

    /**
     * A second payment path, under wxPay, alongside aliPayListenUrl near the top.
     */
    public static String wxUnifiedOrderUrl = baseUrl + "wxPay/unifiedorder";

    public static String userActionUrl = baseUrl + "user/handleUserAction";

    public static String teachersUrl = baseUrl + "teacher/qryTeachers";

    public static String teacherInfoInitUrl = baseUrl + "teacher/initScInfos";

    public static String teacherFilesUrl = baseUrl + "teacher/qryTeacherFiles";

    public static String saleElectriOfArticleUrl = baseUrl + "saleElectri/qrySaleEleOfArticle";

    public static String saleElectriInitUrl = baseUrl + "saleElectri/initData";

    public static String imeiActionUrl = baseUrl + "saleElectri/handleImeiAction";

    public static String tradeDataUrl = baseUrl + "tradeData/qryTradeDatas";

    public static String myCollectArticlesUrl = baseUrl + "article/qryMyCollectArticle";

    public static String mySaleElectriCollectUrl = baseUrl + "saleElectri/qryMyCollectArticle";

    public static String suggestionListUrl = baseUrl + "user/qrySuggestion";

    /**
     * Further exam endpoints. updateSubjectUrl, completeExamUrl and mySubjectListUrl share the
     * exam segment with examListUrl and examDetailUrl.
     */
    public static String papersByCatalogUrl = baseUrl + "exam/qryPapersByCatalog";

    public static String unusedUrl1 = baseUrl + "";

    public static String unusedUrl2 = baseUrl + "";

    public static String unusedUrl3 = baseUrl + "";

    public static String updateSubjectUrl = baseUrl + "exam/updateSubject";

    public static String completeExamUrl = baseUrl + "exam/completeExam";

    public static String mySubjectListUrl = baseUrl + "exam/qryMySubjectList";

    /**
     * Not built on baseUrl: imageBaseUrl and videoBaseUrl copy the inherited webUrl and videoUrl
     * once, when the class is initialized.
     */
    public static String imageBaseUrl = webUrl;

    public static String videoBaseUrl = videoUrl;

    /** Disk cache of the video player. */
    public static String cacheDir = tempDir + "cache/";

    /** Request code of the avatar picker: the gallery answers with it, the camera with it + 1. */
    public static int selectImageRequest = 2001;

    /**
     * Practice catalog query, under excise like the other practice endpoints above.
     */
    public static String catalogUrl = baseUrl + "excise/qryCatalog";

    /**
     * Records a device identifier under user, separate from imeiActionUrl under saleElectri.
     */
    public static String deviceImeiUrl = baseUrl + "user/recordImei";

    /**
     * Live endpoints under zb continue here from submitLiveCommentUrl, livePublishUrl and
     * meetingPublishUrl above. titleSearchUrl belongs to this group too, since its path is
     * zb/qryZbListByTitle.
     */
    public static String myCollectLivesUrl = baseUrl + "zb/qryMyCollectZb";

    public static String liveChannelListUrl = baseUrl + "zb/qryChannelList";

    public static String titleSearchUrl = baseUrl + "zb/qryZbListByTitle";

    public static String liveLessonDetailUrl = baseUrl + "zb/qryLessonDetail";

    public static String meetingDetailUrl = baseUrl + "zb/qryMeetingDetail";

    public static String liveCommentListUrl = baseUrl + "zb/qryCommentListByPage";

    /**
     * The last field. A new baseUrl-derived field can go anywhere below baseUrl itself.
     */
    public static String finishLiveUrl = baseUrl + "zb/finishZb";
}
