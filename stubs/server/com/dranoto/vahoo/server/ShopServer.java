// Stands in for the shop's REST server: every endpoint of data/api/ApiService on a loopback port,
// state in memory seeded from seed.json next to this file.
//
// Usage (tests and the start command):
//   ShopServer server = ShopServer.start().point(); // 127.0.0.1, a free port; AppConstants.serverHost/serverPort set
//   String phone = server.phone();                  // the seeded user (U1001: foot, 2 members, cart, addresses, 7 orders)
//   ... the app asks for a code (GetVerifyCode) ... server.codeFor(phone) is the SMS that phone received
//   server.login(phone)                             // "bearer <token>" as CheckVerifyCode issues it (start logged in)
//   server.user(phone), cart(phone), orders(phone), order(orderId), addresses(phone), families(phone),
//   server.tempOrder(id), server.state()            // read the state (copies; state() is the live tree)
//   server.loginQrText()                            // the URL a login QR code holds; fetchUrl of it answers the phone
//   server.url(path)                                // "http://127.0.0.1:<port>/" + path
//   server.stop();
// Behaviour: Authorization "<type> <token>" on every user call (else HTTP 401); BaseEntity answers carry code 0 on
// success and code 1 with a msg on bad input. Order states: 101 unpaid, 105 paid, 110 packing, 115 shipped,
// 120 signed, 106 refund asked, 125 cancelled, 129 return asked, 130 return approved, 135 returned. Orders list 5 a
// page. GetFootDat/Get_tri answers the model bytes of the foot whose FootLeft or FootRight is one of its query values.
// The logistics number of a return: POST api/UserOrders/OrdersReturn/LogisticsNumber with orderId, courier,
// shipmentTrackingNo, sentBack, customerMemo as query, recorded on the order as "returnShipment".
package com.dranoto.vahoo.server;

