/*
 * Live-stream income screen: a list with a header showing the total, the income and the shang
 * amount. initData starts a pull-down refresh, and the pull-down listener calls requestEarnData.
 * Its EarnListCallback fills the header and replaces the list contents. Paging is off, so each
 * refresh reloads the whole summary and list.
 */
package com.android.base.app.activity.profile.money;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import base.android.com.toolslibrary.utils.ToastUtil;
import base.android.com.widgetslibrary.pulltorefresh.PtrListView;
import base.android.com.widgetslibrary.pulltorefresh.listener.OnLoadMoreRefreshListener;
import base.android.com.widgetslibrary.pulltorefresh.listener.OnPullDownRefreshListener;
import base.android.com.widgetslibrary.widgets.AutoMarqueeTextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.base.adapter.EarnAdapter;
import com.android.base.app.activity.lg.LoginActivity;
import com.android.base.app.base.BaseActivity;
import com.android.base.entity.EarnEntity;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.electri.classromm.R;
import com.zhy.http.okhttp.callback.StringCallback;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.text.DecimalFormat;

import okhttp3.Call;

//##  直播收入
public class ZhiBoEarnActivity extends BaseActivity {


    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;
    @Bind(R.id.listview)
    PtrListView listview;


    /**
     * Header views are created by initHeaderView rather than bound, so they are null until
     * initView has run.
     */
    private TextView totalMoneyTv;
    private TextView inComeTv;
    private TextView shangTv;


    private EarnAdapter adapter;
    private boolean loaded = false;
    private int page = 1;
    /**
     * Amounts from the last summary, in hundredths; they are shown divided by 100.
     */
    private int inCome;
    private int shang;


    private void initHeaderView() {
        // Inflated without a parent and added as a list header, so it scrolls with the items.
        View view = View.inflate(context, R.layout.widget_zhibo_earn, null);
        totalMoneyTv = (TextView) view.findViewById(R.id.totalMoneyTv);
        inComeTv = (TextView) view.findViewById(R.id.inComeTv);
        shangTv = (TextView) view.findViewById(R.id.shangTv);
        listview.addHeaderView(view);
    }


    private void requestEarnData() {

        ApiRequests.getWalletSummary(new EarnListCallback());

    }


    @Override
    protected void initView() {

        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initRefreshListeners();
        initHeaderView();
        adapter = new EarnAdapter(this, R.layout.item_zhibo_earn);
        listview.setAdapter(adapter);
    }

    @Override
    protected void initData() {

        topTitleTv.setText("直播收入");
        // The first load depends on this refresh reaching the pull-down listener, which is the
        // only shown caller of requestEarnData.
        listview.autoRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_zhibo_earn;
    }


    public void initRefreshListeners() {
        listview.setOnPullDownRefreshListener(new OnPullDownRefreshListener() {
            @Override
            public void onPullDownRefresh(PtrFrameLayout frame) {
                requestEarnData();
            }
        });
        listview.setOnLoadMoreRefreshListener(new OnLoadMoreRefreshListener() {
            @Override
            public void onLoadMore(PtrFrameLayout frame) {
                //不分页加载
            }
        });
        // No further pages: the load-more handler is empty, and each refresh returns the full
        // list.
        listview.setHasMore(false);
    }

    private class EarnListCallback extends StringCallback {


        public void handleResponse(String response, int id) {
            // Called first so the refresh indicator stops whatever the result code is.
            listview.onRefreshComplete();
            ChenZuiBaseResp resp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
            if (resp.getResultCode().equals("0")) {
                JSONObject object = JSONObject.parseObject(resp.getData());
                inCome = object.getInteger("zbInCome");
                shang = object.getInteger("zbShang");


                // The values are in hundredths: inCome 1250 and shang 300 give a total of 15.50,
                // with 12.50 and 3.00 for the parts, each shown after ￥.
                float totalFloat = (float) ((inCome + shang) / 100.0);
                float inComeFloat = (float) (inCome / 100.0);
                float shangFloat = (float) (shang / 100.0);


                DecimalFormat dFormat = new DecimalFormat("##0.00");
                String inComeStr = dFormat.format(inComeFloat);
                String shangStr = dFormat.format(shangFloat);
                String totalStr = dFormat.format(totalFloat);

                totalMoneyTv.setText("￥" + totalStr);
                inComeTv.setText("￥" + inComeStr);
                shangTv.setText("￥" + shangStr);



                // The list is cleared before adding, so a refresh replaces the entries instead of
                // appending to them.
                adapter.clear();
                adapter.addAll(JSONArray.parseArray(object.getString("zbList"), EarnEntity.class));
            } else if (resp.getResultCode().equals("-9999")) {
                ToastUtil.showShort("登录超时或者在其他设备登录");
                Intent intent = new Intent(context, LoginActivity.class);
                startActivity(intent);
            } else {
                ToastUtil.showShort(resp.getResultMsg());
            }
        }


        @Override
        public void onError(Call call, Exception e, int id) {
            // Only stops the refresh indicator. The header and the list keep their previous
            // contents.
            listview.onRefreshComplete();
        }

        @Override
        public void onResponse(Object response, int id) {
            handleResponse((String) response, id);
        }
    }

}
