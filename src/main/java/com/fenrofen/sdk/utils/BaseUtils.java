/*
 * Thin helpers over android.util.Base64, plus a text round trip through UTF-8.
 */
package com.fenrofen.sdk.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Base64 helpers: signatures and token parts, and the encoded text fields of device JSON. */
public class BaseUtils {

    /** Base64 without line breaks. */
    public static String encode(byte[] data) {
        // NO_WRAP avoids the line break that DEFAULT inserts every 76 characters.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /** Decodes Base64; bad input throws IllegalArgumentException. */
    public static byte[] decode(String str) {
        // DEFAULT decoding also accepts input that contains line breaks.
        return Base64.decode(str, Base64.DEFAULT);
    }

    /** Encodes text (Wi-Fi name, ONVIF password) as Base64 of its UTF-8 bytes. */
    public static String getEncodedString(String str) {
        return encode(str.getBytes(StandardCharsets.UTF_8));
    }

    /** Inverse of getEncodedString; null for null or input that is not Base64. */
    public static String getDecodeString(String str) {
        try {
            // Bytes that are not valid UTF-8 become replacement characters instead of causing a
            // failure.
            return new String(decode(str), StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
