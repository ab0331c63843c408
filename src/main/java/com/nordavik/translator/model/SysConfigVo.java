package com.nordavik.translator.model;

/**
 * One system config entry from the server; value is AES encrypted.
 */
public class SysConfigVo {
    private String key;
    /**
     * Still Base64 ciphertext here; AESCipher.aesDecryptString turns it into plain text.
     */
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
