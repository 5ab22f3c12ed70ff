/*
 * Stand-in for the protocol adaptation service that local monitoring (LocalModeH5Activity) asks when the phone is
 * online (the maker's web API, which can't be had here): an HTTP server on loopback answering
 *   adaptivePath                 the local monitoring page's version: the MD5 of its files (src/main/assets/<page>)
 *   versionDownload?url=<page>   those files zipped, Base64-coded
 *   protocolAdaptation           no adaptation script (it has none) for a protocol it holds
 *   importantParametersProtocol  the protocol's displayed fields
 *   parameterGrouping            its fields by segment
 *   controlItemGrouping          its writable fields with their options
 *   adaptiveProtocolDownload     the protocol file, Base64-coded under the device code in hex, with its brand
 * for the protocols of ppr-data.json (by decimal devcode), each {code, message, data}; names in the language of the
 * i18n header. shared() sets the system property smartclient.ppe.url, which points the screen at it.
 */
package com.calmeto.standin.ppr;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;

public final class AdaptationService {

    public static final String URL_PROPERTY = "smartclient.ppe.url";
    static final String PAGES = "src/main/assets/";
    static final String PAGE = "LocalModeH5";

    private static AdaptationService shared;

    private final HttpServer http;

    private AdaptationService() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
    }

    /** The one service of this JVM, started on first use; sets URL_PROPERTY to its address. */
    public static synchronized AdaptationService shared() throws IOException {
        if (shared == null) {
            shared = new AdaptationService();
            shared.http.start();
            System.setProperty(URL_PROPERTY, shared.url());
        }
        return shared;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> q = ProtocolLibrary.query(ex);
        String lang = ex.getRequestHeaders().getFirst("i18n");
        JsonObject reply;
        try {
            reply = answer(ex.getRequestURI().getPath(), q, lang == null ? "en_US" : lang);
        } catch (Exception e) {
            reply = fail(e.toString());
        }
        ProtocolLibrary.send(ex, reply);
    }

    private JsonObject answer(String path, Map<String, String> q, String lang) throws Exception {
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (name.equals("adaptivePath")) {
            String version = md5(zip(PAGE, false));
            JsonObject v = new JsonObject();
            v.addProperty("version", version);
            v.addProperty("versionMd5", version);
            v.addProperty("versionPath", PAGE);
            return ok(v);
        } else if (name.equals("versionDownload")) {
            String page = q.getOrDefault("url", "");
            if (!page.matches("\\w+") || !new File(PAGES + page).isDirectory()) {
                return fail("no page " + page);
            }
            JsonObject v = new JsonObject();
            v.addProperty("version", md5(zip(page, false)));
            v.addProperty("data", Base64.getEncoder().encodeToString(zip(page, true)));
            return ok(v);
        }
        JsonObject protocol = protocol(q.get("devcode"));
        if (protocol == null) {
            return fail("no protocol of device code " + q.get("devcode"));
        }
        String hex = String.format("%04X", protocol.get("devcode").getAsInt());
        byte[] file = Files.readAllBytes(new File(ProtocolLibrary.DIR + protocol.get("file").getAsString()).toPath());
        switch (name) {
            case "protocolAdaptation": {
                JsonObject a = new JsonObject();
                a.addProperty("name", hex);
                a.addProperty("adaption", false);
                return ok(a);
            }
            case "importantParametersProtocol":
            case "parameterGrouping":
            case "controlItemGrouping":
                return ok(fields(name, file, lang));
            case "adaptiveProtocolDownload": {
                JsonObject d = new JsonObject();
                d.addProperty("name", hex);
                d.addProperty("devbrand", protocol.get("devbrand").getAsString());
                d.addProperty("devtype", protocol.get("devtype").getAsString());
                d.addProperty("prName", protocol.get("proname").getAsString());
                d.addProperty("md5", md5(file));
                d.addProperty("data", Base64.getEncoder().encodeToString(file));
                return ok(d);
            }
            default:
                return fail("no such request " + name);
        }
    }

    /** The protocol list's fields: displayed ones, by segment, or writable ones with their options. */
    private static JsonArray fields(String list, byte[] file, String lang) throws Exception {
        NodeList segments = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(file)).getElementsByTagName("segment");
        JsonArray out = new JsonArray();
        for (int s = 0; s < segments.getLength(); s++) {
            Element segment = (Element) segments.item(s);
            String packetName = segment.getAttribute("rsreg") + "-" + segment.getAttribute("rereg");
            JsonArray packets = new JsonArray();
            for (Element field : children(segment, "field")) {
                boolean rw = "true".equals(field.getAttribute("rw"));
                JsonObject f = new JsonObject();
                f.addProperty("id", field.getAttribute("optional"));
                f.addProperty("name", text(field, lang));
                f.addProperty("unit", field.getAttribute("unit"));
                f.addProperty("packet", s);
                f.addProperty("packetname", packetName);
                f.addProperty("readwrite", rw ? "rw" : "r");
                if (list.equals("controlItemGrouping")) {
                    if (!rw) {
                        continue;
                    }
                    f.addProperty("order", Integer.parseInt("0" + field.getAttribute("order")));
                    JsonArray options = new JsonArray();
                    for (Element option : children(field, "option")) {
                        JsonObject o = new JsonObject();
                        o.addProperty("key", option.getAttribute("val"));
                        o.addProperty("val", text(option, lang));
                        options.add(o);
                    }
                    f.add("item", options);
                    out.add(f);
                } else if (list.equals("parameterGrouping")) {
                    packets.add(f);
                } else if (!"0".equals(field.getAttribute("disp")) && !field.getAttribute("disp").isEmpty()) {
                    out.add(f);
                }
            }
            if (list.equals("parameterGrouping")) {
                JsonObject group = new JsonObject();
                group.addProperty("packName", packetName);
                group.add("packets", packets);
                out.add(group);
            }
        }
        return out;
    }

    private static Iterable<Element> children(Element parent, String tag) {
        List<Element> out = new ArrayList<>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && ((Element) n).getTagName().equals(tag)) {
                out.add((Element) n);
            }
        }
        return out;
    }

    /** The element's name in the language asked for, else in English. */
    private static String text(Element e, String lang) {
        String english = "";
        for (Element i18n : children(e, "i18n")) {
            for (Element l : children(i18n, "lang")) {
                if (l.getAttribute("key").equals(lang)) {
                    return l.getAttribute("val");
                }
                if (l.getAttribute("key").equals("en_US")) {
                    english = l.getAttribute("val");
                }
            }
        }
        return english;
    }

    private static JsonObject protocol(String devcode) throws IOException {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(
                new File(ProtocolLibrary.DIR + "ppr-data.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("protocols")) {
            if (e.getAsJsonObject().get("devcode").getAsString().equals(devcode)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The page's files zipped, or (zipped false, for its version) their names and contents in a row. */
    private static byte[] zip(String page, boolean zipped) throws IOException {
        File[] files = new File(PAGES + page).listFiles(File::isFile);
        Arrays.sort(files);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        for (File f : files) {
            byte[] content = Files.readAllBytes(f.toPath());
            if (zipped) {
                zip.putNextEntry(new ZipEntry(f.getName()));
                zip.write(content);
                zip.closeEntry();
            } else {
                bytes.write(f.getName().getBytes(StandardCharsets.UTF_8));
                bytes.write(content);
            }
        }
        if (zipped) {
            zip.close();
        }
        return bytes.toByteArray();
    }

    private static String md5(byte[] b) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(b)));
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("code", 0);
        o.addProperty("message", "success");
        o.add("data", data);
        return o;
    }

    private static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("code", 1);
        o.addProperty("message", message);
        return o;
    }
}
