/*
 * Native decoder binding that loads its two libraries only when loadLibrary is called, so callers
 * must call it before any native method here.
 */
package com.actions.voicebletest.jni;

public class DecodeJni {
    private static boolean isInitTag = false;

    public static void loadLibrary() {
        if (isInitTag == false) {
            // The flag is set before the loads, so if a load throws, later calls skip loading.
            isInitTag = true;
            System.loadLibrary("asc_dec_40");
            System.loadLibrary("DecodeJni");
        }
    }


    /**
     * ASC decoder type
     */
    public static final int ASC_I = 1;
    public static final int ASC_II = 2;
    public static final int ASC_III = 3;
    public static final int ASC_IV = 4;
    public static final int ASC_V = 5;

    public native short Init();
    public native short decodeInit(short ASCType);
    public native short[] Decode(short[] InEncBits,short nframeSize,short nbits_Pack);
}
