/*
 * Runs HTTP GET, form POST and multipart upload requests on background executors and reports each
 * outcome to the caller's Handler as a Message. The public start methods check the context and the
 * token segment of the URL, then queue request or requestPost on either a single-thread executor
 * or a bounded pool. Each reply message has what set to the URL's hash code, arg1 set to 0 on
 * success and nonzero otherwise, and obj set to the response text. Failed attempts retry
 * themselves recursively while the static loadingCount is below 3. That counter is shared by every
 * request and is reset by each getInstance call.
 */
package com.calmeto.smartclient.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.activitys.LogoMainActivity;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.ui.CustomProgressDialog;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class NetWorkUtil {

    /**
     * Created lazily by getInstance; because the constructor is public, other instances with their
     * own executors can also exist.
     */
    private static NetWorkUtil mNetWorkUtil;
    /**
     * When a reply's JSON "err" field equals this value, a toast is shown and LogoMainActivity is
     * started.
     */
    private static final int ERR_NO_AUTH = 10;
    private static final int ERR_FORBIDDEN = 8;
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * On a 4-core device this gives 5 core threads and at most 9 threads in the pool.
     */
    private static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    private static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;
    /**
     * Measured in seconds; it applies to pool threads above the core size.
     */
    private static final int KEEP_ALIVE = 1;//存活时间
    /**
     * Its queue holds 64 tasks. When the queue is full and the pool is at its maximum,
     * DiscardOldestPolicy drops the oldest queued task, and that task's handler never receives a
     * message.
     */
    private ExecutorService threadPoolExecutor;
    /**
     * Runs its tasks one at a time in submission order.
     */
    private ExecutorService singleThreadExecutor;
    /**
     * Counts retries across all requests: attempts retry while it is below 3, and the retry toasts
     * appear only when it equals 2.
     */
    private static int loadingCount = 0;

    /**
     * Shown before each retry and dismissed after every attempt through the silent Utils helpers.
     */
    private CustomProgressDialog dialogTemp;

    /**
     * Every call resets the shared retry counter to 0, which also affects requests already in
     * flight.
     */
    public static NetWorkUtil getInstance() {
        if (mNetWorkUtil == null) {
            mNetWorkUtil = new NetWorkUtil();
        }
        loadingCount = 0;

        return mNetWorkUtil;
    }

    /**
     * Builds both executors once for each instance.
     */
    public NetWorkUtil() {
        threadPoolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE,
                TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(64), new ThreadPoolExecutor.DiscardOldestPolicy());
        singleThreadExecutor = Executors.newSingleThreadExecutor();
    }


    /**
     * Uses the single-thread executor, so GETs queued here run in order. isTokenExist returns true
     * when the token check fails; in that case a toast is shown and the handler gets no message.
     */
    public synchronized void startOneHttpRequestWithParams(final Context context, final Handler handler, final String urlPath, boolean needCheckToken, String message) {
        if (isTokenExist(urlPath)) {//请求必须携带token
            showToast(context, R.string.err_no_token);
            return;
        }
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                request(context, urlPath, handler, true);
            }
        });
    }

    /**
     * Appends "key=value&" for each entry directly after actionPath without encoding. For example,
     * "p?" with entries a=1 and b=2 becomes "p?a=1&b=2&" before trimming. The final URL must
     * contain "&token=" before "&action" in the map's iteration order.
     */
    public synchronized void startOneHttpRequestWithParams(final Context context, final Handler handler, final String actionPath, Map<String, String> params) {
        StringBuilder stringBuilder = new StringBuilder(actionPath);

        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            stringBuilder.append(key).append("=").append(value).append("&");
        }
        // With an empty map, the trim removes the last character of actionPath itself.
        String url = stringBuilder.toString();
        // drop the trailing "&"
        final String urlValue = url.substring(0, url.length() - 1);

        if (isTokenExist(urlValue)) {//请求必须携带token
            showToast(context, R.string.err_no_token);
            return;
        }

        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {

                request(context, urlValue, handler, true);
            }
        });
    }

    /**
     * With a null context, nothing is queued and the handler receives nothing.
     */
    public synchronized void startMultiHttpRequestWithParams(final Context context, final Handler handler, final String actionPath, Map<String, String> params) {
        if (context == null) {
            L.e("线程池Http请求操作异常，context 为null");
            return;
        }
        // The token is checked on actionPath before the params are added, so actionPath itself
        // must carry both the token and action segments.
        if (isTokenExist(actionPath)) {//请求必须携带token
            L.e("token is not exist");
            return;
        }
        // Each entry is prefixed with "&". For example, "p?a=1&token=t&action=x" with page=2
        // becomes "...&action=x&page=2".
        StringBuilder stringBuilder = new StringBuilder(actionPath);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            stringBuilder.append("&").append(key).append("=").append(value);
        }
        final String url = stringBuilder.toString();

        // Pool tasks run concurrently and may finish in any order, so handlers tell replies apart
        // by message.what.
        threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                request(context, url, handler, true);
            }
        });
    }

    /**
     * 传进来的URL必须包含token
     */
    public synchronized void startMultiHttpRequestWithParams(final Context context, final Handler handler, final String urlPath, boolean needCheckToken, String requestTag) {
        if(context == null){
            L.e("线程池Http请求操作异常，context 为null");
            return;
        }
        if (isTokenExist(urlPath)) {//请求必须携带token
            L.e("token is not exist");
            return;
        }
        // Requests queued through the pool can run at the same time and share the loadingCount
        // retry counter.
        threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {

                request(context, urlPath, handler, true);
            }
        });
    }

    /**
     * Skips the token check and passes false for showToast, which silences the network toasts in
     * request; the toast for err 10 still appears.
     */
    public synchronized void startMultiHttpRequestNoCheckToken(final Context context, final Handler handler, final String urlPath, boolean needCheckToken, String requestTag) {

        if(context == null){
            L.e("线程池Http请求操作异常，context 为null");
            return;
        }

        threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {

                request(context, urlPath, handler, false);
            }
        });
    }

    /**
     * Performs no context or token check before queuing the POST on the pool.
     */
    public synchronized void startMultiHttpRequestWithParamsPost(final Context context, final Handler handler, final String urlPath, final String param) {
        threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                requestPost(context, urlPath, param, handler);
            }
        });
    }

    /**
     * Runs one GET attempt synchronously on the calling thread; its finally block either retries
     * by calling itself or sends the message. Along a retry chain, only the attempt that stops
     * retrying sends.
     */
    public void request(final Context context, String readUrl, Handler handler, boolean showToast) {
        String mResultMsg = null;
        InputStream in = null;
        HttpURLConnection urlConnection = null;
        // The message is obtained from the handler so that sendMessage delivers it there; the
        // handler must therefore not be null.
        Message message = handler.obtainMessage();
        L.i(readUrl);
        try {
            // arg1 starts as a failure value and becomes 0 only after a 200 response body has been
            // read; any nonzero value triggers the retry logic in finally.
            message.arg1 = 1;
            // Requests for the same URL share this code, so the handler cannot tell their replies
            // apart.
            message.what = readUrl.hashCode();
            URL url = new URL(readUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setConnectTimeout(60000);
            urlConnection.setReadTimeout(60000);
            urlConnection.setDoInput(true);
            // HttpURLConnection sends the request on the first getResponseCode call and caches the
            // status, so the repeated calls below do not resend it.
            L.i("http response code", urlConnection.getResponseCode() + "");
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                in = urlConnection.getInputStream();
                BufferedReader rd = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                // Only the first line of the body is kept.
                mResultMsg = rd.readLine();
                message.obj = mResultMsg;
                L.i("netlog", "-----------" + message.obj.toString());
                message.arg1 = 0;

                // If the body is not JSON, the exception goes to the generic catch. Since arg1 is
                // already 0, the message is still sent with obj set, and no retry happens.
                if(new JSONObject(message.obj.toString()).optInt("err") ==  ERR_NO_AUTH){//没有权限 需要重新登录
                    if(context != null){
                        NetWorkUtil.showToast(context, R.string.no_auth);
                        context.startActivity(new Intent(context, LogoMainActivity.class));
                    }
                }
                rd.close();
            } else if (urlConnection.getResponseCode() == 502) {
                message.arg1 = 1;
                if (loadingCount == 2) {
                    if (showToast)
                        NetWorkUtil.showToast(context, R.string.net_work_error);
                }
            } else if (urlConnection.getResponseCode() == 400) {
                message.arg1 = 1;
                L.e("Data", "网络请求失败");
            } else if (urlConnection.getResponseCode() == 504) {
                message.arg1 = 60000;
                if (loadingCount == 2) {
                    if (showToast)
                        NetWorkUtil.showToast(context, R.string.time_out);
                }
            }
        } catch (final SocketTimeoutException ex) {
            if (loadingCount == 2) {
                if (showToast)
                    NetWorkUtil.showToast(context, R.string.time_out);
            }
        } catch (final UnknownHostException ex) {
            if (showToast)
                NetWorkUtil.showToast(context, R.string.net_work_error);
        } catch (final Exception e) {
            e.printStackTrace();
            if ("plantCarousel".contains(readUrl)) {
                boolean isLoop = true;
                while (isLoop) {
                    try {
                        Thread.sleep(2000);
                    } catch (final InterruptedException ee) {
                        ee.printStackTrace();
                    }
                    if (Utils.isNetworkAvailable(context)){
                        request(context, readUrl, handler, showToast);
                        isLoop = false;
                    }
                }
            }
        } finally {
            // Closed here so the stream is released on error paths where rd.close was skipped.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ioEx) {
                    ioEx.printStackTrace();
                }
            }

            // The counter is not reset on success, so later requests get fewer retries until
            // getInstance is called again.
            if (message.arg1 != 0 && loadingCount < 3) {
                loadingCount++;
                L.e("重新加载加载数据》》》》》》》》》》》：" + loadingCount + "---------------url:" + readUrl);
                Utils.showDialogSilently(dialogTemp);
                request(context, readUrl, handler, showToast);
            } else {
                handler.sendMessage(message);
            }
            // Runs after every attempt, including nested ones, so the dialog closes when the
            // innermost attempt returns.
            Utils.dismissDialogSilently(dialogTemp);
        }

    }

    /**
     * Mirrors request for a form POST. The body is sent as the platform-default bytes of
     * urlPramPost, and there is no showToast flag, so these toasts always appear.
     */
    private void requestPost(final Context context, String readUrl, String urlPramPost, Handler handler) {
        String mResultMsg = null;
        InputStream in = null;
        Message message = handler.obtainMessage();
        L.i(readUrl);
        try {
            message.arg1 = 1;
            message.what = readUrl.hashCode();
            URL url = new URL(readUrl);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setConnectTimeout(60000);
            urlConnection.setReadTimeout(60000);
            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("contentType",
                    "application/x-www-form-urlencoded");
            // The length comes from the same getBytes() call used for the write below, so it
            // matches the bytes sent.
            urlConnection.setRequestProperty("Content-Length", String.valueOf(urlPramPost.getBytes().length));
            urlConnection.setDoInput(true);
            OutputStream os = urlConnection.getOutputStream();
            os.write(urlPramPost.getBytes());
            // Reading the status sends the body written above.
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                in = urlConnection.getInputStream();
                //创建一个buff
                BufferedReader rd = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                mResultMsg = rd.readLine();
                message.obj = mResultMsg;
                L.i("netlog", "-----------" + message.obj.toString());
                message.arg1 = 0;
                rd.close();
            } else if (urlConnection.getResponseCode() == 502) {
                message.arg1 = 1;
                if (loadingCount == 2) {
                    NetWorkUtil.showToast(context, R.string.net_work_error);
                }
            } else if (urlConnection.getResponseCode() == 400) {
                message.arg1 = 1;
                L.e("Data", "网络请求失败");
            } else if (urlConnection.getResponseCode() == 504) {
                message.arg1 = 60000;
                if (loadingCount == 2) {
                    NetWorkUtil.showToast(context, R.string.time_out);
                }
            }
            // For a non-200 status, obj is still null here. This line then throws into the generic
            // catch, arg1 stays nonzero, and the finally block retries.
            L.i("msg:" + message.obj.toString());

            // Checked only once a body was read, because the line before throws otherwise.
            if(new JSONObject(message.obj.toString()).optInt("err") ==  ERR_NO_AUTH){//没有权限 需要重新登录
                if(context != null){
                    NetWorkUtil.showToast(context, R.string.no_auth);
                    context.startActivity(new Intent(context, LogoMainActivity.class));
                }
            }

        } catch (final SocketTimeoutException ex) {
            if (loadingCount == 2) {
                NetWorkUtil.showToast(context, R.string.time_out);
            }
        } catch (final UnknownHostException ex) {
            NetWorkUtil.showToast(context, R.string.net_work_error);
        } catch (final Exception e) {
            e.printStackTrace();
            if ("plantCarousel".contains(readUrl)) {
                boolean isLoop = true;
                while (isLoop) {
                    try {
                        Thread.sleep(2000);
                    } catch (final InterruptedException ee) {
                        ee.printStackTrace();
                    }
                    if (Utils.isNetworkAvailable(context)){
                        request(context, readUrl, handler, true);
                        isLoop = false;
                    }
                }
            }
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ioEx) {
                    ioEx.printStackTrace();
                }
            }
            // POST retries go through requestPost again, with the same body.
            if (message.arg1 != 0 && loadingCount < 3) {
                loadingCount++;
                L.e("重新加载加载数据》》》》》》》》》》》：" + loadingCount + "---------------url:" + readUrl);
                Utils.showDialogSilently(dialogTemp);
                // From here on the retry chain is handled by requestPost.
                requestPost(context, readUrl, urlPramPost, handler);
            } else {
                handler.sendMessage(message);
            }
            Utils.dismissDialogSilently(dialogTemp);
        }

    }

    /**
     * 上传文件
     */
    public void uploadFile(final Context context, final String uploadUrl, final Handler handler, final String fileName, boolean needCheckToken, String message) {
        // Both values are logged before the context check.
        L.i("TAG", uploadUrl);
        L.i("TAG", fileName);
        // With a null context, the upload is not queued and the handler receives nothing.
        if(context == null){
            return;
        }
        // Shares the single-thread executor with startOneHttpRequestWithParams, so uploads wait
        // behind those GETs. Uploads are not retried.
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // what holds the URL hash unless an exception replaces it; arg1 stays 1 unless a
                // 200 reply is read.
                Message message = handler.obtainMessage();
                message.arg1 = 1;
                message.what = uploadUrl.hashCode();
                try {
                    String end = "\r\n"; // 换行
                    String twoHyphens = "--"; // 前缀
                    // The body is framed as "--*****\r\n", the part headers, a blank line, the
                    // file bytes, then "\r\n--*****--\r\n".
                    String boundary = "*****"; // 数据分隔线
                    URL url = new URL(uploadUrl);
                    HttpURLConnection con = (HttpURLConnection) url
                            .openConnection();
                    con.setDoInput(true);
                    con.setDoOutput(true);
                    con.setUseCaches(false);
                    con.setRequestMethod("POST");
                    con.setRequestProperty("Connection", "Keep-Alive");
                    con.setRequestProperty("Charset", "UTF-8");
                    con.setRequestProperty("Content-Type",
                            "multipart/form-data;boundary=" + boundary);
                    DataOutputStream ds = new DataOutputStream(con
                            .getOutputStream());
                    ds.writeBytes(twoHyphens + boundary + end);
                    // The part is named "file", and its filename is the text after the last "/".
                    // For example, "/sdcard/a/b.jpg" gives "b.jpg"; a path without "/" is used
                    // whole.
                    ds.writeBytes("Content-Disposition: form-data; "
                            + "name=\"file\";filename=\""
                            + fileName.substring(fileName.lastIndexOf("/") + 1,
                            fileName.length()) + "\"" + end);
                    ds.writeBytes(end);
                    // The file is copied in 1024-byte chunks and never held entirely in memory.
                    FileInputStream fis = new FileInputStream(new File(fileName));
                    byte[] buffer = new byte[1024];
                    int count = 0;
                    while ((count = fis.read(buffer)) != -1) {
                        ds.write(buffer, 0, count);
                    }
                    ds.writeBytes(end);
                    ds.writeBytes(twoHyphens + boundary + twoHyphens + end);
                    fis.close();
                    ds.flush();
                    if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream is = con.getInputStream();

                        // The response body is read into a buffer sized by the Content-Length
                        // header, or read to the end when no length is given.
                        int b = con.getContentLength();
                        DataInputStream dis = new DataInputStream(is);
                        byte[] data;
                        if (b >= 0) {
                            data = new byte[b];
                            dis.readFully(data);
                        } else {
                            ByteArrayOutputStream bos = new ByteArrayOutputStream();
                            while ((count = dis.read(buffer)) != -1) {
                                bos.write(buffer, 0, count);
                            }
                            data = bos.toByteArray();
                        }

                        // Decoded with the platform default charset.
                        message.obj = new String(data);
                        L.i("netlog", "-----------"
                                + message.obj.toString());
                        message.arg1 = 0;
                    } else {
                        // A non-200 status only shows a toast; the message still goes out with
                        // arg1 set to 1.
                        NetWorkUtil.showToast(context, R.string.upload_failed);
                    }
                    ds.close();
                } catch (Exception e) {
                    // what becomes 1 instead of the URL hash, so the handler cannot match a failed
                    // upload by URL.
                    message.what = 1;
                    e.printStackTrace();
                } finally {
                    // Each queued upload sends exactly one message, on success or failure.
                    handler.sendMessage(message);
                }

            }
        });

    }

    /**
     * Returns null for a missing file. Otherwise it joins the lines with "\r\n" and no trailing
     * separator, so lines "a" and "b" give "a\r\nb" and an empty file gives "". On an I/O error it
     * returns whatever was read so far.
     */
    public static String convertFileToString(File file) {
        if (!file.exists())
            return null;
        StringBuilder sourceStringBuilder = new StringBuilder();
        try {
            FileInputStream stream = new FileInputStream(file);
            InputStreamReader are = new InputStreamReader(stream);
            BufferedReader br = new BufferedReader(are);

            String count = "";
            int c = 0;
            while ((count = br.readLine()) != null) {
                // c counts the lines read, so the separator goes only before the second and later
                // lines.
                if (c != 0) {
                    sourceStringBuilder.append("\r\n");
                    sourceStringBuilder.append(count);
                } else {
                    sourceStringBuilder.append(count);
                }
                c++;
            }
            br.close();
            are.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sourceStringBuilder.toString();
    }


    /**
     * Returns true when the check fails: a null or empty URL, no readable token, or an empty
     * token.
     */
    private static boolean isTokenExist(String url) {
        if (url == null || url.length() <= 0) {//url为空
            L.e("token检测失败：" + url);
            return true;
        }
        String token;
        try {
            // The offset 7 is the length of "&token=". For example, "x?u=1&token=ab12&action=list"
            // yields "ab12". A missing "&action", or one placed before the token, makes substring
            // throw, and the method returns true.
            token = url.substring(url.indexOf("&token=") + 7, url.indexOf("&action"));
        } catch (Exception e) {
            e.printStackTrace();
            L.e("token检测失败：" + url);
            return true;
        }
        if (token.length() == 0) {//token为空
            L.e("token检测失败：" + url);
            return true;
        }
        return false;
    }

    /**
     * Shows a long toast only when the context is present, AppUtil reports the app is not in the
     * background, and resId is not -1; otherwise the call does nothing.
     */
    public static void showToast(Context context, int resId) {
        if (context != null &&
                !AppUtil.isAppBackground(context) &&
                resId != -1) {
            CustomToast.longToast(context, resId);
        }
    }

}
