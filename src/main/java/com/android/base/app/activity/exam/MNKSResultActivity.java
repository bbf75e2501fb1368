/*
 * Shows the outcome of a finished mock exam and offers three ways to continue. initData reads the
 * title, ids, pass flag and score from the launching intent, then showResult picks the image,
 * score colour and message. initView wires the buttons: retry returns to MNKSTypeSelectorActivity
 * with the catalog id, and the error and right counts each open MNKSToHistoryActivity with type 0
 * or 1 and this result's data id. The click handlers read these fields only when tapped.
 */
package com.android.base.app.activity.exam;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import base.android.com.toolslibrary.utils.StringUtil;
import base.android.com.widgetslibrary.widgets.AutoMarqueeTextView;

import butterknife.Bind;

import com.android.base.app.base.BaseActivity;
import com.electri.classromm.R;

public class MNKSResultActivity extends BaseActivity {


    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;
    @Bind(R.id.resultIv)
    ImageView resultIv;
    @Bind(R.id.scroeTv)
    TextView scroeTv;
    @Bind(R.id.descIv)
    TextView descIv;
    @Bind(R.id.errorTv)
    TextView errorTv;
    @Bind(R.id.rightTv)
    TextView rightTv;
    @Bind(R.id.againTv)
    TextView againTv;

    /**
     * Identifies this result for the history screen. It defaults to 0 when the data_id extra is
     * missing.
     */
    private int dataId;
    private boolean passed;
    private String score;
    private String title;
    /**
     * Catalog the paper came from, taken from data_catalogid with a default of 0. Retry sends it
     * back as data_id.
     */
    private int catalogId;
    /**
     * Forwarded unchanged to both the retry and history screens. It is null when the extra is
     * absent.
     */
    private String paperId;

    @Override
    protected void initView() {
        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Read here, beside the handlers that forward it, rather than in initData.
        paperId = getIntent().getStringExtra("data_paperid");
        againTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry replaces this screen: the selector is started and this activity finished,
                // so pressing back does not return to the old result.
                Intent intent = new Intent(MNKSResultActivity.this,
                        MNKSTypeSelectorActivity.class);
                intent.putExtra("data_title", title);
                intent.putExtra("data_id", catalogId);
                intent.putExtra("data_paperid", paperId);
                startActivity(intent);
                finish();
            }
        });

        errorTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // errorTv sends type 0 and rightTv type 1. The history screen passes the type to
                // its list request and later maps 1 to 3 and any other value to 2. This screen
                // stays open, so back returns here.
                Intent intent = new Intent(MNKSResultActivity.this, MNKSToHistoryActivity.class);
                intent.putExtra("data_type", 0);
                intent.putExtra("data_title", "");
                intent.putExtra("data_paperid", paperId);
                intent.putExtra("data_id", dataId);
                startActivity(intent);
            }
        });
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MNKSResultActivity.this, MNKSToHistoryActivity.class);
                intent.putExtra("data_type", 1);
                intent.putExtra("data_title", "");
                intent.putExtra("data_paperid", paperId);
                intent.putExtra("data_id", dataId);
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_mnks_result;
    }

    @Override
    protected void initData() {
        title = getIntent().getStringExtra("data_title");
        dataId = getIntent().getIntExtra("data_id", 0);
        // Defaults to false, so a missing flag gives the fail styling whenever a score is present.
        passed = getIntent().getBooleanExtra("data_result", false);
        score = getIntent().getStringExtra("data_score");
        catalogId = getIntent().getIntExtra("data_catalogid", 0);

        topTitleTv.setText("");
        showResult();
    }

    /**
     * Chooses among three states. If the score is null or empty as judged by StringUtil.isEmpty,
     * the none image shows and both texts are cleared, whatever passed says. Otherwise passed
     * selects the pass image and colour, and its absence selects the unpass ones. For example,
     * score "85" with passed false shows 85 in the tab_txt_on colour with the not-reached message.
     */
    private void showResult() {
        if (!StringUtil.isEmpty(score)) {
            if (passed) {
                resultIv.setImageResource(R.mipmap.mnks_pass);
                scroeTv.setTextColor(getResources().getColor(R.color.mnks_pass));
                scroeTv.setText(score);
                descIv.setText("恭喜，你的分数已达到标准！");
            } else {
                resultIv.setImageResource(R.mipmap.mnks_unpass);
                scroeTv.setTextColor(getResources().getColor(R.color.tab_txt_on));
                scroeTv.setText(score);
                descIv.setText("很遗憾，你未达到分数标准！");
            }
        } else {
            resultIv.setImageResource(R.mipmap.mnks_none);
            scroeTv.setText("");
            descIv.setText("");
        }
    }

}
