/*
 * Shows the wallet balance from getWalletInfo and opens the payment history, live earnings,
 * recharge and withdrawal screens. The balance is requested in onResume, so it is fetched again
 * whenever the screen comes back into view, for example after returning from one of those screens.
 * initData only sets the title and the loading state. The money field connects the response
 * handler to the withdrawal click, which passes the balance on.
 */
package com.android.base.app.activity.profile;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.android.com.widgetslibrary.widgets.AutoMarqueeTextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.android.base.app.activity.profile.money.ChongZhiMainActivity;
import com.android.base.app.activity.profile.money.TiXianMainActivity;
import com.android.base.app.activity.profile.money.ZhiBoEarnActivity;
import com.android.base.app.base.BaseActivity;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.android.base.widget.EmptyView;
import com.electri.classromm.R;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;

import okhttp3.Call;

/**
 * 我的钱包 *
 */
public class MyMoneyMainActivity extends BaseActivity {
    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;
    @Bind(R.id.moneyTv)
    TextView moneyTv;
    @Bind(R.id.xfjlView)
    RelativeLayout xfjlView;
    @Bind(R.id.zbsrView)
    RelativeLayout zbsrView;
    @Bind(R.id.chongZhiView)
    LinearLayout chongZhiView;
    @Bind(R.id.tiXianView)
    LinearLayout tiXianView;
    @Bind(R.id.emptyView)
    EmptyView emptyView;


    /**
     * Holds total_money divided by 100. It stays 0 until the first successful response and keeps
     * its last value after a failed one.
     */
    private float money;

    /**
     * On result code "0", hides the placeholder, shows the formatted balance and sets whether the
     * earnings row is visible. Any other code shows STATE_ERROR.
     */
    private void loadMoneyInfo() {
        ApiRequests.getWalletInfo(new StringCallback() {
            @Override
            public void onResponse(String s, int i) {
                ChenZuiBaseResp resp = JSONObject.parseObject(s, ChenZuiBaseResp.class);
                if (resp.getResultCode().equals("0")) {
                    // 3: 显示内容
                    emptyView.setState(EmptyView.STATE_HIDDEN);
                    JSONObject json = JSONObject.parseObject(resp.getData());
                    // Example: total_money 12345 gives 123.45f, which the pattern shows as
                    // "123.45". A missing key gives 0 from getFloatValue, shown as "0.00".
                    money = json.getFloatValue("total_money")/100;
                    String s1 = new DecimalFormat("##0.00").format(money);
                    moneyTv.setText(s1);
                    // Only is_zhibo equal to 1 shows the earnings row. Any other value, or a
                    // missing key (read as 0), hides it.
                    if (json.getIntValue("is_zhibo") == 1){
                        zbsrView.setVisibility(View.VISIBLE);
                    }else {
                        zbsrView.setVisibility(View.GONE);
                    }

                }else {
                    // 0: 加载失败
                    emptyView.setState(EmptyView.STATE_ERROR);
                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                // On a network error only the placeholder changes; the balance text and money keep
                // their earlier values.
                emptyView.setState(EmptyView.STATE_ERROR);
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
        xfjlView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PayHistoryActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        zbsrView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ZhiBoEarnActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        chongZhiView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ChongZhiMainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        tiXianView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TiXianMainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Passes the most recently loaded balance as a float extra named "data_money"; it
                // is 0 if no load has succeeded yet.
                intent.putExtra("data_money", money);
                startActivity(intent);
            }
        });

        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 4: 加载中
                if (emptyView.getState() != EmptyView.STATE_LOADING) {
                    emptyView.setState(EmptyView.STATE_LOADING);
                    loadMoneyInfo();
                }
            }
        });

    }

    @Override
    protected void initData() {
        topTitleTv.setText("我的钱包");
        // No request is sent here; onResume, which follows, starts the first load.
        emptyView.setState(EmptyView.STATE_LOADING);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_my_money_main;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the recharge or withdrawal screen shows the
        // updated balance.
        loadMoneyInfo();
    }

}
