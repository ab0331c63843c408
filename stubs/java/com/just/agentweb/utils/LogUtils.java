// Stand-in for the unserved AgentWeb library: its error log helper.
package com.just.agentweb.utils;

import android.util.Log;

public class LogUtils {

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
