/*
 * Does decimal arithmetic on numeric strings with BigDecimal and returns doubles, so "0.1" plus
 * "0.2" gives 0.3 rather than a binary-rounded sum. toDecimal is the shared parser, also used by
 * CalculateUtil and ComputeUtil.
 */
package com.solrinix.app.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 精确的加减乘除（BigDecimal），参数为数字字符串，空串按 0 计
 */
public class Arith {

    /** 除不尽时默认保留的小数位数 */
    private static final int DEF_DIV_SCALE = 10;

    public static double add(String v1, String v2) {
        return toDecimal(v1).add(toDecimal(v2)).doubleValue();
    }

    public static double sub(String v1, String v2) {
        return toDecimal(v1).subtract(toDecimal(v2)).doubleValue();
    }

    public static double mul(String v1, String v2) {
        return toDecimal(v1).multiply(toDecimal(v2)).doubleValue();
    }

    /**
     * Double.toString turns 0.1 into the decimal 0.1 rather than its binary expansion. For
     * example, div(1, 3) gives 0.3333333333.
     */
    public static double div(double v1, double v2) {
        return div(Double.toString(v1), Double.toString(v2), DEF_DIV_SCALE);
    }

    /**
     * 除法，四舍五入保留 scale 位小数；除数为 0 时得 0
     */
    public static double div(String v1, String v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("scale must be >= 0");
        }
        BigDecimal divisor = toDecimal(v2);
        // signum is used instead of equals so that "0.00" also counts as zero. div("5", "0.00", 2)
        // returns 0 instead of throwing ArithmeticException.
        if (divisor.signum() == 0) {
            return 0;
        }
        return toDecimal(v1).divide(divisor, scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 四舍五入保留 scale 位小数
     */
    public static double round(double v, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("scale must be >= 0");
        }
        return new BigDecimal(Double.toString(v)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    static BigDecimal toDecimal(String v) {
        if (v == null) {
            return BigDecimal.ZERO;
        }
        // Trims the text and drops thousands separators, so " 1,234.5 " parses as 1234.5. Any
        // other non-numeric text still throws NumberFormatException.
        String t = v.trim().replace(",", "");
        if (t.isEmpty()) {
            return BigDecimal.ZERO;
        }
        return new BigDecimal(t);
    }
}
