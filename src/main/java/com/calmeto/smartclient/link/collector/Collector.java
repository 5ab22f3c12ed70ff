/*
 * Drives one link to a collector as a polled state machine. The owner calls doWork repeatedly: it
 * sends a UDP announcement, waits up to 6 s for setSocket to hand over a TCP socket, then sends
 * one frame at a time and polls for its reply. Each outcome is reported once through the
 * ResponseHandler given to writeFrame. doWork, setSocket and release share the state, current
 * frame, handler and streams under mInnerLock, while writeFrame reads and sets the frame and
 * handler without taking it.
 */
package com.calmeto.smartclient.link.collector;

import android.os.SystemClock;
import android.util.Log;

import com.calmeto.modbus.ModBus;
import com.calmeto.modbus.ModBusMsg;
import com.calmeto.smartclient.link.net.UDPSender;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class Collector {
    /**
     * Passed as errorCode to ResponseHandler.onHandle. SUCCESS comes with the decoded reply, while
     * COLLECTOR_BUSY and a failed send come with null.
     */
    public static final int ERROR_CODE_SUCCESS = 0;
    public static final int ERROR_CODE_RECEIVE_TIMEOUT = 1;
    public static final int ERROR_CODE_RECEIVE_EXCEPTION = 2;
    public static final int ERROR_CODE_COLLECTOR_BUSY = 3;

    private String ipString;
    private String serverIpString;

    private String ssidString;

    private Socket socket;
    private InputStream receiveStream;
    private OutputStream sendStream;

    private int currentState;
    /**
     * doWork walks INIT, UDP_SENDED, then FRAME_SEND, SENDED, RECEIVE, RECEIVED and back to
     * FRAME_SEND. Only setSocket moves into SOCKET_ACCEPT, and failures drop back to INIT, which
     * re-announces over UDP.
     */
    private static final int STATE_INIT = 0;
    private static final int STATE_UDP_SENDED = 1;
    private static final int STATE_SOCKET_ACCEPT = 2;
    private static final int STATE_FRAME_SEND = 3;
    private static final int STATE_FRAME_SENDED = 4;
    private static final int STATE_FRAME_RECEIVE = 5;
    private static final int STATE_FRAME_RECEIVED = 6;

    /**
     * Both timeouts are in milliseconds and are measured with SystemClock.elapsedRealtime, so
     * clock changes do not affect them.
     */
    private static final long UDP_RECEIVE_TIMEOUT_MAX = 6000;
    private static final long FRAME_RECEIVE_TIMEOUT_MAX = 5000;
    /**
     * Number of consecutive reply timeouts that are tolerated; the next one after this count sends
     * the machine back to INIT.
     */
    private static final int MAX_RECEIVE_FAILED_TIME = 2;

    private boolean isConnected;
    /**
     * Each reply is taken from a single read into this buffer, so at most 256 bytes reach
     * decodeC2S per frame.
     */
    private byte[] buff = new byte[256];
    private int receiveFailedTime;
    private long receiveStartTime;
    private long _UDPStartTime;
    private ModBusMsg mCurrentFrame;
    private Object mInnerLock = new Object();
    private static final String TAG = "com.calmeto.modbus.indep.Collector";

    public interface ResponseHandler {
        void onHandle(ModBusMsg resp, int errorCode);
    }

    private ModBusMsg receiveMsg;
    private BlockingQueue<Map<ModBusMsg, ResponseHandler>> modbusQueue = new LinkedBlockingQueue<Map<ModBusMsg, ResponseHandler>>();
    /**
     * Handler waiting for the current frame's outcome. It is set by writeFrame and cleared once an
     * outcome is reported; while it is non-null, writeFrame answers BUSY.
     */
    private ResponseHandler handler;

    /**
     * ipString goes into the UDP announcement text, and serverIpString is where that datagram is
     * sent. ssidString is only logged and compared in isConnected(String).
     */
    public Collector(String ssidString, String ipString, String serverIpString) {
        this.ipString = ipString;
        this.serverIpString = serverIpString;
        this.ssidString = ssidString;
        currentState = STATE_INIT;
    }

    /**
     * Each call runs one step and returns, so progress depends on the caller polling. For example,
     * a frame with a prompt reply takes four calls: send, start the timer, read, and return to
     * idle.
     */
    public void doWork() {
        synchronized (mInnerLock) {
            if (currentState == STATE_INIT) {
                try {
                    // State is set before sending, so a send that throws still waits out the 6 s
                    // timeout before the next announcement instead of retrying on every call.
                    _UDPStartTime = SystemClock.elapsedRealtime();
                    currentState = STATE_UDP_SENDED;
                    sendUDP(ipString, serverIpString);
                } catch (Exception e) {
                    Log.e(TAG, "send udp failed", e);
                }
            } else if (currentState == STATE_UDP_SENDED) {
                // For example, if the announcement is sent at 0 ms and no socket arrives, the call
                // at 6001 ms returns to INIT and the following call announces again.
                if (SystemClock.elapsedRealtime() - _UDPStartTime > UDP_RECEIVE_TIMEOUT_MAX) {
                    Log.e(TAG, "udp sended but tcp receive timeout...ssidString=" + ssidString + "..." + toString());
                    currentState = STATE_INIT;
                }
            } else if (currentState == STATE_SOCKET_ACCEPT) {
                // The failure count restarts for each new socket. isConnected is set true here and
                // only release clears it, so it stays true across fallbacks to INIT.
                resetCollector();
                setConntectSate(true);
                currentState = STATE_FRAME_SEND;
            } else if (currentState == STATE_FRAME_SEND) {
                // FRAME_SEND is the idle state; nothing happens until writeFrame supplies a frame.
                if (mCurrentFrame != null) {
                    try {
                        sendFrame(mCurrentFrame);
                        currentState = STATE_FRAME_SENDED;
                    } catch (Exception e) {
                        // On a failed send, the handler is told with a null reply and then
                        // cleared, so writeFrame accepts a new frame. The finally block drops the
                        // frame either way, so it is never resent.
                        currentState = STATE_INIT;
                        if (handler != null) {
                            receiveMsg = null;
                            handler.onHandle(receiveMsg, ERROR_CODE_RECEIVE_EXCEPTION);
                            handler = null;
                        }
                        Log.e(TAG, "send frame failed", e);
                    } finally {
                        mCurrentFrame = null;
                    }
                }
            } else if (currentState == STATE_FRAME_SENDED) {
                // The reply timer starts on the call after the write, not at the write itself.
                receiveStartTime = SystemClock.elapsedRealtime();
                currentState = STATE_FRAME_RECEIVE;
                // Cleared so that a timeout reports null rather than the previous frame's reply.
                receiveMsg = null;
            } else if (currentState == STATE_FRAME_RECEIVE) {
                try {
                    receiveFrame();
                } catch (Exception e) {
                    currentState = STATE_INIT;
                    if (handler != null) {
                        handler.onHandle(receiveMsg, ERROR_CODE_RECEIVE_EXCEPTION);
                        handler = null;
                    }
                    Log.e(TAG, "receive frame failed", e);
                }
            } else if (currentState == STATE_FRAME_RECEIVED) {
                // Returning to FRAME_SEND makes the collector ready for the next writeFrame.
                currentState = STATE_FRAME_SEND;
            }
        }
    }

    private void resetCollector() {
        receiveFailedTime = 0;
    }

    public void addFrame(ModBusMsg frame, ResponseHandler handler) {
        HashMap<ModBusMsg, ResponseHandler> record = new HashMap<ModBusMsg, ResponseHandler>();
        record.put(frame, handler);
        modbusQueue.offer(record);
    }

    /**
     * Returns false only for a null handler. A busy collector still returns true but immediately
     * reports COLLECTOR_BUSY to the given handler. Busy means a frame not yet sent or a handler
     * not yet answered.
     */
    public boolean writeFrame(ModBusMsg msg, ResponseHandler handler) {
        boolean result = true;
        if (handler == null) {
            result = false;
        } else if (mCurrentFrame != null || this.handler != null) {
            // collector is busy with another frame
            handler.onHandle(null, ERROR_CODE_COLLECTOR_BUSY);
        } else {
            // Stored for the next doWork call in FRAME_SEND.
            mCurrentFrame = msg;
            this.handler = handler;
        }

        return result;
    }

    public boolean isConnected() {
        return isConnected;
    }

    /**
     * The step the link is at: 0 nothing sent, 1 announced and waiting for the collector's
     * connection, 2 connection taken, 3 idle for a frame, 4 to 6 a frame on its way.
     */
    public int getCurrentState() {
        return currentState;
    }

    public boolean isConnected(String ssid) {
        // A null ssid yields false; otherwise the ssid must match the constructor's and the link
        // must be marked connected.
        return ssid != null && ssid.equals(ssidString) && isConnected;
    }

    private void setConntectSate(boolean sate) {
        this.isConnected = sate;
    }

    private void sendFrame(ModBusMsg frame) throws IOException {
        // The whole encoded frame goes out in one write on the current socket's stream.
        sendStream.write(frame.bytes());
    }

    private void receiveFrame() throws IOException {
        // Polling available() keeps doWork from blocking while no reply bytes have arrived.
        if (receiveStream.available() == 0) {
            // For example, with the timer started at 1000 ms, the first call after 6000 ms reports
            // a timeout.
            if (SystemClock.elapsedRealtime() - receiveStartTime > FRAME_RECEIVE_TIMEOUT_MAX) {
                Log.e(TAG, "receive data wait timeout... ");
                // State is set before countFailedTime, so on the third consecutive timeout that
                // method's INIT overrides it.
                currentState = STATE_FRAME_RECEIVED;
                countFailedTime();
                handler.onHandle(receiveMsg, ERROR_CODE_RECEIVE_TIMEOUT);
                handler = null;
            }
        } else {
            currentState = STATE_FRAME_RECEIVED;
            // Whatever the single read returns is decoded from offset 0 for size bytes, even if
            // the reply has only partly arrived.
            int size = receiveStream.read(buff);
            receiveMsg = ModBus.decodeC2S(buff, 0, size);
            // Any successful reply restarts the run of timeouts from zero.
            receiveFailedTime = 0;
            if (handler != null) {
                handler.onHandle(receiveMsg, ERROR_CODE_SUCCESS);
                handler = null;
            }
        }
    }

    /**
     * With the limit at 2, the first two consecutive timeouts raise the count to 1 and then 2. The
     * third sees 2, resets it to 0 and returns to INIT, forcing a new announcement.
     */
    private void countFailedTime() {
        if (receiveFailedTime >= MAX_RECEIVE_FAILED_TIME) {
            currentState = STATE_INIT;
            receiveFailedTime = 0;
        } else {
            ++receiveFailedTime;
        }
    }

    private UDPSender initUdpSend(String ipstring, String serverIpString) {
        // The text carries ipString and TCP port 8899; after it is sent to serverIpString on UDP
        // port 58899, the machine waits for setSocket to deliver a connection. getBytes uses the
        // platform default charset.
        final String setOrderString = "set>server=" + ipstring + ":8899;";
        byte[] sendData = setOrderString.getBytes();
        return new UDPSender(serverIpString, 58899, sendData);
    }

    private void sendUDP(String ipString, String serverIpString) throws Exception {
        UDPSender udpSender = initUdpSend(ipString, serverIpString);
        udpSender.send();
    }

    /**
     * Marks the link disconnected, then closes and nulls each stream and the socket, skipping ones
     * already null. currentState is left as it was.
     */
    public void release() throws IOException {
        synchronized (mInnerLock) {
            setConntectSate(false);
            if (sendStream != null) {
                sendStream.close();
                sendStream = null;
            }
            if (receiveStream != null) {
                receiveStream.close();
                receiveStream = null;
            }
            if (socket != null) {
                socket.close();
                socket = null;
            }
        }
    }

    /**
     * May arrive in any state, including after the UDP wait has timed out. socket must be non-null
     * because the log line dereferences it. The same socket passed twice is not closed.
     */
    public void setSocket(Socket socket) {
        synchronized (mInnerLock) {
            Log.e(TAG, "synchronized tcp socket accepted...ssidString=" + ssidString + "..." + toString() + "...socket" + socket.toString());
            if (this.socket != null && this.socket != socket) {
                try {
                    this.socket.close();
                } catch (IOException e) {
                    Log.e(TAG, "close previous socket failed", e);
                }
            }
            this.socket = socket;
            if (handler != null && mCurrentFrame == null) {
                // the frame went out on the previous socket, so its reply never comes
                handler.onHandle(null, ERROR_CODE_RECEIVE_EXCEPTION);
                handler = null;
            }
            try {
                receiveStream = this.socket.getInputStream();
                sendStream = this.socket.getOutputStream();
                // Any state is replaced by SOCKET_ACCEPT, so the next doWork marks the link
                // connected. If the streams cannot be obtained, INIT triggers a new announcement.
                currentState = STATE_SOCKET_ACCEPT;
            } catch (IOException e) {
                Log.e(TAG, "socket accept failed,then send socket again", e);
                currentState = STATE_INIT;
            }
        }
    }
}
