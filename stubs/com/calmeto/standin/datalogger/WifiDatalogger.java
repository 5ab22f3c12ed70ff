/*
 * Plays a Wi-Fi datalogger for tests on the address it is given. start() binds the UDP port and
 * runs a daemon listener. When a set-server command arrives while no link is open, the listener
 * connects and hands that socket to a second daemon thread that serves collector requests. The
 * volatile link field is shared by both threads and stop(). serve() loops only while link still
 * holds its own socket, so dropLink() ends it and lets the next UDP command connect again. All
 * reads and writes of the parameter table go through synchronized methods.
 */
package com.calmeto.standin.datalogger;

import com.calmeto.modbus.ModBus;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for a Wi-Fi datalogger (a device, not served here). It listens for the app's UDP
 * command "set>server=<ip>:<port>;" on port 58899 of the address it is given (loopback), connects
 * back to that TCP server, and answers the collector messages there (an 8-byte header tid(2),
 * devcode(2), len(2), devaddr(1), fcode(1), then the body) from a table of its parameters:
 * query (fcode 2) replies code, par and the parameter's text (several parameters: a JSON object
 * of their numbers and texts); the device behind it speaks protocol "0001"; set (fcode 3) writes the table and
 * replies par and status 0. Writing "1" to the system setting (0x1D) restarts it: it drops the link
 * and waits for the next UDP command. Parameter 0x30 (connection test) answers
 * "inverter,router,server" from the table: the router and server links count as up (0) once a
 * router SSID is set.
 */
public class WifiDatalogger {

    public static final int UDP_PORT = 58899;
    public static final byte PAR_SYSTEM_SETTING = 0x1D;
    public static final byte PAR_ROUTER_SSID = 0x29;
    public static final byte PAR_ROUTER_PASSWORD = 0x2B;
    public static final byte PAR_CONNECT_TEST = 0x30;

    private static final Pattern SET_SERVER = Pattern.compile("set>server=([^:;]+):(\\d+);");

    private final Map<Byte, String> params = new LinkedHashMap<Byte, String>();
    private final InetAddress address;
    private DatagramSocket udpSocket;
    private volatile Socket link;
    private volatile boolean running;
    private volatile int restarts;

    public WifiDatalogger(InetAddress address) {
        this.address = address;
        params.put((byte) 0x01, "1");            // collector category
        params.put((byte) 0x02, "WD0000000001"); // serial number
        params.put((byte) 0x03, "Sample Maker"); // manufacturer
        params.put((byte) 0x04, "1.0");          // protocol version
        params.put((byte) 0x05, "1.0.0");        // firmware version
        params.put((byte) 0x06, "1.0");          // hardware version
        params.put((byte) 0x07, "2024-01-01");   // production date
        params.put((byte) 0x0B, "1");            // devices online
        params.put((byte) 0x0C, "4");            // maximum devices
        params.put((byte) 0x0E, "0001,1#1.0.0"); // device protocol code, address # firmware
        params.put((byte) 0x0D, "5");            // collect interval, minutes
        params.put((byte) 0x10, "0.0.0.0");      // fixed local IP
        params.put(PAR_SYSTEM_SETTING, "0");
        params.put((byte) 0x22, "9600");         // serial baud rate
        params.put(PAR_ROUTER_SSID, "");
        params.put(PAR_ROUTER_PASSWORD, "");
        params.put((byte) 0x2E, "AP_WD0000000001"); // its own access point
    }

    /** Starts listening for the UDP command. */
    public synchronized void start() throws IOException {
        udpSocket = new DatagramSocket(null);
        udpSocket.setReuseAddress(true);
        udpSocket.bind(new InetSocketAddress(address, UDP_PORT));
        running = true;
        Thread t = new Thread(this::listen, "datalogger-udp");
        t.setDaemon(true);
        t.start();
    }

    public synchronized void stop() {
        running = false;
        if (udpSocket != null) {
            udpSocket.close();
        }
        dropLink();
    }

