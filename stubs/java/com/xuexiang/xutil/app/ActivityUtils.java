// Stand-in for the unserved XUtil library: starts an activity from the application context given to XUI.init.
package com.xuexiang.xutil.app;

import android.content.Context;
import android.content.Intent;

import com.xuexiang.xui.XUI;

public class ActivityUtils {

    public static void startActivity(Class<?> clazz) {
        Context context = XUI.getContext();
        Intent intent = new Intent(context, clazz);
        // 从非 Activity 的 context 启动需要新任务栈
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
