/*
 * Copies a raw PCM file behind a 44-byte WAV header built from the fixed format constants, and can
 * delete the source afterwards. The header sizes come from the PCM file length read before
 * copying.
 */
package com.nordavik.translator.utils;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Wraps the pen's raw PCM (16 kHz, mono, 16-bit little endian) in a WAV file.
 */
public class PcmToWav {
    private static final int SAMPLE_RATE = 16000;
    private static final int CHANNELS = 1;
    private static final int BITS = 16;

    public static boolean makePCMFileToWAVFile(String pcmPath, String wavPath, boolean deletePcmFile) {
        File pcm = new File(pcmPath);
        // A missing path or a directory returns false before any output file is created.
        if (!pcm.isFile()) {
            return false;
        }
        long dataLen = pcm.length();
        // Try-with-resources closes both streams even on failure, though a partly written WAV file
        // may remain.
        try (InputStream in = new FileInputStream(pcm); OutputStream out = new FileOutputStream(wavPath)) {
            out.write(header(dataLen));
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } catch (Exception e) {
            Log.e("PcmToWav", "makePCMFileToWAVFile", e);
            return false;
        }
        // The PCM source is deleted only after a successful copy.
        if (deletePcmFile) {
            pcm.delete();
        }
        return true;
    }

    // 44 字节 RIFF/WAVE 头
    private static byte[] header(long dataLen) {
        // 16000 × 1 × 16 / 8 = 32000 bytes per second.
        int byteRate = SAMPLE_RATE * CHANNELS * BITS / 8;
        byte[] h = new byte[44];
        putStr(h, 0, "RIFF");
        // The RIFF size is the whole file minus its first 8 bytes; for example, 64000 data bytes
        // give 64036.
        putInt(h, 4, dataLen + 36);
        putStr(h, 8, "WAVE");
        putStr(h, 12, "fmt ");
        putInt(h, 16, 16);              // fmt 块长度
        // Two-byte fields set only their low byte here. The high bytes stay zero from array
        // creation, which is the little-endian form of these small values.
        h[20] = 1;                      // PCM
        h[22] = (byte) CHANNELS;
        putInt(h, 24, SAMPLE_RATE);
        putInt(h, 28, byteRate);
        h[32] = (byte) (CHANNELS * BITS / 8); // block align
        h[34] = (byte) BITS;
        putStr(h, 36, "data");
        putInt(h, 40, dataLen);
        return h;
    }

    private static void putStr(byte[] h, int off, String s) {
        for (int i = 0; i < 4; i++) {
            h[off + i] = (byte) s.charAt(i);
        }
    }

    // 小端 32 位
    private static void putInt(byte[] h, int off, long v) {
        // Least significant byte first; for example, 32000 (0x7D00) is written as 00 7D 00 00.
        for (int i = 0; i < 4; i++) {
            h[off + i] = (byte) (v >> (8 * i));
        }
    }
}
