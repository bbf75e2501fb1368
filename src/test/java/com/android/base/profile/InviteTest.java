package com.android.base.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.android.base.HomeActivity;
import com.android.base.app.activity.common.ShareActivity;
import com.android.base.app.activity.profile.InviteFriendActivity;
import com.electri.classromm.R;

import org.junit.Test;

public class InviteTest extends ProfileTestBase {

    /** The code is made once and kept; sharing hands it to the share screen. */
    @Test
    public void inviteCodeIsShownAndShared() {
        signIn();
        HomeActivity home = profileTab();
        click(home, R.id.shareView);
        InviteFriendActivity invite = open(home, InviteFriendActivity.class);
        waitFor(root(invite), "分享我的注册邀请码: ");
        String code = row("inviteCodes", "user_id", "1").getString("code");
        assertEquals("分享我的注册邀请码: " + code, shown(invite, R.id.inviteCodeTv));
        assertEquals("每邀请一位好友成为会员，即可得50cool值", shown(invite, R.id.descTv));

        click(invite, R.id.shareTv);
        Intent share = shadowOf(invite).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertTrue(share.getStringExtra("share_content").endsWith(code));
        assertEquals("http://portal.example/wap/invite", share.getStringExtra("share_href"));

        int codes = server.store.table("inviteCodes").size();
        click(home, R.id.shareView);
        InviteFriendActivity again = open(home, InviteFriendActivity.class);
        waitFor(root(again), code);
        assertEquals(codes, server.store.table("inviteCodes").size());
    }

    /** A resultCode other than "0" shows the error cover; a tap on it asks again. */
    @Test
    public void failureShowsTheCoverAndATapRetries() {
        signIn();
        HomeActivity home = profileTab();
        fail("user/generateInviteCode", "1");
        click(home, R.id.shareView);
        InviteFriendActivity invite = open(home, InviteFriendActivity.class);
        waitFor(root(invite), "加载失败，点击重试");
        click(invite, R.id.shareTv);
        assertEquals(null, shadowOf(invite).getNextStartedActivity());
        server.fail("user/generateInviteCode", null);
        click(invite, R.id.emptyView);
        waitFor(root(invite), "分享我的注册邀请码: ");
    }
}
