/*
 * Small helpers for the current date as text, converting number strings, joining string lists and
 * converting dp to pixels.
 */
package com.solrinix.app.utils;

import android.content.Context;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 常用小工具：日期、数字转换、列表判断
 */
public class Mutils {

    /**
     * 当前年月 yyyy-MM
     */
    public static String getYm() {
        return new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date());
    }

    /**
     * 当前日期 yyyy-MM-dd
     */
    public static String getDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    public static boolean havanetwork(Context context) {
        return NetUtil.isNetConnected(context);
    }

    public static boolean listNoEmpty(List<?> list) {
        return list != null && !list.isEmpty();
    }

    public static boolean listNotNull(List<?> list) {
        // Gives the same answer as listNoEmpty: true only for a non-null list with at least one
        // element.
        return listNoEmpty(list);
    }

    /**
     * 列表用逗号连接；null 或空列表返回 ""
     */
    public static String qudouhao(List<String> list) {
        if (list == null || list.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String s : list) {
            // Null and empty entries are skipped and add no separator. For example, ["a", "",
            // null, "b"] gives "a,b", and a list of only empty strings gives "".
            if (TextUtils.isEmpty(s)) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(s);
        }
        return sb.toString();
    }

    /**
     * 去掉小数末尾多余的 0，例如 "12.50" 得 "12.5"，"3.00" 得 "3"；不是数字时原样返回
     */
    public static String removeZero(String s) {
        if (s == null) {
            return "";
        }
        String t = s.trim();
        // The pattern requires a decimal point, so integer text such as "100" or "12" is returned
        // unchanged. The zero-stripping below can then only remove zeros after the point, never
        // zeros of the integer part.
        if (!t.matches("-?[0-9,]*\\.[0-9]*")) {
            return s;
        }
        // Traces: "10.00" becomes "10." and then "10". ".0" becomes "." and then "", which yields
        // "0". "-0.0" becomes "-0", which also yields "0".
        t = t.replaceAll("0+$", "");
        if (t.endsWith(".")) {
            t = t.substring(0, t.length() - 1);
        }
        if (t.isEmpty() || t.equals("-")) {
            return "0";
        }
        return t.equals("-0") ? "0" : t;
    }

    public static double string2double(String s) {
        if (TextUtils.isEmpty(s)) {
            return 0;
        }
        try {
            // Thousands separators are removed before parsing, so "1,200.5" gives 1200.5. Empty
            // text or text that does not parse gives 0.
            return Double.parseDouble(s.trim().replace(",", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 转为整数，带小数时去掉小数部分；不是数字时得 0
     */
    public static int string2int(String s) {
        if (TextUtils.isEmpty(s)) {
            return 0;
        }
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            // This fallback handles decimals and separators. "3.7" gives 3 and "-3.7" gives -3,
            // because the cast truncates toward zero. "1,200" gives 1200. A value beyond the int
            // range, such as "3000000000", is clamped by the cast to Integer.MAX_VALUE.
            return (int) string2double(s);
        }
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 3dp at density
        // 1.5 gives 4.5 + 0.5, which is 5.
        return (int) (dpValue * scale + 0.5f);
    }
}
