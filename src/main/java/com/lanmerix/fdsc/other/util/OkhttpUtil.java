/*
 * Sends asynchronous GET requests on one shared OkHttp client. Results go to a
 * YouziTask.IRequestCallback, which is called on an OkHttp worker thread, not the main thread.
 */
package com.lanmerix.fdsc.other.util;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttp 异步请求，回调运行在 OkHttp 的线程上
 */
public class OkhttpUtil {

    /**
     * One client for all calls, so connections and threads are pooled across requests.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public static void doGet(String url, final YouziTask.IRequestCallback callback) {
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The exception message may be null.
                callback.error(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check, so a failed response's body goes into
                // the error text, e.g. "404 " followed by the body.
                String body = response.body().string();
                if (response.isSuccessful()) {
                    callback.success(body);
                } else {
                    callback.error(response.code() + " " + body);
                }
            }
        });
    }
}
