/*
 * Stores and reads values in named private SharedPreferences files, opening the store by name on
 * every call. Objects go in as Gson JSON, with their class name under a second key, and come back
 * as that class. The String, boolean and int calls take no Context and use the one from MyApp, so
 * they work wherever that context is set.
 */
package com.nordavik.translator.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.nordavik.translator.MyApp;

/**
 * SharedPreferences by store name and key; calls without a Context use the application.
 */
public class SharedPreferencesUtil {

    /**
     * Each call opens the store again with MODE_PRIVATE; this class keeps no reference to it.
     */
    private static SharedPreferences sp(Context ctx, String spName) {
        return ctx.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    // 对象存成 JSON，类名另存在 key + "_class"，取出时还原成同一类型
    public static void putPreferences(Context ctx, String spName, String key, Object obj) {
        // Both keys go through one editor and one apply(), so they are written together; obj must
        // not be null, since its getClass() supplies the stored type name.
        sp(ctx, spName).edit()
                .putString(key, new Gson().toJson(obj))
                .putString(key + "_class", obj.getClass().getName())
                .apply();
    }

    public static Object getPreferences(Context ctx, String spName, String key) {
        SharedPreferences sp = sp(ctx, spName);
        String json = sp.getString(key, null);
        String className = sp.getString(key + "_class", null);
        if (json == null || className == null) {
            return null;
        }
        try {
            // Gson rebuilds an object of the saved class. If that class can't be loaded or the
            // JSON doesn't fit it, the error is logged and null is returned, the same as for a
            // missing key.
            return new Gson().fromJson(json, Class.forName(className));
        } catch (Exception e) {
            Log.e("SharedPreferencesUtil", "getPreferences " + key, e);
            return null;
        }
    }

    // 没有存过时返回 ""
    public static String getString(String spName, String key) {
        return getStringWithDefault(spName, key, "");
    }

    public static String getStringWithDefault(String spName, String key, String defValue) {
        return sp(MyApp.getContext(), spName).getString(key, defValue);
    }

    public static void putString(String spName, String key, String value) {
        sp(MyApp.getContext(), spName).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String spName, String key, boolean defValue) {
        return sp(MyApp.getContext(), spName).getBoolean(key, defValue);
    }

    public static void putBoolean(String spName, String key, boolean value) {
        sp(MyApp.getContext(), spName).edit().putBoolean(key, value).apply();
    }

    public static int getInt(String spName, String key, int defValue) {
        return sp(MyApp.getContext(), spName).getInt(key, defValue);
    }
}
