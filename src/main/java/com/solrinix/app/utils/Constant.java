package com.solrinix.app.utils;

/**
 * 运行时常量
 */
public class Constant {

    /** DownloadService 下载新版本的任务 id */
    public static long DOWN_ID;

    /** 本机保存选择历史（如物流公司）所用的用户键 */
    public static String USERNAME = "";
}
