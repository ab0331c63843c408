/*
 * Process-wide handler for uncaught exceptions. init stores the previous default handler and
 * installs the single shared instance in its place. On a crash, handleException writes the thread,
 * the cause and each stack frame to the error log, then the process sleeps three seconds and kills
 * itself. The previous handler is used only when handleException returns false, which happens only
 * for a null throwable.
 */
package com.nordavik.translator.common.utils;

import android.content.Context;
import android.util.Log;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public static final String TAG = CrashHandler.class.getName();

    private static CrashHandler INSTANCE = new CrashHandler();

    private Context mContext;

    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private StringBuilder deviceinfo;

    private CrashHandler() {
    }

    // 获取CrashHandler
    public static CrashHandler getInstance() {
        return INSTANCE;
    }


    // 初始化 设置该CrashHandler为程序的默认处理器
    public void init(Context ctx) {
        mContext = ctx;
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // A null throwable with no previous handler also lands in the else branch and kills the
        // process.
        if (!handleException(thread, ex) && mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                Log.e(TAG, "error : ", e);
            }

            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }

    private boolean handleException(Thread thread, Throwable ex) {
        if (ex == null) {
            return false;
        }
        StringBuffer crashLog = new StringBuffer();
        crashLog.append(thread + ", Cause By:" + ex);
        crashLog.append("\r\n\r\n");

        StackTraceElement[] elements = ex.getStackTrace();
        for (int i = 0; i < elements.length; i++) {
            crashLog.append(elements[i].toString() + "\r\n");
        }

        Log.e(TAG, (deviceinfo != null ? deviceinfo.toString() : "") + "\n" + crashLog.toString());

        return true;
    }
}
