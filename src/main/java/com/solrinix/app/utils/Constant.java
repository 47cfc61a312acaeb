package com.solrinix.app.utils;

/**
 * 运行时常量
 */
public class Constant {

    /** DownloadService 下载新版本的任务 id */
    public static long DOWN_ID;

    /** 本机保存选择历史（如物流公司）所用的用户键 */
    public static String USERNAME = "";
    /** 考勤打卡是否必须拍照（"1" 必须） */
    public static String ATTENDANCE_PHOTO = "1";

    /** "1": the user's department is fixed (收款使用余额 locks the department filter) */
    public static String deptSetting;
}
