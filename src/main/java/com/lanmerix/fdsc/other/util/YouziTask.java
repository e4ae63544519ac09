/*
 * Runs an IRequest on a background thread and reports to an IRequestCallback on the main thread. A
 * null result means failure.
 */
package com.lanmerix.fdsc.other.util;

import android.os.AsyncTask;

/**
 * 异步任务：request() 在后台线程执行，结果在主线程交给回调
 */
public class YouziTask extends AsyncTask<Void, Void, Object> {

    private IRequest request;
    private IRequestCallback callback;

    public YouziTask(IRequest request, IRequestCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    protected Object doInBackground(Void... params) {
        // Runs off the main thread, so a blocking call such as HttpUtil.doGetForJson fits here.
        return request.request();
    }

    @Override
    protected void onPostExecute(Object result) {
        // A request signals failure only by returning null; any non-null object, even an empty
        // string, counts as success.
        if (result == null) {
            callback.error("request failed");
        } else {
            callback.success(result);
        }
    }

    /**
     * 后台执行的请求
     */
    public interface IRequest {
        Object request();
    }

    /**
     * 请求结果回调
     */
    public interface IRequestCallback {
        void success(Object data);

        void error(String error);
    }
}
