package com.android.base.profile;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;

import com.android.base.HomeActivity;
import com.android.base.app.activity.lg.LoginActivity;
import com.android.base.app.activity.main.NewDetailActivity;
import com.android.base.app.activity.profile.collect.MyCollectMainActivity;
import com.electri.classromm.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CollectTest extends ProfileTestBase {

    /** The three tabs list the articles, electric articles and lives the user collected. */
    @Test
    public void eachTabListsTheCollectedItems() {
        signIn();
        given("collects", "{'id': 9001, 'user_id': '1', 'obj_type': '5', 'foreign_id': '3', 'create_time': '2026-12-06 10:00:00'}");
        given("collects", "{'id': 9002, 'user_id': '1', 'obj_type': '3', 'foreign_id': '1', 'create_time': '2026-12-06 11:00:00'}");
        given("collects", "{'id': 9003, 'user_id': '1', 'obj_type': '6', 'foreign_id': '201', 'create_time': '2026-12-06 12:00:00'}");
        HomeActivity home = profileTab();
        click(home, R.id.myCollectView);
        MyCollectMainActivity collect = open(home, MyCollectMainActivity.class);
        waitFor(root(collect), "家庭用电十不要");
        ViewPager pager = collect.findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        waitFor(root(collect), "配电箱跳闸排查");
        pager.setCurrentItem(2);
        waitFor(root(collect), "低压配电安全讲座");

        pager.setCurrentItem(0);
        settle();
        tap(root(collect), "家庭用电十不要");
        assertEquals(NewDetailActivity.class.getName(), started(collect));
    }

    /** A failed list shows the server's message; "-9999" sends to log-in. */
    @Test
    public void failures() {
        signIn();
        HomeActivity home = profileTab();
        fail("article/qryMyCollectArticle", "1");
        fail("saleElectri/qryMyCollectArticle", "-9999");
        click(home, R.id.myCollectView);
        MyCollectMainActivity collect = open(home, MyCollectMainActivity.class);
        waitUntil(() -> ShadowToast.showedToast("failed on purpose"));
        waitUntil(() -> LoginActivity.class.getName().equals(started(collect)));
    }
}
