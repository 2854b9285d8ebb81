// Stand-in for okhttputils' Callback (com.zhy:okhttputils is not served): what OkHttpUtils hands a
// request's outcome to, on the main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Request;
import okhttp3.Response;

public abstract class Callback<T> {
    // Runs on OkHttp's thread; what it throws is handed to onError.
    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onError(Request request, Exception e);

    public abstract void onResponse(T response);
}
