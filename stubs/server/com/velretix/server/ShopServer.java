package com.velretix.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

/** In-process stand-in for the shop backend: routes HOST + resource to the handlers the endpoint classes register. */
public final class ShopServer {
    public interface Handler { Object handle(Req r) throws Exception; }

    /** The reply body {code, msg, data}; data left out when null. */
    public static final class Reply {
        final int code; final String msg; final Object data;
        Reply(int code, String msg, Object data) { this.code = code; this.msg = msg; this.data = data; }
    }

    /** Thrown anywhere in a handler to answer with its reply. */
    public static final class Fail extends RuntimeException {
        final Reply reply;
        public Fail(int code, String msg) { super(msg); reply = new Reply(code, msg, null); }
    }

    /** A non-JSON body (images, pages). */
    public static final class Raw {
        final String type; final byte[] body;
        public Raw(String type, byte[] body) { this.type = type; this.body = body; }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    private final ShopState state;

    private ShopServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        String file = System.getProperty("shop.data");
        state = ShopState.load(new File(file != null ? file : "stubs/server/shop-data.json"), baseUrl());
        on("img/", r -> image(r.path().substring(4)));
        HomeEndpoints.register(this);
        ProductEndpoints.register(this);
        NewsShareEndpoints.register(this);
        AccountEndpoints.register(this);
        CartPayEndpoints.register(this);
        OrderEndpoints.register(this);
        AddressEndpoints.register(this);
        PointsEndpoints.register(this);
        StorageEndpoints.register(this);
    }

    public static ShopServer start() {
        try {
            ShopServer s = new ShopServer();
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() { http.stop(0); }

    public ShopState state() { return state; }

    /** Registers a handler for a resource such as "product/detail"; a key ending in "/" takes every path under it. */
    public void on(String path, Handler h) { routes.put(path, h); }

    public static Reply ok(Object data) { return new Reply(200, "ok", data); }

    public static Reply ok(String msg, Object data) { return new Reply(200, msg, data); }

    public static Reply fail(int code, String msg) { return new Reply(code, msg, null); }

    /** An ordered map from key, value pairs. */
    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** Puts data.pager {page, total_page} for the params page (from 1) and page_size (20) and returns that page of list. */
    public static <T> List<T> page(Req r, List<T> list, Map<String, Object> data) {
        int size = Math.max(1, r.intParam("page_size", 20));
        int page = Math.max(1, r.intParam("page", 1));
        int total = Math.max(1, (list.size() + size - 1) / size);
        data.put("pager", map("page", page, "total_page", total));
        int from = Math.min(list.size(), (page - 1) * size);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    private Object image(String name) throws IOException {
        byte[] up = state.uploads.get(name);
        if (up != null) return new Raw(name.endsWith(".png") ? "image/png" : "image/jpeg", up);
        BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.9f);
        for (int y = 0; y < 120; y++) for (int x = 0; x < 120; x++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Raw("image/png", out.toByteArray());
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        Object result;
        try {
            Req r = new Req(this, ex);
            Handler h = routes.get(r.path);
            int slash = r.path.lastIndexOf('/');
            if (h == null && slash >= 0) h = routes.get(r.path.substring(0, slash + 1));
            if (h == null) {
                status = 404;
                result = fail(404, "no such api: " + r.path);
            } else {
                result = h.handle(r);
            }
        } catch (Fail f) {
            result = f.reply;
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            result = fail(500, String.valueOf(e));
        }
        Raw raw = result instanceof Raw ? (Raw) result
                : new Raw("application/json; charset=utf-8", GSON.toJson(result).getBytes(StandardCharsets.UTF_8));
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.sendResponseHeaders(status, raw.body.length == 0 ? -1 : raw.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(raw.body);
        }
    }

    /** One request: its path without the leading "/", its params from the query and a form body, and its token user. */
    public static final class Req {
        private final ShopServer server;
        private final HttpExchange ex;
        private final String path;
        private final byte[] body;
        private final Map<String, String> params = new HashMap<>();

        Req(ShopServer server, HttpExchange ex) throws IOException {
            this.server = server;
            this.ex = ex;
            path = ex.getRequestURI().getPath().substring(1);
            body = ex.getRequestBody().readAllBytes();
            parse(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8));
            }
            params.remove("resource");
        }

        private void parse(String s) {
            if (s == null || s.isEmpty()) return;
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                if (!k.isEmpty()) params.put(dec(k), eq < 0 ? "" : dec(pair.substring(eq + 1)));
            }
        }

        private static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

        public String method() { return ex.getRequestMethod(); }

        public String path() { return path; }

        public String header(String name) { return ex.getRequestHeaders().getFirst(name); }

        public byte[] body() { return body; }

        /** The param's value, or null when absent. */
        public String param(String name) { return params.get(name); }

        /** The param's value, or def when absent or empty. */
        public String param(String name, String def) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? def : v;
        }

        /** The param as an int, def when absent or empty; not a number answers "参数错误". */
        public int intParam(String name, int def) {
            String v = param(name, null);
            if (v == null) return def;
            try {
                return Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                throw new Fail(-1, "参数错误: " + name);
            }
        }

        /** The param as a double, def when absent or empty; not a number answers "参数错误". */
        public double doubleParam(String name, double def) {
            String v = param(name, null);
            if (v == null) return def;
            try {
                return Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                throw new Fail(-1, "参数错误: " + name);
            }
        }

        /** The user of the X-token header, or null. */
        public ShopState.User user() { return server.state.userByToken(header("X-token")); }

        /** The token user; answers -99 when the token is missing or unknown. */
        public ShopState.User needUser() {
            ShopState.User u = user();
            if (u == null) throw new Fail(-99, "请先登录");
            return u;
        }
    }
}
