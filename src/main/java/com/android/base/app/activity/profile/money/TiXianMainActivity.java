/*
 * Withdrawal screen: it shows the balance passed in the intent, loads the user's payout accounts,
 * lets the user pick bank card or Alipay and submits a withdrawal request. initView reads the
 * balance and wires every click listener. initData shows the balance and starts loadAccount, whose
 * result fills accountEntity and the two account number views. The submit handler reads
 * availableMoney, payType and accountEntity, which are set only by initView, the two method
 * handlers, loadAccount and the refresh_tx_account event. A successful submit closes the screen.
 */
package com.android.base.app.activity.profile.money;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.android.com.toolslibrary.utils.StringUtil;
import base.android.com.toolslibrary.utils.ToastUtil;
import base.android.com.widgetslibrary.widgets.AutoMarqueeTextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.android.base.app.activity.lg.LoginActivity;
import com.android.base.app.base.BaseActivity;
import com.android.base.entity.TXAccountEntity;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.android.base.widget.EmptyView;
import com.electri.classromm.R;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;

import okhttp3.Call;

import org.simple.eventbus.Subscriber;

//##  提现
public class TiXianMainActivity extends BaseActivity {


    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;
    @Bind(R.id.topRightIv)
    ImageView topRightIv;
    @Bind(R.id.accountEditTv)
    TextView accountEditTv;
    @Bind(R.id.emptyView)
    EmptyView emptyView;
    @Bind(R.id.tiXianMoneyEt)
    EditText tiXianMoneyEt;
    @Bind(R.id.totalMoneyTv)
    TextView totalMoneyTv;
    @Bind(R.id.bankNumTv)
    TextView bankNumTv;
    @Bind(R.id.bankCheckIv)
    ImageView bankCheckIv;
    @Bind(R.id.bankView)
    RelativeLayout bankView;
    @Bind(R.id.alipayNumTv)
    TextView alipayNumTv;
    @Bind(R.id.alipayCheckIv)
    ImageView alipayCheckIv;
    @Bind(R.id.alipayView)
    RelativeLayout alipayView;
    @Bind(R.id.submitTv)
    TextView submitTv;


    /**
     * Balance in the unit shown on screen with 元. It is read once from the data_money extra and is
     * 0 when that extra is absent.
     */
    private float availableMoney;
    private int payType = 0;  //0无 1银行卡 2支付宝
    /**
     * Null until loadAccount parses an entity or the refresh event arrives. It is passed to
     * AccountEditActivity as it stands, so that screen may receive null.
     */
    private TXAccountEntity accountEntity;


