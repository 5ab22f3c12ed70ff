/*
 * Stand-in for the protocol library server (the maker's service of device types, brands and
 * protocol files, which can't be had here): an HTTP server on loopback answering the requests of
 * com.selrivia.frame10.frame.IService (device/type/list, device/brand/list, protocol/list,
 * protocol/download) from in-memory state loaded from ppr-data.json beside this file; a protocol's
 * download is the XML file its entry names, Base64-coded under the device code in hex. shared()
 * sets the system property smartclient.ppr.url, which points the app's NetManager at it.
 */
package com.calmeto.standin.ppr;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ProtocolLibrary {

    public static final String URL_PROPERTY = "smartclient.ppr.url";
    static final String DIR = "stubs/com/calmeto/standin/ppr/";

    private static ProtocolLibrary shared;

    private final HttpServer http;
    private JsonObject data;

    private ProtocolLibrary() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        reset();
    }

    /** The one server of this JVM, started on first use; sets URL_PROPERTY to its address. */
    public static synchronized ProtocolLibrary shared() throws IOException {
        if (shared == null) {
            shared = new ProtocolLibrary();
            shared.http.start();
            System.setProperty(URL_PROPERTY, shared.url());
        }
        return shared;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Loads the data file anew. */
    public synchronized void reset() throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(new File(DIR + "ppr-data.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex);
        JsonObject reply;
        synchronized (this) {
            reply = answer(ex.getRequestURI().getPath(), q);
        }
        send(ex, reply);
    }

    /** A request's query parameters, decoded. */
    static Map<String, String> query(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String p : raw == null ? new String[0] : raw.split("&")) {
            int eq = p.indexOf('=');
            if (eq > 0) {
                q.put(URLDecoder.decode(p.substring(0, eq), "UTF-8"), URLDecoder.decode(p.substring(eq + 1), "UTF-8"));
            }
        }
        return q;
    }

    /** Sends a JSON reply, or 404 for none. */
    static void send(HttpExchange ex, JsonObject reply) throws IOException {
        byte[] out = reply == null ? new byte[0] : reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply == null ? 404 : 200, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The reply to a request, or null for a path the library doesn't serve. */
    private JsonObject answer(String path, Map<String, String> q) throws IOException {
        String type = q.getOrDefault("devtype", "");
        if (path.endsWith("/device/type/list")) {
            JsonObject records = new JsonObject();
            records.add("records", data.getAsJsonArray("types"));
            return ok(records);
        } else if (path.endsWith("/device/brand/list")) {
            // the brands of the type's protocols (every type's when none is given) holding the text searched for
            String text = q.getOrDefault("devbrand", "").toLowerCase();
            Set<String> brands = new LinkedHashSet<>();
            for (JsonObject p : protocols(type, null)) {
                if (p.get("devbrand").getAsString().toLowerCase().contains(text)) {
                    brands.add(p.get("devbrand").getAsString());
                }
            }
            JsonArray list = new JsonArray();
            brands.forEach(list::add);
            return ok(list);
        } else if (path.endsWith("/protocol/list")) {
            JsonArray list = new JsonArray();
            for (JsonObject p : protocols(type, q.getOrDefault("devbrand", ""))) {
                JsonObject r = p.deepCopy();
                r.remove("file");
                list.add(r);
            }
            JsonObject records = new JsonObject();
            records.add("records", list);
            return ok(records);
        } else if (path.endsWith("/protocol/download")) {
            for (JsonObject p : protocols("", null)) {
                if (p.get("devcode").getAsString().equals(q.get("devcode"))) {
                    JsonObject file = new JsonObject();
                    file.addProperty("name", String.format("%04X", p.get("devcode").getAsInt()));
                    file.addProperty("data", Base64.getEncoder().encodeToString(Files.readAllBytes(new File(DIR + p.get("file").getAsString()).toPath())));
                    file.add("kanbanFieldList", new JsonArray());
                    file.add("list", new JsonArray());
                    return ok(file);
                }
            }
            JsonObject fail = new JsonObject();
            fail.addProperty("code", 1);
            fail.addProperty("message", "no protocol of device code " + q.get("devcode"));
            return fail;
        }
        return null;
    }

    /** The protocols of a type (any when empty) and brand (any when null). */
    private Iterable<JsonObject> protocols(String type, String brand) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("protocols")) {
            JsonObject p = e.getAsJsonObject();
            if ((type.isEmpty() || p.get("devtype").getAsString().equals(type))
                    && (brand == null || p.get("devbrand").getAsString().equals(brand))) {
                out.add(p);
            }
        }
        return out;
    }

    private static JsonObject ok(JsonElement dat) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("message", "success");
        o.add("data", dat);
        return o;
    }
}
