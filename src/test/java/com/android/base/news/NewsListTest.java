/*
 * Drives the home screen's news channels against the stub server and the local database. It starts
 * the home activity and waits for a known headline, then works each channel's pull-to-refresh list
 * through paging, refresh, caching and a tap. A second test forces endpoint failures with
 * server.fail and checks the error states. Each forced failure is cleared with a null code before
 * a later step needs that endpoint.
 */
package com.android.base.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import base.android.com.widgetslibrary.pulltorefresh.PtrListView;

import com.alibaba.fastjson.JSONObject;
import com.android.base.HomeActivity;
import com.android.base.MyApplication;
import com.android.base.app.activity.main.NewDetailActivity;
import com.android.base.entity.NewsEntity;
import com.android.base.entity.dao.NewBeanDao;
import com.android.base.entity.dao.NewReadBeanDao;
import com.android.base.widget.EmptyView;
import com.electri.classromm.R;

import org.junit.Test;

public class NewsListTest extends NewsTestBase {

    /** The device's channels as tabs; each a list of 20 a page with load-more and pull-to-refresh. */
    @Test
    public void channelsShowPagedArticlesAndATapMarksOneRead() {
        HomeActivity home = startHome();
        waitFor(home, "电网迎峰度冬保供电");
        View tabs = home.findViewById(R.id.viewpagertab);
        // Tab labels are joined in order with newlines, so this checks that the industry channel
        // sits right before the safety channel; the next line checks that "技术规范" is not a tab at
        // all.
        assertTrue(texts(tabs).contains("行业新闻\n安全用电\n"));
        assertFalse(texts(tabs).contains("技术规范"));

        row("articles", "id", 24).put("img_type", "4");
        PtrListView safetyList = page(home, 1);
        ListView safety = safetyList.getListView();
        waitUntil(() -> safety.getAdapter().getCount() > 1);
        // One page holds 20 articles; the +1 is the extra row the adapter counts besides the
        // articles.
        assertEquals(20 + 1, safety.getAdapter().getCount());
        scrollToEnd(safetyList);
        // Scrolling to the end asks for page 2, which adds this channel's last 2 articles: 22
        // articles plus the extra row gives 23.
        waitUntil(() -> safety.getAdapter().getCount() == 22 + 1);
        // Index 21 is therefore the 22nd and last article, which came from the second page.
        assertEquals("防静电知识", ((NewsEntity) safety.getAdapter().getItem(21)).getTitle());
        TextView desc = safety.getAdapter().getView(21, null, safety).findViewById(R.id.descTvD);
        assertEquals("安全用电第20讲", desc.getText().toString());

        // Cloned so that article 1's own row is left unchanged; the copy is appended last in the
        // table, which is why after the refresh it sits at position 2, behind the channel's two
        // earlier articles.
        JSONObject fresh = (JSONObject) rows("articles", "id", 1).get(0).clone();
        fresh.put("id", 99);
        fresh.put("title", "今冬电网新规发布");
        table("articles").add(fresh);
        PtrListView industry = page(home, 0);
        industry.autoRefresh();
        waitUntil(() -> industry.getListView().getCount() == 3 + 1);
        assertEquals("今冬电网新规发布", ((NewsEntity) industry.getListView().getItemAtPosition(2)).getTitle());
        // The refreshed list is also written to the local NewBean table; the row with Key 1 must
        // now hold the new title.
        String cached = MyApplication.getDaoSession().getNewBeanDao().queryBuilder()
                .where(NewBeanDao.Properties.Key.eq(1)).unique().getContent();
        assertTrue(cached.contains("今冬电网新规发布"));

        // One tap both records article id 1 in NewReadBean and starts the detail screen with the
        // entity under "data_entity"; the row's title then takes the tab_txt_off colour.
        tapRow(industry.getListView(), "电网迎峰度冬保供电");
        assertNotNull(MyApplication.getDaoSession().getNewReadBeanDao().queryBuilder()
                .where(NewReadBeanDao.Properties.NewId.eq(1)).unique());
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(NewDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, ((NewsEntity) detail.getSerializableExtra("data_entity")).getId());
        TextView title = row(industry.getListView(), "电网迎峰度冬保供电").findViewById(R.id.titleTvA);
        assertEquals(home.getResources().getColor(R.color.tab_txt_off), title.getCurrentTextColor());
    }

    /** A failed channel load shows the retry state; a failed page shows the server's message. */
    @Test
    public void failuresShowRetryOrTheMessage() {
        // Code "1" makes the channel-list call fail, so EmptyView reaches STATE_ERROR; the failure
        // is cleared before the click so that the retry succeeds.
        server.fail("article/qryTypeList", "1");
        HomeActivity home = startHome();
        EmptyView empty = home.findViewById(R.id.emptyView);
        waitUntil(() -> empty.getState() == EmptyView.STATE_ERROR);
        server.fail("article/qryTypeList", null);
        empty.performClick();
        waitFor(home, "电网迎峰度冬保供电");

        // The toast text is the resultMsg that the stub returns for every forced failure.
        server.fail("article/qryArticleList", "1");
        page(home, 0).autoRefresh();
        waitToast("failed on purpose");

        // A first page without its list leaves the channel empty
        server.fail("article/qryArticleList", null);
        givenPagesWithoutList("article/qryArticleList");
        PtrListView industry = page(home, 0);
        // Waits for the previous refresh to end so that autoRefresh starts a new load; a count of
        // 1 is the extra row alone, with no articles.
        waitUntil(() -> !industry.isRefreshing());
        industry.autoRefresh();
        waitUntil(() -> industry.getListView().getCount() == 1);
    }
}
