/*
 * Turns an HTTP reply into the object type that a concrete subclass names as its type argument,
 * read from the JSON body with Gson; a failed request goes to the stack trace and nothing else.
 */
package com.calmeto.smartclient.utils.response;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Parses the whole reply as the subclass's type argument (e.g. Rsp<ChartDataBean>); a failed
 * request is only logged.
 */
public abstract class ServerJsonCallback<T> extends Callback<T> {

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        // The body is read once as text, which consumes it, so nothing else may read this response
        // afterwards.
        String json = response.body().string();
        // The type is taken from the class one level up. The callback must therefore be a direct
        // subclass with a concrete argument, such as new ServerJsonCallback<Rsp<X>>() {}.
        // Otherwise the cast to ParameterizedType fails.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return new Gson().fromJson(json, type);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        e.printStackTrace();
    }
}
