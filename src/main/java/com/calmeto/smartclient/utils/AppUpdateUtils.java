/*
 * Checks the update server for a newer build, saves the returned app details in shared
 * preferences, then either asks the user in a dialog or downloads at once, and finally hands the
 * file to the system package installer. getVersionCode starts the flow, and its response callback
 * passes a link to showDialog or download. download drives one shared progress dialog from the
 * download listener, posting every step to the main thread. Other screens learn the outcome only
 * through EventBus MessageEvent posts: refusals, errors and the "latest" case each post an action
 * constant.
 */
package com.calmeto.smartclient.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.MessageEvent;
import com.calmeto.smartclient.constant.ConstantAction;
import com.calmeto.smartclient.custom.CommonDialog;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.eneity.UpdateVersionBean;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.Locale;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class AppUpdateUtils {

    /**
     * Bound to the main looper so that download and HTTP callbacks, whatever thread they arrive
     * on, update dialogs and start activities on the UI thread.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());
    private static boolean isPathOpen;
    public static final String APP_EN_US_NAME = "APP_EN_US_NAME";
    private static String serverName;
    public static boolean isCancelUpdate;
    public static boolean isloginCancelUpdate;
    /**
     * Shared static state: every download call replaces it, and the listener callbacks always act
     * on whichever dialog was created last.
     */
    private static ProgressDialog pbarDialog;
    private static String versionName;
    public static final String APP_ID = "APP_ID";
    public static final String NEW_VERSION_NAME = "NEW_VERSION_NAME";


    /**
     * Returns without posting any event when the link is null or empty. The context is cast to
     * Activity on confirm, so callers must pass an Activity.
     */
    private static void showDialog(Context context, String urlServer, String message) {
        if (urlServer == null || urlServer.isEmpty()) {
            return;
        }
        CommonDialog dialog = new CommonDialog(context, R.style.CommonDialog, message, new CommonDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    // canRequestPackageInstalls exists from API 26. Without the
                    // install-unknown-apps grant, confirming posts the failure action instead of
                    // downloading.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        boolean b = context.getPackageManager().canRequestPackageInstalls();
                        if (b) {
                            download(urlServer, (Activity) context);
                        } else {
                            EventBus.getDefault().post(new MessageEvent(ConstantAction.UPDATE_REQUEST_FAILED));
                        }
                    } else {
                        download(urlServer, (Activity) context);
                    }
                } else {
                    try {
                        EventBus.getDefault().post(new MessageEvent(ConstantAction.UPDATE_REQUEST_FAILED));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The dialog is dismissed after either choice, once the event has been posted.
                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                    if (!dialog.isShowing()) {
                    }
                }
            }
        });
        String msg = context.getString(R.string.check_version);
        dialog.setTitle(msg);
        dialog.show();
    }

    /**
     * The progress dialog is only built here; it first becomes visible on the first onDownloading
     * callback. If the download fails before any progress arrives, dismiss is called on a dialog
     * that was never shown.
     */
    public static void download(String urlServer, Activity context) {
        pbarDialog = new ProgressDialog(context);
        pbarDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pbarDialog.setMessage(context.getString(R.string.update_download_progressing));
        pbarDialog.setCancelable(false);

        DownloadUtil.get().download(urlServer, "download", new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(final File file) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new MessageEvent(ConstantAction.UPDATE_REQUEST_FAILED));
                        pbarDialog.dismiss();
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Uri apkUri = FileProvider.getUriForFile(context, "com.calmeto.smartclient.provider.CustomFileProvider", file);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                        } else {
                            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                        }

                        // Checking for a handler first avoids ActivityNotFoundException on devices
                        // with no installer activity; the user gets a toast instead.
                        if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                            context.startActivity(intent);
                        } else {
                            Toast.makeText(context, "No app available to handle this action", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }


            @Override
            public void onDownloading(final int progress) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // show is repeated on every tick, so the first tick makes the dialog
                        // visible; later calls only update progress.
                        pbarDialog.show();
                        pbarDialog.setProgress(progress);
                    }
                });
            }

            @Override
            public void onDownloadFailed() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomToast.shortToast(context, R.string.update_download_failed);
                        pbarDialog.dismiss();
                        EventBus.getDefault().post(new MessageEvent(ConstantAction.UPDATE_REQUEST_FAILED));
                    }
                });
            }
        });
    }

    /**
     * isLogin selects what follows an update: 0 shows the confirm dialog, 1 downloads at once, and
     * any other value stops after the EBcurrentVersion event.
     */
    public static void getVersionCode(final Activity context, int isLogin) {
        isCancelUpdate = true;
        // The update server; the setting smartclient.server.url points it at another server.
        String server = System.getProperty("smartclient.server.url");
        String url = (server == null ? "https://appserver.example/" : server) + "ws/?action=checkAppVersion&appName=护光者&client=1&version=%s";
        // printf2Str fills the %s with the installed version name, which is an empty string if the
        // package cannot be resolved.
        url = Misc.printf2Str(url, getVersionName(context));
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        EventBus.getDefault().post(new MessageEvent(ConstantAction.UPDATE_REQUEST_FAILED));
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        // An empty body posts the failure action, but a non-empty body whose dat
                        // is missing posts nothing at all.
                        if (!TextUtils.isEmpty(response)) {
                            Gson gson = new Gson();
                            UpdateVersionBean b = gson.fromJson(response, UpdateVersionBean.class);
                            UpdateVersionBean.Dat appinfo = b != null ? b.dat : null;
                            if (appinfo != null) {
                                try {
                                    String andPackageLin = null;
                                    String androidPackageLink = appinfo.androidPackageLink;
                                    String androidPatchLink = appinfo.androidPatchLink;
                                    // The flags arrive as strings, so "TRUE" becomes true and any
                                    // other text becomes false. A null flag throws, and the outer
                                    // catch turns that into the failure event. The preferences
                                    // below are written before any branch, so they are saved even
                                    // when no update follows.
                                    boolean lightstorageIsLatest = Boolean.parseBoolean(appinfo.isLatest.toLowerCase());
                                    boolean sLarge = Boolean.parseBoolean(appinfo.isLarge.toLowerCase());
                                    SharedPreferencesUtils.setsum(context, APP_ID, appinfo.appId);
                                    SharedPreferencesUtils.setData(context, APP_EN_US_NAME, appinfo.enUs);
                                    SharedPreferencesUtils.setData(context, NEW_VERSION_NAME, appinfo.androidVersion);
                                    // If either flag is true, only UPDATE_REQUEST_NEW_VERSION is
                                    // posted; no dialog or download follows.
                                    if (lightstorageIsLatest || sLarge) {
                                        EventBus.getDefault().post(new MessageEvent(ConstantAction.UPDATE_REQUEST_NEW_VERSION));
                                    } else {
                                        // The full package link takes priority over the patch
                                        // link. When both are null, andPackageLin stays null and
                                        // showDialog returns silently.
                                        if (androidPackageLink != null) {
                                            andPackageLin = androidPackageLink;
                                        } else if (androidPatchLink != null) {
                                            andPackageLin = androidPatchLink;
                                        }
                                        EventBus.getDefault().post(new MessageEvent("EBcurrentVersion"));

                                        String remark = appinfo.remark;
                                        try {
                                            if (checkLanguage().equals("zh")) {
                                                remark = appinfo.remark;
                                            } else {
                                                remark = appinfo.enUsRemark;
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        if (isLogin == 0) {
                                            String string = context.getResources().getString(R.string.up_date_contents);
                                            showDialog(context, andPackageLin, string);
                                        } else if (isLogin == 1) {
                                            download(andPackageLin, context);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    EventBus.getDefault().post(new MessageEvent(ConstantAction.UPDATE_REQUEST_FAILED));
                                }
                            }
                        } else {
                            EventBus.getDefault().post(new MessageEvent(ConstantAction.UPDATE_REQUEST_FAILED));
                        }

                    }
                });
    }

    /**
     * Returns the default locale's language code, such as "zh" or "en", and falls back to "en"
     * only if the lookup throws.
     */
    private static String checkLanguage() {
        String country = "en";
        try {
            country = Locale.getDefault().getLanguage();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return country;

    }


    /**
     * Returns "" for a null context or an unknown package, so the result can be formatted into the
     * query URL without a null check.
     */
    public static String getVersionName(Context mContext) {
        if (mContext == null) {
            return "";
        }
        try {
            PackageManager packageManager = mContext.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
}