    /**
     * Fetches the payout accounts and sets emptyView: hidden on success with an entity, and error
     * for a null entity, any non-zero result code or a network error. Callers set STATE_LOADING
     * first, and the emptyView click handler checks that state.
     */
    private void loadAccount() {
        ApiRequests.getUserAccount(new StringCallback() {
            public void handleResponse(String response, int id) {
                // Result code 0 means success and -9999 an expired or displaced login. Any other
                // code is treated as a failed load.
                ChenZuiBaseResp resp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
                if (resp.getResultCode().equals("0")) {
                    emptyView.setState(EmptyView.STATE_HIDDEN);
                    accountEntity = JSONObject.parseObject(resp.getData(), TXAccountEntity.class);
                    if (accountEntity != null) {
                        bankNumTv.setText(accountEntity.getBank_card_no());
                        alipayNumTv.setText(accountEntity.getAli_account());

                        // With neither a bank card number nor an Alipay account there is nowhere
                        // to withdraw to, so the edit screen opens at once with the entity just
                        // parsed.
                        if (StringUtil.isEmpty(accountEntity.getBank_card_no())&&StringUtil.isEmpty(accountEntity.getAli_account())) {
                            Intent intent = new Intent(context, AccountEditActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("data_entity", accountEntity);
                            startActivity(intent);
                            ToastUtil.showShort("请先完善提现账号信息");
                        }
                    } else {
                        emptyView.setState(EmptyView.STATE_ERROR);
                    }
                } else if (resp.getResultCode().equals("-9999")) {
                    ToastUtil.showShort("登录超时或者在其他设备登录");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    emptyView.setState(EmptyView.STATE_ERROR);
                } else {
                    emptyView.setState(EmptyView.STATE_ERROR);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                emptyView.setState(EmptyView.STATE_ERROR);
            }

            @Override
            public void onResponse(Object response, int id) {
                // The callback hands over the raw body as Object. It is cast to String here and
                // handled by handleResponse.
                handleResponse((String) response, id);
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
        // initData formats this value, so it has to be read here first. A missing extra gives 0,
        // and the screen shows 0.00.
        availableMoney = getIntent().getFloatExtra("data_money", 0);


        topRightIv.setImageResource(R.mipmap.wdn_34);
        topRightIv.setVisibility(View.VISIBLE);

        accountEditTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // accountEntity may still be null here if loadAccount has not finished or did not
                // produce an entity.
                Intent intent = new Intent(context, AccountEditActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("data_entity", accountEntity);
                startActivity(intent);
            }
        });
        topRightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MoneyHistoryActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("data_type", 1);
                startActivity(intent);
            }
        });

        bankView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks bank card: payType becomes 1 and the check icons swap. The Alipay handler
                // below does the reverse, so after any tap exactly one of the two icons shows
                // check_on.
                payType = 1;
                bankCheckIv.setImageResource(R.mipmap.check_on);
                alipayCheckIv.setImageResource(R.mipmap.check_off);
            }
        });
        alipayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 2;
                bankCheckIv.setImageResource(R.mipmap.check_off);
                alipayCheckIv.setImageResource(R.mipmap.check_on);
            }
        });
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps while a load is in flight, so repeated taps do not start parallel
                // requests.
                if(emptyView.getState()!=EmptyView.STATE_LOADING){
                    emptyView.setState(EmptyView.STATE_LOADING);
                    loadAccount();
                }
            }
        });
        submitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The checks run in order, and the first one that fails shows its toast and stops:
                // empty text, a value not above 0, more than availableMoney, no payout method, no
                // account loaded, then missing fields for the chosen method. For example, input 50
                // with availableMoney 30.0 stops at the balance check.
                String amountStr = tiXianMoneyEt.getText().toString().trim();
                //检查金额
                if (StringUtil.isEmpty(amountStr)) {
                    ToastUtil.showShort("请输入提现金额");
                } else if (Integer.valueOf(amountStr) <= 0) {
                    ToastUtil.showShort("提现提现金额不能为0");
                } else if (Float.valueOf(amountStr) > availableMoney) {
                    ToastUtil.showShort("可提现余额不足");
                } else if (payType == 0) {
                    ToastUtil.showShort("请选择收款方式");
                } else if (accountEntity == null) {
                    ToastUtil.showShort("请先绑定或完善收款账号");
                } else if (payType == 1 && (StringUtil.isEmpty(accountEntity.getBank_card_no()) || StringUtil.isEmpty(accountEntity.getBank_account()) || StringUtil.isEmpty(accountEntity.getBank_name()))) {
                    ToastUtil.showShort("请先绑定或完善收款账号");
                } else if (payType == 2 && (StringUtil.isEmpty(accountEntity.getAli_account()) || StringUtil.isEmpty(accountEntity.getAli_name()))) {
                    ToastUtil.showShort("请先绑定或完善收款账号");
                } else {
                    //申请提现
                    String fenAmountStr = String.valueOf(Integer.valueOf(amountStr) * 100);
                    // The entered amount was multiplied by 100 just above, so 50 is sent as 5000.
                    // The channel code is the reverse of payType: bank card (1) sends 2 and Alipay
                    // (2) sends 1.
                    String channal = payType == 1 ? "2" : "1";
                    // Paired with hideLoading in both the response path and the error path.
                    showLoading();
                    ApiRequests.submitDeposit(fenAmountStr, channal, new StringCallback() {
                        public void handleResponse(String response, int id) {
                            hideLoading();
                            ChenZuiBaseResp resp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
                            // On success the screen closes. Otherwise the server's resultMsg is
                            // shown and the form stays open for another try.
                            if (resp.getResultCode().equals("0")) {

                                ToastUtil.showShort("提现申请成功");
                                finish();
                            } else {
                                ToastUtil.showShort(resp.getResultMsg());
                            }

                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            hideLoading();
                            ToastUtil.showShort("提现申请失败");
                        }

                        @Override
                        public void onResponse(Object response, int id) {
                            handleResponse((String) response, id);
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void initData() {
        topTitleTv.setText("提现");
        // Dividing by 1.0 leaves the value unchanged. The pattern ##0.00 always gives two decimals
        // and at least one integer digit, so 12.5 becomes 12.50 and 0 becomes 0.00.
        float totalMoneyDouble = (float) (availableMoney / 1.0);
        DecimalFormat decimalFormat = new DecimalFormat("##0.00");
        String totalMoney = decimalFormat.format(totalMoneyDouble);
        totalMoneyTv.setText("当前余额" + totalMoney + "元");
        // Set before loadAccount so that the emptyView click guard treats this first request as in
        // flight.
        emptyView.setState(EmptyView.STATE_LOADING);
        loadAccount();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_ti_xian_main;
    }

    /**
     * Runs for events tagged refresh_tx_account. It replaces accountEntity so the submit checks
     * use the updated account without reloading.
     */
    @Subscriber(tag = "refresh_tx_account")
    private void onEventAccount(TXAccountEntity entity) {
        accountEntity = entity;
        bankNumTv.setText(accountEntity.getBank_card_no());
        alipayNumTv.setText(accountEntity.getAli_account());
    }

}
