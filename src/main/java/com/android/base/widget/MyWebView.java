/*
 * Sets up a WebView for the app's pages in both constructors. setHostActivity then adds a download
 * listener that hands each download URL to whatever app handles ACTION_VIEW for it, starting that
 * app from the given activity.
 */
package com.android.base.widget;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The WebView used for the app's web pages: JavaScript and DOM storage on, pages fitted to the
 * view's width. Once bound to its activity, links to files the view cannot show (downloads) are
 * handed to another app through that activity.
 */
public class MyWebView extends WebView {

    public MyWebView(Context context) {
        super(context);
        applySettings();
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applySettings();
    }

    private void applySettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A wide viewport together with overview mode lays pages out at their own width and zooms
        // out to fit the view.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        // Lets a secure page load some plain http content, following the platform's compatibility
        // rules.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    /** Binds the view to the activity showing it, which then opens downloads. */
    public void setHostActivity(final Activity activity) {
        applySettings();
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                try {
                    // An Activity context starts the intent without needing
                    // FLAG_ACTIVITY_NEW_TASK; the URL is passed on unchanged.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    // No app on the device can take the file; the page stays as it is.
                }
            }
        });
    }
}
