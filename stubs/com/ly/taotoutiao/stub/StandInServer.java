/*
 * Stand-in for the servers the app talks to and that can't be reached here: the app's own
 * backend (paths /api/{methodName}, and its web pages and images under /h5/) and the outside
 * news/video sources, which ApiManager's OkHttp client sends as /{original-host}/{original-path}?{query}.
 * Listens on localhost only.
 */
package com.ly.taotoutiao.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class StandInServer {

    private static StandInServer running;

    private final HttpServer http;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final BackendStandIn backend = new BackendStandIn();
    final OutsideStandIn outside = new OutsideStandIn();

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** A handle on the server that another class loader of this JVM already runs on the port. */
    private StandInServer() {
        http = null;
    }

    /** Starts the server on the port, or returns the one already running. */
    public static synchronized StandInServer start(int port) {
        if (running == null) {
            try {
                running = new StandInServer(port);
            } catch (IOException e) {
                // Each Robolectric sandbox loads its own copy of this class; the first one serves.
                if (!answers(port)) {
                    throw new IllegalStateException("stand-in server can't listen on " + port, e);
                }
                running = new StandInServer();
            }
        }
        return running;
    }

    private static boolean answers(int port) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + port + "/api/").openConnection();
            c.setConnectTimeout(2000);
            return c.getResponseCode() > 0;
        } catch (IOException e) {
            return false;
        }
    }

    public void stop() {
        synchronized (StandInServer.class) {
            if (http != null) http.stop(0);
            if (running == this) running = null;
        }
    }

    public int port() {
        return http == null ? -1 : http.getAddress().getPort();
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        Object answer;
        try {
            Request req = new Request(ex);
            answer = req.host == null ? backend.answer(req) : req.host.equals("h5") ? backend.page(req) : outside.answer(req);
            if (answer == null) {
                status = 404;
                answer = BackendStandIn.map("code", 404, "message", "no such endpoint: " + req.path);
            }
        } catch (RuntimeException e) {
            status = 500;
            answer = BackendStandIn.map("code", 500, "message", String.valueOf(e));
        }
        Page page = answer instanceof Page ? (Page) answer : null;
        byte[] bytes = page != null ? page.body : (answer instanceof String ? (String) answer : gson.toJson(answer))
                .getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", page != null ? page.type : "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A web page or an image the stand-in serves: its content type and bytes. */
    static final class Page {
        final String type;
        final byte[] body;

        Page(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    /** One request: for /api/{name} host is null and name is the method; else host and path. */
    static final class Request {
        final String method;
        final String base;      // the stand-in's own address as the app reached it, "http://{Host}/"
        final String host;
        final String path;
        final String name;
        final String body;
        /** The device as the request shows it: the client's address and its User-Agent. */
        final String device;
        final Map<String, String> params = new LinkedHashMap<>();

        Request(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            device = ex.getRemoteAddress().getAddress().getHostAddress() + " " + ex.getRequestHeaders().getFirst("User-Agent");
            base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
            String full = ex.getRequestURI().getRawPath();
            String rest = full.startsWith("/") ? full.substring(1) : full;
            int slash = rest.indexOf('/');
            String first = slash < 0 ? rest : rest.substring(0, slash);
            if (first.equals("api")) {
                host = null;
                path = rest.substring(Math.min(rest.length(), 4));
                name = decode(path.contains("/") ? path.substring(path.lastIndexOf('/') + 1) : path);
            } else {
                host = first;
                path = slash < 0 ? "/" : rest.substring(slash);
                name = path;
            }
            readParams(ex.getRequestURI().getRawQuery(), params);
            body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            readParams(body, params);
        }

        String str(String key, String def) {
            String v = params.get(key);
            return v == null || v.isEmpty() ? def : v;
        }

        int num(String key, int def) {
            try {
                return Integer.parseInt(str(key, "").trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /**
         * Reads a query string, a form body or a JSON object into the map. A value that is itself
         * a query string or a JSON object (a signed parameter string sent as one field) is opened too.
         */
        static void readParams(String text, Map<String, String> into) {
            if (text == null) return;
            text = text.trim();
            if (text.isEmpty()) return;
            if (text.startsWith("{")) {
                try {
                    JsonObject o = new JsonParser().parse(text).getAsJsonObject();
                    for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                        String v = e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString();
                        put(into, e.getKey(), v);
                    }
                    return;
                } catch (RuntimeException ignored) {
                    // not JSON after all: read it as a query string
                }
            }
            if (text.startsWith("http") && text.contains("?")) {
                text = text.substring(text.indexOf('?') + 1);    // a URL sent as the parameter text
            }
            if (text.startsWith("\"") && text.endsWith("\"") && text.length() > 1) {
                readParams(text.substring(1, text.length() - 1), into);
                return;
            }
            for (String pair : text.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                if (eq < 0) {
                    put(into, decode(pair), "");
                } else {
                    put(into, decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
            }
        }

        private static void put(Map<String, String> into, String key, String value) {
            into.put(key, value);
            String v = value.trim();
            if (v.startsWith("{") || v.matches("[A-Za-z_]\\w*=[^ ]*")) {
                readParams(v, into);
            }
        }

        static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (Exception e) {
                return s;
            }
        }
    }
}
