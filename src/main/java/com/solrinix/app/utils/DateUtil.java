/*
 * Formats and parses dates as strings in fixed patterns and measures the gap between two such
 * strings. Formatting builds a new SimpleDateFormat on each call, so no formatter is shared
 * between threads. differentDay and differentDaySecond both use parse, which tries the full-time,
 * minute and day patterns in turn. Both return 0 when either side fails to parse.
 */
package com.solrinix.app.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具；日期 yyyy-MM-dd，时间 yyyy-MM-dd HH:mm:ss（与服务器一致，可按字符串比较先后）
 */
public class DateUtil {

    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE_TO_M = "yyyy-MM-dd HH:mm";

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 今天 yyyy-MM-dd
     */
    public static String getCurrentDate() {
        return format(new Date(), DATE);
    }

    public static int getCurYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 当前月份，1 到 12
     */
    public static int getCurMonth() {
        // Calendar.MONTH counts from 0, hence the +1.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getCurDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public static String getDate(Date date) {
        return format(date, DATE);
    }

    /**
     * 日期加减后 yyyy-MM-dd，例如 (今天, 0, -1) 为一个月前，(今天, -10, 0) 为十天前
     *
     * @param days   加减的天数
     * @param months 加减的月数
     */
    public static String getDate(Date date, int days, int months) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Months are added before days, which matters at month ends. Starting from a 31st whose
        // previous month has 30 days, (1, -1) is first clamped to the 30th and then lands on the
        // 1st of the starting month.
        c.add(Calendar.MONTH, months);
        c.add(Calendar.DAY_OF_MONTH, days);
        return format(c.getTime(), DATE);
    }

    /**
     * yyyy-MM-dd HH:mm:ss
     */
    public static String getDateTime(Date date) {
        return format(date, DATE_TIME);
    }

    /**
     * 精确到分钟 yyyy-MM-dd HH:mm
     */
    public static String getDateToM(Date date) {
        return format(date, DATE_TO_M);
    }

    /**
     * yyyy-MM
     */
    public static String getDateYearAndMonth(Date date) {
        return format(date, "yyyy-MM");
    }

    /**
     * 当前时间的毫秒数，用于文件名
     */
    public static String getSystemTime() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss
     */
    public static String getTimeByCalendar() {
        return format(Calendar.getInstance().getTime(), DATE_TIME);
    }

    /**
     * "yyyy.MM.dd HH.mm" 格式的时间转为毫秒数，解析失败得 0
     */
    public static long getLongTime2(String time) {
        try {
            // A malformed string and a null both return 0 instead of throwing.
            return new SimpleDateFormat("yyyy.MM.dd HH.mm", Locale.CHINA).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * 两个日期相差的天数（to - from），解析失败得 0
     */
    public static long differentDay(String from, String to) {
        Date d1 = parse(from);
        Date d2 = parse(to);
        if (d1 == null || d2 == null) {
            return 0;
        }
        // Both dates are cut to midnight so only calendar days count. From 23:59 on one day to
        // 00:01 on the next counts as 1.
        Calendar c1 = dayStart(d1);
        Calendar c2 = dayStart(d2);
        long diff = c2.getTimeInMillis() - c1.getTimeInMillis();
        // Rounding rather than truncating absorbs a 23- or 25-hour daylight-saving day. With
        // truncation, 23 hours would come out as 0 days.
        return Math.round(diff / (24d * 60 * 60 * 1000));
    }

    /**
     * 两个时间相差的秒数（to - from），解析失败得 0
     */
    public static int differentDaySecond(String from, String to) {
        Date d1 = parse(from);
        Date d2 = parse(to);
        if (d1 == null || d2 == null) {
            return 0;
        }
        return (int) ((d2.getTime() - d1.getTime()) / 1000);
    }

    private static Calendar dayStart(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /**
     * 依次按 yyyy-MM-dd HH:mm:ss、yyyy-MM-dd HH:mm、yyyy-MM-dd 解析
     */
    private static Date parse(String s) {
        if (s == null) {
            return null;
        }
        // Slashes and dots become dashes, so input like yyyy/MM/dd or yyyy.MM.dd matches the dash
        // patterns.
        String t = s.trim().replace('/', '-').replace('.', '-');
        // The longest pattern goes first because parse(String) ignores trailing text. If the
        // day-only pattern came first, a full timestamp would parse with its time dropped.
        for (String p : new String[]{DATE_TIME, DATE_TO_M, DATE}) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(p, Locale.CHINA);
                // Strict parsing makes out-of-range fields fail and fall through to the next
                // pattern instead of rolling over.
                f.setLenient(false);
                return f.parse(t);
            } catch (ParseException ignored) {
                // 试下一种格式
            }
        }
        return null;
    }
}
