/*
 * Shows wallet history as two tabs. Both tabs use MoneyHistoryFragment and differ only in their
 * k_channel_id argument (4 and 5). initView sets up the back button, the pages, the adapter and
 * the tab strip. initData sets the header text and selects the starting tab from the data_type
 * extra, which needs the pager's adapter to be set already.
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
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

public class MoneyHistoryActivity extends BaseFragmentActivity {
    @Bind(R.id.btn_top_return)
    ImageView           btnTopReturn;
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;
    @Bind(R.id.viewpagertab)
    SmartTabLayout      viewpagertab;
    @Bind(R.id.viewpager)
    ViewPager           viewpager;
    private FragmentPagerItemAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.act_money_history;
    }

    @Override
    protected void initView() {
        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Page order fixes tab order and the positions that data_type refers to.
        FragmentPagerItems pages = new FragmentPagerItems(this);

        // The same fragment class is used twice, and each instance reads its own channel. Position
        // 0 lists channel 4 and position 1 lists channel 5.
        pages.add(FragmentPagerItem.of("", MoneyHistoryFragment.class,
                new Bundler().putInt("k_channel_id",
                        4).get()));
        pages.add(FragmentPagerItem.of("", MoneyHistoryFragment.class,
                new Bundler().putInt("k_channel_id",
                        5).get()));
        pagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        viewpager.setAdapter(pagerAdapter);
        viewpagertab.setViewPager(viewpager);
    }

    @Override
    protected void initData() {
        topTitleTv.setText("");
        // data_type is a tab position and defaults to 0. For example, 1 opens the channel 5 tab.
        // ViewPager clamps values outside 0..1 to the nearest page.
        int currentItem = getIntent().getIntExtra("data_type",0);
        viewpager.setCurrentItem(currentItem);
    }

}
