// Stand-in for okhttputils' RequestCall: runs the request through okhttp3 off the main thread and
// reports to the callback on the main thread.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class RequestCall {
    private final String url;
    private final RequestBody body;

    public RequestCall(String url, RequestBody body) {
        this.url = url;
        this.body = body;
    }

    /**
     * Every callback gets id 0, and no onBefore, onAfter or canceled-call check runs; okhttputils
     * passes the builder's id and calls onBefore and onAfter around the request.
     */
    public <T> void execute(final Callback<T> callback) {
        final Call call;
        try {
            call = OkHttpUtils.getClient().newCall(new Request.Builder().url(url).post(body).build());
        } catch (final IllegalArgumentException e) {
            OkHttpUtils.runOnMain(() -> callback.onError(null, e, 0));
            return;
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                OkHttpUtils.runOnMain(() -> callback.onError(c, e, 0));
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("request failed, response's code is : " + response.code());
                    }
                    final T result = callback.parseNetworkResponse(response, 0);
                    OkHttpUtils.runOnMain(() -> callback.onResponse(result, 0));
                } catch (final Exception e) {
                    OkHttpUtils.runOnMain(() -> callback.onError(c, e, 0));
                } finally {
                    response.close();
                }
            }
        });
    }
}
