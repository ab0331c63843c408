/*
 * Application that stores itself in a static field in onCreate, so getInstance and getContext
 * return null before that. On creation it sets up the UI library and the crash handler, then
 * registers a connectivity receiver for the life of the process.
 */
package com.nordavik.translator;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;

import com.nordavik.translator.common.utils.CrashHandler;
import com.nordavik.translator.core.NetBroadcastReceiver;
import com.xuexiang.xui.XUI;

public class MyApp extends Application {

    private static MyApp instance;

    public static MyApp getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        XUI.init(this);
        // 全局异常捕获
        CrashHandler.getInstance().init(getApplicationContext());
        // 网络变化通知 BaseActivity.evevt（动态注册，清单里注册收不到 CONNECTIVITY_ACTION）
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // From API 33 the receiver is registered as not exported, so other apps cannot send to it
        // while system broadcasts still arrive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(new NetBroadcastReceiver(), filter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(new NetBroadcastReceiver(), filter);
        }
    }
}
