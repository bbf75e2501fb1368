// Stand-in for Alipay's PayTask: there is no Alipay here, so pay() charges nothing and returns a failed result (resultStatus 4000); only a test may queue another result with setNextResult.
// A queued success (resultStatus 9000) is also told to the order's notify_url, as Alipay tells the merchant's server.
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayTask {

    private static final String NOT_PAID =
            "resultStatus={4000};memo={Alipay is not available in this build};result={}";

    private static String nextResult;

    /**
     * The activity is ignored here, and no screen opens; the real PayTask uses it to open Alipay's
     * payment page.
     */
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

    /**
     * showLoading is ignored and the result comes back at once; the real pay() blocks until the
     * user leaves Alipay.
     */
    public String pay(String orderInfo, boolean showLoading) {
        String result = takeResult();
        if (result.startsWith("resultStatus={9000}")) {
            notifyPaid(orderInfo);
        }
        return result;
    }

    private static String field(String orderInfo, String key) {
        Matcher m = Pattern.compile(key + "=\"([^\"]*)\"").matcher(orderInfo);
        return m.find() ? m.group(1) : "";
    }

    private static void notifyPaid(String orderInfo) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(field(orderInfo, "notify_url")).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            String form = "out_trade_no=" + URLEncoder.encode(field(orderInfo, "out_trade_no"), "UTF-8")
                    + "&trade_status=TRADE_SUCCESS";
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes("UTF-8"));
            }
            connection.getResponseCode();
            connection.disconnect();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
