/*
 * Starts an APK download with the system DownloadManager when a client binds. Every 500 ms on the
 * main thread it polls the download and passes the status to the listener. The download id is
 * stored in Constant.DOWN_ID, which APIClient.installApk later uses to find the saved file.
 * Polling stops on completion, on failure, when the download is removed, or on unbind.
 */
package com.solrinix.app.utils;

import android.app.DownloadManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

/**
 * 用系统 DownloadManager 下载新版本，并报告进度：0..1 下载中，2 完成，3 失败；取消（下载被移除）不报告
 */
public class DownloadService extends Service {

    private static final long POLL_MS = 500;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnProgressListener onProgressListener;
    private DownloadManager downloadManager;

    public interface OnProgressListener {
        void onProgress(float fraction);
    }

    public class DownloadBinder extends Binder {
        public DownloadService getService() {
            return DownloadService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The URL comes only from the bind Intent's download_url extra. Enqueuing here starts the
        // download as soon as onBind runs, and DOWN_ID is replaced by the new id.
        String url = intent.getStringExtra("download_url");
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle("下载新版本");
        request.setMimeType("application/vnd.android.package-archive");
        Constant.DOWN_ID = downloadManager.enqueue(request);
        handler.postDelayed(poll, POLL_MS);
        return new DownloadBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Removing the pending poll stops callbacks once the client unbinds. The DownloadManager
        // task itself is not cancelled.
        handler.removeCallbacks(poll);
        return super.onUnbind(intent);
    }

    public void setOnProgressListener(OnProgressListener listener) {
        this.onProgressListener = listener;
    }

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            Cursor c = downloadManager.query(new DownloadManager.Query().setFilterById(Constant.DOWN_ID));
            // 3 is the default, so a null cursor reports failure and stops polling.
            float progress = 3;
            if (c != null) {
                if (c.moveToFirst()) {
                    int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    long done = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    long total = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        progress = 2;
                    } else if (status != DownloadManager.STATUS_FAILED) {
                        // Pending, running and paused downloads all report the byte fraction;
                        // 2,500,000 of 10,000,000 bytes reports 0.25. An unknown total of -1
                        // reports 0 rather than a negative value.
                        progress = total > 0 ? (float) done / total : 0;
                    }
                } else { // removed: the user cancelled it, which is no failure
                    c.close();
                    return;
                }
                c.close();
            }
            if (onProgressListener != null) {
                onProgressListener.onProgress(progress);
            }
            // 2 and 3 end the download, so only in-progress fractions schedule another poll.
            if (progress < 2) {
                handler.postDelayed(this, POLL_MS);
            }
        }
    };
}
