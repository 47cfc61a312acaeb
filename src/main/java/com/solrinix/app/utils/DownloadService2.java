/*
 * On a background thread, downloads the file named by the bind Intent's download_url extra into
 * ZCDCIM/myfile on external storage, keeping the last URL segment as the file name. Only the final
 * outcome is reported, and it is posted to the main thread. Because that result may arrive before
 * a client sets its listener, it is kept in last and replayed from setOnProgressListener.
 */
package com.solrinix.app.utils;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 绑定即下载 extra download_url 到 /ZCDCIM/myfile/；进度回调 2 为完成，3 为失败
 */
public class DownloadService2 extends Service {
    public interface OnProgressListener {
        void onProgress(float progress);
    }

    public class DownloadBinder extends Binder {
        public DownloadService2 getService() {
            return DownloadService2.this;
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnProgressListener listener;
    /** 监听者设好前已有的结果 */
    private float last = -1;

    public void setOnProgressListener(OnProgressListener listener) {
        this.listener = listener;
        // last starts at -1, so nothing is replayed until report has run. Once a result is stored,
        // the listener passed in must be non-null.
        if (last >= 0) {
            listener.onProgress(last);
        }
    }

    private void report(final float progress) {
        main.post(new Runnable() {
            @Override
            public void run() {
                // last is updated before the listener is notified, so a listener set later still
                // receives this result.
                last = progress;
                if (listener != null) {
                    listener.onProgress(progress);
                }
            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        final String url = intent.getStringExtra("download_url");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File dir = new File(Environment.getExternalStorageDirectory() + "/ZCDCIM/myfile/");
                    dir.mkdirs();
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    // Any status other than 200 throws into the catch below, which reports 3.
                    if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        int code = conn.getResponseCode();
                        conn.disconnect();
                        throw new java.io.IOException("HTTP " + code);
                    }
                    try (InputStream in = conn.getInputStream();
                         OutputStream out = new FileOutputStream(new File(dir, url.substring(url.lastIndexOf('/') + 1)))) {
                        byte[] buf = new byte[8192];
                        // Stops at the first read that returns 0 or -1. Try-with-resources closes
                        // both streams before success is reported.
                        for (int n; (n = in.read(buf)) > 0; ) {
                            out.write(buf, 0, n);
                        }
                    }
                    report(2);
                } catch (Exception e) {
                    report(3);
                }
            }
        }).start();
        return new DownloadBinder();
    }
}
