/*
 * Converts between strings, byte arrays and hex text for building pen command frames.
 */
package com.nordavik.translator.utils;

import java.nio.charset.StandardCharsets;

/**
 * Hex helpers for the pen commands.
 */
public class HexString {

    // 字符串的 UTF-8 字节转十六进制，如 "12" -> "3132"
    public static String strTo16(String s) {
        StringBuilder sb = new StringBuilder();
        for (byte b : s.getBytes(StandardCharsets.UTF_8)) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    // 十六进制字符串（大小写均可）转字节，如 "55AA" -> {0x55, 0xAA}
    public static byte[] hexToBytes(String hex) {
        // An odd length drops the last digit, and a non-hex character makes parseInt throw
        // NumberFormatException.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }
}
