/*
 * Singleton that computes MD5 hex digests for request signatures.
 */
package com.fenrofen.sdk.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** MD5 digests for request signatures. */
public class Md5 {
    private static final Md5 INSTANCE = new Md5();

    public static Md5 getInstance() {
        return INSTANCE;
    }

    /** MD5 of the UTF-8 text as 32 lower-case hex characters. */
    public String md5_32(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                // b & 0xff turns a negative byte into 0 to 255, and %02x keeps the leading zero.
                // For example, byte -1 gives ff and byte 10 gives 0a, and 16 bytes give 32
                // characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this line is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
