/*
 * Binds cool-exchange items (title, price in cool, cover image) and turns a tap on a row into a
 * confirm dialog that can redeem the item. The confirm button compares the balance given through
 * setUserPoint with the item's price. Only if the balance is enough does it show a loading dialog
 * and send the exchange request. ExchangeCallback hides that dialog and reports the result; on
 * result code "0" it also posts an EventBus event tagged "cool_shop_act". If setUserPoint has not
 * been called, the balance is null and confirming always ends in the refusal toast.
 */
package com.android.base.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import base.android.com.toolslibrary.utils.StringUtil;
import base.android.com.toolslibrary.utils.ToastUtil;

import com.alibaba.fastjson.JSONObject;
import com.android.base.app.base.adapter.BaseListAdapter;
import com.android.base.app.base.adapter.ViewHolder;
import com.android.base.config.ApiConfig;
import com.android.base.entity.CoolEntity;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.electri.classromm.R;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.zhy.http.okhttp.callback.StringCallback;

import base.android.com.widgetslibrary.dialog.LoadingDialog;

import okhttp3.Call;

import org.simple.eventbus.EventBus;

//兑换
public class CoolShopAdapter extends BaseListAdapter<CoolEntity> {
    private Context context;
    /**
     * Current cool balance as text. It is read when the confirm button is tapped, not when rows
     * are bound, so a later setUserPoint also applies to rows already on screen.
     */
    private String userPoint;

    public void setUserPoint(String userPoint) {
        this.userPoint = userPoint;
    }

    public CoolShopAdapter(Context context, int layoutRes) {
        super(context, layoutRes);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, final CoolEntity entity) {
        ImageView coverImg = (ImageView) holder.getView(R.id.picIv);
        holder.setText(R.id.titleTv, entity.getTitle());
        holder.setText(R.id.priceTv, entity.getPoint() + "cool");
        //封面
        String url = entity.getImg_url();
        if (StringUtil.isEmpty(url)) {
            coverImg.setImageResource(R.mipmap.banner_default);
        } else {
            if (!url.startsWith("http://") && !url.startsWith("https://")) {//相对路径拼接图片服务器地址
                url = ApiConfig.imageBaseUrl + url;
            }
            Glide.with(context)
                    .load(url)
                    .placeholder(R.mipmap.banner_default)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT) //缓存修改过的图片
                    .into(coverImg);
        }
        // A new listener is set on every bind, so a recycled row redeems the entity it now shows,
        // captured through the final parameter.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final NormalDialog dialog = new NormalDialog(context);
                // The first button only closes the dialog; the second one runs the balance check
                // and the exchange request.
                dialog.btnNum(2);
                dialog.btnText("", "");
                dialog.style(0).content("" + entity.getPoint() + "").title("").titleTextSize(18f).show();
                dialog.setOnBtnClickL(
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dialog.dismiss();
                            }
                        },
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                // The balance is parsed as an integer and must be at least the
                                // item's point price. With balance "150", an item costing 100 is
                                // requested; with "80", the toast shows instead.
                                if (!StringUtil.isEmpty(userPoint) && Integer.valueOf(userPoint) >= entity.getPoint()) {
                                    // The loading dialog opened here is closed by
                                    // ExchangeCallback, both in onError and in parseResponse.
                                    showLoading();
                                    //cool兑换
                                    ApiRequests.coolExchange("2", "" + entity.getId(), new ExchangeCallback());
                                } else {
                                    ToastUtil.showShort("");
                                }
                                // The dialog closes after the check either way, while the request
                                // carries on in the background.
                                dialog.dismiss();
                            }
                        });
            }
        });
    }


    private class ExchangeCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            hideLoading();
            ToastUtil.showShort("");
        }

        @Override
        public void onResponse(Object response, int id) {
            parseResponse((String) response, id);
        }

        public void parseResponse(String response, int id) {
            hideLoading();
            ChenZuiBaseResp baseResp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
            // Result code "0" means success. Any other code shows the server's own result message.
            if (baseResp.getResultCode().equals("0")) {
                ToastUtil.showShort("");
                // Subscribers registered for the "cool_shop_act" tag are notified, with an empty
                // Object as the payload.
                EventBus.getDefault().post(new Object(), "cool_shop_act");

            } else {
                ToastUtil.showShort(baseResp.getResultMsg());
            }
        }
    }


    /**
     * Holds only the most recently created loading dialog, so hideLoading can dismiss only that
     * one.
     */
    protected LoadingDialog loadingDialog;

    public void showLoading() {
        showLoadingDialog("");
    }

    public void showLoadingDialog(String str) {
        // The constructor's context must be an Activity, or this cast throws ClassCastException.
        loadingDialog = LoadingDialog.createDialog((Activity) context);
        loadingDialog.setMessage(str);
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
