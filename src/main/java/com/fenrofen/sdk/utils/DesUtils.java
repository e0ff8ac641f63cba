/*
 * Encrypts text with DES in ECB mode with PKCS5 padding under a fixed key and returns Base64. The
 * same input always yields the same output.
 */
package com.fenrofen.sdk.utils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/** Password encoding for transport: DES over the UTF-8 text, as Base64. */
public class DesUtils {
    /**
     * The SDK's own fixed 8-byte key, so a server can only compare the encoded strings, not decrypt
     * them.
     */
    private static final byte[] KEY = "fnrf2sdk".getBytes(StandardCharsets.US_ASCII);

    public static String encode(String text) throws Exception {
        // PKCS5 pads to whole 8-byte blocks, so an 8-byte text gives 16 bytes of ciphertext, which
        // is 24 Base64 characters.
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE,
                SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(KEY)));
        return BaseUtils.encode(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }
}
