package com.nordavik.translator.utils;

import android.util.Log;

/**
 * Error-level log under one tag.
 */
public class LogUtils {
    private static final String TAG = "Translator";

    public static void e(String msg) {
        // Every message goes out at error level, so it shows even with an error-only filter.
        Log.e(TAG, msg);
    }
}
