/*
 * Shows a single image in a zoomable PhotoView hosted by a one-page ViewPager, taking the image
 * address from the "data_url" extra. initData reads the extra and installs the adapter, and the
 * adapter builds the page lazily, so imageUrl is read when the pager asks for it. initView only
 * wires the return button to finish.
 */
package com.android.base.app.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import base.android.com.toolslibrary.utils.StringUtil;
import base.android.com.widgetslibrary.photoview.PhotoView;

import butterknife.Bind;

import com.android.base.app.base.BaseActivity;
import com.android.base.config.ApiConfig;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.electri.classromm.R;

public class PhotoBrowseActivity extends BaseActivity {

    private String imageUrl;
    @Bind(R.id.pager)
    ViewPager mPager;
    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;

    @Override
    protected void initData() {
        imageUrl = getIntent().getStringExtra("data_url");
        // The 15 dp gap between pages is converted to pixels; at a density of 2.0 that gives 30
        // px.
        mPager.setPageMargin((int) (getResources().getDisplayMetrics().density * 15));
        mPager.setAdapter(new PagerAdapter() {
            @Override public int getCount() {
                // The pager always has exactly one page, the image.
                return 1;
            }
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoView imageView = new PhotoView(PhotoBrowseActivity.this);
                imageView.enable();
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                if (StringUtil.isEmpty(imageUrl)) {
                    imageView.setImageResource(R.mipmap.banner_default);
                }
                else {
                    Glide.with(context)
                            .load(imageUrl.startsWith("http://") || imageUrl.startsWith("https://") ? imageUrl : ApiConfig.webUrl + (imageUrl))
                            .placeholder(R.mipmap.banner_default)
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .into(imageView);
                }
                // The view must be added to the container itself. It is also returned as the page
                // key, which isViewFromObject compares by identity and destroyItem removes.
                container.addView(imageView);
                return imageView;
            }
            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    @Override
    protected void initView() {
        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_photo_browse;
    }
}
