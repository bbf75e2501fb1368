/*
 * Runs a top-up screen: the user picks a preset amount or types one, picks WeChat or Alipay, then
 * presses pay. Pressing pay creates a server order first, and the returned trade number is stored
 * in `tradeNo`. For WeChat, a second request fetches the prepay fields, which fill `payReq` and
 * are sent through `wxApi`; completion comes back through the `wx_pay_notify` event. For Alipay, a
 * quoted key/value order string is built and signed, then `PayTask` runs on a worker thread and
 * posts its result to `payHandler`. Click handlers, the text watcher and the network callbacks
 * share `selectedAmount`, `payType` and `tradeNo`.
 */
package com.android.base.app.activity.profile.money;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
import com.android.base.entity.UserSession;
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

public class ChongZhiMainActivity
		extends BaseActivity{

	@Bind(R.id.btn_top_return)
	ImageView btnTopReturn;
	@Bind(R.id.topTitleTv)
	AutoMarqueeTextView topTitleTv;
	@Bind(R.id.topRightIv)
	ImageView topRightIv;

	/**
	 * Holds the amount as text, taken from a preset button ("20", "30", "50", "100") or from the
	 * typed input. It becomes "0" when the input is cleared and is null until one of those
	 * happens.
	 */
	private String selectedAmount;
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
	@Bind(R.id.accountTv)
	TextView accountTv;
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

	//支付方式,0表示未选中,1代表微信,2代表支付宝
	private int payType = 0;
	/**
	 * Holds the server order number from `generateOrder`. It is passed to `wxUnifiedOrder` and
	 * inserted as `out_trade_no` by `buildAlipayOrder`, so it must be set before either runs.
	 */
	private String tradeNo = "";

	@Override
	protected int getLayoutId() {
		return R.layout.act_chong_zhi_main;
	}

	@Override
	protected void initView() {
		// `payReq` must exist before `WxPrepayCallback` answers, because `applyWxPayParams` writes
		// into this one instance.
		payReq = new PayReq();
		// 将该app注册到微信
		wxApi.registerApp("");

		btnTopReturn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		topRightIv.setImageResource(R.mipmap.wdn_34);
		topRightIv.setVisibility(View.VISIBLE);
		topRightIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the history screen with extra `data_type` 0.
				Intent intent = new Intent(context, MoneyHistoryActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("data_type", 0);
				startActivity(intent);
			}
		});

		priceATv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Clearing the input fires `onTextChanged`, which sets `selectedAmount` to "0".
				// The assignment below therefore has to come last; if it came first, the watcher
				// would overwrite the preset value. The same order holds in all four preset
				// handlers.
				payInputEt.setText("");
				priceATv.setBackgroundResource(R.drawable.shape_bg_invite_code);
				priceATv.setTextColor(getResources().getColor(R.color.white));
				priceBTv.setBackgroundResource(R.drawable.shape_bg_search);
				priceBTv.setTextColor(getResources().getColor(R.color.tab_txt_off));
				priceCTv.setBackgroundResource(R.drawable.shape_bg_search);
				priceCTv.setTextColor(getResources().getColor(R.color.tab_txt_off));
				priceDTv.setBackgroundResource(R.drawable.shape_bg_search);
				priceDTv.setTextColor(getResources().getColor(R.color.tab_txt_off));

				selectedAmount = "20";
			}
		});

		priceBTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				payInputEt.setText("");
				priceBTv.setBackgroundResource(R.drawable.shape_bg_invite_code);
				priceBTv.setTextColor(getResources().getColor(R.color.white));
				priceATv.setBackgroundResource(R.drawable.shape_bg_search);
				priceATv.setTextColor(getResources().getColor(R.color.tab_txt_off));
				priceCTv.setBackgroundResource(R.drawable.shape_bg_search);
				priceCTv.setTextColor(getResources().getColor(R.color.tab_txt_off));
				priceDTv.setBackgroundResource(R.drawable.shape_bg_search);
				priceDTv.setTextColor(getResources().getColor(R.color.tab_txt_off));

				selectedAmount = "30";
			}
		});

		priceCTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				payInputEt.setText("");
				priceCTv.setBackgroundResource(R.drawable.shape_bg_invite_code);
				priceCTv.setTextColor(getResources().getColor(R.color.white));
				priceBTv.setBackgroundResource(R.drawable.shape_bg_search);
				priceBTv.setTextColor(getResources().getColor(R.color.tab_txt_off));
				priceATv.setBackgroundResource(R.drawable.shape_bg_search);
				priceATv.setTextColor(getResources().getColor(R.color.tab_txt_off));
				priceDTv.setBackgroundResource(R.drawable.shape_bg_search);
				priceDTv.setTextColor(getResources().getColor(R.color.tab_txt_off));

				selectedAmount = "50";
			}
		});

		priceDTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				payInputEt.setText("");
				priceDTv.setBackgroundResource(R.drawable.shape_bg_invite_code);
				priceDTv.setTextColor(getResources().getColor(R.color.white));
				priceBTv.setBackgroundResource(R.drawable.shape_bg_search);
				priceBTv.setTextColor(getResources().getColor(R.color.tab_txt_off));
				priceCTv.setBackgroundResource(R.drawable.shape_bg_search);
				priceCTv.setTextColor(getResources().getColor(R.color.tab_txt_off));
				priceATv.setBackgroundResource(R.drawable.shape_bg_search);
				priceATv.setTextColor(getResources().getColor(R.color.tab_txt_off));

				selectedAmount = "100";
			}
		});

		payInputEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				// Reads the whole field text, not the changed slice, so `selectedAmount` always
				// mirrors the full input.
				String tempStr = payInputEt.getText().toString();

				if (StringUtil.isEmpty(tempStr) || tempStr.length() <= 0) {
					selectedAmount = "0";
				} else {
					// Typed text is stored verbatim and all presets lose their highlight. For
					// example, typing "12.5" leaves `selectedAmount` = "12.5". An empty field
					// yields "0", which the pay button rejects as not greater than 0; it leaves
					// the highlights unchanged.
					selectedAmount = tempStr;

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
			public void afterTextChanged(Editable editable) {

			}
		});

		weiXinView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// `payType` 1 and 2 are the only values set here. The two check icons are switched
				// so that only one shows as selected.
				payType = 1;

				wxCheckIv.setImageResource(R.mipmap.check_on);
				aipayCheckIv.setImageResource(R.mipmap.check_off);
			}
		});

		aipayView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				payType = 2;

				wxCheckIv.setImageResource(R.mipmap.check_off);
				aipayCheckIv.setImageResource(R.mipmap.check_on);
			}
		});

		payBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (StringUtil.isEmpty(selectedAmount) || Float.valueOf(selectedAmount) <= 0) {
					ToastUtil.showShort("");
				} else {
					// Converts to hundredths and truncates toward zero. For example, "12.5" gives
					// 1250, while "0.001" gives 0.1, which becomes 0 and is rejected by the next
					// check.
					String amountCent = "" + (int) (Float.valueOf(selectedAmount) * 100);
					//判断输入数
					if (Float.valueOf(amountCent) <= 0) {
						ToastUtil.showShort("充值金额要大于0");
						return;
					}

					//判断支付方式
					if (payType == 0) {
						ToastUtil.showShort("请选择支付渠道");
						return;
					} else {
						showLoading();
						//调用创建订单接口
						ApiRequests.generateOrder(amountCent, "", "7", payType + "", new StringCallback() {
							@Override
							public void onError(Call call, Exception e, int i) {
								hideLoading();
								ToastUtil.showShort("发起支付失败，请重试");
							}

							@Override
							public void onResponse(String response, int id) {
								AppLog.log("", "" + response);

								ChenZuiBaseResp baseResp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
								// A result code of "0" means the order exists and `data` carries
								// its trade number; any other code hides loading and shows the
								// failure toast.
								if (baseResp.getResultCode().equals("0")) {
									tradeNo = baseResp.getData();

									// The WeChat path keeps loading visible until
									// `WxPrepayCallback` answers. The Alipay path hides loading at
									// once and passes the original amount, not hundredths. For
									// example, "20" becomes 20.0, which then becomes `total_fee`
									// "20.0".
									if (payType == 1) {
										ApiRequests.wxUnifiedOrder(tradeNo, new WxPrepayCallback());
									} else if (payType == 2) {
										hideLoading();
										startAlipayPay(Float.valueOf(selectedAmount));
									}

								} else {
									hideLoading();
									ToastUtil.showShort("发起支付失败，请重试");
								}
							}
						});

					}

				}

			}
		});

	}

	@Override
	protected void initData() {
		topTitleTv.setText("");
		// Shows the signed-in user's phone as the account being topped up.
		accountTv.setText(UserSession.getInstance().getUser().getPhone());
	}

	/**
	 * Created during activity construction on the main thread, so its messages are handled on that
	 * thread. That lets the Alipay worker thread hand back results that then update UI and call
	 * `finish`.
	 */
	private Handler payHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					//处理回调
					PayResult payResult = new PayResult((String) msg.obj);
					// 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
					String resultInfo = payResult.getResult();
					String resultStatus = payResult.getResultStatus();

					// 判断resultStatus 为9000则代表支付成功
					if (TextUtils.equals(resultStatus, "9000")) {
						// 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
						Toast.makeText(ChongZhiMainActivity.this, "", Toast.LENGTH_SHORT).show();
						// Only status "9000" closes the screen. The pending and failure branches
						// only show a toast and keep the screen open for another try.
						finish();
					} else {
						// 判断resultStatus 为非"9000"则代表可能支付失败
						// "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，
						// 最终交易是否成功以服务端异步通知为准（小概率状态）
						if (TextUtils.equals(resultStatus, "8000")) {
							Toast.makeText(ChongZhiMainActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
						} else {
							// 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
							Toast.makeText(ChongZhiMainActivity.this, "", Toast.LENGTH_SHORT).show();
						}
					}

					break;
				case 2:
					Toast.makeText(ChongZhiMainActivity.this, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
					break;
				default:
					break;
			}
		}
	};


	PayReq payReq;
	/**
	 * A single instance is shared by `initView` and `sendWxRequest`.
	 */
	final IWXAPI wxApi = WXAPIFactory.createWXAPI(this, null);

	/**
	 * Handles the second WeChat request. Every response path hides loading, and only a "0" result
	 * code with non-empty `data` goes on to payment.
	 */
	private class WxPrepayCallback extends StringCallback {

		@Override
		public void onError(Call call, Exception e, int i) {
			hideLoading();
			ToastUtil.showShort("发起支付失败，请重试");
		}

		@Override
		public void onResponse(String response, int id) {
			AppLog.log("", "" + response);
			hideLoading();
			ChenZuiBaseResp baseResp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
			if (baseResp.getResultCode().equals("0")) {

				if (StringUtil.isEmpty(baseResp.getData())) {
					ToastUtil.showShort("发起支付失败，请重试");
				} else {
					// `data` is itself a JSON string. The keys `prepay_id`, `nonce_str`, `sign`
					// and `timeStamp` are read from it, and a missing key yields null in that
					// field.
					JSONObject jsonObject = JSONObject.parseObject(baseResp.getData());
					//解析,首先解析待签名字符串,然后发送req
					String prepayId = jsonObject.getString("prepay_id");
					String nonceStr = jsonObject.getString("nonce_str");
					String sign = jsonObject.getString("sign");
					String timeStamp = jsonObject.getString("timeStamp");

					applyWxPayParams(prepayId, nonceStr, sign, timeStamp);

				}

			} else {
				ToastUtil.showShort("发起支付失败，请重试");
			}
		}
	}

	private void applyWxPayParams(String prepayId, String nonceStr, String sign, String timeStamp) {
		payReq.appId = "";
		payReq.partnerId = "";
		payReq.prepayId = prepayId;
		// The package value is the fixed literal "Sign=WXPay", not something taken from the
		// server.
		payReq.packageValue = "Sign=WXPay";
		payReq.nonceStr = nonceStr;
		payReq.timeStamp = timeStamp;

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("appid", payReq.appId);
		params.put("noncestr", payReq.nonceStr);
		params.put("package", payReq.packageValue);
		params.put("partnerid", payReq.partnerId);
		params.put("prepayid", payReq.prepayId);
		params.put("timestamp", payReq.timeStamp);

		// 签名取自服务端返回的数据
		payReq.sign = sign;

		// 在支付之前，如果应用没有注册到微信，应该先调用IWXAPI.registerApp将应用注册到微信
		sendWxRequest();

	}

	/**
	 * Registers again right before sending, then hands `payReq` to the WeChat client. The outcome
	 * is not returned here; `wxPayNotify` handles completion.
	 */
	private void sendWxRequest() {
		// 将该app注册到微信
		wxApi.registerApp("");

		wxApi.sendReq(payReq);
	}

	/**
	 * Runs when an event tagged `wx_pay_notify` is posted. It first posts `refresh_user_info` so
	 * other subscribers can reload the user, then closes the screen.
	 */
	@Subscriber(tag = "wx_pay_notify")
	public void wxPayNotify(Object aObject) {
		//1.刷新用户信息
		EventBus.getDefault().post(new Object(), "refresh_user_info");
		Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
		finish();
	}

	//<editor-fold desc="alipay">

	public String signOrder(String orderInfo) {
		// Delegates signing of the whole order string to `OrderSigner`; `startAlipayPay`
		// URL-encodes the result afterward.
		String sign = OrderSigner.sign(orderInfo, "");
		return sign;
	}

	/**
	 * Builds `key="value"` pairs joined by `&`, with each value wrapped in double quotes and
	 * inserted without escaping. It reads the `tradeNo` field, so it only makes sense after
	 * `generateOrder` has succeeded. For example, a price of "20.0" adds `&total_fee="20.0"`.
	 */
	public String buildAlipayOrder(String subject, String orderTitle, String price) {
		// 合作者身份ID
		String orderInfo = "partner=" + "\"" + "ALIPAY_PARTNER_ID" + "\"";
		// 商户订单号
		orderInfo += "&out_trade_no=" + "\"" + tradeNo + "\"";
		// 商品标题
		orderInfo += "&subject=" + "\"" + subject + "\"";
		// 商品描述
		orderInfo += "&body=" + "\"" + orderTitle + "\"";
		// 商品价格
		orderInfo += "&total_fee=" + "\"" + price + "\"";

		// 服务器异步通知页面路径
		orderInfo += "&notify_url=" + "\""
				+ ApiConfig.aliPayListenUrl + "\"";

		// 服务接口名称， 固定值
		orderInfo += "&service=\"mobile.securitypay.pay\"";

		// 支付类型， 固定值
		orderInfo += "&payment_type=\"1\"";

		// 参数编码， 固定值
		orderInfo += "&_input_charset=\"utf-8\"";

		// 设置未付款交易的超时时间
		// 默认30分钟，一旦超时，该笔交易就会自动被关闭。
		// 取值范围：1m～15d。
		// m-分钟，h-小时，d-天，1c-当天（无论交易何时创建，都在0点关闭）。
		// 该参数数值不接受小数点，如1.5h，可转换为90m。
		orderInfo += "&it_b_pay=\"30m\"";

		return orderInfo;
	}

	/**
	 * 创建订单信息并调起支付宝支付
	 */
	public void startAlipayPay(float aTotalFee) {
		// 订单
		String orderInfo = buildAlipayOrder("", "", "" + aTotalFee);
		// 签名
		String signValue = signOrder(orderInfo);
		// The signature is URL-encoded before it is placed inside quotes. UTF-8 is a charset every
		// Java platform must support, so the catch branch is not reached in practice.
		try {
			signValue = URLEncoder.encode(signValue, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// 完整的符合支付宝参数规范的订单信息
		final String payInfo = orderInfo + "&sign=" + "\"" + signValue + "\"" + "&"
				+ getSignType();

		// `PayTask.pay` blocks until the payment flow ends, so it runs on a new thread. The result
		// goes back to `payHandler`, not to the UI directly.
		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				// 构造PayTask 对象
				PayTask alipay = new PayTask(ChongZhiMainActivity.this);
				// 调用支付接口，获取支付结果
				String result = alipay.pay(payInfo, true);

				Message msg = new Message();
				// `what` = 1 selects the result-parsing case in `payHandler`.
				msg.what = 1;
				msg.obj = result;
				payHandler.sendMessage(msg);
			}
		};

		// 必须异步调用
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/**
	 * Appended after the signature, so the order string ends with
	 * `&sign="<encoded>"&sign_type="RSA"`.
	 */
	public String getSignType() {
		return "sign_type=\"RSA\"";
	}

	//</editor-fold>


}
