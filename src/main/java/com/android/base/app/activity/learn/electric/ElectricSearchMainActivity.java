/*
 * Runs the search screen: an input box, a button and two fragments declared in the layout, one
 * holding hot-word tags and one holding results. Non-blank input turns the button into a search
 * button; clicking it hides the tags, shows the results and passes the trimmed text to the result
 * fragment's search. Emptying the input brings the tags back, and a tapped tag arrives through
 * onEventSearch.
 */
package com.android.base.app.activity.learn.electric;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.android.com.toolslibrary.utils.StringUtil;

import butterknife.Bind;

import com.android.base.app.base.BaseFragmentActivity;
import com.electri.classromm.R;

import org.simple.eventbus.Subscriber;

/**
 * 电工学习-搜索Activity.
 */
public class ElectricSearchMainActivity extends BaseFragmentActivity {
    @Bind(R.id.btn_top_return)
    LinearLayout btnTopReturn;

    @Bind(R.id.searchContentTv)
    EditText searchContentTv;
    @Bind(R.id.searchBtn)
    TextView searchBtn;


    ElectricSearchShowFragment showFragment;
    ElectricSearchResultFragment resultFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.act_electric_search_main;
    }

    /**
     * True only while the box holds non-blank text and no search has run since the last edit; it
     * decides whether the button searches or closes the screen.
     */
    private boolean searching = false;

    @Override
    protected void initData() {
        searchContentTv.setHint("搜索标题");
    }

    @Override
    protected void initView() {
        // Both fragments come from the layout by ID, so they exist once the layout is set; their
        // views start with tags shown and results hidden.
        showFragment = (ElectricSearchShowFragment) getSupportFragmentManager().findFragmentById(R.id.fragShow);
        resultFragment = (ElectricSearchResultFragment) getSupportFragmentManager().findFragmentById(R.id.fragResult);
        showFragment.getView().setVisibility(View.VISIBLE);
        resultFragment.getView().setVisibility(View.GONE);
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (searching) {
                    // Clearing the flag first means a second click with unchanged text finishes
                    // the activity instead of searching again.
                    searching = false;
                    searchBtn.setText("取消");
                    //执行搜索逻辑
                    showFragment.getView().setVisibility(View.GONE);
                    resultFragment.getView().setVisibility(View.VISIBLE);
                    String key = searchContentTv.getText().toString().trim();
                    //启动异步加载数据
                    resultFragment.search(key);
                } else {
                    finish();
                }
            }
        });
        searchContentTv.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (StringUtil.isEmpty(searchContentTv.getText().toString().trim())) {
                    searching = false;
                    //还原搜索
                    searchBtn.setText("取消");
                    showFragment.getView().setVisibility(View.VISIBLE);
                    resultFragment.getView().setVisibility(View.GONE);

                } else {
                    searching = true;
                    searchBtn.setText("搜索");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Subscriber(tag = "new_search_main_act")
    private void onEventSearch(String key) {
        // setText fires the text watcher, which sets searching to true for non-blank text, so the
        // following click runs the search; blank tag text would instead make the click finish the
        // screen.
        searchContentTv.setText(key);
        searchBtn.performClick();
    }
}
