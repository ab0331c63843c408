// Stand-in for the unserved XUtil library: the app's version name from the package manager.
package com.xuexiang.xutil.app;

import android.content.Context;
import android.content.pm.PackageManager;

import com.xuexiang.xui.XUI;

public class AppUtils {

    // 取不到时返回空串
    public static String getAppVersionName() {
        Context context = XUI.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
