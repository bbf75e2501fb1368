/*
 * Robolectric tests of the photo browser that opens when the learn tab's banner is tapped. One
 * test points the banner at a real picture and checks that it loads and can be zoomed. The other
 * keeps the banner with no address and checks for the placeholder.
 */
package com.android.base.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import base.android.com.widgetslibrary.photoview.PhotoView;

import com.alibaba.fastjson.JSONObject;
import com.android.base.HomeActivity;
import com.android.base.app.activity.PhotoBrowseActivity;
import com.electri.classromm.R;

import org.junit.Test;

public class PhotoBrowseTest extends SharedTestBase {

    /** The learn tab's picture banner opens the browser on its one picture, loaded and zoomable; back closes it. */
    @Test
    public void bannerPictureOpensInTheBrowser() throws Exception {
        // find returns the live row from the server's store, so put changes what the server sends.
        // The finally block puts back the empty address that the placeholder test depends on.
        JSONObject ad = server.store.find("ads", "id", 1);
        ad.put("img_url", "upload/banner.png"); // a 64x48 picture the web server holds
        try {
            PhotoBrowseActivity browse = openBanner();
            ViewPager pager = browse.findViewById(R.id.pager);
            assertEquals(1, pager.getAdapter().getCount());
            PhotoView photo = (PhotoView) pager.getChildAt(0);
            // The picture loads asynchronously, so the test polls until the drawable has the
            // picture's width of 64.
            waitUntil(() -> photo.getDrawable().getIntrinsicWidth() == 64);
            assertEquals(48, photo.getDrawable().getIntrinsicHeight());
            // The MATRIX scale type is what lets the PhotoView zoom and pan.
            assertEquals(ImageView.ScaleType.MATRIX, photo.getScaleType());

            click(browse, R.id.btn_top_return);
            assertTrue(browse.isFinishing());
        } finally {
            ad.put("img_url", "");
        }
    }

    /** A banner without a picture address shows the placeholder. */
    @Test
    public void noPictureAddressShowsThePlaceholder() {
        PhotoBrowseActivity browse = openBanner();
        PhotoView photo = (PhotoView) ((ViewPager) browse.findViewById(R.id.pager)).getChildAt(0);
        assertEquals(R.mipmap.banner_default, shadowOf(photo.getDrawable()).getCreatedFromResId());
    }

    private PhotoBrowseActivity openBanner() {
        signIn();
        HomeActivity home = home(1, "电工进阶");
        View banner = home.findViewById(R.id.convenientBanner);
        // Follows first children down from the banner container until it reaches an ImageView,
        // which is the first banner picture.
        while (!(banner instanceof ImageView)) {
            banner = ((ViewGroup) banner).getChildAt(0);
        }
        banner.performClick();
        return next(home, PhotoBrowseActivity.class);
    }
}
