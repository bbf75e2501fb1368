/*
 * Shows a price and the user's wallet balance, lets the user pick wallet, WeChat or Alipay, and
 * starts payment through the chosen channel. initView reads the item id, type and price from the
 * intent and attaches the click handlers; initData shows the price and calls loadWallet, which
 * fetches the balance and a notice text. Confirming sends generateOrder, keeps the returned order
 * number in outTradeNo, then starts a wallet payment, a WeChat unified order or a locally built
 * Alipay order string. Alipay results come back through handler; the wx_pay_notify event closes
 * the page for WeChat.
 */
package com.android.base.app.activity.zhibo;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import base.android.com.toolslibrary.utils.StringUtil;
import base.android.com.toolslibrary.utils.ToastUtil;
import base.android.com.widgetslibrary.widgets.AutoMarqueeTextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.android.base.app.base.BaseActivity;
import com.android.base.pay.OrderSigner;
import com.android.base.pay.PayResult;
import com.android.base.config.ApiConfig;
import com.android.base.util.AppLog;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.android.base.widget.EmptyView;
import com.electri.classromm.R;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class PayNewActivity extends BaseActivity {
    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;
    @Bind(R.id.noticeTv)
    TextView noticeTv;

    @Bind(R.id.accountMoneyTv)
    TextView accountMoneyTv;
    @Bind(R.id.accountCheckIv)
    ImageView accountCheckIv;
    @Bind(R.id.accountView)
    RelativeLayout accountView;
    @Bind(R.id.wetchatCheckIv)
    ImageView wetchatCheckIv;
    @Bind(R.id.wetchatView)
    RelativeLayout wetchatView;
    @Bind(R.id.alipayCheckIv)
    ImageView alipayCheckIv;
    @Bind(R.id.alipayView)
    RelativeLayout alipayView;
    @Bind(R.id.paySureTv)
    TextView paySureTv;
    @Bind(R.id.emptyView)
    EmptyView emptyView;
    @Bind(R.id.payMoneyTv)
    TextView payMoneyTv;

    // 0 - 无， 1- 账户余额， 2- 微信， 3-支付宝
    private int payMethod = 3;

    /**
     * Order number from generateOrder; buildAlipayOrder and both follow-up requests read it, so it
     * must be set before any channel is started.
     */
    private String outTradeNo = "";
    private int dataType = 0;
    private String dataId;
    /**
     * Wallet balance in the same unit as payPrice (hundredths, shown divided by 100); it stays 0
     * until loadWallet succeeds, so before then a wallet payment of any positive price is refused.
     */
    private int totalMoney;
    /**
     * Price from the intent extra data_price, in hundredths; 1990 is shown as 19.90.
     */
    private int payPrice;

    @Override
    protected void initView() {
        dataId = getIntent().getStringExtra("data_id");
        dataType = getIntent().getIntExtra("data_type", 0);
        payPrice = getIntent().getIntExtra("data_price", 0);

        // payReq must exist before sendWechatPayReq runs, which happens only after a WeChat order
        // response, so creating it here is early enough.
        payReq = new PayReq();
        wxApi.registerApp("");
        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap retries loadWallet only when no load is in progress, so repeated taps do
                // not send duplicate requests.
                if( !(emptyView.getState() == EmptyView.STATE_LOADING) ){
                    emptyView.setState(EmptyView.STATE_LOADING);
                    loadWallet();
                }
            }
        });
        // The three rows act as a radio group: each sets payMethod and turns on only its own check
        // icon.
        accountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payMethod = 1;
                accountCheckIv.setImageResource(R.mipmap.check_on);
                wetchatCheckIv.setImageResource(R.mipmap.check_off);
                alipayCheckIv.setImageResource(R.mipmap.check_off);
            }
        });
        wetchatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payMethod = 2;
                accountCheckIv.setImageResource(R.mipmap.check_off);
                wetchatCheckIv.setImageResource(R.mipmap.check_on);
                alipayCheckIv.setImageResource(R.mipmap.check_off);
            }
        });
        alipayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payMethod = 3;
                accountCheckIv.setImageResource(R.mipmap.check_off);
                wetchatCheckIv.setImageResource(R.mipmap.check_off);
                alipayCheckIv.setImageResource(R.mipmap.check_on);
            }
        });
        paySureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These guards run before the loading indicator appears: no chosen channel, or a
                // wallet payment above the loaded balance (for example price 1990 against balance
                // 1500), stops with a toast.
                if( payMethod == 0 ){
                    ToastUtil.showShort("请选择支付方式");
                    return;
                }
                if( payMethod == 1 ){
                    if( payPrice > totalMoney ){
                        ToastUtil.showShort("账号余额不足");
                        return;
                    }
                }
                showLoading();
                String vipType = "";
                // Maps the channel to the vipType code sent to the server (wallet 3, WeChat 1,
                // Alipay 2), which differs from the payMethod numbering.
                if( payMethod == 1 ){
                    // 账户余额
                    vipType = "3";
                } else if( payMethod == 2 ){
                    // 微信
                    vipType = "1";
                } else {
                    // 支付宝
                    vipType = "2";
                }
                // The price goes as a whole-number string in hundredths, for example "1990",
                // together with the item id and its type from the intent.
                ApiRequests.generateOrder(payPrice + "", dataId, dataType + "", vipType, new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        AppLog.log("",response + "");
                        ChenZuiBaseResp baseResp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
                        // Result code "0" means the order was created and data holds its number;
                        // any other code ends here with a failure toast.
                        if( baseResp.getResultCode().equals("0") ){
                            outTradeNo = baseResp.getData();
                            // Wallet and WeChat keep the loading indicator until their own
                            // callbacks hide it; Alipay hides it first and gets the price in whole
                            // units, so 1990 becomes 19.9f.
                            if( payMethod == 1 ){
                                ApiRequests.payForWallet(outTradeNo, new BalancePayCallback());
                            } else if( payMethod == 2 ){
                                ApiRequests.wxUnifiedOrder(outTradeNo, new WechatPayCallback());
                            } else if( payMethod == 3 ){
                                hideLoading();
                                payByAlipay(Float.valueOf(payPrice) / 100);
                            }
                        } else {
                            hideLoading();
                            ToastUtil.showShort("发起支付失败，请重试");
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideLoading();
                        ToastUtil.showShort("发起支付失败，请重试");
                    }
                });
            }
        });
    }

    /**
     * Wallet payment response: hides the loading indicator, closes the page on code "0", and
     * otherwise shows the server's resultMsg.
     */
    private class BalancePayCallback extends StringCallback {
        @Override
        public void onResponse(String response, int id) {
            hideLoading();
            ChenZuiBaseResp baseResp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
            if( baseResp.getResultCode().equals("0") ){
                ToastUtil.showShort("");
                finish();
            } else {
                ToastUtil.showShort(baseResp.getResultMsg());
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            hideLoading();
            ToastUtil.showShort("");
        }
    }

    /**
     * WeChat unified-order response, whose data is a JSON string with prepay_id, nonce_str, sign
     * and timeStamp; these go to sendWechatPayReq, while empty data or a non-zero code only shows
     * a failure toast.
     */
    private class WechatPayCallback extends StringCallback {
        @Override
        public void onResponse(String response, int id) {
            AppLog.log("",response + "");
            hideLoading();
            ChenZuiBaseResp baseResp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
            if( baseResp.getResultCode().equals("0") ){
                if( StringUtil.isEmpty(baseResp.getData()) ){
                    ToastUtil.showShort("发起支付失败，请重试");
                } else {
                    JSONObject obj = JSONObject.parseObject(baseResp.getData());
                    String prepayId = obj.getString("prepay_id");
                    String nonceStr = obj.getString("nonce_str");
                    String sign = obj.getString("sign");
                    String timeStamp = obj.getString("timeStamp");
                    sendWechatPayReq(prepayId, nonceStr, sign, timeStamp);
                }
            } else {
                ToastUtil.showShort("发起支付失败，请重试");
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            hideLoading();
            ToastUtil.showShort("发起支付失败，请重试");
        }
    }

    /**
     * Fetches wallet and config data for dataType and drives emptyView: hidden on success, error
     * state on a non-zero code or network error, so the user can tap it to retry.
     */
    private void loadWallet(){
        ApiRequests.getOrderInit(dataType, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                ChenZuiBaseResp baseResp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
                if( baseResp.getResultCode().equals("0") ){
                    emptyView.setState(EmptyView.STATE_HIDDEN);
                    JSONObject obj = JSONObject.parseObject(baseResp.getData());
                    JSONObject walletObj = obj.getJSONObject("walletInfo");
                    JSONObject configObj = obj.getJSONObject("config");
                    totalMoney = walletObj.getIntValue("total_money");
                    // config or its s_value may be absent; the notice is then cleared instead of
                    // keeping whatever text it had.
                    if( configObj != null && configObj.containsKey("s_value") ){
                        noticeTv.setText(configObj.getString("s_value"));
                    } else {
                        noticeTv.setText("");
                    }
                    // The balance is kept in hundredths and shown with two decimals: 1500 becomes
                    // 15.00 and 5 becomes 0.05.
                    float money = (float) (totalMoney / 100.0);
                    DecimalFormat df = new DecimalFormat("##0.00");
                    String finalMoney = df.format(money);
                    accountMoneyTv.setText("" +finalMoney + "");
                } else {
                    emptyView.setState(EmptyView.STATE_ERROR);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                emptyView.setState(EmptyView.STATE_ERROR);
            }
        });
    }

    /**
     * When an event tagged wx_pay_notify is posted, this posts refresh_user_info so other
     * subscribers can refresh, shows a toast and closes the page.
     */
    @Subscriber(tag = "wx_pay_notify")
    public void wxPayNotify(Object editEvent) {
        EventBus.getDefault().post(new Object(), "refresh_user_info");
        Toast.makeText(PayNewActivity.this, "", Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Shows payPrice, read from the intent in initView, with two decimals, then puts emptyView
     * into the loading state before the first loadWallet so retry taps are ignored until that load
     * ends.
     */
    @Override
    protected void initData() {
        topTitleTv.setText("");
        float money = (float) (payPrice / 100.0);
        DecimalFormat df = new DecimalFormat("##0.00");
        String finalMoney = df.format(money);
        payMoneyTv.setText(finalMoney + "");

        emptyView.setState(EmptyView.STATE_LOADING);
        loadWallet();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_pay_new;
    }

    /**
     * Created while the activity is constructed; the same instance is registered and used for
     * every WeChat request.
     */
    final IWXAPI wxApi = WXAPIFactory.createWXAPI(this, null);
    PayReq payReq;

    /**
     * Fills payReq from the unified-order fields; the signature comes from the server response and
     * is set as it is, not computed here.
     */
    private void sendWechatPayReq(String prepayId, String nonceStr, String sign, String timeStamp) {
        payReq.appId = "";
        payReq.partnerId = "";
        payReq.prepayId = prepayId;
        // Sign=WXPay is the fixed package value the WeChat SDK expects for app payments.
        payReq.packageValue = "Sign=WXPay";
        payReq.nonceStr = nonceStr;
        payReq.timeStamp = timeStamp;
        Map<String, String> signParams = new HashMap<String, String>();
        signParams.put("appid", payReq.appId);
        signParams.put("noncestr", payReq.nonceStr);
        signParams.put("package", payReq.packageValue);
        signParams.put("partnerid", payReq.partnerId);
        signParams.put("prepayid", payReq.prepayId);
        signParams.put("timestamp", payReq.timeStamp);

        payReq.sign = sign;
        sendWechatRequest();
    }

    /**
     * Registers the app again right before handing payReq to the WeChat client.
     */
    private void sendWechatRequest() {
        wxApi.registerApp("");
        wxApi.sendReq(payReq);
    }

    /**
     * 调用支付宝支付功能
     */
    public void payByAlipay(float totalPrice) {
        // Builds the order string, signs it, URL-encodes the signature so characters such as + and
        // / survive as a parameter value, and appends it with sign_type; totalPrice 19.9 yields
        // total_fee="19.9".
        String orderInfo = buildAlipayOrder("", "", totalPrice + "");
        String sign = signContent(orderInfo);
        try {
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + getSignType();
        // PayTask.pay blocks until the payment flow ends, so it runs on a new thread and posts the
        // raw result string to handler for handling on the main thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(PayNewActivity.this);
                // 调用支付接口
                String result = alipay.pay(payInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Passes the order string to OrderSigner; payByAlipay URL-encodes the returned signature.
     */
    public String signContent(String mercahant) {
        return OrderSigner.sign(mercahant, "");
    }

    public String getSignType() {
        return "sign_type=\"RSA\"";
    }

    /**
     * 构造支付宝支付订单信息
     */
    public String buildAlipayOrder(String subject, String body, String price) {
        // Each parameter is written as key="value" and joined with &; this exact text is what gets
        // signed, so adding, removing or reordering fields changes the signature.
        String order = "partner=" + "\"" + "YOUR_ALIPAY_PARTNER_ID" + "\"";
        order += "&out_trade_no=\"" + outTradeNo + "\"";
        order += "&subject=\"" + subject + "\"";
        order += "&body=\"" + body + "\"";
        order += "&total_fee=\"" + price + "\"";
        order += "&notify_url=\"" + ApiConfig.aliPayListenUrl + "\"";
        order += "&service=\"mobile.securitypay.pay\"";
        order += "&payment_type=\"1\"";
        order += "&_input_charset=\"utf-8\"";
        order += "&it_b_pay=\"30m\"";
        return order;
    }

    /**
     * Message codes for handler; the payment thread sends SDK_PAY_FLAG with the raw result string
     * as obj.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;

    /**
     * Created on the thread that constructs the activity, the main thread, so the toasts and
     * finish() in it run there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult parses the raw result string; only resultStatus decides the
                    // outcome here, and only 9000 closes the page.
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(PayNewActivity.this, "", Toast.LENGTH_SHORT)
                                .show();
                        finish();
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        // “8000” 代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(PayNewActivity.this, "支付结果确认中", Toast.LENGTH_SHORT)
                                    .show();
                        } else {
                            // 其他值表示支付失败
                            Toast.makeText(PayNewActivity.this, "",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    Toast.makeText(PayNewActivity.this, "检查结果为：" + msg.obj,
                            Toast.LENGTH_SHORT).show();
                    break;
                }
                default:
                    break;
            }
        }

        ;
    };
}
