/*
 * Fetches the app version record from the server and starts the system installer for a downloaded
 * package. getUpdateInfo builds its URL from the saved base_url and makes a blocking call on the
 * shared OkHttp client. It returns the parsed info only when the info's state is "1". The
 * Context-only installApk looks up the file that DownloadManager saved under Constant.DOWN_ID and
 * passes its Uri to the Uri overload.
 */
package com.solrinix.app.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.Gson;
import com.solrinix.app.bean.UpdateInfo;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 版本更新：取服务器上的版本信息，安装下载好的安装包
 */
public class APIClient {

    /**
     * 阻塞请求，在工作线程调用
     */
    public static UpdateInfo getUpdateInfo(Context context) throws Exception {
        String url = SpUtils.getInstance(context).getString("base_url", null)
                + "/LoginAction.do?method=getAppVersion";
        Response response = com.zhy.http.okhttp.OkHttpUtils.getClient()
                .newCall(new Request.Builder().url(url).build()).execute();
        try {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            // A non-success HTTP status, an empty body and a state other than "1" all end as
            // IOException, so callers handle a single failure path.
            UpdateInfo info = new Gson().fromJson(response.body().string(), UpdateInfo.class);
            if (info == null || !"1".equals(info.getState())) {
                throw new IOException("no update info");
            }
            return info;
        } finally {
            // Closing in finally releases the connection whether parsing succeeded or threw.
            response.close();
        }
    }

    public static void installApk(Context context) {
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // getUriForDownloadedFile returns null while the download is unfinished or unknown, and
        // the overload below then does nothing.
        installApk(context, dm.getUriForDownloadedFile(Constant.DOWN_ID));
    }

    public static void installApk(Context context, Uri uri) {
        if (uri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets a non-Activity context start the installer. The read grant lets the
        // installer open the content Uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
