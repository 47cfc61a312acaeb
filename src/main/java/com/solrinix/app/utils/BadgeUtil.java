/*
 * Holds a static count, shared app-wide and read through getCount.
 */
package com.solrinix.app.utils;

/**
 * “更多”上的小红点数量
 */
public class BadgeUtil {

    private static int count;

    public static int getCount() {
        return count;
    }
}
