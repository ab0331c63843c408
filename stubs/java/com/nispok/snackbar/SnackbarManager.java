// Stand-in for the unserved nispok snackbar library: shows one snackbar at a time in an activity.
package com.nispok.snackbar;

import android.app.Activity;
import android.view.ViewGroup;

public class SnackbarManager {

    private static Snackbar current;

    // 新的提示替换正在显示的那条
    public static void show(Snackbar snackbar, Activity activity) {
        if (current != null) current.dismiss();
        current = snackbar;
        snackbar.showIn((ViewGroup) activity.findViewById(android.R.id.content));
    }
}
