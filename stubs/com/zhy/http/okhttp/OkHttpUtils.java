/*
 * Replacement for okhttputils (com.zhy.http.okhttp, not served) on top of okhttp3, with the members
 * the app calls: GET, form POST (with files) and text POST builders, per-call time limits,
 * cancelling by tag, and callbacks delivered on the main looper as the library does.
 */
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpUtils {
    private static OkHttpUtils instance;
    private final OkHttpClient client;
    private final Handler delivery = new Handler(Looper.getMainLooper());

    private OkHttpUtils() {
        client = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS).writeTimeout(10, TimeUnit.SECONDS).build();
    }

    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) instance = new OkHttpUtils();
        return instance;
    }

    public static Builder get() {
        return new Builder("GET");
    }

    public static Builder post() {
        return new Builder("POST");
    }

    public static Builder postString() {
        return new Builder("POST_STRING");
    }

    public void cancelTag(Object tag) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag != null && tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag != null && tag.equals(call.request().tag())) call.cancel();
        }
    }

    /** A request being put together. */
    public static class Builder {
        private final String kind;
        private String url;
        private Object tag;
        private final Headers.Builder headers = new Headers.Builder();
        private final Map<String, String> params = new LinkedHashMap<>();
        private final Map<String, File[]> files = new LinkedHashMap<>();
        private String content = "";
        private MediaType mediaType = MediaType.parse("text/plain;charset=utf-8");
        private int id;

        Builder(String kind) {
            this.kind = kind;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder tag(Object tag) {
            this.tag = tag;
            return this;
        }

        public Builder id(int id) {
            this.id = id;
            return this;
        }

        public Builder addHeader(String key, String value) {
            headers.add(key, value);
            return this;
        }

        public Builder addParams(String key, String value) {
            params.put(key, value);
            return this;
        }

        public Builder params(Map<String, String> map) {
            if (map != null) params.putAll(map);
            return this;
        }

        public Builder addFile(String name, String fileName, File file) {
            files.put(name + "\u0000" + fileName, new File[]{file});
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder mediaType(MediaType mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public RequestCall build() {
            Request.Builder rb = new Request.Builder().headers(headers.build()).tag(tag);
            if ("GET".equals(kind)) {
                StringBuilder sb = new StringBuilder(url);
                for (Map.Entry<String, String> e : params.entrySet()) {
                    sb.append(sb.indexOf("?") < 0 ? '?' : '&').append(e.getKey()).append('=').append(e.getValue());
                }
                rb.url(sb.toString()).get();
            } else if ("POST_STRING".equals(kind)) {
                rb.url(url).post(RequestBody.create(mediaType, content));
            } else if (files.isEmpty()) {
                FormBody.Builder fb = new FormBody.Builder();
                for (Map.Entry<String, String> e : params.entrySet()) fb.add(e.getKey(), e.getValue());
                rb.url(url).post(fb.build());
            } else {
                MultipartBody.Builder mb = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (Map.Entry<String, String> e : params.entrySet()) mb.addFormDataPart(e.getKey(), e.getValue());
                for (Map.Entry<String, File[]> e : files.entrySet()) {
                    String[] names = e.getKey().split("\u0000", 2);
                    mb.addFormDataPart(names[0], names[1],
                            RequestBody.create(MediaType.parse("application/octet-stream"), e.getValue()[0]));
                }
                rb.url(url).post(mb.build());
            }
            return new RequestCall(rb.build(), id);
        }
    }

    /** A built request: time limits, then execute. */
    public static class RequestCall {
        private final Request request;
        private final int id;
        private long connTimeOut, readTimeOut, writeTimeOut;

        RequestCall(Request request, int id) {
            this.request = request;
            this.id = id;
        }

        public RequestCall connTimeOut(long ms) {
            connTimeOut = ms;
            return this;
        }

        public RequestCall readTimeOut(long ms) {
            readTimeOut = ms;
            return this;
        }

        public RequestCall writeTimeOut(long ms) {
            writeTimeOut = ms;
            return this;
        }

        public <T> void execute(final Callback<T> callback) {
            OkHttpUtils utils = getInstance();
            OkHttpClient client = utils.client;
            if (connTimeOut > 0 || readTimeOut > 0 || writeTimeOut > 0) {
                OkHttpClient.Builder b = client.newBuilder();
                if (connTimeOut > 0) b.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
                if (readTimeOut > 0) b.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
                if (writeTimeOut > 0) b.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
                client = b.build();
            }
            callback.onBefore(request, id);
            client.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    fail(utils, call, e, callback);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try (Response r = response) {
                        if (call.isCanceled()) {
                            fail(utils, call, new IOException("Canceled!"), callback);
                            return;
                        }
                        if (!r.isSuccessful()) {
                            fail(utils, call, new IOException("request failed , reponse's code is : " + r.code()), callback);
                            return;
                        }
                        T result = callback.parseNetworkResponse(r, id);
                        utils.delivery.post(() -> {
                            callback.onResponse(result, id);
                            callback.onAfter(id);
                        });
                    } catch (Exception e) {
                        fail(utils, call, e, callback);
                    }
                }
            });
        }

        private void fail(OkHttpUtils utils, Call call, Exception e, Callback<?> callback) {
            utils.delivery.post(() -> {
                callback.onError(call, e, id);
                callback.onAfter(id);
            });
        }
    }
}
