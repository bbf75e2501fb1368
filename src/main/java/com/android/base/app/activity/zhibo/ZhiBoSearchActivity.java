/*
 * Search screen for one live channel, which is passed in as the "data_entity" extra. Two fragments
 * declared in the layout hold lesson and meeting results, and initView shows the one matching the
 * channel's model_id and hides the other. A text watcher keeps hasSearchText in step with whether
 * the trimmed input is non-empty. The search button uses that flag either to run the search in the
 * visible fragment or to close the screen.
 */
package com.android.base.app.activity.zhibo;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.android.com.toolslibrary.utils.StringUtil;

import butterknife.Bind;

import com.android.base.app.activity.zhibo.lesson.CLessonZhiBoMainFragment;
import com.android.base.app.activity.zhibo.meet.CMeetZhiBoMainFragment;
import com.android.base.app.base.BaseFragmentActivity;
import com.android.base.entity.ChannelEntity;
import com.electri.classromm.R;
import com.tendcloud.tenddata.TCAgent;

public class ZhiBoSearchActivity extends BaseFragmentActivity {

    @Bind(R.id.btn_top_return)
    LinearLayout btnTopReturn;
    @Bind(R.id.searchContentTv)
    EditText searchContentTv;
    @Bind(R.id.searchBtn)
    TextView searchBtn;

    
    /**
     * Found by id from the layout rather than created here, so both exist for the life of the
     * activity even while hidden.
     */
    CLessonZhiBoMainFragment lessonFragment;
    CMeetZhiBoMainFragment meetFragment;

    private ChannelEntity channelEntity;
    /**
     * Updated on every text change, and reset to false by the button after a search, so a second
     * tap without new typing closes the screen.
     */
    private boolean hasSearchText = false;
    @Override
    protected int getLayoutId() {
        return R.layout.act_zhi_bo_search;
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "");
    }

    @Override
    protected void initView() {
        channelEntity = (ChannelEntity) getIntent().getSerializableExtra("data_entity");
        
        lessonFragment = (CLessonZhiBoMainFragment) getSupportFragmentManager().findFragmentById(R.id.fragLesson);
        meetFragment = (CMeetZhiBoMainFragment) getSupportFragmentManager().findFragmentById(R.id.fragMeet);

        // A model_id other than 1 or 2 leaves both fragments at their layout visibility, and the
        // search button then only resets the flag or closes the screen.
        if (channelEntity.getModel_id() == 1) {
            lessonFragment.getView().setVisibility(View.VISIBLE);
            meetFragment.getView().setVisibility(View.GONE);
        } else if (channelEntity.getModel_id() == 2) {
            lessonFragment.getView().setVisibility(View.GONE);
            meetFragment.getView().setVisibility(View.VISIBLE);
        }

        searchContentTv.setHint("" + channelEntity.getType_name());
        
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasSearchText) {
                    hasSearchText = false;
                    searchBtn.setText("");
                    
                    // The trimmed text is handed over together with the channel: to the lesson
                    // fragment through setSearchCondition and to the meeting fragment through
                    // search.
                    String search = searchContentTv.getText().toString().trim();
                    if (channelEntity.getModel_id() == 1) {
                        lessonFragment.setSearchCondition(channelEntity,search);
                    } else if (channelEntity.getModel_id() == 2) {
                        meetFragment.search(channelEntity,search);
                    }
                    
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
                // Input made only of whitespace counts as empty, so the button stays in its
                // closing role.
                if (!StringUtil.isEmpty(searchContentTv.getText().toString().trim())) {
                    hasSearchText = true;
                    searchBtn.setText("");
                } else {
                    hasSearchText = false;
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
    }
}
