/*
 * Android bound service that owns one Collector and feeds it sockets and polling time. onCreate
 * starts a TCP server on port 8899 whose accepted sockets go to the current collector. It also
 * starts a worker thread that calls collector.doWork() roughly every 10 ms while isRunning is set.
 * Clients reach the service through LocalBinder, call initCollector when the Wi-Fi connection
 * changes, then send frames with writeFrame. mLock keeps swapping the collector apart from handing
 * it a socket; onDestroy clears the run flag, interrupts the worker and stops the server.
 */
package com.calmeto.smartclient.link.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.calmeto.smartclient.link.collector.Collector;
import com.calmeto.modbus.ModBusMsg;
import com.calmeto.smartclient.link.net.TCPServer;

import java.io.IOException;
import java.net.Socket;

public class ModbusTCPService extends Service {

    private static final String TAG = "com.calmeto.smartlink.service.ModbusTCPService";

    private IBinder mBinder = new LocalBinder();
    private boolean isRunning;
    private Object mLock = new Object();
    private TCPServer tcpServer;
    private Collector collector;



    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * Replaces any existing collector. The old one is released, with a failure only logged, and
     * cleared before the new one is built. All of this runs under mLock so a socket accepted
     * meanwhile can't be attached to the collector being discarded.
     */
    public Collector initCollector(String ssidStr, String ipStr,String serverIpStr){
        // 驱动初始化
        synchronized (mLock) {
            if(collector != null){
                try {
                    collector.release();
                } catch (IOException e) {
                    Log.e(TAG, String.format("release collector failed"), e);
                }finally {
                    collector = null;
                }

            }
            collector = new Collector(ssidStr, ipStr,serverIpStr);
            return collector;
        }

    }

    /**
     * Returns false without sending when there is no collector or it reports not connected;
     * otherwise returns the collector's own result.
     */
    public boolean writeFrame(ModBusMsg frame, Collector.ResponseHandler handler){
        if(collector == null || !collector.isConnected()){
            return false;
        }
        return collector.writeFrame(frame,handler);
    }

    /**
     * True only when a collector exists and reports being connected to the given SSID.
     */
    public boolean isCollectorStandby(String ssid){
        return collector != null && collector.isConnected(ssid);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        isRunning = true;
        tcpServer = new TCPServer(8899) {
            @Override
            public void onSocketAccepted(Socket socket) {
                synchronized (mLock) {
                    // A socket accepted before initCollector has run is not attached to anything.
                    if(collector != null) {
                        collector.setSocket(socket);
                    }
                }
            }

            @Override
            public void onServerStop() {
            }

            @Override
            public void onConnectFailed() {
            }
        };

        tcpServer.start();

        mWorkThread = new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();

                while (isRunning) {
                    if (collector == null){
                        continue;
                    }
                    try {
                        collector.doWork();
                    }catch (Exception e){
                        Log.e(TAG, "collector doWork running exception", e);
                    }

                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        Log.e(TAG, "serivce destroyed and interrupt the thread", e);
                        if(tcpServer != null) {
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

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // START_STICKY asks the system to recreate the service if it is killed.
        return Service.START_STICKY;
    }

    public class LocalBinder extends Binder {

        public ModbusTCPService getService() {
            return ModbusTCPService.this;
        }
    }

    private Thread mWorkThread;
    private Handler mWorkHandler;

    @Override
    public void onDestroy() {
        super.onDestroy();
        isRunning = false;
        mWorkThread.interrupt();
        if(tcpServer != null) {
            try {
                tcpServer.stop();
            } catch (IOException e) {
                Log.e(TAG, "tcpServer close failed", e);
            }
        }
    }

}
