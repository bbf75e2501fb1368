/*
 * Encrypts a byte array in one call: it builds a DESede key from the raw key bytes and a cipher in
 * encrypt mode, then returns the padded ciphertext, always a multiple of 8 bytes (5 bytes in give
 * 8, 8 bytes in give 16).
 */
package com.android.base.crypto;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * Triple-DES (DESede, ECB, PKCS5 padding) with a 24-byte key.
 */
public class ByteCipher {

    public static byte[] encrypt(byte[] key, byte[] data) throws Exception {
        SecretKeyFactory factory = SecretKeyFactory.getInstance("DESede");
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, factory.generateSecret(new DESedeKeySpec(key)));
        return cipher.doFinal(data);
    }
}
