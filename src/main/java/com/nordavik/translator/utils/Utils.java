/*
 * Static helpers for converting between dp and pixels, reading device identifiers and SIM state,
 * loading non-blank lines from an asset, and stripping leading punctuation. trimLeftSymbol tests
 * one character at a time with isSymbol and recurses on the rest. The telephony and asset readers
 * catch exceptions and return a fallback instead of throwing.
 */
package com.nordavik.translator.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {
    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dip(Context context, float pxValue) {
        // Adding 0.5 before truncation rounds non-negative values, so 100 px at density 3 is 33.33
        // + 0.5, which gives 33.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        // At density 2.75, 10 dp is 27.5 + 0.5, which gives 28 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static String getPhoneIMEI(Context context) {
        return "oppo_test_imei";
    }

    public static String getPhoneIMEIOnlyOne(Context context) {
        return "oppo_test_imei";
    }

    public static String getPhoneIMEIOnlyTest(Context context) {
        String imei;
        // Any exception, such as a missing permission or an absent telephony service, yields null.
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imei = tm.getDeviceId();
        } catch (Exception e) {
            imei = null;
        }

        return imei;
    }


    public static String getAndroidId(Context context) {
        String androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidID == null) {
            androidID = Build.ID;
        }

        return androidID;
    }

    public static List<String> readDeviceFile(Context context) {
        List<String> list = new ArrayList();
        DataInputStream dataInputStream = null;

        try {
            // Each line is trimmed, and blank or whitespace-only lines are skipped.
            dataInputStream = new DataInputStream(context.getResources().getAssets().open("device.txt"));

            String str;
            while ((str = dataInputStream.readLine()) != null) {
                if (!TextUtils.isEmpty(str) && !"".equals(str.trim())) {
                    list.add(str.trim());
                }
            }

            dataInputStream.close();
        } catch (IOException e) {
        }

        // On an IOException the lines read so far are returned, so the list may be empty but is
        // not null.
        return list;
    }

    public static boolean isHasSimCard(Context context) {
        boolean result = true;

        try {
            TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            int simState = mTelephonyManager.getSimState();
            // Only the absent and unknown states mean there is no SIM. Other states, such as PIN
            // required, keep the result true.
            switch (simState) {
                case TelephonyManager.SIM_STATE_ABSENT:
                    result = false;
                    break;
                case TelephonyManager.SIM_STATE_UNKNOWN:
                    result = false;
                    break;
            }
            if (result) {
                Log.e("Utils", "有SIM卡");
            } else {
                Log.e("Utils", "无SIM卡");
            }
            return result;
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * 判断是否是特殊字符
     */
    public static boolean isSymbol(String target) {
        // The trailing $ anchors the class to the last character. On the one-character strings
        // that trimLeftSymbol passes in, this tests that single character.
        Pattern p = Pattern.compile("[`~!@#$%^&*()\\-\\_+=|{}':;',\\[\\].<>/?~！@#￥……&*（）——|{}【】‘；：”“'。，、？]$");
        Matcher m = p.matcher(target);
        return m.find();
    }

    /**
     * 从左边去除特殊字符
     */
    public static String trimLeftSymbol(String target) {
        if (TextUtils.isEmpty(target)) {
            return "";
        }
        // Strips one leading symbol per call, so "~!Hi" becomes "!Hi" and then "Hi". An all-symbol
        // string ends as "" through the empty check.
        if (isSymbol(String.valueOf(target.charAt(0)))) {
            if (target.length() > 0) {
                target = target.substring(1);
                return trimLeftSymbol(target);
            } else {
                return "";
            }
        } else {
            return target;
        }
    }

    public static void main(String[] args) {
        // The backslash is not in the symbol class, so trimming stops there and the output starts
        // with it.
        String sample = "~!@#$%^&*(()_-++{}|[]\\`,./|Where are you?";
        System.out.println(trimLeftSymbol(sample));
    }

}
