package com.android.base.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import base.android.com.widgetslibrary.pulltorefresh.PtrListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.base.app.activity.lg.LoginActivity;
import com.android.base.app.activity.zhibo.ZhiBoSearchActivity;
import com.android.base.widget.EmptyView;

import com.android.base.app.activity.zhibo.ZhiBoMainActivity;
import com.electri.classromm.R;

import org.junit.Test;


public class LiveListsTest extends LiveTestBase {

    @Test
    public void liveTabShowsChannelsWithTheirLessonsAndMeetings() {
        signIn();
        ZhiBoMainActivity live = openLive();
        String tabs = texts(live.findViewById(R.id.viewpagertab));
        assertTrue(tabs, tabs.contains("微课堂") && tabs.contains("展会直播"));
        View lessons = page(live, 0).getView();
        waitUntil(() -> rows(lessons).contains("低压配电安全讲座"));
        String shown = rows(lessons);
        assertTrue(shown, shown.contains("小王 | 2099-01-01 09:00:00") && shown.contains("50.00"));

        ((ViewPager) live.findViewById(R.id.viewpager)).setCurrentItem(1);
        waitUntil(() -> page(live, 1) != null && page(live, 1).getView() != null);
        View meetings = page(live, 1).getView();
        waitUntil(() -> rows(meetings).contains("智能电网论坛"));
        assertTrue(rows(meetings).contains("配网自动化研讨会"));
    }

    /** Search a channel by title: 20 rows a page, the 21st comes when the list reaches its end. */
    @Test
    public void searchFindsLessonsByTitlePageByPage() {
        JSONArray lessons = server.store.table("zbLessons");
        for (int i = 1; i <= 21; i++) {
            JSONObject row = new JSONObject();
            row.put("id", 900 + i);
            row.put("type_id", 101);
            row.put("zb_title", "分页课程" + i);
            row.put("teacher_user_id", "2001");
            lessons.add(row);
        }
        signIn();
        ZhiBoMainActivity live = openLive();
        live.findViewById(R.id.topRightIv).performClick();
        ZhiBoSearchActivity search = next(live, ZhiBoSearchActivity.class);
        ((EditText) search.findViewById(R.id.searchContentTv)).setText("分页");
        search.findViewById(R.id.searchBtn).performClick();
        View results = search.findViewById(R.id.fragLesson);
        waitUntil(() -> rows(results).contains("分页课程20"));
        assertFalse(rows(results).contains("分页课程21") || rows(results).contains("低压配电"));
        list(results).setSelection(19);
        waitUntil(() -> rows(results).contains("分页课程21"));
    }

    /** A failed channel load offers a retry; a list answered "-9999" and a row tapped signed out open the log-in. */
    @Test
    public void failuresOfferRetryOrLogIn() {
        server.fail("zb/qryChannelList", "1");
        ZhiBoMainActivity live = liveScreen();
        EmptyView empty = live.findViewById(R.id.emptyView);
        waitUntil(() -> texts(empty).contains("加载失败，点击重试"));
        server.fail("zb/qryChannelList", null);
        server.fail("zb/qryZbListByTitle", "-9999");
        empty.performClick();
        waitUntil(() -> shadowOf(live).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(live).getNextStartedActivity().getComponent().getClassName());
        assertEquals("登录超时或者在其他设备登录", toast());
        server.fail("zb/qryZbListByTitle", null);

        View lessons = page(live, 0).getView();
        PtrListView ptr = lessons.findViewById(R.id.listview);
        settle();
        ptr.autoRefresh();
        tapRow(lessons, "变压器运行维护");
        assertEquals(LoginActivity.class.getName(), shadowOf(live).getNextStartedActivity().getComponent().getClassName());
    }
}
