/*
 * Hosts two fragments in one layout, a default panel and a results panel, and switches between
 * them as the user types and searches. A TextWatcher keeps the searching flag in step with whether
 * the trimmed input is empty. The search button reads that flag: when it is set, the button hides
 * the default panel, shows the results and passes the trimmed keyword to
 * NewSearchResultFragment.search; when it is clear, the button closes the activity. An event-bus
 * subscriber tagged "new_search_main_act" lets other code put a keyword into the box and run the
 * same path.
 */
package com.android.base.app.activity.main;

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

public class NewSearchMainActivity extends BaseFragmentActivity {
    @Bind(R.id.btn_top_return)
    LinearLayout btnTopReturn;
    @Bind(R.id.searchContentTv)
    EditText searchContentTv;
    @Bind(R.id.searchBtn)
    TextView searchBtn;
    NewSearchShowFragment showFragment;
    NewSearchResultFragment resultFragment;
    /**
     * True only while the trimmed input is non-empty and no search has run on it yet; a click
     * clears it, so a second click with no further typing finishes the activity.
     */
    private boolean searching = false;

    @Override
    protected void initView() {
        // Both fragments are found by container ID in this activity's layout, so their views must
        // already exist when initView runs; the default panel is shown first.
        showFragment = (NewSearchShowFragment) getSupportFragmentManager().findFragmentById(R.id.fragShow);
        resultFragment = (NewSearchResultFragment) getSupportFragmentManager().findFragmentById(R.id.fragResult);
        showFragment.getView().setVisibility(View.VISIBLE);
        resultFragment.getView().setVisibility(View.GONE);


        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (searching) {
                    searching = false;
                    searchBtn.setText("");
                    showFragment.getView().setVisibility(View.GONE);
                    resultFragment.getView().setVisibility(View.VISIBLE);
                    String keyword = searchContentTv.getText().toString().trim();
                    resultFragment.search(keyword);
                } else {
                    finish();
                }
            }
        });

        searchContentTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Input made only of whitespace counts as empty and returns to the default panel.
                if (StringUtil.isEmpty(searchContentTv.getText().toString().trim())) {
                    searching = false;
                    searchBtn.setText("");
                    showFragment.getView().setVisibility(View.VISIBLE);
                    resultFragment.getView().setVisibility(View.GONE);
                } else {
                    searching = true;
                    searchBtn.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected void initData() {
        searchContentTv.setHint("");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_new_search_main;
    }

    @Subscriber(tag = "new_search_main_act")
    private void onEventSearch(String keyword) {
        searchContentTv.setText(keyword);
        searchBtn.performClick();
    }
}
