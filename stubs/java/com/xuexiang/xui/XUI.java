// Stand-in for the unserved XUI library: holds the application context that its other parts use.
package com.xuexiang.xui;

import android.app.Application;
import android.content.Context;

public class XUI {

    private static Application sContext;

    // 在 Application.onCreate 里调用
    public static void init(Application context) {
        sContext = context;
    }

    public static Context getContext() {
        return sContext;
    }
}
