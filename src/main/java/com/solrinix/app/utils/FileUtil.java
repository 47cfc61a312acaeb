package com.solrinix.app.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

/**
 * 文件工具：用其他应用打开文件
 */
public class FileUtil {

    /**
     * 按扩展名选择类型打开文件；没有能打开的应用时提示
     */
    public static void openFile(File file, Context context) {
        // A null or missing file stops here, before any intent is built.
        if (file == null || !file.exists()) {
            ZCUtils.showMsg(context, "文件不存在");
            return;
        }
        // 直接用 file:// 地址，关闭 7.0 以上的 FileUriExposed 检查
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Lets the receiving app read the file through the URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(Uri.fromFile(file), getMimeType(file));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ZCUtils.showMsg(context, "没有可以打开该文件的应用");
        }
    }

    private static String getMimeType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // No dot, or a trailing dot as in "report.", gives the wildcard type.
        if (dot < 0 || dot == name.length() - 1) {
            return "*/*";
        }
        // The extension is lower-cased with the root locale, so "a.PDF" looks up "pdf".
        String ext = name.substring(dot + 1).toLowerCase(Locale.ROOT);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        // An extension the system map doesn't know also falls back to the wildcard type.
        return type == null ? "*/*" : type;
    }
}
