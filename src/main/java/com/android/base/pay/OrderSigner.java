/*
 * Produces the signature for a payment order string: decodes a PKCS#8 RSA private key from Base64,
 * signs the UTF-8 bytes of the content with SHA1withRSA and returns the result as Base64 on one
 * line, or an empty string if any step fails.
 */
package com.android.base.pay;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * Signs an Alipay order string with the merchant's RSA key (sign_type "RSA", that is SHA1withRSA).
 */
public class OrderSigner {

    /**
     * privateKey is the Base64 text of a PKCS#8 RSA key. Returns the Base64 signature of the UTF-8
     * content, or "" when the key is missing or unusable, so the order goes out unsigned and is
     * refused by Alipay instead of crashing the caller.
     */
    public static String sign(String content, String privateKey) {
        try {
            PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT));
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(spec);
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initSign(key);
            signature.update(content.getBytes("UTF-8"));
            // NO_WRAP keeps the signature on one line, while the DEFAULT decoding above also
            // accepts key text that is split over several lines.
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
