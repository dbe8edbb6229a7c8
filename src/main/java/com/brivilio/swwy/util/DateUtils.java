/*
 * Formats and parses dates and durations, treating timestamps as seconds and using the device's
 * default time zone.
 */
package com.brivilio.swwy.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化, 时间戳都是服务器用的秒
 */
public class DateUtils {

    private static final String DATE_PATTERN = "yyyy-MM-dd";
    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm";

    /**
     * 按 pattern 格式化秒级时间戳
     */
    public static String format(long seconds, String pattern) {
        // Seconds are multiplied by 1000 for Date; a new SimpleDateFormat is built per call
        // because that class is not thread-safe.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000));
    }

    /**
     * 日期, 如 2015-06-01
     */
    public static String formatDate(long seconds) {
        return format(seconds, DATE_PATTERN);
    }

    /**
     * 日期加时间, 如 2015-06-01 08:30
     */
    public static String formatTime(long seconds) {
        return format(seconds, TIME_PATTERN);
    }

    /**
     * 解析 yyyy-MM-dd 格式的日期, 返回当天 0 点的秒级时间戳
     */
    public static long parseDate(String date) throws ParseException {
        // parse reads from the start of the string and ignores trailing text; the millisecond
        // result is divided by 1000.
        return new SimpleDateFormat(DATE_PATTERN, Locale.CHINA).parse(date).getTime() / 1000;
    }

    /**
     * 播放时长, 毫秒转成 mm:ss, 超过一小时为 HH:mm:ss
     */
    public static String formatDuration(int millis) {
        // For example, 3725000 ms gives 3725 s, which is 1 h 2 min 5 s, so 01:02:05; 65000 ms
        // gives 01:05. Leftover milliseconds are dropped.
        int totalSeconds = millis / 1000;
        int hours = totalSeconds / 3600;
        int minutes = totalSeconds / 60 % 60;
        int seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minutes, seconds);
    }

    /**
     * 当前时间的秒级时间戳
     */
    public static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }
}
