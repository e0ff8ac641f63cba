/*
 * Computes an HMAC-SHA1 of text under key, with both encoded as UTF-8. It returns the raw MAC
 * bytes, not hex or Base64 text, and builds a new Mac on each call.
 */
package com.fenrofen.sdk.utils;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacshaUtil {

    /** 编码转换 */
    private static final String ENCODING = "UTF-8";
    /** 加密算法名称 */
    private static final String MAC_NAME = "HmacSHA1";

    /**
     *
     * @param text 待加密的信息
     * @param key  密钥
     * @return HmacSHA1 结果字节
     */
    public static byte[] HmacSHA1Encrypt(String text, String key) throws Exception {
        // A null key or text throws NullPointerException, and errors from Mac setup propagate to
        // the caller.
        byte[] keyBytes = key.getBytes(ENCODING);
        SecretKeySpec secretKey = new SecretKeySpec(keyBytes, MAC_NAME);
        Mac mac = Mac.getInstance(MAC_NAME);
        mac.init(secretKey);
        byte[] textBytes = text.getBytes(ENCODING);
        return mac.doFinal(textBytes);
    }


}
