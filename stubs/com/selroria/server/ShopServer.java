/*
 * The replacement for the app's own server, which can't be had: plain Java on the JDK's HTTP server,
 * keeping its state in memory and seeded from catalogue.json beside it. It answers the app's
 * envelope {status, msg, body}, and also stands in for the map web service (under /qqmap/) and
 * WeChat's OAuth (under /wx/sns/), which constants.Api points at it. Start it with
 * ShopServer.start(port), or run main.
 */
package com.selroria.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class ShopServer {

    /**
     * Answers one path: a map for the envelope or a raw third-party answer.
     */
    public interface Route {
        Object answer(Request request);
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static ShopServer running;

    final Catalogue catalogue;
    final Accounts accounts;
    final Addresses addresses;
    final Orders orders;
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;

    private ShopServer(int port) throws IOException {
        catalogue = new Catalogue();
        accounts = new Accounts(this);
        addresses = new Addresses(this);
        orders = new Orders(this);
        catalogue.register(this);
        accounts.register(this);
        addresses.register(this);
        orders.register(this);
        new MapService(this).register(this);
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/", this::handle);
        // One thread: the state needs no locks.
        http.setExecutor(Executors.newSingleThreadExecutor());
        http.start();
    }

    /**
     * Starts the server once per process; later calls return the running one.
     */
    public static synchronized ShopServer start(int port) throws IOException {
        if (running == null) {
            running = new ShopServer(port);
            log("listening on http://localhost:" + port + "/");
        }
        return running;
    }

    public static void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8360);
    }

    /**
     * The last SMS code the gateway's stand-in sent to a phone.
     */
    public static String lastSmsCode(String mobile) {
        return Accounts.OUTBOX.get(mobile);
    }

    void route(String path, Route route) {
        routes.put(path, route);
    }

    static void log(String line) {
        System.out.println("[server] " + line);
    }

    static Map<String, Object> success(Object body) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "success");
        answer.put("msg", "ok");
        answer.put("body", body == null ? new LinkedHashMap<>() : body);
        return answer;
    }

    static Map<String, Object> fail(String msg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "fail");
        answer.put("msg", msg);
        answer.put("body", new LinkedHashMap<>());
        return answer;
    }

    /**
     * A map from key, value pairs, kept in order.
     */
    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
        byte[] out;
        int code = 200;
        String type = "application/json; charset=UTF-8";
        try {
            Request request = new Request(exchange);
            log(exchange.getRequestMethod() + " " + path + " " + request.params);
            if (path.startsWith("img/") || path.startsWith("page/")) {
                // Pictures, pages and files, from the folders beside this class.
                InputStream file = ShopServer.class.getResourceAsStream(path);
                out = file == null ? new byte[0] : readAll(file);
                code = file == null ? 404 : 200;
                type = path.endsWith(".png") ? "image/png" : path.endsWith(".html") ? "text/html; charset=UTF-8" : "text/csv; charset=UTF-8";
                if (path.endsWith(".csv")) {
                    exchange.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + path.substring(5) + "\"");
                }
            } else {
                Route route = routes.get(path);
                if (route == null) {
                    code = 404;
                    out = GSON.toJson(fail("no such path: " + path)).getBytes(StandardCharsets.UTF_8);
                } else {
                    out = GSON.toJson(route.answer(request)).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            out = GSON.toJson(fail(String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(out);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * A request's query and form fields (a missing field reads as ""), its raw body, and the files
     * of a multipart form.
     */
    public static class Request {
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        final String base;
        String body = "";

        Request(HttpExchange exchange) throws IOException {
            base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
            parse(exchange.getRequestURI().getRawQuery());
            byte[] raw = readAll(exchange.getRequestBody());
            String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (contentType.startsWith("multipart/form-data")) {
                Multipart.parse(raw, contentType.substring(contentType.indexOf("boundary=") + 9), params, files);
            } else {
                body = new String(raw, StandardCharsets.UTF_8);
                if (contentType.startsWith("application/x-www-form-urlencoded")) {
                    parse(body);
                }
            }
        }

        private void parse(String encoded) throws IOException {
            if (encoded == null || encoded.isEmpty()) {
                return;
            }
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        String get(String key) {
            String value = params.get(key);
            return value == null ? "" : value.trim();
        }

        int getInt(String key, int fallback) {
            try {
                return Integer.parseInt(get(key));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }
}
