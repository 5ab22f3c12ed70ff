/*
 * Runs a blocking TCP accept loop on its own thread and hands each accepted socket to a subclass
 * callback. start() sets the run flag and spawns the thread. stop() clears the flag and closes the
 * server socket, which makes a blocked accept() throw so the loop can see the flag and exit.
 * onServerStop runs whenever run() ends, including when the server socket could not be created.
 */
package com.calmeto.smartclient.link.net;

import android.util.Log;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

public abstract class TCPServer implements Runnable {

    private static final String TAG = "com.sinengpower.android.powerinsight.wifi.TcpServer";

    public final static int WHAT_SOCKET_ACCEPT = 1;

    private ServerSocket mServerSocket;

    private Thread tcpServerThread;

    private boolean runFlag;

    private int port;

    public TCPServer(int port) {
        this.port = port;
    }

    public void start() {
        runFlag = true;
        tcpServerThread = new Thread(this);
        tcpServerThread.start();
    }

    public void stop() throws IOException {
        runFlag = false;
        if (mServerSocket != null && !mServerSocket.isClosed()) {
            mServerSocket.close();
        }
        // stop() needs start() to have run first, because tcpServerThread stays null until then.
        tcpServerThread.interrupt();
    }

    @Override
    public void run() {
        try {
            mServerSocket = new ServerSocket(port);
            while (runFlag) {
                try {
                    Socket socket = mServerSocket.accept();
                    onSocketAccepted(socket);
                } catch (IOException e) {
                    // Closing the socket in stop() also lands here, so onConnectFailed fires once
                    // during a normal shutdown before the loop exits.
                    onConnectFailed();
                }
            }

            try {
                mServerSocket.close();
            } catch (Exception e) {
                Log.e(TAG, "server socket close error...", e);
            }
        } catch (IOException e) {
            Log.e(TAG, "server socket created error...", e);
        }

        onServerStop();
    }

    public abstract void onSocketAccepted(Socket socket);

    public abstract void onServerStop();

    public abstract void onConnectFailed();

}