import com.dranoto.vahoo.data.share.AppConstants;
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
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ShopServer {

    private final HttpServer http;
    private final ExecutorService executor;
    private final ShopApi api;

    private ShopServer(HttpServer http, ExecutorService executor, ShopApi api) {
        this.http = http;
        this.executor = executor;
        this.api = api;
    }

    /** Starts a seeded server on 127.0.0.1 and a free port. */
    public static ShopServer start() {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            String base = "http://127.0.0.1:" + http.getAddress().getPort();
            final ShopApi api = new ShopApi(base, readSeed());
            ExecutorService executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "shop-server");
                t.setDaemon(true);
                return t;
            });
            http.setExecutor(executor);
            ShopServer server = new ShopServer(http, executor, api);
            http.createContext("/", server::handle);
            http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Points the app at this server: AppConstants.serverHost = "127.0.0.1", serverPort = its port. */
    public ShopServer point() {
        AppConstants.serverHost = "127.0.0.1";
        AppConstants.serverPort = String.valueOf(port());
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url(String path) {
        return api.base + "/" + path;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    // ---- test-side controls and state ----

    /** The phone of the first seeded user. */
    public String phone() {
        return api.users.get(0).getAsJsonObject().get("PhoneNumber").getAsString();
    }

    /** The code last issued to this phone by GetVerifyCode (the SMS it received), or null. */
    public String codeFor(String phone) {
        synchronized (api) {
            JsonObject pending = api.pending.get(phone);
            return pending == null ? null : pending.get("code").getAsString();
        }
    }

    /** Issues a token for this phone as CheckVerifyCode does; returns the Authorization value. */
    public String login(String phone) {
        synchronized (api) {
            return "bearer " + api.issueToken(api.userByPhone(phone, true)).get("access_token").getAsString();
        }
    }

    /** What a login QR code holds: fetchUrl of it answers the first user's phone. */
    public String loginQrText() {
        return url("api/PhoneVm/ScanLogin?userId=" + api.users.get(0).getAsJsonObject().get("UserId").getAsString());
    }

    public JsonObject user(String phone) {
        synchronized (api) {
            return copy(api.userJson(api.userByPhone(phone, false))).getAsJsonObject();
        }
    }

    public JsonArray cart(String phone) {
        synchronized (api) {
            return copy(api.cartJson(uid(phone))).getAsJsonArray();
        }
    }

    public JsonArray orders(String phone) {
        synchronized (api) {
            return copy(api.list(api.orders, uid(phone))).getAsJsonArray();
        }
    }

    public JsonObject order(String orderId) {
        synchronized (api) {
            return (JsonObject) copy(api.findOrder(orderId));
        }
    }

    public JsonObject tempOrder(String id) {
        synchronized (api) {
            return (JsonObject) copy(api.tempOrders.get(id));
        }
    }

    public JsonArray addresses(String phone) {
        synchronized (api) {
            return copy(api.list(api.addresses, uid(phone))).getAsJsonArray();
        }
    }

    public JsonArray families(String phone) {
        synchronized (api) {
            return copy(api.list(api.families, uid(phone))).getAsJsonArray();
        }
    }

    /** The live state tree (users, carts, orders, addresses, families, feet, ... by user id). */
    public JsonObject state() {
        return api.state;
    }

    private String uid(String phone) {
        return api.userByPhone(phone, false).get("UserId").getAsString();
    }

    private static JsonElement copy(JsonElement e) {
        return e == null ? null : new JsonParser().parse(e.toString());
    }

    // ---- HTTP ----

    static final class Part {
        String name;
        String fileName;
        String contentType;
        byte[] bytes;
    }

    static final class Request {
        String method;
        String path;
        final Map<String, String> query = new LinkedHashMap<>();
        final Map<String, String> headers = new LinkedHashMap<>();
        byte[] body;
        final List<Part> parts = new ArrayList<>();

        String q(String name) {
            return query.get(name);
        }

        String header(String name) {
            return headers.get(name.toLowerCase(Locale.ROOT));
        }

        /** The JSON body; a JSON string holding JSON (a String body sent through Gson) is unwrapped. */
        JsonElement json() {
            JsonElement e = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
            if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
                e = new JsonParser().parse(e.getAsString());
            }
            return e;
        }
    }

    static final class Response {
        final int status;
        final String contentType;
        final byte[] bytes;

        Response(int status, String contentType, byte[] bytes) {
            this.status = status;
            this.contentType = contentType;
            this.bytes = bytes;
        }

        static Response json(JsonElement e) {
            return new Response(200, "application/json; charset=utf-8", e.toString().getBytes(StandardCharsets.UTF_8));
        }

        static Response error(int status, String msg) {
            return new Response(status, "text/plain; charset=utf-8", msg.getBytes(StandardCharsets.UTF_8));
        }
    }

    static final class HttpError extends RuntimeException {
        final int status;

        HttpError(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Response response;
        try {
            Request request = parse(exchange);
            synchronized (api) {
                response = api.route(request);
            }
        } catch (HttpError e) {
            response = Response.error(e.status, e.getMessage());
        } catch (RuntimeException e) {
            response = Response.error(400, String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        if (response.contentType.startsWith("application/json") || response.contentType.startsWith("text/")) {
            // JSON answers are state: a response cache must ask again (model bytes and pictures may be kept)
            exchange.getResponseHeaders().set("Cache-Control", "no-cache");
        }
        exchange.sendResponseHeaders(response.status, response.bytes.length == 0 ? -1 : response.bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(response.bytes);
        }
    }

    private static Request parse(HttpExchange exchange) throws IOException {
        Request r = new Request();
        r.method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
        String path = exchange.getRequestURI().getRawPath();
        r.path = decode(path.startsWith("/") ? path.substring(1) : path);
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                r.query.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
        for (Map.Entry<String, List<String>> h : exchange.getRequestHeaders().entrySet()) {
            r.headers.put(h.getKey().toLowerCase(Locale.ROOT), String.join("; ", h.getValue()));
        }
        r.body = readAll(exchange.getRequestBody());
        String type = r.header("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            int b = type.indexOf("boundary=");
            if (b < 0) throw new HttpError(400, "no boundary");
            String boundary = type.substring(b + 9).replace("\"", "").split(";")[0].trim();
            r.parts.addAll(multipart(r.body, boundary));
        }
        return r;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static List<Part> multipart(byte[] body, String boundary) {
        List<Part> parts = new ArrayList<>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, start);
            if (headersEnd < 0 || next < 0) break;
            Part part = new Part();
            for (String line : new String(body, start, headersEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    part.name = attribute(line, "name");
                    part.fileName = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = line.substring(13).trim();
                }
            }
            int contentStart = headersEnd + 4;
            int contentEnd = next - 2; // CRLF before the delimiter
            part.bytes = java.util.Arrays.copyOfRange(body, contentStart, Math.max(contentStart, contentEnd));
            parts.add(part);
            pos = next;
        }
        return parts;
    }

    private static String attribute(String header, String name) {
        String key = " " + name + "=\"";
        int i = header.indexOf(key);
        if (i < 0) i = header.indexOf(";" + name + "=\"") ;
        if (i < 0) return null;
        int s = header.indexOf('"', i) + 1;
        return header.substring(s, header.indexOf('"', s));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    /** seed.json from the class path (next to this class) or, failing that, from the source tree. */
    private static String readSeed() throws IOException {
        InputStream in = ShopServer.class.getResourceAsStream("seed.json");
        if (in != null) {
            try (InputStream s = in) {
                return new String(readAll(s), StandardCharsets.UTF_8);
            }
        }
        File file = new File(System.getProperty("shop.seed", "stubs/server/com/dranoto/vahoo/server/seed.json"));
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
