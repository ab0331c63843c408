/*
 * Formats a count of seconds as a clock-style duration string.
 */
package com.nordavik.translator.utils;

import java.util.Locale;

/**
 * Time formatting for recordings.
 */
public class DateUtils {

    // 秒数转 "MM:SS"，满一小时转 "HH:MM:SS"，如 5 -> 00:05，3725 -> 01:02:05
    public static String getHHMMSSBySecond(int seconds) {
        int h = seconds / 3600;
        int m = seconds % 3600 / 60;
        int s = seconds % 60;
        // Hours are not capped; for example, 360000 seconds give "100:00:00".
        if (h > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.US, "%02d:%02d", m, s);
    }
}
