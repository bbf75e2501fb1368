// Stand-in for Alipay's PayTask: there is no Alipay here, so pay() charges nothing and returns a failed result (resultStatus 4000); only a test may queue another result with setNextResult.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static final String NOT_PAID =
            "resultStatus={4000};memo={Alipay is not available in this build};result={}";

    private static String nextResult;

    public PayTask(Activity activity) {
    }

    /** Test hook: the next pay() call returns this result, once. Nothing in the app calls it. */
    public static synchronized void setNextResult(String result) {
        nextResult = result;
    }

    private static synchronized String takeResult() {
        String result = nextResult != null ? nextResult : NOT_PAID;
        nextResult = null;
        return result;
    }

    public String pay(String orderInfo, boolean showLoading) {
        return takeResult();
    }
}
