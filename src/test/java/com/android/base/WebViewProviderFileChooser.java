/*
 * Replaces FileChooserParams.parseResult so that an activity result becomes the array of chosen
 * files that a WebChromeClient file chooser callback receives. Only a RESULT_OK result whose
 * intent carries a data Uri yields a one-element array; anything else gives null.
 */
package com.android.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * FileChooserParams.parseResult hands to the device's WebView provider, which Robolectric does not
 * have; this shadow does that provider's part: the chosen file on RESULT_OK, null otherwise.
 */
@Implements(WebChromeClient.FileChooserParams.class)
public class WebViewProviderFileChooser {

    @Implementation
    protected static Uri[] parseResult(int resultCode, Intent data) {
        // A cancelled result gives null even when its intent carries a Uri.
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return null;
        }
        return new Uri[]{data.getData()};
    }
}
