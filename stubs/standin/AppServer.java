/*
 * Stand-in for the app's own backend server, which is not here: a small HTTP server on loopback.
 * It listens on the port of the setting that the app's base URL comes from (system property
 * app.server.url, default http://127.0.0.1:18080/). Each part of the app registers the routes it
 * needs with route(); the handlers keep what they are sent and answer from that.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class AppServer {
    private static final Map<String, HttpHandler> ROUTES = new ConcurrentHashMap<>();
    /** The setting that points the app's base URL (and this server) at this machine. */
    public static final String URL_PROPERTY = "app.server.url";
    public static final String DEFAULT_URL = "http://127.0.0.1:18080/";
    private static HttpServer server;

    /** The base URL that the app's code and this server use, ending in '/'. */
    public static String configuredUrl() {
        String url = System.getProperty(URL_PROPERTY, DEFAULT_URL);
        return url.endsWith("/") ? url : url + "/";
    }

    private AppServer() {
    }

    /** Starts the server once, on loopback; returns its base URL, ending in '/'. */
    public static synchronized String start() {
        if (server == null) {
            try {
                java.net.URI uri = java.net.URI.create(configuredUrl());
                server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            server.createContext("/", AppServer::dispatch);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
        }
        return url();
    }

    public static synchronized String url() {
        return server == null ? null : configuredUrl();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Registers the handler of a path (the longest registered prefix of a request's path wins). */
    public static void route(String path, HttpHandler handler) {
        ROUTES.put(path, handler);
    }

    private static void dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String best = null;
        for (String p : ROUTES.keySet()) {
            if (path.startsWith(p) && (best == null || p.length() > best.length())) best = p;
        }
        try {
            if (best == null) {
                respond(exchange, 404, "{\"success\":false,\"error\":\"no route " + path + "\"}");
            } else {
                ROUTES.get(best).handle(exchange);
            }
        } catch (RuntimeException e) {
            respond(exchange, 500, "{\"success\":false,\"error\":\"" + e + "\"}");
        } finally {
            exchange.close();
        }
    }

    public static byte[] body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    /** The query string's and a form body's fields. */
    public static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), map);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body(exchange), StandardCharsets.UTF_8), map);
        }
        return map;
    }

    private static void parse(String query, Map<String, String> map) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    public static void respond(HttpExchange exchange, int code, String json) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        respond(exchange, code, json.getBytes(StandardCharsets.UTF_8));
    }

    public static void respond(HttpExchange exchange, int code, byte[] data) throws IOException {
        exchange.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(data);
            }
        }
    }
}
