/*
 * Holds a build flag, a login parameter constant and the server-relative APK path.
 */
package com.solrinix.app.utils;

/**
 * 版本（品牌）常量
 */
public class Contents {

    public static boolean isZhiCheng = true;
    public static final String LOGINPARMASCONSTANT = "zhicheng";
    public static final String APKURL = "/softWare/ZhiChengSoft.apk";
}
