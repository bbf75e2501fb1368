/*
 * Shows spending history as a tab strip over a ViewPager with three tabs. Every tab hosts
 * PayHistoryFragment and differs only in the integer argument k_channel_id, which is 1, 2 or 3 in
 * tab order. initData sets the back button, builds the pages, attaches the adapter to the pager
 * and then links the tab strip to the pager. initView sets the title.
 */
package com.android.base.app.activity.profile;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import base.android.com.widgetslibrary.widgets.AutoMarqueeTextView;

import butterknife.Bind;

import com.android.base.app.base.BaseFragmentActivity;
import com.android.base.app.fragment.profile.PayHistoryFragment;
import com.electri.classromm.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class PayHistoryActivity extends BaseFragmentActivity {


    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;
    @Bind(R.id.viewpagertab)
    SmartTabLayout viewpagertab;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    private FragmentPagerItemAdapter pagerAdapter;

    /**
     * Order matters here: setViewPager builds its tabs from the pager's adapter, so the adapter
     * must be set before the tab strip is linked.
     */
    @Override
    protected void initData() {

        //返回事件
        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //构造页面集合
        FragmentPagerItems pages = new FragmentPagerItems(this);
        //所有视图集合
        pages.add(FragmentPagerItem.of("打赏", PayHistoryFragment.class, new Bundler().putInt("k_channel_id", 1).get()));
        // The tab titles come from these FragmentPagerItem entries through the adapter. Each
        // Bundle is handed to its fragment as arguments when the fragment is created.
        pages.add(FragmentPagerItem.of("购买", PayHistoryFragment.class, new Bundler().putInt("k_channel_id", 2).get()));
        pages.add(FragmentPagerItem.of("COOl商城", PayHistoryFragment.class, new Bundler().putInt("k_channel_id", 3).get()));
        //适配器
        pagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        //绑定适配器
        viewpager.setAdapter(pagerAdapter);
        //初始化SmartTabLayout
        viewpagertab.setViewPager(viewpager);

    }

    @Override
    protected void initView() {
        topTitleTv.setText("消费记录");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_pay_history;
    }


}
