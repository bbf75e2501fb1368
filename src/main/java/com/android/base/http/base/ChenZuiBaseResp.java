/*
 * Holds the common reply wrapper of the app server: a result code, a message and the payload as
 * JSON text. Callers check the code and then parse data again for their own type.
 */
package com.android.base.http.base;

/**
 * Common reply of the app server: resultCode "0" means success, resultMsg explains a failure and
 * data carries the payload as JSON text, parsed again by each caller.
 */
public class ChenZuiBaseResp {
    /**
     * A String, so a success check should be "0".equals(resultCode), which also copes with a null
     * code.
     */
    private String resultCode;
    private String resultMsg;
    /**
     * Null when the reply has no payload, so it needs a check before parsing.
     */
    private String data;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
