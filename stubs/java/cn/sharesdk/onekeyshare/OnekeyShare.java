// Stand-in for ShareSDK's OnekeyShare: no sharing service here, so show() sends nothing and reports onError to the callback on the main thread;
// only a test may queue another outcome with setNextResult, and lastShown() tells what the last show() was given.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;
import java.util.Map;

public class OnekeyShare {

    public static final int COMPLETE = 1;
    public static final int CANCEL = 2;

    private static int nextResult;
    private static Map<String, String> lastShown = new HashMap<>();

    private final Map<String, String> fields = new HashMap<>();

    private String platform;
    private PlatformActionListener callback;

    public void setTitle(String title) {
        fields.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        fields.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        fields.put("text", text);
    }

    public void setImageUrl(String imageUrl) {
        fields.put("imageUrl", imageUrl);
    }

    public void setUrl(String url) {
        fields.put("url", url);
    }

    public void setComment(String comment) {
        fields.put("comment", comment);
    }

    public void setSite(String site) {
        fields.put("site", site);
    }

    public void setSiteUrl(String siteUrl) {
        fields.put("siteUrl", siteUrl);
    }

    public void setPlatform(String platform) {
        this.platform = platform;
        fields.put("platform", platform);
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    /** Test hook: the next show() ends as COMPLETE or CANCEL, once. Nothing in the app calls it. */
    public static synchronized void setNextResult(int result) {
        nextResult = result;
    }

    public static synchronized Map<String, String> lastShown() {
        return lastShown;
    }

    public void show(Context context) {
        // With no platform set, this stub still reports through a Platform without a name;
        // OnekeyShare itself shows its menu of platforms.
        final Platform target = new Platform(platform == null ? "" : platform);
        final int result;
        synchronized (OnekeyShare.class) {
            // lastShown is a copy taken here, so setters called afterwards don't change what a
            // test reads.
            lastShown = new HashMap<>(fields);
            result = nextResult;
            nextResult = 0;
        }
        if (result == 0) {
            target.setPlatformActionListener(callback);
            target.share();
            return;
        }
        final PlatformActionListener listener = callback;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (result == COMPLETE) {
                    listener.onComplete(target, Platform.ACTION_SHARE, new HashMap<String, Object>());
                } else {
                    listener.onCancel(target, Platform.ACTION_SHARE);
                }
            }
        });
    }
}
