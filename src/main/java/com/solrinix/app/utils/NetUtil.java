/*
 * Sends HTTP requests and downloads files through the shared OkHttp client, and delivers each
 * result to a listener on the main thread. getNetGetRequest sends a POST whatever its name
 * suggests. RequestParams query pairs go into the URL, and body pairs go into a form body, or into
 * a multipart body when files are attached. Success and failure both carry the request URL as
 * their tag. netToDownLoadFile streams a response into a file and reports start, progress and the
 * final result. isNetConnected is a separate static check of the active network.
 */
package com.solrinix.app.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lidroid.xutils.http.RequestParams;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 联网请求：参数以表单提交，结果在主线程回调
 */
public class NetUtil {

    /**
     * There is one listener per NetUtil instance, replaced by each setter call. Requests already
     * sent keep the listener captured when they were sent.
     */
    private OnResponseNetFinishListener mOnResponseNetFinishListener;

    public interface OnResponseNetFinishListener {
        void onResponseSucceed(String result, String tag);

        void onResponseFailure(String error, String tag);
    }

    public void setmOnResponseNetFinishListener(OnResponseNetFinishListener listener) {
        this.mOnResponseNetFinishListener = listener;
    }

    private setNetDownLoadFileFinishListener mDownLoadListener;

    /** 下载文件的进度与结果，在主线程回调 */
    public interface setNetDownLoadFileFinishListener {
        void onDownLoadStart();

        void onDownLoadLoading(long total, long current, boolean isUploading);

        void onDownLoadSuccess(String url, String filePath);

        void onDownLoadFailure(String url, String filePath);
    }

    public void setNetDownLoadFileFinishListener(setNetDownLoadFileFinishListener listener) {
        this.mDownLoadListener = listener;
    }

    /** 下载 url 存到 path（建好所在目录） */
    public void netToDownLoadFile(final String url, final String path) {
        // The listener is captured at call time, so setting a different one later does not
        // redirect a download already running.
        final setNetDownLoadFileFinishListener listener = mDownLoadListener;
        if (listener != null) {
            listener.onDownLoadStart();
        }
        OkHttpUtils.getClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                OkHttpUtils.runOnMain(() -> {
                    if (listener != null) {
                        listener.onDownLoadFailure(url, path);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                boolean ok = false;
                try {
                    if (response.isSuccessful()) {
                        File file = new File(path);
                        file.getParentFile().mkdirs();
                        // The total is the advertised content length. OkHttp reports -1 when it is
                        // unknown, so progress handlers must not divide by it blindly.
                        final long total = response.body().contentLength();
                        long current = 0;
                        byte[] buf = new byte[8192];
                        try (java.io.InputStream in = response.body().byteStream();
                             java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
                            int n;
                            // A progress callback is posted for every chunk of up to 8192 bytes.
                            // For example, a 20000-byte body gives three posts, with current
                            // values 8192, 16384 and 20000.
                            while ((n = in.read(buf)) != -1) {
                                out.write(buf, 0, n);
                                current += n;
                                final long now = current;
                                if (listener != null) {
                                    OkHttpUtils.runOnMain(() -> listener.onDownLoadLoading(total, now, false));
                                }
                            }
                        }
                        ok = true;
                    }
                } catch (IOException e) {
                    ok = false;
                } finally {
                    // The response is closed before the result is posted. A non-2xx status leaves
                    // ok false and is reported as a failure, just like an I/O error.
                    response.close();
                }
                final boolean done = ok;
                OkHttpUtils.runOnMain(() -> {
                    if (listener == null) {
                        return;
                    }
                    if (done) {
                        listener.onDownLoadSuccess(url, path);
                    } else {
                        listener.onDownLoadFailure(url, path);
                    }
                });
            }
        });
    }

    public static boolean isNetConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 发送请求，url 为回调中的 tag
     */
    public void getNetGetRequest(final String url, RequestParams params) {
        // the listener set when the request is sent gets its answer; a screen that sends before it
        // sets one (LimitedPromotionActivity) gets it through the listener set by then
        final OnResponseNetFinishListener sent = mOnResponseNetFinishListener;
        final OnResponseNetFinishListener listener = sent != null ? sent : new OnResponseNetFinishListener() {
            @Override
            public void onResponseSucceed(String result, String tag) {
                if (mOnResponseNetFinishListener != null) {
                    mOnResponseNetFinishListener.onResponseSucceed(result, tag);
                }
            }

            @Override
            public void onResponseFailure(String error, String tag) {
                if (mOnResponseNetFinishListener != null) {
                    mOnResponseNetFinishListener.onResponseFailure(error, tag);
                }
            }
        };
        Request request;
        try {
            // HttpUrl.get throws IllegalArgumentException for an address it cannot parse. That
            // case is reported through the failure callback instead of crashing the caller.
            request = new Request.Builder().url(withQuery(url, params)).post(body(params)).build();
        } catch (IllegalArgumentException e) {
            fail(listener, e, url);
            return;
        }
        OkHttpUtils.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(listener, e, url);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        // A non-2xx status is turned into an IOException, so the failure callback
                        // receives text such as "java.io.IOException: HTTP 404".
                        throw new IOException("HTTP " + response.code());
                    }
                    // The whole body is read into memory on the OkHttp thread. Only the finished
                    // string is handed to the main thread.
                    final String result = response.body().string();
                    OkHttpUtils.runOnMain(() -> listener.onResponseSucceed(result, url));
                } catch (IOException e) {
                    fail(listener, e, url);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void fail(final OnResponseNetFinishListener listener, Exception e, final String url) {
        // The cause, if any, is appended in parentheses. This keeps, for example, the underlying
        // exception of a wrapped network error visible in the message.
        final String error = e.getCause() == null ? e.toString() : e + " (" + e.getCause() + ")";
        OkHttpUtils.runOnMain(() -> listener.onResponseFailure(error, url));
    }

    private static HttpUrl withQuery(String url, RequestParams params) {
        // The parameters are added through the builder, so they are encoded and appended after any
        // query already in the address, such as Murl's method parameter.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (String[] p : params.getQueryStringParams()) {
                builder.addQueryParameter(p[0], p[1]);
            }
        }
        return builder.build();
    }

    private static RequestBody body(RequestParams params) {
        // Attached files switch the body to multipart. Each file is sent as
        // application/octet-stream under its own file name, next to the ordinary body pairs.
        if (params != null && !params.getFiles().isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (String[] p : params.getBodyParams()) {
                multipart.addFormDataPart(p[0], p[1] == null ? "" : p[1]);
            }
            for (Map.Entry<String, File> f : params.getFiles().entrySet()) {
                multipart.addFormDataPart(f.getKey(), f.getValue().getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), f.getValue()));
            }
            return multipart.build();
        }
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (String[] p : params.getBodyParams()) {
                // A null value is sent as an empty string, so the field is still present in the
                // request. With no params, an empty form body is sent.
                form.add(p[0], p[1] == null ? "" : p[1]);
            }
        }
        return form.build();
    }
}
