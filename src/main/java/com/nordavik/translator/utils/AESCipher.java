/*
 * Decrypts Base64-encoded AES values, such as the server's config entries, with a key derived from
 * a secret string.
 */
package com.nordavik.translator.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the server's config values.
 */
public class AESCipher {

    // AES/CBC/PKCS5Padding；key = secret 的 UTF-8 字节补 0 或截成 16 字节，IV = key；value 为 Base64
    public static String aesDecryptString(String value, String secret) throws Exception {
        byte[] key = Arrays.copyOf(secret.getBytes(StandardCharsets.UTF_8), 16);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
        // Base64.DEFAULT accepts line breaks in the input. A wrong key or corrupted text makes
        // doFinal throw, and the exception goes to the caller.
        byte[] plain = cipher.doFinal(Base64.decode(value, Base64.DEFAULT));
        return new String(plain, StandardCharsets.UTF_8);
    }
}
