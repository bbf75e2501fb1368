/*
 * Runs a course-search screen that switches between two fragments held in one layout: a browse
 * fragment shown while the query box is empty, and a result fragment shown after a search is
 * submitted. A text watcher on the query box keeps the shared searching flag and the button label
 * in step with whether the box holds text. The button's click reads that flag and either runs the
 * search or closes the screen. An event-bus subscriber lets other code fill in a keyword and go
 * through the same click path. Page start and end are reported to the TCAgent analytics agent in
 * onResume and onPause.
 */
package com.android.base.app.activity.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.android.com.toolslibrary.utils.StringUtil;

import butterknife.Bind;

import com.android.base.app.base.BaseFragmentActivity;
import com.android.base.app.fragment.search.SearchResultFragment;
import com.android.base.app.fragment.search.SearchShowFragment;
import com.electri.classromm.R;
import com.tendcloud.tenddata.TCAgent;

import org.simple.eventbus.Subscriber;

/**
 * 课程搜索
 */
public class SearchMainActivity extends BaseFragmentActivity {
    @Bind(R.id.btn_top_return)
    LinearLayout btnTopReturn;
    SearchShowFragment showFragment;
    SearchResultFragment resultFragment;
    @Bind(R.id.searchContentTv)
    EditText searchContentTv;
    @Bind(R.id.searchBtn)
    TextView searchBtn;
    // true while the button acts as "search" instead of "cancel"
    private boolean searching = false;

    /**
     * Setting the text fires onTextChanged first, and for a non-blank keyword that sets searching
     * to true, so performClick then runs the search; a blank keyword leaves searching false, and
     * the click closes the activity.
     */
    @Subscriber(tag = "new_search_main_act")
    private void onEventSearch(String keyword) {
        searchContentTv.setText(keyword);
        searchBtn.performClick();
    }

    @Override
    protected void initView() {
        // Both fragments are looked up by id in the support fragment manager, and getView() is
        // called right away, so their views must already exist when initView runs.
        showFragment = (SearchShowFragment) getSupportFragmentManager().findFragmentById(R.id.fragShow);
        resultFragment = (SearchResultFragment) getSupportFragmentManager().findFragmentById(R.id.fragResult);
        showFragment.getView().setVisibility(View.VISIBLE);
        resultFragment.getView().setVisibility(View.GONE);

        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!searching) {
                    finish();
                    return;
                }
                // Clearing the flag and showing 取消 means a second tap without editing the text
                // closes the screen instead of repeating the search.
                searching = false;
                searchBtn.setText("取消");
                showFragment.getView().setVisibility(View.GONE);
                resultFragment.getView().setVisibility(View.VISIBLE);
                // onTextChanged only sets searching for non-blank trimmed text, so key is
                // non-blank whenever this branch runs.
                String key = searchContentTv.getText().toString().trim();
                resultFragment.searchKeyword(key);
            }
        });
        searchContentTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only input counts as empty: "  " trims to "", which resets the screen
                // to the browse fragment and the cancel label.
                if (StringUtil.isEmpty(searchContentTv.getText().toString().trim())) {
                    searching = false;
                    searchBtn.setText("取消");
                    showFragment.getView().setVisibility(View.VISIBLE);
                    resultFragment.getView().setVisibility(View.GONE);
                } else {
                    // Only the flag and the label change here; the result fragment stays hidden
                    // until the button is tapped.
                    searching = true;
                    searchBtn.setText("搜索");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_search_main;
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Uses the same page name as onResume so the agent can pair the start and end events.
        TCAgent.onPageEnd(this, "课程搜索");
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "课程搜索");
    }
}
