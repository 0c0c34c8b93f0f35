/*
 * Backend stand-in: the app's server, which can't be had, as a small program on the JDK's HTTP
 * server. Its state lives in memory, seeded from seed.json beside it. Every answer is the envelope
 * {statusCode, msg, data}; statusCode 0 is success. All but the log-in endpoints need the token
 * that log-in issued, sent as the Authorization header.
 *
 * Alone: java -cp <classes>:<gson.jar> com.norvotix.server.Backend [port]   (default 18080)
 * Tests: Backend.start(0) in-process, then port() and the state.
 */
package com.norvotix.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Backend {

    public static final int DEFAULT_PORT = 18080;
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** A refusal that reaches the app as {statusCode, msg}. */
    public static class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: path and query values, the JSON body or multipart parts, and the user. */
    public static class Call {
        public final String method;
        public final Map<String, String> path = new HashMap<>();
        public final Map<String, String> query = new HashMap<>();
        public JsonObject body = new JsonObject();
        public final Map<String, byte[]> files = new HashMap<>();
        public JsonObject user;
        String token;
        /** A token to send back in the Authorization header, as the real server does on log-in. */
        String issuedToken;

        Call(String method) {
            this.method = method;
        }

        public String param(String name) {
            String value = path.containsKey(name) ? path.get(name) : query.get(name);
            if (value == null && body.has(name) && !body.get(name).isJsonNull()) {
                value = body.get(name).getAsString();
            }
            return value;
        }

        public long number(String name, long fallback) {
            String value = param(name);
            return value == null || value.isEmpty() ? fallback : Long.parseLong(value);
        }

        public String require(String name, String message) {
            String value = param(name);
            if (value == null || value.trim().isEmpty()) {
                throw new Fail(1, message);
            }
            return value;
        }
    }

    public interface Handler {
        Object handle(Call call);
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names;
        final boolean open;
        final Handler handler;

        Route(String method, String template, boolean open, Handler handler) {
            this.method = method;
            this.names = new ArrayList<>();
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(template);
            StringBuffer regex = new StringBuffer();
            while (m.find()) {
                names.add(m.group(1));
                m.appendReplacement(regex, "([^/]+)");
            }
            m.appendTail(regex);
            this.pattern = Pattern.compile(regex.toString());
            this.open = open;
            this.handler = handler;
        }
    }

    private static Backend running;

    private final List<Route> routes = new ArrayList<>();
    private HttpServer server;
    /** The in-memory state, as seeded from seed.json. */
    public final JsonObject db = new JsonObject();
    final Map<String, Long> tokens = new HashMap<>();
    /** The SMS codes made and not yet used, by "mobile:type". */
    final Map<String, String> codes = new HashMap<>();

    public Backend() {
        reset();
        AuthApi.register(this);
        UserApi.register(this);
        HomeApi.register(this);
        ElectiveApi.register(this);
        TeacherApi.register(this);
        ProfileApi.register(this);
        StudentApi.register(this);
        OrderApi.register(this);
    }

    /** Back to the seed: no tokens, no codes, the seed's data. */
    public synchronized void reset() {
        try (InputStream in = Backend.class.getResourceAsStream("seed.json")) {
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (String key : new ArrayList<>(db.keySet())) {
                db.remove(key);
            }
            for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
                db.add(entry.getKey(), entry.getValue());
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        tokens.clear();
        codes.clear();
    }

    /** Starts the stand-in on the port (0: any free one); if it runs there already, resets it to the seed. */
    public static synchronized Backend start(int port) {
        if (running != null && (port == 0 || running.port() == port)) {
            running.reset();
            return running;
        }
        stopRunning();
        Backend backend = new Backend();
        try {
            backend.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        backend.server.createContext("/", backend::serve);
        backend.server.start();
        running = backend;
        return backend;
    }

    public static synchronized Backend running() {
        return running;
    }

    public static synchronized void stopRunning() {
        if (running != null) {
            running.server.stop(0);
            running = null;
        }
    }

    /** The SMS code last made for the number and purpose (0 log-in, 1 the others), as a phone would show it. */
    public synchronized String lastCode(String mobile, int type) {
        return codes.get(mobile + ":" + type);
    }

    public synchronized boolean tokenIsValid(String token) {
        return tokens.containsKey(token);
    }

    public synchronized boolean passwordWorks(String mobile, String password) {
        JsonObject user = find("users", "mobile", mobile);
        return user != null && user.get("password").getAsString().equals(password);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public static void main(String[] args) {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("Backend stand-in on http://127.0.0.1:" + backend.port() + "/");
    }

    // ---- routing

    void open(String method, String template, Handler handler) {
        routes.add(new Route(method, template, true, handler));
    }

    void route(String method, String template, Handler handler) {
        routes.add(new Route(method, template, false, handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        JsonObject answer;
        int status = 200;
        try {
            Call call = new Call(exchange.getRequestMethod());
            answer = envelope(0, "success", dispatch(exchange, call));
            if (call.issuedToken != null) {
                exchange.getResponseHeaders().add("Authorization", call.issuedToken);
            }
        } catch (Fail fail) {
            answer = envelope(fail.code, fail.getMessage(), null);
            if (fail.code == 401) {
                status = 401;
            }
        } catch (RuntimeException e) {
            answer = envelope(500, String.valueOf(e), null);
            status = 500;
        }
        byte[] bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject envelope(int code, String msg, Object data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("statusCode", code);
        answer.addProperty("msg", msg);
        answer.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return answer;
    }

    private Object dispatch(HttpExchange exchange, Call call) throws IOException {
        String method = call.method;
        String rawPath = exchange.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(rawPath);
            if (!route.method.equals(method) || !m.matches()) {
                continue;
            }
            for (int i = 0; i < route.names.size(); i++) {
                call.path.put(route.names.get(i), decode(m.group(i + 1)));
            }
            readQuery(exchange.getRequestURI().getRawQuery(), call.query);
            readBody(exchange, call);
            synchronized (this) {
                call.token = exchange.getRequestHeaders().getFirst("Authorization");
                if (!route.open) {
                    Long userId = call.token == null ? null : tokens.get(call.token);
                    if (userId == null) {
                        throw new Fail(401, "请先登录");
                    }
                    call.user = byId("users", userId);
                }
                return route.handler.handle(call);
            }
        }
        throw new Fail(404, "没有这个接口: " + method + " " + rawPath);
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void readQuery(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            into.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static void readBody(HttpExchange exchange, Call call) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) > 0; ) {
                buffer.write(chunk, 0, n);
            }
        }
        byte[] bytes = buffer.toByteArray();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (bytes.length == 0 || type == null) {
            return;
        }
        if (type.startsWith("multipart/form-data")) {
            Multipart.read(bytes, type, call);
        } else {
            JsonElement json = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8));
            if (json.isJsonObject()) {
                call.body = json.getAsJsonObject();
            }
        }
    }

    // ---- state helpers for the endpoint classes

    public JsonArray table(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    /** Adds a row, given as JSON text, to a table (a test's Gson is not the stand-in's). */
    public synchronized void insert(String table, String json) {
        table(table).add(JsonParser.parseString(json));
    }

    public JsonObject byId(String table, long id) {
        return find(table, "id", String.valueOf(id));
    }

    public JsonObject find(String table, String field, String value) {
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(value)) {
                return row;
            }
        }
        return null;
    }

    public List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (value == null || (row.has(field) && row.get(field).getAsString().equals(value))) {
                rows.add(row);
            }
        }
        return rows;
    }

    public long nextId(String table) {
        long max = 0;
        for (JsonElement e : table(table)) {
            max = Math.max(max, e.getAsJsonObject().get("id").getAsLong());
        }
        return max + 1;
    }

    /** The BasePage the app reads: {currPage, pageSize, totalCount, totalPage, prePageNo, nextPageNo, data}. */
    public static Map<String, Object> page(List<?> rows, Call call) {
        int currPage = (int) Math.max(1, call.number("currPage", 1));
        int pageSize = (int) Math.max(1, call.number("pageSize", 10));
        int total = rows.size();
        int totalPage = (total + pageSize - 1) / pageSize;
        int from = Math.min(total, (currPage - 1) * pageSize);
        int to = Math.min(total, from + pageSize);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("currPage", currPage);
        page.put("pageSize", pageSize);
        page.put("totalCount", total);
        page.put("totalPage", totalPage);
        page.put("prePageNo", Math.max(1, currPage - 1));
        page.put("nextPageNo", Math.min(Math.max(totalPage, 1), currPage + 1));
        page.put("data", new ArrayList<>(rows.subList(from, to)));
        return page;
    }

    /** Logs the user in: a new token, also sent back in the Authorization header. */
    String issueToken(JsonObject user, Call call) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.get("id").getAsLong());
        call.issuedToken = token;
        return token;
    }
}
