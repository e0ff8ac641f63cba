/*
 * Stand-in for the vendor's cloud HTTP API, which can't be had here: a small JDK HttpServer on
 * 127.0.0.1 (a free port) that the tests and the example start in-process and point the SDK at with
 * FenrofenSdk.getInstance().setConfigApiServer(url()). It keeps in memory what the SDK's own calls put
 * into it and answers each path with resultCode 1001 and the JSON that JsonUtil reads; a path it
 * doesn't know answers HTTP 404. Where the real cloud would make a device report over MQTT, it
 * publishes that report to the broker of stubs/mqtt.
 */
package com.fenrofen.cloud;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CloudStandIn {

    /** One request as the handlers see it: query, form (urlencoded or multipart) and JSON fields in one map. */
    public static class Req {
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        /** Multipart file parts: field name to the bytes of its last file. */
        public final Map<String, byte[]> files = new HashMap<>();
        public final Map<String, String> fileNames = new HashMap<>();
        public String body = "";

        Req(String path) {
            this.path = path;
        }

        public String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }
    }

    /** Answers one request with the JSON object to send, or null for 404. */
    public interface Handler {
        JSONObject handle(Req req) throws Exception;
    }

    /** Answers one request of the logged-in user whose token it carries. */
    public interface UserHandler {
        JSONObject handle(Req req, Account me) throws Exception;
    }

    /** A registered account, as the cloud holds it. */
    public static class Account {
        public long userID;
        public String userAccount, password, nickName = "", imageUrl = "", countryCode, phoneCode;
        public String userToken = "";
        public String soundFlag = "0";
    }

    private final HttpServer server;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    public final Map<String, Account> accounts = new ConcurrentHashMap<>();
    /** Files served as they are (path to bytes), such as uploaded images and published apps; they win over routes. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private long nextId = 10000;
    /** Port of the MQTT broker that the login reply points the SDK at. */
    public int mqttPort = 8883;

    public final AccountRoutes account;
    public final DeviceRoutes device;
    public final SocialRoutes social;
    public final BillingRoutes billing;
    public final IotRoutes iot;

    public CloudStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        account = new AccountRoutes(this);
        device = new DeviceRoutes(this);
        social = new SocialRoutes(this);
        billing = new BillingRoutes(this);
        iot = new IotRoutes(this);
    }

    public CloudStandIn start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** Base URL for setConfigApiServer, with no trailing slash. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Routes one path; a path ending in "/" also takes every longer path below it. */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Routes a path whose requests must carry a logged-in user's token; any other token answers 1023. */
    public void route(String path, UserHandler handler) {
        route(path, req -> {
            Account me = user(req);
            return me == null ? error(1023) : handler.handle(req, me);
        });
    }

    /** Serves bytes at path and returns their URL. */
    public String publish(String path, byte[] bytes) {
        files.put(path, bytes);
        return url() + path;
    }

    public synchronized long newId() {
        return ++nextId;
    }

    /** The account whose userToken (or userID) the request carries, or null when none is logged in with it. */
    public Account user(Req req) {
        for (Account a : accounts.values()) {
            if (!a.userToken.isEmpty() && a.userToken.equals(req.p("userToken"))) return a;
        }
        return null;
    }

    /** The account with this user ID, or null. */
    public Account byId(long userID) {
        for (Account a : accounts.values()) {
            if (a.userID == userID) return a;
        }
        return null;
    }

    /** The number in s, or -1 when it holds none. */
    public static long num(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public static JSONObject ok() throws JSONException {
        return new JSONObject().put("resultCode", 1001);
    }

    /** Success with this "result". */
    public static JSONObject result(Object value) throws JSONException {
        return ok().put("result", value);
    }

    public static JSONObject error(int code) throws JSONException {
        return new JSONObject().put("resultCode", code);
    }

    private void serve(HttpExchange ex) throws IOException {
        Req req = new Req(ex.getRequestURI().getPath());
        readForm(req.params, ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            readMultipart(req, body, type.substring(type.indexOf("boundary=") + 9));
        } else {
            req.body = new String(body, StandardCharsets.UTF_8);
            if (type.startsWith("application/x-www-form-urlencoded")) readForm(req.params, req.body);
        }
        int status = 200;
        String out;
        try {
            Handler h = routes.get(req.path);
            for (int i = req.path.lastIndexOf('/'); h == null && i > 0; i = req.path.lastIndexOf('/', i - 1)) {
                h = routes.get(req.path.substring(0, i + 1));
            }
            JSONObject reply = h == null ? null : h.handle(req);
            if (reply == null) {
                status = 404;
                out = "{\"resultCode\":1007}";
            } else {
                out = reply.toString();
            }
        } catch (Exception e) {
            status = 500;
            out = "{\"resultCode\":1005}";
        }
        byte[] file = files.get(req.path);
        byte[] bytes = file != null ? file : out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", file != null ? "application/octet-stream" : "application/json;charset=utf-8");
        ex.sendResponseHeaders(file != null ? 200 : status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        in.transferTo(bos);
        return bos.toByteArray();
    }

    private static void readForm(Map<String, String> into, String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Splits a multipart/form-data body into text fields and file parts. */
    private static void readMultipart(Req req, byte[] body, String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String data = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            String name = attr(head, "name");
            String file = attr(head, "filename");
            if (name == null) continue;
            byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
            if (file != null) {
                req.files.put(name, bytes);
                req.fileNames.put(name, file);
            } else {
                req.params.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) i = head.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int start = i + key.length() + 3;
        return head.substring(start, head.indexOf('"', start));
    }
}
