/*
 * Static shortcuts for XUI's XToast that show a normal, error, success, info or warning toast with
 * XUI's global context. Each takes either text or an int message, and optionally a duration. The
 * static block sets the shared XToast configuration once, when the class is first used, so every
 * toast from here gets it. XUI must be initialised first for XUI.getContext to return a context.
 */
package com.nordavik.translator.utils;

import com.xuexiang.xui.XUI;
import com.xuexiang.xui.widget.toast.XToast;

public final class XToastUtils {

    private XToastUtils() {
        // Throwing here also blocks instances created through reflection.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 初始化配置
     */
    static {
        // Alpha 200 is applied to each toast, and queueing is turned off so toasts do not wait
        // behind earlier ones.
        XToast.Config.get()
                .setAlpha(200)
                .allowQueue(false);
    }

    /**
     * Overloads without a duration leave it to XToast's default.
     */
    public static void toast(CharSequence msg) {
        XToast.normal(XUI.getContext(), msg).show();
    }

    public static void toast(int msg) {
        XToast.normal(XUI.getContext(), msg).show();
    }

    /**
     * The duration is passed to XToast unchanged.
     */
    public static void toast(CharSequence msg, int duration) {
        XToast.normal(XUI.getContext(), msg, duration).show();
    }

    public static void toast(int msg, int duration) {
        XToast.normal(XUI.getContext(), msg, duration).show();
    }

    /**
     * The error, success, info and warning groups repeat the same four overloads, each with a
     * different XToast style.
     */
    public static void error(CharSequence msg) {
        XToast.error(XUI.getContext(), msg).show();
    }

    public static void error(int msg) {
        XToast.error(XUI.getContext(), msg).show();
    }

    public static void error(CharSequence msg, int duration) {
        XToast.error(XUI.getContext(), msg, duration).show();
    }

    public static void error(int msg, int duration) {
        XToast.error(XUI.getContext(), msg, duration).show();
    }

    public static void success(CharSequence msg) {
        XToast.success(XUI.getContext(), msg).show();
    }

    public static void success(int msg) {
        XToast.success(XUI.getContext(), msg).show();
    }

    public static void success(CharSequence msg, int duration) {
        XToast.success(XUI.getContext(), msg, duration).show();
    }

    public static void success(int msg, int duration) {
        XToast.success(XUI.getContext(), msg, duration).show();
    }

    public static void info(CharSequence msg) {
        XToast.info(XUI.getContext(), msg).show();
    }

    public static void info(int msg) {
        XToast.info(XUI.getContext(), msg).show();
    }

    public static void info(CharSequence msg, int duration) {
        XToast.info(XUI.getContext(), msg, duration).show();
    }

    public static void info(int msg, int duration) {
        XToast.info(XUI.getContext(), msg, duration).show();
    }

    public static void warning(CharSequence msg) {
        XToast.warning(XUI.getContext(), msg).show();
    }

    public static void warning(int msg) {
        XToast.warning(XUI.getContext(), msg).show();
    }

    public static void warning(CharSequence msg, int duration) {
        XToast.warning(XUI.getContext(), msg, duration).show();
    }

    public static void warning(int msg, int duration) {
        XToast.warning(XUI.getContext(), msg, duration).show();
    }

}
