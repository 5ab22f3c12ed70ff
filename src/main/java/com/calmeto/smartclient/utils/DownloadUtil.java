/*
 * Runs one asynchronous OkHttp GET per call on a single shared client and streams the body into a
 * file named after the url's last path segment. The listener hears percentages while the file is
 * written, then either success or failure.
 */
package com.calmeto.smartclient.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file into a folder of the external storage, reporting progress in percent; the
 * listener is called on OkHttp's thread.
 */
public class DownloadUtil {
    /**
     * Created lazily on the first get(); every caller shares it and its client, so the client's
     * connection pool is reused.
     */
    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient = new OkHttpClient();

    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        void onDownloading(int progress);

        void onDownloadFailed();
    }

    public static DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    /** Saves url under saveDir (a folder of the external storage), named as the url's last segment. */
    public void download(final String url, final String saveDir, final OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                File dir = new File(Environment.getExternalStorageDirectory(), saveDir);
                // The text after the last '/', with any query removed: a url ending "/app.apk?v=2"
                // is saved as "app.apk", and a later download with the same name overwrites it.
                String name = url.substring(url.lastIndexOf('/') + 1);
                int q = name.indexOf('?');
                File file = new File(dir, q >= 0 ? name.substring(0, q) : name);
                try (ResponseBody body = response.body()) {
                    // A non-2xx status, a missing body, or a folder that neither exists nor can be
                    // made ends as a failure before any file is opened.
                    if (!response.isSuccessful() || body == null || (!dir.isDirectory() && !dir.mkdirs())) {
                        listener.onDownloadFailed();
                        return;
                    }
                    long total = body.contentLength();
                    long sum = 0;
                    try (InputStream is = body.byteStream(); OutputStream fos = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        for (int len; (len = is.read(buf)) != -1; ) {
                            fos.write(buf, 0, len);
                            sum += len;
                            // contentLength is -1 when the server sends no length, and then no
                            // progress is reported; otherwise 4096 of 16384 bytes gives 25.
                            if (total > 0) {
                                listener.onDownloading((int) (sum * 100 / total));
                            }
                        }
                    }
                    // This runs only after the inner try has closed the output stream, so the file
                    // is complete when the listener sees it.
                    listener.onDownloadSuccess(file);
                } catch (IOException e) {
                    listener.onDownloadFailed();
                }
            }
        });
    }
}
