/*
 * Checks the exam tab's entry points. Signed in, the banner and the catalog list show, a banner
 * tap opens the photo browser, and a top catalog opens its second level, whose item opens the
 * catalog page titled with its name. Signed out, both the banner and the catalog tap start login.
 * A failed catalog load leaves the menus screen's empty view waiting for a retry, with the
 * server's message toasted.
 */
package com.android.base.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.android.base.HomeActivity;
import com.android.base.app.activity.PhotoBrowseActivity;
import com.android.base.app.activity.exam.ExamMenuSecActivity;
import com.android.base.app.activity.exam.ExamTwoPagerActivity;
import com.android.base.app.activity.lg.LoginActivity;
import com.android.base.widget.EmptyView;
import com.electri.classromm.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ExamTabTest extends ExamTestBase {

    /** The exam tab lists the catalogs; a second-level one opens its third level, whose items open the catalog's page. */
    @Test
    public void catalogsLeadToTheCatalogPage() {
        signIn();
        HomeActivity home = examTab();
        assertEquals(View.VISIBLE, home.findViewById(R.id.convenientBanner).getVisibility());
        assertTrue(texts(root(home)).contains("低压电工作业"));
        tapBanner(home);
        // Signed in, the banner opens the photo browser; the second test shows the same tap
        // starting login when signed out.
        assertEquals(PhotoBrowseActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        click(root(home), "安全技术");
        ExamMenuSecActivity menus = open(home, ExamMenuSecActivity.class);
        waitFor(root(menus), "低压电器");
        String shown = texts(root(menus));
        // The menu screen lists the parent first and then its children in this order; passing the
        // text as the message prints it if the check fails.
        assertTrue(shown, shown.contains("安全技术\n电工基础知识\n电路基础\n安全用电\n电气设备\n低压电器"));

        click(root(menus), "电路基础");
        ExamTwoPagerActivity catalog = open(menus, ExamTwoPagerActivity.class);
        assertEquals("电路基础", shown(catalog, R.id.topTitleTv));
    }

    /** Not signed in, a catalog tap sends to log-in; a failed catalog load shows its message and the retry view. */
    @Test
    public void signedOutGoesToLoginAndFailedLoadShowsRetry() {
        HomeActivity home = examTab();
        tapBanner(home);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        click(root(home), "安全技术");
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        signIn();
        // The failure is set before the tap, so the menus screen's first load fails.
        server.fail("excise/qryCatalog", "1");
        click(root(home), "安全技术");
        ExamMenuSecActivity menus = open(home, ExamMenuSecActivity.class);
        EmptyView empty = menus.findViewById(R.id.emptyView);
        // The wait ends once the empty view reaches state 0, the state that every exam failure
        // test waits for after a failed load.
        waitUntil(() -> empty.getState() == 0);
        assertEquals("failed on purpose", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Clicks the first child of the banner's first child directly. Both must exist, so the banner
     * has to have loaded before this is called.
     */
    private static void tapBanner(HomeActivity home) {
        ViewGroup banner = home.findViewById(R.id.convenientBanner);
        ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
    }
}
