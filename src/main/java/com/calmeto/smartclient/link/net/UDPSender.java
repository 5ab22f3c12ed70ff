/*
 * Sends one UDP datagram to a given host and port, opening and closing a new socket on each send()
 * call. The socket binds locally to the same port number it sends to. Address reuse is enabled so
 * repeated sends can rebind that port, and broadcast is enabled so a broadcast address can be the
 * target.
 */
package com.calmeto.smartclient.link.net;

import android.util.Log;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * 基于UDP的网络连接
 *
 */
public class UDPSender {

    private static final String TAG = "com.calmeto.modbus.indep.UDPSender";

    private String mIpAddress;
    private int mPort;
    private byte[] mSendData;
    private int mLength;

    public UDPSender(String ip, int port, byte[] data, int length) {
        this.mIpAddress = ip;
        this.mPort = port;
        this.mSendData = data;
        this.mLength = length;
    }

    public UDPSender(String ip, int port, byte[] data) {
        // Sends the whole array; the four-argument form sends only the first length bytes.
        this(ip, port, data, data.length);
    }

    public void send() throws Exception {
        Log.e(TAG, "udp socket init start...");
        DatagramSocket mSocket = new DatagramSocket(null);
        InetSocketAddress socketAddress = new InetSocketAddress(mPort);
        mSocket.setReuseAddress(true);
        mSocket.setBroadcast(true);

        Log.e(TAG, "udp socket bind start...");
        mSocket.bind(socketAddress);

        InetAddress serverIpAddress = InetAddress.getByName(mIpAddress);

        DatagramPacket datagramPacket = new DatagramPacket(mSendData, mLength, serverIpAddress, mPort);
        Log.e(TAG, "udp socket init complete...");

        mSocket.send(datagramPacket);
        Log.e(TAG, "udp datagram packet sended...");

        mSocket.close();
        Log.e(TAG, "udp datagram packet closed...");
    }
}
