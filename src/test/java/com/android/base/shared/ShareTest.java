/*
 * Robolectric tests of sharing an article. The article detail's share button opens a share screen.
 * Tapping a platform label there hands the article to OnekeyShare, whose next result is set
 * beforehand. On success, the app shows a toast and the server records one share action. The
 * shares helper counts those actions in the server store, comparing the count before and after to
 * prove what was recorded.
 */
package com.android.base.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.android.base.HomeActivity;
import com.android.base.app.activity.common.ShareActivity;
import com.android.base.app.activity.main.NewDetailActivity;
import com.electri.classromm.R;

import cn.sharesdk.onekeyshare.OnekeyShare;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class ShareTest extends SharedTestBase {

    /**
     * Each pair holds the label tapped on the share screen and the platform name that OnekeyShare
     * must receive.
     */
    private static final String[][] PLATFORMS = {{"微信", "Wechat"}, {"朋友圈", "WechatMoments"},
            {"QQ", "QQ"}, {"QQ空间", "QZone"}, {"微博", "SinaWeibo"}, {"支付宝", "AlipayMoments"}};

    private NewDetailActivity detail;

    /** An article's share button, then each platform: the article is handed on, success is told and recorded. */
    @Test
    public void eachPlatformSharesTheArticleAndSuccessIsRecorded() {
        signIn();
        openArticle();
        int actions = shares();
        for (String[] platform : PLATFORMS) {
            ShareActivity share = openShare();
            // The result must be set before the tap. It decides how this share ends, and so
            // whether success is shown and recorded.
            OnekeyShare.setNextResult(OnekeyShare.COMPLETE);
            click(root(share), platform[0]);
            waitUntil(share::isFinishing);
            assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
            Map<String, String> shown = OnekeyShare.lastShown();
            assertEquals(platform[1], shown.get("platform"));
            assertEquals("电网迎峰度冬保供电", shown.get("title"));
            assertEquals("各地电网加强巡检", shown.get("text"));
            assertEquals("http://portal.example/wap/article?id=1&neng_from=share", shown.get("url"));
        }
        // Recording happens asynchronously, so the test polls until the count has grown by exactly
        // six, one for each platform.
        waitUntil(() -> shares() == actions + PLATFORMS.length);
    }

    /** A share that fails or is cancelled, or a tap on the backdrop, closes the screen without telling or recording. */
    @Test
    public void failedCancelledOrDismissedShareClosesQuietly() {
        signIn();
        openArticle();
        int actions = shares();
        // Clears earlier toasts, so the final check only sees toasts raised in this test.
        ShadowToast.reset();

        ShareActivity share = openShare();
        // No result is set before this share, and the test expects it to end without success.
        click(root(share), "微信");
        waitUntil(share::isFinishing);
        assertEquals("Wechat", OnekeyShare.lastShown().get("platform"));

        share = openShare();
        OnekeyShare.setNextResult(OnekeyShare.CANCEL);
        click(root(share), "微博");
        waitUntil(share::isFinishing);
        assertEquals("SinaWeibo", OnekeyShare.lastShown().get("platform"));

        share = openShare();
        // Tapping the backdrop closes the screen at once. lastShown still reports the earlier
        // SinaWeibo share, which proves that no new share was handed on.
        click(share, R.id.shareView);
        assertTrue(share.isFinishing());
        assertEquals("SinaWeibo", OnekeyShare.lastShown().get("platform"));

        // Lets pending asynchronous work finish, so any late toast or recorded action would show
        // up before the checks.
        settle();
        assertNotEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertEquals(actions, shares());
    }

    private void openArticle() {
        HomeActivity home = home(0, "电网迎峰度冬保供电");
        click(root(home), "电网迎峰度冬保供电");
        detail = next(home, NewDetailActivity.class);
        ListView related = detail.findViewById(R.id.listView);
        // The related-articles adapter being set shows that the detail has loaded, so the share
        // button can be used.
        waitUntil(() -> related.getAdapter() != null);
    }

    private ShareActivity openShare() {
        click(detail, R.id.shareView);
        return next(detail, ShareActivity.class);
    }

    /** The share actions user 1 has on article 1. */
    private static int shares() {
        int count = 0;
        // Fields are read with getString, so a row matches whether it stores numbers or strings.
        // For example, user_id 1 and user_id "1" both give "1".
        for (Object row : server.store.table("userActions")) {
            JSONObject action = (JSONObject) row;
            if ("1".equals(action.getString("user_id")) && "5".equals(action.getString("obj_type"))
                    && "1".equals(action.getString("foreign_id")) && "1".equals(action.getString("action"))) {
                count++;
            }
        }
        return count;
    }
}
