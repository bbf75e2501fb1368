/*
 * Hands the intent it was opened with to the payment SDK, itself as the handler, then finishes at
 * once, having no view of its own.
 */
package com.electri.classromm.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.simple.eventbus.EventBus;

import base.android.com.toolslibrary.utils.ToastUtil;

/**
 * WeChat opens this screen with its answer to a payment; a paid one is told to the pay screens
 * waiting on "wx_pay_notify", any other is shown.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // An errCode of 0 means paid; the posted object is empty, the tag alone says what
        // happened.
        if (resp.errCode == 0) {
            EventBus.getDefault().post(new Object(), "wx_pay_notify");
        } else {
            ToastUtil.showShort(resp.errStr);
        }
    }
}
