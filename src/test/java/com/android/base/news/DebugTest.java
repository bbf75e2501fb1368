package com.android.base.news;

import com.android.base.HomeActivity;
import org.junit.Test;

public class DebugTest extends NewsTestBase {
    @Test
    public void debug() {
        
        HomeActivity home = startHome();
        waitFor(home, "电网迎峰度冬保供电");
        android.widget.ListView l = page(home, 1).getListView();
        settle(); settle();
        l.setSelection(l.getAdapter().getCount() - 1);
        settle();
        System.out.println("ATT " + l.isAttachedToWindow() + " LR " + l.isLayoutRequested() + " root LR " + home.getWindow().getDecorView().isLayoutRequested() + " shown " + l.isShown());
        System.out.println("FIRST " + l.getFirstVisiblePosition() + " H " + l.getHeight() + " children " + l.getChildCount());
        System.out.println("COUNT " + l.getAdapter().getCount() + "\n" + texts(l));
    }
}
