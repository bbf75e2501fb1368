package com.android.base.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.base.app.activity.zhibo.ZhiBoMainActivity;
import com.android.base.app.activity.zhibo.meet.MeetNewDetailActivity;
import com.android.base.app.activity.zhibo.meet.MeetZhoBoDetailActivity;
import com.android.base.app.activity.zhibo.meet.MeetZhoBoDetailPassActivity;
import com.android.base.config.ApiConfig;
import com.electri.classromm.R;
import com.pili.pldroid.player.widget.PLVideoView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LiveMeetingTest extends LiveTestBase {

    static MeetZhoBoDetailActivity openMeeting(String title) {
        ZhiBoMainActivity live = openLive();
        ((ViewPager) live.findViewById(R.id.viewpager)).setCurrentItem(1);
        waitUntil(() -> page(live, 1) != null && page(live, 1).getView() != null);
        tapRow(page(live, 1).getView(), title);
        MeetZhoBoDetailActivity meeting = next(live, MeetZhoBoDetailActivity.class);
        waitUntil(() -> ((TextView) meeting.findViewById(R.id.labelTv)).getText().length() > 0 && !"标签".contentEquals(((TextView) meeting.findViewById(R.id.labelTv)).getText()));
        return meeting;
    }

    static String played(MeetZhoBoDetailActivity meeting) {
        return videoPath(((PLVideoView) meeting.findViewById(R.id.VideoView)).getSurfaceView());
    }

    /** A live meeting: its intro page, the stream, and a related article with its video. */
    @Test
    public void watchALiveMeetingAndOpenAnArticle() {
        signIn();
        MeetZhoBoDetailActivity meeting = openMeeting("智能电网论坛");
        assertEquals("http://portal.example/wap/meet/intro?id=302", shadowOf((WebView) meeting.findViewById(R.id.mWebView)).getLastLoadedUrl());
        meeting.findViewById(R.id.playIv).performClick();
        tapDialogButton(shownDialog(), 1);
        assertEquals("rtmp://live.example/live/meeting-302", played(meeting));

        ListView articles = meeting.findViewById(R.id.listView);
        assertEquals(2, articles.getAdapter().getCount());
        articles.getAdapter().getView(0, null, articles).performClick();
        MeetNewDetailActivity article = next(meeting, MeetNewDetailActivity.class);
        assertEquals("http://portal.example/wap/meet/article?id=401", shadowOf((WebView) article.findViewById(R.id.mWebView)).getLastLoadedUrl());
        article.findViewById(R.id.startIv).performClick();
        assertEquals(ApiConfig.videoBaseUrl + "upload/meet/401.mp4", videoPath(article.findViewById(R.id.videoView)));
    }

    /** An ended meeting plays its recording, on its detail and on the replay screen; a failed load offers a retry. */
    @Test
    public void endedMeetingPlaysItsRecording() {
        signIn();
        MeetZhoBoDetailActivity meeting = openMeeting("配网自动化研讨会");
        meeting.findViewById(R.id.playIv).performClick();
        tapDialogButton(shownDialog(), 1);
        assertEquals("http://replay.example/zb/meeting-303.mp4", played(meeting));

        server.fail("zb/qryMeetingDetail", "1");
        Intent intent = new Intent().putExtra("data_id", 303).putExtra("model_id", 2).putExtra("data_title", "配网自动化研讨会");
        MeetZhoBoDetailPassActivity pass = Robolectric.buildActivity(MeetZhoBoDetailPassActivity.class, intent).setup().get();
        waitUntil(() -> texts(pass.findViewById(R.id.emptyView)).contains("加载失败，点击重试"));
        server.fail("zb/qryMeetingDetail", null);
        pass.findViewById(R.id.emptyView).performClick();
        waitUntil(() -> "研讨会".contentEquals(((TextView) pass.findViewById(R.id.labelTv)).getText()));
        pass.findViewById(R.id.startIv).performClick();
        clickButton(shownDialog(), "继续播放");
        assertEquals("http://replay.example/zb/meeting-303.mp4", videoPath(pass.findViewById(R.id.videoView)));
    }
}
