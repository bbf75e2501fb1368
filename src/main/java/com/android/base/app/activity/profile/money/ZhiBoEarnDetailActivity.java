/*
 * Shows an earnings detail screen with two swipeable tabs. Both tabs are the same list fragment
 * and differ only in the channel argument each receives. The data id from the intent goes to both
 * pages. initData shows the title that initView read from the intent.
 */
package com.android.base.app.activity.profile.money;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import base.android.com.widgetslibrary.widgets.AutoMarqueeTextView;

import butterknife.Bind;

import com.android.base.app.base.BaseFragmentActivity;
import com.electri.classromm.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class ZhiBoEarnDetailActivity extends BaseFragmentActivity {
    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;
    @Bind(R.id.viewpagertab)
    SmartTabLayout viewpagertab;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    private String dataId;
    private String title;
    private FragmentPagerItemAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.act_zhibo_earn_detail;
    }

    @Override
    protected void initView() {

        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Either extra may be absent, leaving the field null. The value is passed on to the pages
        // and the header unchanged.
        dataId = getIntent().getStringExtra("data_id");
        title = getIntent().getStringExtra("data_title");

        FragmentPagerItems pages = new FragmentPagerItems(this);

        Bundler args1 = new Bundler();
        args1.putString("data_id", dataId);
        // The first page requests channel "5" and the second "6". Both titles are empty strings,
        // so the tabs carry no text.
        args1.putString("k_channel_id", "5");
        pages.add(FragmentPagerItem.of("", ZhiBoEarnDetailFragment.class, args1.get()));

        Bundler args2 = new Bundler();
        args2.putString("data_id", dataId);
        args2.putString("k_channel_id", "6");
        pages.add(FragmentPagerItem.of("", ZhiBoEarnDetailFragment.class, args2.get()));

        // The pages are support-library fragments, so the support fragment manager hosts them.
        pagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        viewpager.setAdapter(pagerAdapter);
        // This must follow setAdapter, because the tab strip builds one tab per page from the
        // pager's adapter.
        viewpagertab.setViewPager(viewpager);
    }

    @Override
    protected void initData() {
        // Shows null, as no text, when the intent carried no title.
        topTitleTv.setText(title);
    }
}
