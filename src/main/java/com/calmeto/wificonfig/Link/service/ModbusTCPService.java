/*
 * Runs a foreground Android service that listens for TCP connections on port 8899 and gives each
 * accepted socket to the current Collector. A background thread drives that Collector by calling
 * doWork, with a 10 ms pause after each pass. Clients bind through LocalBinder, create or replace
 * the Collector with initCollector, then send frames with writeFrame and poll state through
 * isCollectorStandby and isCollectorConnection. The collector reference is shared by the binder
 * caller, the accept callback and the worker thread; it is volatile for visibility, and mLock
 * serializes only its replacement and final release. On creation the process is bound to a Wi-Fi
 * network once one is available, and onDestroy undoes that binding before stopping the loop, the
 * server and the collector.
 */
package com.calmeto.wificonfig.Link.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.calmeto.smartclient.link.collector.Collector;
import com.calmeto.modbus.ModBusMsg;
import com.calmeto.smartclient.link.net.TCPServer;
import com.calmeto.wificonfig.Link.util.L;
import com.calmeto.wificonfig.R;

import java.io.IOException;
import java.net.Socket;

/**
 * <p>Title: ModbusTCPService</p >
 * <p>Description: 启动tcp服务，并由收到的数据启动modbus数据协商</p >
 */
public class ModbusTCPService extends Service {
    private static final String TAG = "ModbusTCPService";
    /**
     * Shared by createChannel and the NotificationCompat builder in startNotification; on API 26+
     * the foreground notification must name a channel that was created with this same id.
     */
    private static String CHANNEL_ID = "EB_WIFI_SERVICE";

    private String ssidStr;
    private String ipStr;
    private String serverIpStr;

    private TCPServer tcpServer;
    /**
     * Read without mLock by writeFrame, the status checks, the accept callback and the worker
     * loop; volatile makes a replacement from initCollector visible to all of them.
     */
    private volatile Collector collector;
    /**
     * Loop flag for the worker thread; it is cleared in onDestroy before the interrupt, so the
     * loop also ends if the interrupt lands outside the sleep.
     */
    private volatile boolean isRunning;
    private IBinder mBinder = new LocalBinder();
    /**
     * Guards swapping the collector in initCollector and releasing it in onDestroy, so the two
     * cannot interleave.
     */
    private Object mLock = new Object();
    /**
     * Static so the callback registered by the static bindWifiNetworkIfAvailable can be
     * unregistered in onDestroy; each registration overwrites the stored reference.
     */
    private static ConnectivityManager.NetworkCallback sWifiCallback;

    /**
     * Returned by onBind so clients in the same process can call the service's methods directly.
     */
    public class LocalBinder  extends Binder {
        public ModbusTCPService getService() {
            return ModbusTCPService.this;
        }
    }

    public ModbusTCPService() { }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * Releases any existing collector before creating the new one. A failed release is only
     * logged; the finally block still clears the field and the new collector is built. The local
     * result is returned instead of re-reading the volatile field, so the caller gets the instance
     * created by this call even if another thread replaces it afterwards.
     */
    public Collector initCollector(String ssid, String ip, String serverIp) {
        Collector result;
        synchronized (mLock) {
            if (collector != null) {
                try {
                    collector.release();
                } catch (IOException e) {
                    Log.e(TAG, String.format("release collector failed"), e);
                } finally {
                    collector = null;
                }
            }
            result = collector = new Collector(ssid, ip, serverIp);
        }
        return result;
    }

    /**
     * Returns false without sending when there is no collector or it reports not connected;
     * otherwise the result and the handler go through Collector.writeFrame.
     */
    public boolean writeFrame(ModBusMsg frame, Collector.ResponseHandler handler) {
        if (collector != null && collector.isConnected()) {
            return collector.writeFrame(frame, handler);
        }
        return false;
    }

    /**
     * True only when a collector exists and reports being connected for the given ssid.
     */
    public boolean isCollectorStandby(String ssid) {
        return collector != null && collector.isConnected(ssid);
    }

    private Thread mWorkThread;
    private Handler mWorkHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        // On API 26+ createChannel also promotes the service to the foreground, so this happens
        // before any network or socket work.
        createChannel();

        bindWifiNetworkIfAvailable(this);
        isRunning = true;
        // Each accepted socket goes to whichever collector is current at that moment; if
        // initCollector has not run yet, the socket is not handed to anything here.
        tcpServer = new TCPServer(8899) {
            @Override
            public void onSocketAccepted(Socket socket) {
                if (collector != null) {
                    collector.setSocket(socket);
                }
                L.e("tcpServer socket accepted");
            }

            @Override
            public void onServerStop() {
            }

            @Override
            public void onConnectFailed() {
            }
        };
        tcpServer.start();