    public synchronized String get(byte par) {
        return params.get(par);
    }

    /** Whether it is connected to the app's server. */
    public boolean isLinked() {
        return link != null;
    }

    /** How many times it restarted on a system-setting write. */
    public int getRestarts() {
        return restarts;
    }

    private void listen() {
        byte[] buf = new byte[256];
        while (running) {
            try {
                DatagramPacket packet = new DatagramPacket(buf, buf.length);
                udpSocket.receive(packet);
                String cmd = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.US_ASCII);
                Matcher m = SET_SERVER.matcher(cmd);
                if (m.find() && link == null) {
                    Socket s = new Socket(m.group(1), Integer.parseInt(m.group(2)));
                    synchronized (this) {
                        // stop() came while connecting: no link outlives it
                        if (!running) {
                            s.close();
                            break;
                        }
                        link = s;
                    }
                    Thread t = new Thread(() -> serve(s), "datalogger-tcp");
                    t.setDaemon(true);
                    t.start();
                }
            } catch (IOException e) {
                // closed by stop(), or the app's server refused: wait for the next command
            }
        }
    }

    private void serve(Socket s) {
        try {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            byte[] head = new byte[8];
            while (link == s) {
                in.readFully(head);
                int len = ((head[4] & 0xFF) << 8 | (head[5] & 0xFF)) - 2;
                byte[] body = new byte[Math.max(len, 0)];
                in.readFully(body);
                short tid = (short) ((head[0] & 0xFF) << 8 | (head[1] & 0xFF));
                short devcode = (short) ((head[2] & 0xFF) << 8 | (head[3] & 0xFF));
                byte devaddr = head[6];
                byte fcode = head[7];
                if (fcode == ModBus.FCODE_QUERY_COLLECTOR && body.length > 1) {
                    out.write(ModBus.encodeQueryCollectorRsp(tid, devcode, devaddr, (byte) 0, body[0],
                            queryAll(body).getBytes(StandardCharsets.UTF_8)));
                } else if (fcode == ModBus.FCODE_QUERY_COLLECTOR && body.length > 0) {
                    byte par = body[0];
                    String val = query(par);
                    out.write(ModBus.encodeQueryCollectorRsp(tid, devcode, devaddr, (byte) (val == null ? 1 : 0), par,
                            val == null ? null : val.getBytes(StandardCharsets.UTF_8)));
                } else if (fcode == ModBus.FCODE_SET_COLLECTOR && body.length > 0) {
                    byte par = body[0];
                    String val = new String(body, 1, body.length - 1, StandardCharsets.UTF_8);
                    boolean ok = set(par, val);
                    out.write(ModBus.encodeSetCollectorRsp(tid, devcode, devaddr, par, (byte) (ok ? 0 : 1)));
                    out.flush();
                    if (ok && par == PAR_SYSTEM_SETTING && "1".equals(val)) {
                        restarts++;
                        dropLink();
                    }
                }
                out.flush();
            }
        } catch (IOException e) {
            // the app closed the link
        } finally {
            if (link == s) {
                dropLink();
            }
        }
    }

    private synchronized String query(byte par) {
        if (par == PAR_CONNECT_TEST) {
            String router = params.get(PAR_ROUTER_SSID).isEmpty() ? "1" : "0";
            return params.get((byte) 0x0B) + "," + router + "," + router;
        }
        return params.get(par);
    }

    /** Several parameters at once: a JSON object of each known one's number (decimal) and text. */
    private synchronized String queryAll(byte[] pars) {
        JSONObject dat = new JSONObject();
        for (byte par : pars) {
            String val = query(par);
            if (val != null) {
                try {
                    dat.put(String.valueOf(par), val);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return dat.toString();
    }

    private synchronized boolean set(byte par, String val) {
        if (!params.containsKey(par)) {
            return false;
        }
        params.put(par, val);
        return true;
    }

    private void dropLink() {
        Socket s = link;
        link = null;
        if (s != null) {
            try {
                s.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }
}
