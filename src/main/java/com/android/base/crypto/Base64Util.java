/*
 * Turns a byte array into a single-line Base64 string, and passes null through as null.
 */
package com.android.base.crypto;

import android.util.Base64;

/**
 * Base64编码
 */
public class Base64Util {
    public static String encode(byte[] buf) {
        return buf == null ? null : Base64.encodeToString(buf, Base64.NO_WRAP);
    }
}
