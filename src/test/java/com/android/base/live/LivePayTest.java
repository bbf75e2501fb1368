package com.android.base.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.android.base.app.activity.lg.LoginActivity;
import com.android.base.app.activity.zhibo.DaShangActivity;
import com.android.base.app.activity.zhibo.PayNewActivity;
import com.android.base.app.activity.zhibo.ZhiBoCommentActivity;
import com.android.base.app.activity.zhibo.lesson.LessonDetailActivity;
import com.android.base.app.activity.zhibo.lesson.LessonUnstartActivity;
import com.electri.classromm.R;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class LivePayTest extends LiveTestBase {

    static JSONObject order(int index) {
        return server.store.table("orders").getJSONObject(server.store.table("orders").size() - 1 - index);
    }

    static PayNewActivity payScreen(View root, int button, Activity from) {
        root.findViewById(button).performClick();
        PayNewActivity pay = next(from, PayNewActivity.class);
        waitUntil(() -> pay.findViewById(R.id.emptyView).getVisibility() == View.GONE);
        return pay;
    }

    /** Praise a comment and take it back; write a comment, which the list then shows. */
    @Test
    public void praiseAndWriteComments() throws Exception {
        signIn();
        LessonDetailActivity lesson = LiveWatchTest.openLesson("继电保护基础");
        View desc = page(lesson, 0).getView();
        waitUntil(() -> rows(desc).contains("讲得很清楚"));
        ListView list = list(desc);
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        TextView praises = row.findViewById(R.id.praseTv);
        assertEquals("3", praises.getText().toString());
        row.findViewById(R.id.praseView).performClick();
        waitUntil(() -> "4".contentEquals(praises.getText()));
        row.findViewById(R.id.praseView).performClick();
        waitUntil(() -> "3".contentEquals(praises.getText()));
        assertEquals(2, server.store.table("userActions").stream().filter(a -> "7".equals(((JSONObject) a).getString("obj_type"))
                && "1".equals(((JSONObject) a).getString("foreign_id")) && "3".equals(((JSONObject) a).getString("action"))).count());

        desc.findViewById(R.id.commentTv).performClick();
        ZhiBoCommentActivity comment = next(lesson, ZhiBoCommentActivity.class);
        ((EditText) comment.findViewById(R.id.contentEt)).setText("受益匪浅");
        comment.findViewById(R.id.topRightTv).performClick();
        waitUntil(comment::isFinishing);
        JSONObject written = server.store.find("zbComments", "content", "受益匪浅");
        assertEquals("1", written.getString("obj_type"));
        assertEquals("203", written.getString("foreign_id"));
    }

    /** A tip of 5 yuan: Alipay and WeChat answer unpaid, the wallet pays it. */
    @Test
    public void tipTheTeacherFromTheWallet() {
        JSONObject wallet = new JSONObject();
        wallet.put("user_id", "1");
        wallet.put("total_money", 800);
        server.store.table("wallets").add(wallet);
        signIn();
        LessonDetailActivity lesson = LiveWatchTest.openLesson("继电保护基础");
        View desc = page(lesson, 0).getView();
        waitUntil(() -> rows(desc).contains("5打赏"));
        desc.findViewById(R.id.daShangIv).performClick();
        DaShangActivity tip = next(lesson, DaShangActivity.class);
        assertEquals("李工", ((TextView) tip.findViewById(R.id.nameTv)).getText().toString());
        click(tip.getWindow().getDecorView(), "支付");
        assertEquals("请输入打赏金额", toast());
        ((EditText) tip.findViewById(R.id.moneyEt)).setText("5");
        PayNewActivity pay = payScreen(tip.getWindow().getDecorView(), R.id.payBtn, tip);
        String shown = texts(pay.getWindow().getDecorView());
        assertTrue(shown, shown.contains("打赏金额将全部转给讲师") && shown.contains("5.00") && shown.contains("8.00"));

        View root = pay.getWindow().getDecorView();
        int before = server.store.table("orders").size();
        click(root, "确认支付");
        waitUntil(() -> server.store.table("orders").size() == before + 1);
        settle();
        pay.findViewById(R.id.wetchatView).performClick();
        click(root, "确认支付");
        waitUntil(() -> server.store.table("orders").size() == before + 2);
        assertEquals("0", order(0).getString("status") + order(1).getString("status").replace("0", ""));
        pay.findViewById(R.id.accountView).performClick();
        click(root, "确认支付");
        waitUntil(pay::isFinishing);
        assertEquals("6", order(0).getString("type"));
        assertEquals("1", order(0).getString("status"));
        assertEquals(300, wallet.getIntValue("total_money"));
    }

    /** A seat online at a paid lesson, bought through Alipay (a test's own paid answer). */
    @Test
    public void buyALessonSeatThroughAlipay() {
        signIn();
        LessonUnstartActivity lesson = LessonUnstartTest.openLesson("电缆敷设实操培训");
        waitUntil(() -> lesson.findViewById(R.id.lookOnlineTv).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, lesson.findViewById(R.id.goXianChTv).getVisibility());
        assertTrue(texts(lesson.getWindow().getDecorView()).contains("培训中心三楼"));
        PayNewActivity pay = payScreen(lesson.getWindow().getDecorView(), R.id.lookOnlineTv, lesson);
        click(pay.getWindow().getDecorView(), "账户余额");
        click(pay.getWindow().getDecorView(), "确认支付");
        assertEquals("账号余额不足", toast());
        pay.findViewById(R.id.alipayView).performClick();
        PayTask.setNextResult("resultStatus={9000};memo={};result={}");
        click(pay.getWindow().getDecorView(), "确认支付");
        waitUntil(pay::isFinishing);
        assertEquals("5", order(0).getString("type"));
        assertEquals("1", order(0).getString("status"));
        ReflectionHelpers.callInstanceMethod(lesson, "onResume");
        waitUntil(() -> lesson.findViewById(R.id.haoJoinTv).getVisibility() == View.VISIBLE);
    }

    /** Paying fails to start: its message; a comment with a lapsed session opens the log-in. */
    @Test
    public void paymentAndCommentFailures() {
        signIn();
        LessonUnstartActivity lesson = LessonUnstartTest.openLesson("电缆敷设实操培训");
        waitUntil(() -> lesson.findViewById(R.id.goXianChTv).getVisibility() == View.VISIBLE);
        server.fail("order/generateOrder", "1");
        PayNewActivity pay = payScreen(lesson.getWindow().getDecorView(), R.id.goXianChTv, lesson);
        click(pay.getWindow().getDecorView(), "确认支付");
        waitToast("发起支付失败，请重试");

        lesson.findViewById(R.id.commentTv).performClick();
        ZhiBoCommentActivity comment = next(lesson, ZhiBoCommentActivity.class);
        server.fail("zb/submitComment", "-9999");
        ((EditText) comment.findViewById(R.id.contentEt)).setText("几点开始？");
        comment.findViewById(R.id.topRightTv).performClick();
        waitUntil(() -> shadowOf(comment).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(comment).getNextStartedActivity().getComponent().getClassName());
    }
}
