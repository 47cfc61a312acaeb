/*
 * Works like Arith but returns BigDecimal, so callers keep full precision. sub and mul parse
 * strings with Arith.toDecimal; div and round convert doubles through Double.toString.
 */
package com.solrinix.app.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 计算工具，结果为 BigDecimal
 */
public class CalculateUtil {

    private static final int DEF_DIV_SCALE = 10;

    public static BigDecimal sub(String v1, String v2) {
        return Arith.toDecimal(v1).subtract(Arith.toDecimal(v2));
    }

    public static BigDecimal mul(String v1, String v2) {
        return Arith.toDecimal(v1).multiply(Arith.toDecimal(v2));
    }

    /**
     * 除法；除数为 0 时得 0
     */
    public static BigDecimal div(double v1, double v2) {
        BigDecimal divisor = new BigDecimal(Double.toString(v2));
        // A zero divisor gives ZERO instead of ArithmeticException. Otherwise the quotient keeps
        // ten decimals, so div(2, 3) is 0.6666666667.
        if (divisor.signum() == 0) {
            return BigDecimal.ZERO;
        }
        return new BigDecimal(Double.toString(v1)).divide(divisor, DEF_DIV_SCALE, RoundingMode.HALF_UP);
    }

    /**
     * 四舍五入保留 scale 位小数
     */
    public static double round(double v, int scale) {
        return new BigDecimal(Double.toString(v)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }
}
