/*
 * Static logger that writes INFO and ERROR lines to the Android log and, when a Handler is set,
 * also forwards each line to it as a Message. One global flag silences both outputs, and the
 * handler and flag are shared by all callers.
 */
package com.actions.voicebletest.utils;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

public class Logger {
    public static void info(String s) {info(TAG, s);}
    public static void info(String tag, String s) {log(INFO, tag, s);}
    public static void error(String s) {error(TAG, s);}
    public static void error(String tag, String s) {log(ERROR, tag, s);}
    public static void setHandler(Handler h) {handler = h;}
    public static void setEnable(boolean b) {ENABLE = b;}

    private static final String TAG = "Logger";
	private static Handler handler;
	private static final String ERROR = "ERROR";
	private static final String INFO = "INFO";
	
	private static void log(String type, String tag, String info) {
		if (!ENABLE) {
			return;
		}
		if (type.equals(INFO)) {
			Log.i(tag, info);
		} else if (type.equals(ERROR)) {
			Log.e(tag, info);
		}
		if (handler != null) {
			Message msg = Message.obtain();
			// The handler receives a String such as "[INFO]connected\n" in obj; the Message fields
			// other than obj keep the values obtain gives them.
			msg.obj = "[" + type + "]" + info + "\n";
			handler.sendMessage(msg);
		}
	}
	
	private static boolean ENABLE = true;
}
