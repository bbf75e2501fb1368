/*
 * Lets the user pay for an item through WeChat Pay or Alipay and reacts to the result. initData
 * reads the item type, id and price from the launching intent. initView wires up four price chips,
 * a custom amount box, the choice of pay channel and the pay button. Pressing pay creates an order
 * on the server. The trade number it returns is used either in a second server call that fetches
 * WeChat prepay details, or in a locally built and signed Alipay order string. Success arrives
 * through the wx_pay_notify event or through alipayHander, each of which posts EventBus events
 * chosen by item type and closes the screen.
 */
package com.android.base.app.activity.learn;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.electri.classromm.R;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 支付页面
 */
public class PayActivity extends BaseActivity {

    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;
    @Bind(R.id.priceATv)
    TextView priceATv;
    @Bind(R.id.priceBTv)
    TextView priceBTv;
    @Bind(R.id.priceCTv)
    TextView priceCTv;
    @Bind(R.id.priceDTv)
    TextView priceDTv;
    @Bind(R.id.payInputEt)
    EditText payInputEt;
    @Bind(R.id.wxCheckIv)
    ImageView wxCheckIv;
    @Bind(R.id.weiXinView)
    RelativeLayout weiXinView;
    @Bind(R.id.aipayCheckIv)
    ImageView aipayCheckIv;
    @Bind(R.id.aipayView)
    RelativeLayout aipayView;
    @Bind(R.id.payBtn)
    TextView payBtn;
    @Bind(R.id.topOneView)
    LinearLayout topOneView;
    @Bind(R.id.priceTv)
    TextView priceTv;

    /**
     * Id of the item being paid for, read from the extra data_objid (0 if absent). It is sent to
     * generateOrder as text.
     */
    private int dataObjId;
    /**
     * Amount as text, held in hundredths: data_price "1990" is displayed as 19.9. For dataType 3,
     * the pay button overwrites it with the amount in priceTv scaled by 100.
     */
    private String price;
    /**
     * Item type from the extra data_type, default 0. Type 3 shows topOneView and takes the amount
     * from priceTv. Types 1 and 2 choose which event is posted after a successful payment.
     */
    private int dataType;

    @Override
    protected int getLayoutId() {
        return R.layout.act_pay;
    }

