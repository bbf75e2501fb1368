// Stand-in for the WeChat SDK's WXAPIFactory: there is no WeChat app here, so a pay request charges nothing and is
// answered unpaid (errCode -1), as WeChat answers: by opening the app's <package>.wxapi.WXPayEntryActivity with the result.
// Only a test may queue another answer with setNextResult.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {

    private static final String ERR_CODE = "_wxapi_baseresp_errcode";
    private static final String ERR_STR = "_wxapi_baseresp_errstr";

    private static Integer nextResult;

    /** Test hook: the next pay request is answered with this errCode (0 is paid), once. Nothing in the app calls it. */
    public static synchronized void setNextResult(int errCode) {
        nextResult = errCode;
    }

    private static synchronized int takeResult() {
        int result = nextResult != null ? nextResult : -1;
        nextResult = null;
        return result;
    }

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean sendReq(PayReq req) {
                // Nothing in req is read or checked, not even the sign, which WeChat verifies
                // before it charges.
                int errCode = takeResult();
                Intent answer = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
                        .putExtra(ERR_CODE, errCode)
                        .putExtra(ERR_STR, errCode == 0 ? "" : "WeChat is not available in this build: not paid");
                context.startActivity(answer);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (!intent.hasExtra(ERR_CODE)) {
                    return false;
                }
                BaseResp resp = new BaseResp();
                resp.errCode = intent.getIntExtra(ERR_CODE, -1);
                resp.errStr = intent.getStringExtra(ERR_STR);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
