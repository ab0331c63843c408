/*
 * Static helpers that turn time strings or epoch milliseconds into formatted dates or relative
 * "ago" labels in Chinese or English. Each method builds its own SimpleDateFormat, so no formatter
 * state is shared between calls. Parse failures are caught and mapped to a fallback string instead
 * of being thrown.
 */
package com.nordavik.translator.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
    /**
     * Parses both strings with the caller's format and labels the gap in days, else hours, else
     * minutes. For format HH:mm, start 08:30 and end 10:45 give 8,100,000 ms, so day is 0 and hour
     * is 2, and the result is 2小时前. An unparseable time leaves the result as the empty string.
     */
    public static String dateDiff(String startTime, String endTime,
                                  String format) {
        // 按照传入的格式生成一个simpledateformate对象
        SimpleDateFormat sd = new SimpleDateFormat(format);
        long nd = 1000 * 24 * 60 * 60;// 一天的毫秒数
        long nh = 1000 * 60 * 60;// 一小时的毫秒数
        long nm = 1000 * 60;// 一分钟的毫秒数
        long diff;

        String date = "";

        // 获得两个时间的毫秒时间差异
        try {
            diff = sd.parse(endTime).getTime() - sd.parse(startTime).getTime();
            long day = diff / nd;// 计算差多少天
            long hour = diff % nd / nh + day * 24;// 计算差多少小时
            // min counts only the minutes left over after whole hours, plus whole days. It equals
            // the total minutes only when the gap is under one hour, which is the one case where
            // it is printed.
            long min = diff % nd % nh / nm + day * 24 * 60;// 计算差多少分钟
            // 输出结果
            if (day >= 1) {
                date = day + "天前";
            } else if (hour >= 1 && hour < 24) {
                date = hour + "小时前";
            } else {
                date = min + "分钟前";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /*
        将时间戳换为yyyy/MM/dd HH:mm:ss格式的时间
     */
    public static String stampToDate(String time) {
        String format = "yyyy/MM/dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // The string must hold epoch milliseconds in decimal; anything else throws
        // NumberFormatException from the Long constructor.
        Long lt = new Long(time);
        Date date = new Date(lt);
        return sdf.format(date);
    }

    /**
     * Parses with the pattern yyyy-MM-dd HH:m:s and delegates to getFriendlytime. A parse failure
     * returns 刚刚 whatever isZh is.
     */
    public static String dateDiff(String startTime, boolean isZh) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:m:s");
        Date startDate;
        try {
            startDate = format.parse(startTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return "刚刚";
        }
        return getFriendlytime(startDate, isZh);
    }

    /**
     * Measures whole seconds from date to now and returns the largest unit that fits. It tries
     * years of 365 days, months of 30 days, weeks, days, hours and minutes, in that order. For
     * 90,000 seconds, years, months and weeks are 0 and days is 1, giving 1天前 or "in 1d". A date
     * at or after now comes back as yyyy-MM-dd. Under 60 seconds gives 刚刚 or Just now.
     */
    public static String getFriendlytime(Date date, boolean isZh) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date();
        long time = (curDate.getTime() - date.getTime()) / 1000;
        if (isZh) {
            if (time <= 0) {
                return format.format(date);
            }
            long wtime = time / 60 / 60 / 24 / 365;
            if (wtime > 0) {
                return wtime + "年前";
            }
            wtime = time / 60 / 60 / 24 / 30;
            if (wtime > 0) {
                return wtime + "个月前";
            }
            wtime = time / 60 / 60 / 24 / 7;
            if (wtime > 0) {
                return wtime + "周前";
            }
            wtime = time / 60 / 60 / 24;
            if (wtime > 0) {
                return wtime + "天前";
            }
            wtime = time / 60 / 60;
            if (wtime > 0) {
                return wtime + "小时前";
            }
            wtime = time / 60;
            if (wtime > 0) {
                return wtime + "分钟前";
            }
            return "刚刚";
        } else {
            if (time <= 0) {
                return format.format(date);
            }
            long wtime = time / 60 / 60 / 24 / 365;
            if (wtime > 0) {
                return "in " + wtime + "year ago";
            }
            wtime = time / 60 / 60 / 24 / 30;
            if (wtime > 0) {
                return "in " + wtime + "month ago";
            }
            wtime = time / 60 / 60 / 24 / 7;
            if (wtime > 0) {
                return "in " + wtime + "week ago";
            }
            wtime = time / 60 / 60 / 24;
            if (wtime > 0) {
                return "in " + wtime + "d";
            }
            wtime = time / 60 / 60;
            if (wtime > 0) {
                return "in " + wtime + "hr";
            }
            wtime = time / 60;
            if (wtime > 0) {
                return "in " + wtime + "min";
            }
            return "Just now";
        }
    }

    /*
    将时间戳转为时间
 */
    public static String conversion(long time) {
        // Formats epoch milliseconds in the device's default time zone.
        Date date = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        return format.format(date);
    }
}
