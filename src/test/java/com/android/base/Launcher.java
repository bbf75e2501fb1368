/*
 * Drives the app from its splash to the home screen as one JUnit test, and for each screen reached
 * prints its visible text and writes a PNG of its window under target/screens. start() moves the
 * guide pager to its last page, lets time pass until HomeActivity is started, then selects every
 * tab but the centre one. show() does the printing and drawing for each screen. Native graphics
 * mode makes drawing the decor view produce real pixels for the PNG files.
 */
package com.android.base;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.electri.classromm.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The host's part of a start: runs the app from its launcher against the backend stand-in, goes
 * through the splash to the home screen and each tab, and prints and pictures each screen.
 * Run with: mvn test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher extends AppTestBase {
    /**
     * Names used only for the screenshot files, indexed like the tab host's tabs; index 2 is never
     * shown.
     */
    private static final String[] TABS = {"news", "learn", "live", "exam", "profile"};

    @Test
    public void start() throws IOException {
        grantPermissions();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ViewPager guide = welcome.findViewById(R.id.welcome_pager);
        // getCount() below needs the adapter, so the test waits until it has been set.
        waitUntil(() -> guide.getAdapter() != null);
        show(welcome, "welcome");
        // Jumps to the last guide page whatever the page count is, e.g. index 2 when there are
        // three pages.
        guide.setCurrentItem(guide.getAdapter().getCount() - 1);
        advance(1600);
        HomeActivity home = next(welcome, HomeActivity.class);
        FragmentTabHost tabs = home.findViewById(android.R.id.tabhost);
        for (int tab = 0; tab < TABS.length; tab++) {
            if (tab == 2) {
                continue; // the centre tab opens the live screen instead
            }
            tabs.setCurrentTab(tab);
            advance(1500);
            settle();
            show(home, "home-" + TABS[tab]);
        }
    }

    /**
     * Prints the window's text under a heading with the name and the activity class, then draws
     * the decor view into a bitmap of its current size and saves it as name.png.
     * Bitmap.createBitmap throws when the width or height is zero, so the window must already be
     * laid out.
     */
    private static void show(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ")");
        System.out.print(texts(root));
        File dir = new File("target/screens");
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality argument of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
