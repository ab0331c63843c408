// Stand-in for the unserved XUI library: toasts whose style (normal, error, success, info, warning) sets the background colour.
package com.xuexiang.xui.widget.toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;
import android.widget.Toast;

public class XToast {

    private static Toast lastToast;

    public static Toast normal(Context context, CharSequence text) { return make(context, text, Toast.LENGTH_SHORT, 0xFF353A3E); }
    public static Toast normal(Context context, int textRes) { return make(context, context.getText(textRes), Toast.LENGTH_SHORT, 0xFF353A3E); }
    public static Toast normal(Context context, CharSequence text, int duration) { return make(context, text, duration, 0xFF353A3E); }
    public static Toast normal(Context context, int textRes, int duration) { return make(context, context.getText(textRes), duration, 0xFF353A3E); }

    public static Toast error(Context context, CharSequence text) { return make(context, text, Toast.LENGTH_SHORT, 0xFFD50000); }
    public static Toast error(Context context, int textRes) { return make(context, context.getText(textRes), Toast.LENGTH_SHORT, 0xFFD50000); }
    public static Toast error(Context context, CharSequence text, int duration) { return make(context, text, duration, 0xFFD50000); }
    public static Toast error(Context context, int textRes, int duration) { return make(context, context.getText(textRes), duration, 0xFFD50000); }

    public static Toast success(Context context, CharSequence text) { return make(context, text, Toast.LENGTH_SHORT, 0xFF388E3C); }
    public static Toast success(Context context, int textRes) { return make(context, context.getText(textRes), Toast.LENGTH_SHORT, 0xFF388E3C); }
    public static Toast success(Context context, CharSequence text, int duration) { return make(context, text, duration, 0xFF388E3C); }
    public static Toast success(Context context, int textRes, int duration) { return make(context, context.getText(textRes), duration, 0xFF388E3C); }

    public static Toast info(Context context, CharSequence text) { return make(context, text, Toast.LENGTH_SHORT, 0xFF3F51B5); }
    public static Toast info(Context context, int textRes) { return make(context, context.getText(textRes), Toast.LENGTH_SHORT, 0xFF3F51B5); }
    public static Toast info(Context context, CharSequence text, int duration) { return make(context, text, duration, 0xFF3F51B5); }
    public static Toast info(Context context, int textRes, int duration) { return make(context, context.getText(textRes), duration, 0xFF3F51B5); }

    public static Toast warning(Context context, CharSequence text) { return make(context, text, Toast.LENGTH_SHORT, 0xFFFFA900); }
    public static Toast warning(Context context, int textRes) { return make(context, context.getText(textRes), Toast.LENGTH_SHORT, 0xFFFFA900); }
    public static Toast warning(Context context, CharSequence text, int duration) { return make(context, text, duration, 0xFFFFA900); }
    public static Toast warning(Context context, int textRes, int duration) { return make(context, context.getText(textRes), duration, 0xFFFFA900); }

    private static Toast make(Context context, CharSequence text, int duration, int color) {
        // 不排队时先取消上一条
        if (!Config.get().allowQueue && lastToast != null) lastToast.cancel();
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(color);
        bg.setAlpha(Config.get().alpha);
        bg.setCornerRadius(pad);
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setPadding(pad * 2, pad, pad * 2, pad);
        view.setBackground(bg);
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(duration);
        lastToast = toast;
        return toast;
    }

    public static class Config {
        private static final Config INSTANCE = new Config();
        private int alpha = 255;
        private boolean allowQueue = true;

        public static Config get() {
            return INSTANCE;
        }

        // 背景透明度 0-255
        public Config setAlpha(int alpha) {
            this.alpha = alpha;
            return this;
        }

        public Config allowQueue(boolean allowQueue) {
            this.allowQueue = allowQueue;
            return this;
        }
    }
}