    @Override
    protected void initView() {

        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // payReq is created here and filled later by startWxPay, so a WeChat payment depends on
        // initView having run first.
        payReq = new PayReq();
        wxApi.registerApp("");


        // Clearing payInputEt fires the text watcher, but the watcher skips its chip reset when
        // the text is empty, so chip A keeps the highlight set below. priceTv is also cleared, so
        // for dataType 3 the pay button sees an empty amount until something is typed.
        priceATv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payInputEt.setText("");
                priceATv.setBackgroundResource(R.drawable.shape_bg_invite_code);
                priceATv.setTextColor(getResources().getColor(R.color.white));
                priceBTv.setBackgroundResource(R.drawable.shape_bg_search);
                priceBTv.setTextColor(getResources().getColor(R.color.tab_txt_off));
                priceCTv.setBackgroundResource(R.drawable.shape_bg_search);
                priceCTv.setTextColor(getResources().getColor(R.color.tab_txt_off));
                priceDTv.setBackgroundResource(R.drawable.shape_bg_search);
                priceDTv.setTextColor(getResources().getColor(R.color.tab_txt_off));

                priceTv.setText("");
            }
        });

        // Same steps as chip A, with chip B highlighted.
        priceBTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payInputEt.setText("");
                priceBTv.setBackgroundResource(R.drawable.shape_bg_invite_code);
                priceBTv.setTextColor(getResources().getColor(R.color.white));
                priceATv.setBackgroundResource(R.drawable.shape_bg_search);
                priceATv.setTextColor(getResources().getColor(R.color.tab_txt_off));
                priceCTv.setBackgroundResource(R.drawable.shape_bg_search);
                priceCTv.setTextColor(getResources().getColor(R.color.tab_txt_off));
                priceDTv.setBackgroundResource(R.drawable.shape_bg_search);
                priceDTv.setTextColor(getResources().getColor(R.color.tab_txt_off));

                priceTv.setText("");
            }
        });

        // Same steps as chip A, with chip C highlighted.
        priceCTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payInputEt.setText("");
                priceCTv.setBackgroundResource(R.drawable.shape_bg_invite_code);
                priceCTv.setTextColor(getResources().getColor(R.color.white));
                priceBTv.setBackgroundResource(R.drawable.shape_bg_search);
                priceBTv.setTextColor(getResources().getColor(R.color.tab_txt_off));
                priceATv.setBackgroundResource(R.drawable.shape_bg_search);
                priceATv.setTextColor(getResources().getColor(R.color.tab_txt_off));
                priceDTv.setBackgroundResource(R.drawable.shape_bg_search);
                priceDTv.setTextColor(getResources().getColor(R.color.tab_txt_off));

                priceTv.setText("");
            }
        });

        // Same steps as chip A, with chip D highlighted.
        priceDTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payInputEt.setText("");
                priceDTv.setBackgroundResource(R.drawable.shape_bg_invite_code);
                priceDTv.setTextColor(getResources().getColor(R.color.white));
                priceBTv.setBackgroundResource(R.drawable.shape_bg_search);
                priceBTv.setTextColor(getResources().getColor(R.color.tab_txt_off));
                priceCTv.setBackgroundResource(R.drawable.shape_bg_search);
                priceCTv.setTextColor(getResources().getColor(R.color.tab_txt_off));
                priceATv.setBackgroundResource(R.drawable.shape_bg_search);
                priceATv.setTextColor(getResources().getColor(R.color.tab_txt_off));

                priceTv.setText("");
            }
        });

        payInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the box directly, not s. Non-empty text is copied verbatim into priceTv
                // and all four chips are shown as unselected. When the box becomes empty nothing
                // changes, so priceTv keeps the last text: typing "5" and then deleting it leaves
                // "5".
                String count_price = payInputEt.getText().toString();
                if (!StringUtil.isEmpty(count_price) && count_price.length() > 0) {
                    priceTv.setText("" + count_price);


                    priceATv.setBackgroundResource(R.drawable.shape_bg_search);
                    priceATv.setTextColor(getResources().getColor(R.color.tab_txt_off));
                    priceBTv.setBackgroundResource(R.drawable.shape_bg_search);
                    priceBTv.setTextColor(getResources().getColor(R.color.tab_txt_off));
                    priceCTv.setBackgroundResource(R.drawable.shape_bg_search);
                    priceCTv.setTextColor(getResources().getColor(R.color.tab_txt_off));
                    priceDTv.setBackgroundResource(R.drawable.shape_bg_search);
                    priceDTv.setTextColor(getResources().getColor(R.color.tab_txt_off));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // payChannel 1 means WeChat and 2 means Alipay. The two check icons mirror the current
        // choice.
        weiXinView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payChannel = 1;

                wxCheckIv.setImageResource(R.mipmap.check_on);
                aipayCheckIv.setImageResource(R.mipmap.check_off);
            }
        });
        aipayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payChannel = 2;

                wxCheckIv.setImageResource(R.mipmap.check_off);
                aipayCheckIv.setImageResource(R.mipmap.check_on);
            }
        });

        payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // For type 3 the amount in priceTv is in yuan and is converted to whole
                // hundredths: "12.5" gives 1250.0 and then "1250". "0.005" gives 0.5, which
                // truncates to 0 and is rejected by the next check. Text that is not a number
                // makes Float.valueOf throw NumberFormatException.
                if (dataType == 3) {
                    price = priceTv.getText().toString().trim().replace("", "");
                    if (StringUtil.isEmpty(price) || Float.valueOf(price) <= 0) {
                        ToastUtil.showShort("");
                        return;
                    }

                    price = "" + (int) (Float.valueOf(price) * 100);
                }

                // For other types, price is the intent value, already in hundredths.
                if (Float.valueOf(price) <= 0) {
                    ToastUtil.showShort("支付金额要大于0");
                    return;
                }

                if (payChannel == 0) {
                    ToastUtil.showShort("请选择支付渠道");
                    return;
                }

                // The loading indicator shown here is hidden on each exit: in onError, on a
                // non-zero result code, in the Alipay branch, or by WxPrepayCallback.
                showLoading();
                ApiRequests.generateOrder(price, "" + dataObjId, "" + dataType, "" + payChannel, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideLoading();
                        ToastUtil.showShort("发起支付失败，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        AppLog.log("", "" + response);
                        ChenZuiBaseResp resp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
                        // Result code "0" means the order was created. Its data is the trade
                        // number, kept in outTradeNo so that build can later write it into the
                        // Alipay order.
                        if (resp.getResultCode().equals("0")) {
                            outTradeNo = resp.getData();

                            if (payChannel == 1) {
                                // The loading indicator stays visible until WxPrepayCallback
                                // answers.
                                ApiRequests.wxUnifiedOrder(outTradeNo, new WxPrepayCallback());
                            } else if (payChannel == 2) {
                                hideLoading();
                                // Converts back to yuan for Alipay: "1990" becomes 19.9.
                                startAlipayPay(Float.valueOf(price) / 100);
                            }

                        } else {

                            hideLoading();
                            ToastUtil.showShort("发起支付失败，请重试");
                        }
                    }
                });
            }
        });

    }

    /**
     * Handles the reply of wxUnifiedOrder and hides the loading indicator first on both paths. On
     * code "0", data is a JSON string whose prepay_id, nonce_str, sign and timeStamp are passed on
     * to startWxPay.
     */
    private class WxPrepayCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            hideLoading();
            ToastUtil.showShort("发起支付失败，请重试");
        }

        @Override
        public void onResponse(String response, int id) {
            AppLog.log("", "" + response);
            hideLoading();
            ChenZuiBaseResp resp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
            if (resp.getResultCode().equals("0")) {

                // Empty data means the server returned no prepay details, so nothing is sent to
                // WeChat.
                if (StringUtil.isEmpty(resp.getData())) {
                    ToastUtil.showShort("发起支付失败，请重试");
                } else {
                    JSONObject jsonObject = JSONObject.parseObject(resp.getData());
                    String prepayid = jsonObject.getString("prepay_id");
                    String noncestr = jsonObject.getString("nonce_str");
                    String sign = jsonObject.getString("sign");
                    String timestamp = jsonObject.getString("timeStamp");

                    //启动微信支付
                    startWxPay(prepayid, noncestr, sign, timestamp);
                }
            } else {

                ToastUtil.showShort("发起支付失败，请重试");
            }
        }
    }


    /**
     * Fills the shared payReq with the values from the server. The signature is not computed here;
     * it is the sign parameter, taken from the server reply.
     */
    private void startWxPay(String prepayid, String noncestr, String sign, String timestamp) {

        // your appid
        payReq.appId = "";
        // 商家id
        payReq.partnerId = "";
        // 预支付订单这里
        payReq.prepayId = prepayid;
        // 固定值Sign=WXPay
        payReq.packageValue = "Sign=WXPay";
        // 随机编号，为了防止重复的，在后台生成
        payReq.nonceStr = noncestr;
        // 这个是时间戳，也是在后台生成的，为了验证支付的
        payReq.timeStamp = timestamp;

        Map<String, String> signParams = new HashMap<>();
        signParams.put("appid", payReq.appId);
        signParams.put("noncestr", payReq.nonceStr);
        signParams.put("package", payReq.packageValue);
        signParams.put("partnerid", payReq.partnerId);
        signParams.put("prepayid", payReq.prepayId);
        signParams.put("timestamp", payReq.timeStamp);
        // 签名由后台生成
        payReq.sign = sign;

        sendWxRequest();
    }

    /**
     * Registers again before each send. The payment outcome is not returned here; the screen
     * reacts only when an event tagged wx_pay_notify is posted.
     */
    private void sendWxRequest() {
        wxApi.registerApp("");
        wxApi.sendReq(payReq);
    }

    /**
     * Created as part of field initialisation, so it already exists when initView calls
     * registerApp.
     */
    final IWXAPI wxApi = WXAPIFactory.createWXAPI(this, null);
    PayReq payReq;


    /**
     * Runs when an event tagged wx_pay_notify is posted and treats it as success without reading
     * obj. It posts refresh_user_info, posts it again for type 1 or buy_lesson_succ for type 2,
     * and then closes the screen.
     */
    @Subscriber(tag = "wx_pay_notify")
    public void wxPayNotify(Object obj) {

        EventBus.getDefault().post(new Object(), "refresh_user_info");

        Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
        if (dataType == 1) {

            EventBus.getDefault().post(new Object(), "refresh_user_info");

        } else if (dataType == 2) {

            EventBus.getDefault().post(new Object(), "buy_lesson_succ");

        }

        PayActivity.this.finish();

    }


    /**
     * Joins key="value" pairs with & into the Alipay order text, inserting the values as given. It
     * reads outTradeNo, so it must run after generateOrder has stored it. A price of "19.9" yields
     * &total_fee="19.9". it_b_pay sets a 30-minute limit.
     */
    public String build(String ordername, String goods_desc, String price) {
        String ordervalue = "";
        ordervalue += "partner=" + "\"" + "YOUR_ALIPAY_PARTNER_ID" + "\"";
        ordervalue += "&out_trade_no=\"" + outTradeNo + "\"";
        ordervalue += "&subject=\"" + ordername + "\"";
        ordervalue += "&body=\"" + goods_desc + "\"";
        ordervalue += "&total_fee=\"" + price + "\"";
        ordervalue += "&notify_url=" + "\"" + ApiConfig.aliPayListenUrl
                + "\"";
        ordervalue += "&service=\"mobile.securitypay.pay\"";
        ordervalue += "&payment_type=\"1\"";
        ordervalue += "&_input_charset=\"utf-8\"";
        ordervalue += "&it_b_pay=\"30m\"";
        return ordervalue;

    }

    /**
     * Signs the whole order string through OrderSigner, using the second argument as the key. The
     * caller URL-encodes the result before appending it.
     */
    public String sign(String con) {

        return OrderSigner.sign(con, "");
    }

    /**
     * Created with no looper argument, so it is bound to the thread that constructs the activity.
     * That lets the result from the background pay thread reach toasts and finish. what 1 carries
     * the raw Alipay result text.
     */
    private Handler alipayHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的时支付宝公钥进加签验签
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();

                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    String resultStatus = payResult.getResultStatus();
                    // On "9000" it posts the same type-based events as the WeChat path, except the
                    // extra unconditional refresh_user_info, and then closes the screen.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(PayActivity.this, "",
                                Toast.LENGTH_SHORT).show();


                        if (dataType == 1) {

                            EventBus.getDefault().post(new Object(), "refresh_user_info");

                        } else if (dataType == 2) {

                            EventBus.getDefault().post(new Object(), "buy_lesson_succ");

                        }

                        PayActivity.this.finish();

                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000” 表示支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(PayActivity.this, "支付结果确认中",
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(PayActivity.this, "",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
                // Shows msg.obj after a fixed prefix.
                case 2: {
                    Toast.makeText(PayActivity.this,
                            "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 0 until a channel row is tapped; the pay button refuses to go on while it is 0.
     */
    private int payChannel = 0;
    /**
     * Empty until a generateOrder reply with code "0" sets it.
     */
    private String outTradeNo = "";

    /**
     * price is in yuan. 19.9f becomes the text "19.9" through string concatenation.
     */
    public void startAlipayPay(float price) {

        //订单标题
        String ordername = "";
        // 订单描述
        String goods_desc = "";

        String info = build(ordername, goods_desc, price + "");

        String sign = sign(info);
        try {
            // UTF-8 is supported on every Java platform, so the catch does not run in practice. If
            // it did, the unencoded signature would be used.
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // 完整的符合支付宝参数规范的订单信息
        final String payInfo = info + "&sign=\"" + sign + "\"&" + getSignType();

        // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread rather than
        // the main thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(PayActivity.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(payInfo, true);

                // Sends the result to alipayHander as what 1, so that it is handled on the thread
                // the handler is bound to.
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                alipayHander.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Appended as the last pair of payInfo, after the signature, to name RSA as the signature
     * type.
     */
    public String getSignType() {
        return "sign_type=\"RSA\"";
    }

    /**
     * data_price must be present and numeric: Float.valueOf throws on null or on non-numeric text.
     * It is displayed in yuan, so "1990" shows 19.9. Only type 3 shows topOneView.
     */
    @Override
    protected void initData() {

        topTitleTv.setText("");

        dataType = getIntent().getIntExtra("data_type", 0);
        dataObjId = getIntent().getIntExtra("data_objid", 0);
        price = getIntent().getStringExtra("data_price");
        priceTv.setText("" + Float.valueOf(price) / 100);

        if (dataType == 3) {
            topOneView.setVisibility(View.VISIBLE);
        } else {
            topOneView.setVisibility(View.GONE);
        }

    }
}
