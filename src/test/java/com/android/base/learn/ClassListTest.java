package com.android.base.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import base.android.com.widgetslibrary.pulltorefresh.PtrListView;

import com.alibaba.fastjson.JSONObject;
import com.android.base.HomeActivity;
import com.android.base.app.activity.learn.ClassListActivity;
import com.android.base.app.activity.learn.VideoPlayerActivity;
import com.android.base.entity.ClassEntity;
import com.electri.classromm.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ClassListTest extends LearnTestBase {

    /** A menu opens its type's lessons 20 a page: reaching the end loads the next, a pull reloads the first. */
    @Test
    public void typeListsItsLessonsPageByPage() {
        for (int i = 1; i <= 21; i++) {
            JSONObject lesson = (JSONObject) row("lessons", "id", 4).clone();
            lesson.put("id", 100 + i);
            lesson.put("title", "高压第" + i + "课");
            server.store.table("lessons").add(lesson);
        }
        signIn();
        HomeActivity home = learnTab();
        tap(root(home), "高压电工");
        ClassListActivity list = open(home, ClassListActivity.class);
        assertEquals("高压电工", shown(list, R.id.topTitleTv));
        ListView rows = ((PtrListView) list.findViewById(R.id.listview)).getListView();
        waitUntil(() -> lessons(rows) == 20);
        assertEquals("高压设备巡检", ((ClassEntity) rows.getItemAtPosition(0)).getTitle());

        advance(1000);
        rows.setSelection(19);
        advance(100);
        rows.scrollListBy(rows.getHeight());
        waitUntil(() -> lessons(rows) == 22);
        assertEquals("高压第21课", ((ClassEntity) rows.getItemAtPosition(21)).getTitle());

        ((PtrListView) list.findViewById(R.id.listview)).autoRefresh();
        waitUntil(() -> lessons(rows) == 20);

        tap(root(list), "高压设备巡检");
        assertEquals(4, open(list, VideoPlayerActivity.class).getIntent().getIntExtra("data_id", 0));
    }

    /** A load the server refuses shows its message and leaves the list as it was. */
    @Test
    public void refusedLoadShowsTheServerMessage() {
        HomeActivity home = learnTab();
        fail("lesson/qryLessonListByTypeId", "1");
        tap(root(home), "低压电工");
        ClassListActivity list = open(home, ClassListActivity.class);
        waitUntil(() -> "failed on purpose".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, lessons(((PtrListView) list.findViewById(R.id.listview)).getListView()));
    }

    static int lessons(ListView rows) {
        return rows.getCount() - rows.getFooterViewsCount() - rows.getHeaderViewsCount();
    }
}
