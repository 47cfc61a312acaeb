/*
 * Mirrors Arith for amounts: each string is parsed with Arith.toDecimal and results come back as
 * doubles. The two-argument div keeps ten decimals, and a zero divisor gives 0.
 */
package com.solrinix.app.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额计算（BigDecimal），参数为数字字符串，空串按 0 计
 */
public class ComputeUtil {

    private static final int DEF_DIV_SCALE = 10;

    public static double add(String v1, String v2) {
        return Arith.toDecimal(v1).add(Arith.toDecimal(v2)).doubleValue();
    }

    public static double sub(String v1, String v2) {
        return Arith.toDecimal(v1).subtract(Arith.toDecimal(v2)).doubleValue();
    }

    public static double mul(String v1, String v2) {
        return Arith.toDecimal(v1).multiply(Arith.toDecimal(v2)).doubleValue();
    }

    public static double div(String v1, String v2) {
        return div(v1, v2, DEF_DIV_SCALE);
    }

    /**
     * 除法，四舍五入保留 scale 位小数；除数为 0 时得 0
     */
    public static double div(String v1, String v2, int scale) {
        BigDecimal divisor = Arith.toDecimal(v2);
        if (divisor.signum() == 0) {
            return 0;
        }
        return Arith.toDecimal(v1).divide(divisor, scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 比较大小：a 大于 b 得 1，相等得 0，小于得 -1
     */
    public static int compare(Double a, Double b) {
        // A null counts as 0, so compare(null, 0.0) is 0 and compare(0.1, null) is 1. NaN or
        // infinite values make new BigDecimal throw NumberFormatException.
        BigDecimal x = new BigDecimal(Double.toString(a == null ? 0 : a));
        BigDecimal y = new BigDecimal(Double.toString(b == null ? 0 : b));
        return x.compareTo(y);
    }
}