        // While isRunning is true, the worker calls doWork on the current collector. It logs and
        // swallows any exception, so one failed pass does not end the loop, then sleeps 10 ms. An
        // interrupt during the sleep, as sent by onDestroy, stops the TCP server and breaks out of
        // the loop.
        mWorkThread = new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                while (isRunning) {
                    // With no collector the loop goes straight back to the isRunning check without
                    // sleeping.
                    if (collector == null)
                        continue;
                    try {
                        collector.doWork();
                    } catch (Exception e) {
                        Log.e(TAG, "collector doWork running exception", e);
                    }
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        // Thread.sleep also throws at once if the interrupt status is still set
                        // from an interrupt that arrived during doWork.
                        Log.e(TAG, "serivce destroyed and interrupt the thread", e);
                        if (tcpServer != null) {
                            try {
                                tcpServer.stop();
                            } catch (IOException e1) {
                                Log.e(TAG, "tcpServer close failed", e1);
                            }
                        }
                        break;
                    }
                }
            }
        });
        mWorkThread.start();
    }

    private void createChannel() {
        // Below API 26 both channel creation and the foreground start are skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String title = getString(R.string.link_notification_title);
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    title, NotificationManager.IMPORTANCE_HIGH);
            // A null sound keeps this high-importance channel silent.
            channel.setSound(null, null);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
            startNotification();
        }
    }

    /**
     * 开启前台通知
     **/
    public void startNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String title = getString(R.string.link_notification_title);
            String contentText = getString(R.string.NotificationContentText);
            // The ongoing notification under this fixed id keeps the service in the foreground.
            startForeground(1210, new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setContentTitle(title)
                    .setContentText(contentText)
                    .setSmallIcon(R.drawable.ic_wifi_icon)
                    .setOngoing(true)
                    .build());
        }
    }

    /**
     * <p> 当前collector的连接状态 </p>
     *
     * @return 无collector或状态为1时返回 -1，状态为3时返回 0，状态为0时返回 -2，其余状态返回 1
     */
    public int isCollectorConnection() {
        // The default -1 covers both a missing collector and state 1, because state 1 matches none
        // of the branches below.
        int result = -1;
        if (collector == null)
            return result;
        int state = collector.getCurrentState();
        if (state == 3) {
            return 0;
        } else if (state == 0) {
            result = -2;
        } else if (state != 1) {
            result = 1;
        }
        return result;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel();
        }
        // START_STICKY asks the system to recreate the service after it is killed; onCreate then
        // rebuilds the server, the worker thread and the notification.
        return START_STICKY;
    }

    /**
     * Requests any network with Wi-Fi transport and binds the whole process to it each time one
     * becomes available. It uses bindProcessToNetwork on API 23+ and the older static
     * setProcessDefaultNetwork below that. The callback is kept in sWifiCallback so it can be
     * unregistered later.
     */
    public static void bindWifiNetworkIfAvailable(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ConnectivityManager cm = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            cm.requestNetwork(new NetworkRequest.Builder()
                            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                            .build(),
                    sWifiCallback = new ConnectivityManager.NetworkCallback() {
                        @Override
                        public void onAvailable(Network network) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                cm.bindProcessToNetwork(network);
                            else
                                ConnectivityManager.setProcessDefaultNetwork(network);
                        }
                    });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Callbacks are unregistered before the process binding is cleared, so onAvailable cannot
        // bind the process again afterwards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && sWifiCallback != null) {
            ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))
                    .unregisterNetworkCallback(sWifiCallback);
            sWifiCallback = null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 解除进程网络绑定
            ConnectivityManager cm = (ConnectivityManager)
                    getSystemService(Context.CONNECTIVITY_SERVICE);
            // Passing null returns the process to the system default network.
            cm.bindProcessToNetwork(null);
        }
        isRunning = false;
        mWorkThread.interrupt();    /* 终止工作线程 */
        try {
            // A pass in progress may still answer a page; it ends before the collector is released.
            mWorkThread.join(2000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // The server is stopped here as well as on the worker's interrupt path, because the worker
        // may leave through isRunning without reaching that path, or the join may time out.
        if (tcpServer != null) {
            try {
                tcpServer.stop();
            } catch (IOException e) {
                Log.e(TAG, "tcpServer close failed", e);
            }
        }
        // The collector's socket to the datalogger is closed with the service.
        synchronized (mLock) {
            // Done under mLock so it cannot interleave with a concurrent initCollector swap.
            if (collector != null) {
                try {
                    collector.release();
                } catch (IOException e) {
                    Log.e(TAG, "release collector failed", e);
                }
            }
        }
    }

}
