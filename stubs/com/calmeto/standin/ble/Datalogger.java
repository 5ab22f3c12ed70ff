// Stand-in for a datalogger heard over Bluetooth LE (a device, not available here): once switched on it is
// in range of the FastBle replacement's scan, takes its connection, and answers the app's AT commands
// (AT+NAME? reads, AT+NAME=value writes, AT+INTPARA<n>? / AT+INTPARA=<n>,value, AT+WFSCAN, AT+WFLKAP=...,
// AT+RESET=S, after which it restarts and drops the link) from a parameter table, and Modbus RTU frames
// (functions 03/04 read, 06/10 write) from a register table, the device's reply wrapped in the collector's
// 8-byte forward response header. Its reply is both notified and left as the characteristic's value, which
// one read takes: the next reads give "------" (no reply waiting). Parameter 49 lists the routers it hears
// as [ssid,dBm] entries.
package com.calmeto.standin.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import com.calmeto.modbus.ModBus;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Datalogger {

    private static final Map<String, Datalogger> IN_RANGE = new ConcurrentHashMap<>();
    public static final UUID SERVICE = UUID.fromString("53300000-0023-4bd4-bbd5-a6920e4c5653");
    public static final UUID WRITE = UUID.fromString("53300001-0023-4bd4-bbd5-a6920e4c5653");
    public static final UUID NOTIFY = UUID.fromString("53300005-0023-4bd4-bbd5-a6920e4c5653");
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final String mac;
    private final String name;
    private int rssi = -55;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<Integer, String> intParams = new TreeMap<>();
    private final Map<Integer, Integer> registers = new TreeMap<>();
    private final Map<String, Integer> routers = new LinkedHashMap<>();
    private final List<String> received = new ArrayList<>();
    private static final byte[] NO_REPLY = "------".getBytes(StandardCharsets.US_ASCII);
    private byte[] value = NO_REPLY;
    private boolean restarting;
    private long joinMillis;
    private byte[] joinReply;
    private long joinReplyAt;

    /** A datalogger advertising under its PN code as name; all its registers read 0 until set. */
    public Datalogger(String mac, String name) {
        this.mac = mac;
        this.name = name;
        params.put("ATVER", "1.1.1");
        params.put("FWVER", "3.2.0");
        params.put("CLDSRVHOST1", "m2m.datalogger.example,18899,TCP");
        params.put("UART", "9600");
        params.put("LINK", "W003");
        intParams.put(2, name);
        intParams.put(48, "0,1,1");
    }

    /** A join (AT+WFLKAP=...) is answered only this long after it is asked; reads meanwhile give "------". */
    public Datalogger joinTakes(long millis) {
        joinMillis = millis;
        return this;
    }

    public static Datalogger at(String mac) {
        return mac == null ? null : IN_RANGE.get(mac);
    }

    public static List<Datalogger> inRange() {
        return new ArrayList<>(IN_RANGE.values());
    }

    public Datalogger switchOn() {
        IN_RANGE.put(mac, this);
        return this;
    }

    public void switchOff() {
        IN_RANGE.remove(mac);
    }

    public String getMac() {
        return mac;
    }

    public String getName() {
        return name;
    }

    public int getRssi() {
        return rssi;
    }

    public Datalogger setParam(String key, String val) {
        params.put(key, val);
        return this;
    }

    public String getParam(String key) {
        return params.get(key);
    }

    public Datalogger setIntParam(int n, String val) {
        intParams.put(n, val);
        return this;
    }

    public String getIntParam(int n) {
        return intParams.get(n);
    }

    public Datalogger setRegister(int address, int val) {
        registers.put(address, val & 0xffff);
        return this;
    }

    public int getRegister(int address) {
        Integer v = registers.get(address);
        return v == null ? 0 : v;
    }

    /** A router the logger hears when scanning Wi-Fi, with its signal strength in dBm. */
    public Datalogger addRouter(String ssid, int dbm) {
        routers.put(ssid, dbm);
        return this;
    }

    /** Every text command received so far, in order. */
    public List<String> received() {
        return new ArrayList<>(received);
    }

    /**
     * Its GATT service: commands are written to WRITE (which also reads back the last reply) and replies
     * are notified on NOTIFY.
     */
    public List<BluetoothGattService> services() {
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_READ,
                BluetoothGattCharacteristic.PERMISSION_WRITE | BluetoothGattCharacteristic.PERMISSION_READ));
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        List<BluetoothGattService> list = new ArrayList<>();
        list.add(service);
        return list;
    }

    /** The advertisement: flags, then the complete local name. */
    public byte[] advertisement() {
        byte[] n = name.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(2);
        out.write(0x01);
        out.write(0x06);
        out.write(n.length + 1);
        out.write(0x09);
        out.write(n, 0, n.length);
        return out.toByteArray();
    }

    /** Whether the last command restarts the logger, which drops its link; asking clears it. */
    public synchronized boolean takeRestart() {
        boolean r = restarting;
        restarting = false;
        return r;
    }

    /** The characteristic's value: the last reply, taken by this read. */
    public synchronized byte[] read() {
        if (joinReply != null && System.currentTimeMillis() >= joinReplyAt) {
            value = joinReply;
            joinReply = null;
        }
        byte[] v = value;
        value = NO_REPLY;
        return v;
    }

    /** Takes what the app wrote; returns the reply, or null when there is none. */
    public synchronized byte[] answer(byte[] data) {
        byte[] reply;
        if (data.length >= 2 && data[0] == 'A' && data[1] == 'T') {
            String cmd = new String(data, StandardCharsets.UTF_8).trim();
            received.add(cmd);
            reply = command(cmd).getBytes(StandardCharsets.UTF_8);
            if (joinMillis > 0 && cmd.startsWith("AT+WFLKAP=")) {
                joinReply = reply;
                joinReplyAt = System.currentTimeMillis() + joinMillis;
                value = NO_REPLY;
                return null;
            }
        } else {
            reply = modbus(data);
        }
        if (reply != null) {
            value = reply;
        }
        return reply;
    }

    private String command(String cmd) {
        String body = cmd.startsWith("AT+") ? cmd.substring(3) : cmd.substring(2);
        if (body.endsWith("?")) {
            String key = body.substring(0, body.length() - 1);
            if (key.startsWith("INTPARA") && key.length() > 7) {
                int n = Integer.parseInt(key.substring(7));
                String v = n == 49 && !intParams.containsKey(49) ? routerList() : intParams.get(n);
                return v == null ? "AT+INTPARA:" + n + ",R003\r\n" : "AT+INTPARA:" + n + "," + v + "\r\n";
            }
            String v = params.get(key);
            return "AT+" + key + ":" + (v == null ? "R003" : v) + "\r\n";
        }
        int eq = body.indexOf('=');
        String key = eq < 0 ? body : body.substring(0, eq);
        String arg = eq < 0 ? "" : body.substring(eq + 1);
        switch (key) {
            case "WFSCAN": {
                StringBuilder sb = new StringBuilder("AT+WFSCAN:");
                for (Map.Entry<String, Integer> r : routers.entrySet()) {
                    sb.append(r.getValue()).append(",WPA2_PSK,").append(r.getKey()).append("\n");
                }
                return sb.append("\r\n").toString();
            }
            case "INTPARA": {
                int comma = arg.indexOf(',');
                if (comma < 0) {
                    return "AT+INTPARA:W003\r\n";
                }
                intParams.put(Integer.parseInt(arg.substring(0, comma).trim()), arg.substring(comma + 1));
                if (intParams.containsKey(41) && intParams.containsKey(43) && routers.containsKey(intParams.get(41))) {
                    link();
                }
                return "AT+INTPARA:W000\r\n";
            }
            case "WFLKAP": {
                String[] parts = arg.split(",");
                if (parts.length < 4 || !routers.containsKey(parts[0])) {
                    return "AT+WFLKAP:W003\r\n";
                }
                intParams.put(41, parts[0]);
                intParams.put(43, parts[3]);
                link();
                return "AT+WFLKAP:W000\r\n";
            }
            case "RESET":
                restarting = true;
                return "AT+RESET:W000\r\n";
            default:
                if (eq >= 0 && !"S".equals(arg)) {
                    params.put(key, arg);
                }
                return "AT+" + key + ":W000\r\n";
        }
    }

    /** The routers it hears, as parameter 49 gives them: [ssid,dBm],[ssid,dBm]... */
    private String routerList() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Integer> r : routers.entrySet()) {
            sb.append(sb.length() == 0 ? "" : ",").append('[').append(r.getKey()).append(',').append(r.getValue()).append(']');
        }
        return sb.toString();
    }

    /** Joined to a router the logger hears: the link query and diagnosis parameter 48 say so. */
    private void link() {
        params.put("LINK", "W000");
        intParams.put(48, "1,0,0");
    }

    private byte[] modbus(byte[] f) {
        if (f.length < 4 || crc(f, f.length - 2) != ((f[f.length - 2] & 0xff) | (f[f.length - 1] & 0xff) << 8)) {
            return null;
        }
        int func = f[1] & 0xff;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The reply echoes whatever unit address the request carried, broadcast 0 included; a
        // Modbus RTU server answers only its own address and sends nothing back for a broadcast.
        out.write(f[0]);
        out.write(func);
        if ((func == 0x03 || func == 0x04) && f.length == 8) {
            int start = word(f, 2);
            // The quantity is not held to 1–125 here, unlike Modbus, which answers exception 03
            // outside that range; above 127 the byte count written on the next line no longer fits
            // in its byte.
            int count = word(f, 4);
            out.write(count * 2);
            for (int i = 0; i < count; i++) {
                int v = getRegister(start + i);
                out.write(v >> 8);
                out.write(v & 0xff);
            }
        } else if (func == 0x06 && f.length == 8) {
            setRegister(word(f, 2), word(f, 4));
            out.write(f, 2, 4);
        } else if (func == 0x10 && f.length >= 9) {
            int start = word(f, 2);
            int count = word(f, 4);
            // The byte count at f[6] is never read or compared with the quantity here, whereas
            // Modbus answers a mismatch with exception 03.
            for (int i = 0; i < count; i++) {
                setRegister(start + i, word(f, 7 + 2 * i));
            }
            out.write(f, 2, 4);
        } else {
            // Known functions sent with a frame of the wrong length also get exception 01 here;
            // Modbus keeps code 01 for functions the server does not support.
            out.reset();
            out.write(f[0]);
            out.write(func | 0x80);
            out.write(0x01);
        }
        byte[] body = out.toByteArray();
        int c = crc(body, body.length);
        out.write(c & 0xff);
        out.write(c >> 8);
        // the device's reply comes back wrapped in the collector's forward response
        return ModBus.encodeForward2DeviceRsp((short) 0, (short) 1, f[0], out.toByteArray());
    }

    private static int word(byte[] f, int i) {
        return (f[i] & 0xff) << 8 | (f[i + 1] & 0xff);
    }

    /** CRC-16/MODBUS of the first len bytes. */
    public static int crc(byte[] data, int len) {
        int crc = 0xffff;
        for (int i = 0; i < len; i++) {
            crc ^= data[i] & 0xff;
            for (int b = 0; b < 8; b++) {
                crc = (crc & 1) != 0 ? (crc >> 1) ^ 0xa001 : crc >> 1;
            }
        }
        return crc;
    }
}
