/*
 * Stand-in for the app's cloud server (the maker's sign-in and monitoring service, which can't be
 * had here): an HTTP server on loopback that answers the app's "?sign=..&salt=..[&token=..]&action=.."
 * requests with {err, desc, dat} from in-memory state loaded from server-data.json beside this file.
 * Writes change the state, reads answer from it. The app is pointed at it through the system
 * property smartclient.server.url, which shared() sets.
 */
package com.calmeto.standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class CloudServer {

    /** The base URL the app sends its requests to ("http://127.0.0.1:port/public/"). */
    public static final String URL_PROPERTY = "smartclient.server.url";
    /** Another data file than the one shipped, if set. */
    public static final String DATA_PROPERTY = "smartclient.server.data";
    static final String DATA_FILE = "stubs/com/calmeto/standin/server/server-data.json";

    /** The dispatch table's parts: each part of the app adds its own class here. */
    static List<Actions> parts() {
        return Arrays.asList(new AccountActions(), new OwnerActions(), new VenderActions(), new MeActions(), new BleActions());
    }

    private static CloudServer shared;

    private final HttpServer http;
    /** Requests being answered, and when the last one was answered (for tests to wait for quiet). */
    private final AtomicInteger answering = new AtomicInteger();
    private volatile long lastAnswered;
    private final Map<String, Actions.Action> table = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private JsonObject data;
    private final Map<String, Session> sessions = new HashMap<>();
    /** The last code sent by SMS or e-mail to each address (a phone number, e-mail or user name). */
    private final Map<String, String> codes = new HashMap<>();

    static final class Session {
        final String token;
        final String secret;
        final JsonObject account;

        Session(String token, String secret, JsonObject account) {
            this.token = token;
            this.secret = secret;
            this.account = account;
        }
    }

    public CloudServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", ex -> {
            answering.incrementAndGet();
            try {
                handle(ex);
            } finally {
                lastAnswered = System.currentTimeMillis();
                answering.decrementAndGet();
            }
        });
        for (Actions part : parts()) {
            part.register(table);
        }
        reset();
    }

    /** The one server of this JVM, started on first use; sets URL_PROPERTY to its address. */
    public static synchronized CloudServer shared() throws IOException {
        if (shared == null) {
            shared = new CloudServer();
            shared.http.start();
            System.setProperty(URL_PROPERTY, shared.url());
        }
        return shared;
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    /** Whether a request is being answered, or one was answered less than quietMillis ago. */
    public boolean busy(long quietMillis) {
        return answering.get() > 0 || System.currentTimeMillis() - lastAnswered < quietMillis;
    }

    public String url() {
        return root() + "public/";
    }

    /** The server's root, as a server node's address reads (the app adds "public/"). */
    public String root() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Loads the data file anew and forgets every session and sent code. */
    public synchronized void reset() throws IOException {
        String path = System.getProperty(DATA_PROPERTY, DATA_FILE);
        String text;
        File file = new File(path);
        if (file.isFile()) {
            text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } else {
            try (InputStream in = CloudServer.class.getResourceAsStream("server-data.json")) {
                if (in == null) {
                    throw new IOException("no server data at " + path);
                }
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        data = JsonParser.parseString(text.replace("${server}", root())).getAsJsonObject();
        // The file holds plain passwords; the server keeps their SHA-1, as the app sends them.
        for (JsonElement e : list("accounts")) {
            JsonObject a = e.getAsJsonObject();
            a.addProperty("pwd", sha1(a.get("pwd").getAsString()));
        }
        sessions.clear();
        codes.clear();
    }

    // ---- state, for the actions and for tests ----

    /** A list of the state ("accounts", "plants", "devices", "alarms", ...), made empty if missing. */
    public synchronized JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** A single value of the state (e.g. "htmlSwitch"), or null. */
    public synchronized JsonElement value(String name) {
        return data.get(name);
    }

    /** The first item of a list whose field holds value, or null. */
    public synchronized JsonObject find(String list, String field, String value) {
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** One more than the largest value of an id field in a list. */
    public synchronized int nextId(String list, String field) {
        int max = 0;
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field)) {
                max = Math.max(max, o.get(field).getAsInt());
            }
        }
        return max + 1;
    }

    public synchronized JsonObject account(String usr) {
        return find("accounts", "usr", usr);
    }

    /** Opens a session for an account: its token and secret. */
    synchronized Session login(JsonObject account) {
        Session s = new Session(hex(randomBytes(16)), hex(randomBytes(16)), account);
        sessions.put(s.token, s);
        return s;
    }

    /** Ends every session of an account (after a password change or account deletion). */
    synchronized void logoutAll(JsonObject account) {
        sessions.values().removeIf(s -> s.account == account);
    }

    /** "Sends" a new six-digit code to an address; the user (or a test) reads it with codeSentTo. */
    synchronized String sendCode(String address) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(address, code);
        return code;
    }

    public synchronized String codeSentTo(String address) {
        return codes.get(address);
    }

    /** Checks a code the user typed against the one sent to the address. */
    synchronized void checkCode(String address, String code) throws Actions.Fail {
        if (address == null || code == null || !code.equals(codes.get(address))) {
            throw new Actions.Fail(Actions.ERR_SMSCODE_DISMATCH, "ERR_SMSCODE_DISMATCH");
        }
    }

    synchronized void useCode(String address) {
        codes.remove(address);
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        String raw = ex.getRequestURI().getRawQuery();
        Map<String, String> params = new LinkedHashMap<>();
        String[] parts = raw == null ? new String[0] : raw.split("&", -1);
        for (String p : parts) {
            addParam(params, p);
        }
        if ("POST".equals(ex.getRequestMethod())) {
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                for (String p : body.split("&")) {
                    addParam(params, p);
                }
            } else if (!body.isEmpty()) {
                // A text body (a JSON document) is handed to the action whole.
                params.put("body", body);
            }
        }
        String reply;
        String type = "application/json; charset=utf-8";
        if (params.get("action") == null && ex.getRequestURI().getPath().endsWith(".txt")) {
            // The user agreement, fetched as text.
            reply = value("agreementText").getAsString();
            type = "text/plain; charset=utf-8";
        } else if (params.get("action") == null) {
            // The H5 pages, the privacy policy and other plain addresses: a bare page (a WebView
            // runs no script here).
            reply = "<html><body><p>" + value("policyText").getAsString() + "</p></body></html>";
            type = "text/html; charset=utf-8";
        } else {
            int k = 0;
            while (k < parts.length && parts[k].matches("(sign|salt|token)=.*")) {
                k++;
            }
            String tail = k < parts.length ? "&" + String.join("&", Arrays.copyOfRange(parts, k, parts.length)) : "";
            synchronized (this) {
                reply = answer(params, tail, ex.getRequestURI().getPath().endsWith("/cfb/api")).toString();
            }
        }
        byte[] out = reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The help and feedback service (cfb) signs nothing: a token there only names the user. */
    private JsonObject answer(Map<String, String> params, String tail, boolean unsigned) {
        String action = params.get("action");
        Actions.Action handler = table.get(action);
        try {
            if (handler == null) {
                System.err.println("stand-in server: no handler for action " + action);
                throw new Actions.Fail(Actions.ERR_UNSUPPORTED, "ERR_UNSUPPORTED");
            }
            Session session = null;
            String token = params.get("token");
            if (token != null && !token.isEmpty() && !token.equals("null")) {
                session = sessions.get(token);
                if (session == null) {
                    throw new Actions.Fail(Actions.ERR_NO_AUTH, "ERR_NO_AUTH");
                }
            }
            Call call = new Call(this, params, params.get("salt"), params.get("sign"), tail, session);
            if (session != null && !unsigned && !call.signedWith(session.secret + session.token)) {
                throw new Actions.Fail(Actions.ERR_SIGN, "ERR_SIGN");
            }
            Object dat = handler.answer(call);
            return envelope(Actions.ERR_NONE, handler.successDesc(), dat);
        } catch (Actions.Fail f) {
            return envelope(f.err, f.getMessage(), null);
        }
    }

    private static JsonObject envelope(int err, String desc, Object dat) {
        JsonObject o = new JsonObject();
        o.addProperty("err", err);
        o.addProperty("desc", desc);
        if (dat != null) {
            o.add("dat", dat instanceof JsonElement ? (JsonElement) dat : new Gson().toJsonTree(dat));
        }
        return o;
    }

    private static void addParam(Map<String, String> params, String p) {
        if (p.isEmpty()) {
            return;
        }
        int eq = p.indexOf('=');
        String name = eq < 0 ? p : p.substring(0, eq);
        String value = eq < 0 ? "" : p.substring(eq + 1);
        try {
            params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        } catch (IllegalArgumentException | IOException e) {
            params.put(name, value);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) {
            out.write(b, 0, n);
        }
        return out.toByteArray();
    }

    // ---- the app's hashing and cipher ----

    public static String sha1(String s) {
        try {
            return hex(MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** RC4 (its own inverse), as the app uses it to carry a password hash under a key. */
    static byte[] rc4(byte[] key, byte[] data) {
        try {
            Cipher c = Cipher.getInstance("RC4");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "RC4"));
            return c.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The password hash the app sent as hex(rc4(key, sha1(password))). */
    static String unwrapPwd(String key, String hexData) throws Actions.Fail {
        if (hexData == null || hexData.length() % 2 != 0 || !hexData.matches("[0-9a-fA-F]*")) {
            throw new Actions.Fail(Actions.ERR_FORMAT_ERROR, "ERR_FORMAT_ERROR");
        }
        byte[] b = new byte[hexData.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(hexData.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(rc4(key.getBytes(StandardCharsets.UTF_8), b), StandardCharsets.UTF_8);
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    private byte[] randomBytes(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return b;
    }
}
