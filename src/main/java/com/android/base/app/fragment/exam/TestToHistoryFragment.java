/*
 * Shows a fixed answer-result screen for four options: a and d are marked on, b and c off. The
 * confirm button is hidden and the result area is shown. This state is applied in initData and
 * never changes afterward.
 */
package com.android.base.app.fragment.exam;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.android.base.app.base.BaseFragment;
import com.electri.classromm.R;

public class TestToHistoryFragment extends BaseFragment{

    @Bind(R.id.aChaeckIv)
    ImageView aChaeckIv;
    @Bind(R.id.aDescTv)
    TextView aDescTv;
    @Bind(R.id.bChaeckIv)
    ImageView bChaeckIv;
    @Bind(R.id.bDescTv)
    TextView bDescTv;
    @Bind(R.id.cChaeckIv)
    ImageView cChaeckIv;
    @Bind(R.id.cDescTv)
    TextView cDescTv;
    @Bind(R.id.dChaeckIv)
    ImageView dChaeckIv;
    @Bind(R.id.dDescTv)
    TextView dDescTv;
    @Bind(R.id.answerTv)
    TextView answerTv;
    @Bind(R.id.answeiDTv)
    TextView answeiDTv;
    @Bind(R.id.resultView)
    LinearLayout resultView;
    @Bind(R.id.multSureBtn)
    TextView multSureBtn;

    /**
     * The icons are fixed resources, so the same state appears whatever the question.
     */
    private void showResultState(){
        aChaeckIv.setImageResource(R.mipmap.mult_a_on);
        bChaeckIv.setImageResource(R.mipmap.mult_b_off);
        cChaeckIv.setImageResource(R.mipmap.mult_c_off);
        dChaeckIv.setImageResource(R.mipmap.mult_d_on);
        // INVISIBLE keeps the button's space in the layout.
        multSureBtn.setVisibility(View.INVISIBLE);
        resultView.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        // initData calls this with the layout views already bound.
        showResultState();
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_test_to_history;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
