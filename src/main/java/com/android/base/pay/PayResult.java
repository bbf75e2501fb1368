/*
 * Splits the Alipay client's reply into its key={value} parts and keeps the resultStatus and
 * result values; each stays null when the reply is null or lacks that key.
 */
package com.android.base.pay;

/**
 * Reply of the Alipay client, in the form resultStatus={9000};result={...};memo={...}.
 * resultStatus "9000" is a payment made, "8000" one still being confirmed.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        // A semicolon inside a value does not end it: only one followed by the next key does.
        for (String part : rawResult.split(";(?=(resultStatus|result|memo)=\\{)")) {
            // resultStatus is tested first because a part that starts with resultStatus also
            // starts with result.
            if (part.startsWith("resultStatus")) {
                resultStatus = valueOf(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = valueOf(part, "result");
            }
        }
    }

    /**
     * The text between the braces of key={...}.
     */
    private static String valueOf(String part, String key) {
        String prefix = key + "={";
        // The last closing brace ends the value, so braces inside it are kept; a part without the
        // prefix or without a closing brace gives "".
        int end = part.lastIndexOf("}");
        return part.startsWith(prefix) && end >= prefix.length() ? part.substring(prefix.length(), end) : "";
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
