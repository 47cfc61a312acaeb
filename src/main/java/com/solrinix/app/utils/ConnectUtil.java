/*
 * Holds a server-relative path to an APK download file.
 */
package com.solrinix.app.utils;

/**
 * 服务器上的固定路径
 */
public class ConnectUtil {

    public static final String URL_NEW_APKNanNing = "/softWare/NanNingSoft.apk";
}
