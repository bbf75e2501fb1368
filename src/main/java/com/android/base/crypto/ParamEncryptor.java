/*
 * Turns any text into a fixed 32-character string by writing each of the 16 MD5 bytes as two hex
 * characters.
 */
package com.android.base.crypto;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * One-way digest of request values (passwords and the sign string): the MD5 of the UTF-8 text
 * as 32 lower-case hex digits.
 */
public class ParamEncryptor {

    /**
     * A null text digests as the empty string.
     */
    public static String encrypt(String text) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest((text == null ? "" : text).getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // The high and low halves of each byte become one character each; the 0xf mask
                // turns a negative byte such as -1 (0xff) into ff instead of a sign-extended
                // value.
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected to happen; rethrowing
            // it unchecked keeps the method free of checked exceptions.
            throw new IllegalStateException(e);
        }
    }
}
