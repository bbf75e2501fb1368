package com.android.base.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import base.android.com.widgetslibrary.photoview.PhotoView;

import com.android.base.HomeActivity;
import com.android.base.app.activity.PhotoBrowseActivity;
import com.electri.classromm.R;

import org.junit.Test;

public class PhotoBrowseTest extends SharedTestBase {

    /** The learn tab's picture banner opens the browser on its one picture, zoomable; back closes it. */
    @Test
    public void bannerPictureOpensInTheBrowser() {
        signIn();
        HomeActivity home = home(1, "电工进阶");
        View banner = home.findViewById(R.id.convenientBanner);
        while (!(banner instanceof ImageView)) {
            banner = ((ViewGroup) banner).getChildAt(0);
        }
        banner.performClick();
        PhotoBrowseActivity browse = open(home, PhotoBrowseActivity.class);

        ViewPager pager = browse.findViewById(R.id.pager);
        assertEquals(1, pager.getAdapter().getCount());
        PhotoView photo = (PhotoView) pager.getChildAt(0);
        // The seeded banner has no picture address, so the browser shows its placeholder.
        assertEquals(R.mipmap.banner_default, shadowOf(photo.getDrawable()).getCreatedFromResId());
        assertEquals(ImageView.ScaleType.MATRIX, photo.getScaleType());

        click(browse, R.id.btn_top_return);
        assertTrue(browse.isFinishing());
    }
}
