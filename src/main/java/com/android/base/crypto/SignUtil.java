/*
 * Builds request signatures and encrypted parameter strings. encryptString first runs the text
 * through ParamEncryptor.encrypt, then hands it to encryptWithKey. encryptWithKey applies
 * ByteCipher.encrypt with the class key and Base64-encodes the bytes through Base64Util. buildSign
 * instead sorts a parameter map, joins its kept entries into one key=value string and returns the
 * upper-cased ParamEncryptor result.
 */
package com.android.base.crypto;

import java.util.Iterator;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * 参数加密的工具类
 */
public class SignUtil {
    private static final byte[] secretKey = "REPLACE_WITH_24_CHAR_KEY".getBytes();
	
    public static String encryptString(String jsonStr) {
		String mapSign = ParamEncryptor.encrypt(jsonStr);
	    return encryptWithKey(secretKey, mapSign);
    }
    
    /*
	 * 定签名规则为：
	 * 	1.对所有传入参数按照字段名的ascii字典序排序
	 *  2.剔除空值以及sign、key字段，以字段名=值字符串的形式将所有参数使用"&"字符拼接为字符串（字段名=字段值&字段名=字段值&......）
	 *  3.在字符串尾部拼接字段("key=" + key).
	 */
    public static String buildSign(Map mo) {
    	//字段排序
		SortedMap orderMap = new TreeMap(mo);
		//生成待加密串
		StringBuffer content = new StringBuffer();
		Iterator<Map.Entry> it = orderMap.entrySet().iterator();
		while(it.hasNext()){
			Map.Entry entry = it.next();
			// Keys must be Strings: a TreeMap over keys that cannot be compared, or a non-String
			// key reaching this cast, throws.
			String key = (String)entry.getKey();
			Object value = entry.getValue();
			if(null!=value && !"".equals(value) && !"sign".equals(key) && !"key".equals(key) ){
				// For example, {b=2, a=1, c="", sign=x} yields a=1&b=2& before the trailing key
				// field is appended.
				content.append(key + "=" + value + "&");
			}
		}
		content.append("key=" + "SIGN_KEY_PLACEHOLDER");
		//加密sign
		String mapSign = ParamEncryptor.encrypt(content.toString());
		return mapSign.toUpperCase();
    }

	/**
	 * 用给定的密钥加密,不是直接返回字节数组,而是生成base64编码转String返回;
	 * 出错时返回原文
	 */
    public static String encryptWithKey(byte[] key, String plainText) {
        // A null plainText throws at getBytes below, is caught, and null is returned.
        String res = plainText;
        try {
            byte[] encryptedBytes = ByteCipher.encrypt(key, plainText.getBytes("UTF-8"));
            res = new String(Base64Util.encode(encryptedBytes));
        }
        catch (Exception e) {
            System.out.print(e);
        }
        return res;
    }
}
