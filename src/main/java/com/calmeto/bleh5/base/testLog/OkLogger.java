package com.calmeto.bleh5.base.testLog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Logs each HTTP request and the status and time of its response. */
public class OkLogger implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        BleSdkXLog.d("OkLogger", "--> " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        BleSdkXLog.d("OkLogger", "<-- " + response.code() + " " + request.url() + " ("
                + (System.nanoTime() - start) / 1000000 + "ms)");
        return response;
    }
}
