// Stand-in for the app's backend: a small HTTP server on the JDK (com.sun.net.httpserver) that
// answers the ApiConfig URLs the app's jobs call, from an in-memory store seeded from seed.json,
// in the {"resultCode","resultMsg","data"} shape that ChenZuiBaseResp reads.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class StubServer {

    /** One endpoint: reads the request's form parameters and returns the response's data. */
    public interface Endpoint {
        Object handle(Request request) throws ApiError;
    }

    /** A failure answered with its own resultCode, e.g. "-9999" for a token that is not valid. */
    public static class ApiError extends Exception {
        final String code;

        public ApiError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    public class Request {
        public final Map<String, String> params;
        public final byte[] body;

        Request(Map<String, String> params, byte[] body) {
            this.params = params;
            this.body = body;
        }

        public String get(String key) {
            String value = params.get(key);
            return value == null ? "" : value;
        }

        public int getInt(String key, int fallback) {
            try {
                return Integer.parseInt(get(key));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** The signed-in user that the token names. */
        public JSONObject user() throws ApiError {
            String userId = tokens.get(get("token"));
            if (userId == null) {
                throw new ApiError("-9999", "请先登录");
            }
            return store.find("users", "id", userId);
        }

        /** The signed-in user, or null where the call is also open to visitors. */
        public JSONObject userOrNull() {
            try {
                return user();
            } catch (ApiError e) {
                return null;
            }
        }
    }

    /** Now, in the form the app's create_time fields take. */
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    private static StubServer running;

    public final Store store;
    final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, String> failures = new HashMap<>();
    private final HttpServer http;

    private StubServer() throws IOException {
        store = new Store();
        store.reload();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        Endpoints.register(this);
        http.start();
    }

    /**
     * Starts the server once for this process and points the app's URL settings at it. It must run
     * before the app's ApiConfig class is first used, as ApiConfig reads them once.
     */
    public static synchronized StubServer start() throws IOException {
        if (running == null) {
            running = new StubServer();
            String root = "http://127.0.0.1:" + running.http.getAddress().getPort() + "/";
            System.setProperty("classroom.apiUrl", root + "interface/");
            System.setProperty("classroom.webUrl", root);
            System.setProperty("classroom.videoUrl", root);
        }
        return running;
    }

    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** For tests: the endpoint answers with this resultCode from now on; null ends that. */
    public synchronized void fail(String path, String resultCode) {
        if (resultCode == null) {
            failures.remove(path);
        } else {
            failures.put(path, resultCode);
        }
    }

    /** For tests: the store as seeded again, the endpoints as written and no failures set (tokens stay valid). */
    public synchronized void reset() throws IOException {
        store.reload();
        failures.clear();
        Endpoints.register(this);
    }

    /** Signs a user in: the token returned is what later requests carry. */
    public synchronized String newToken(String userId) {
        String token = "t" + Long.toHexString(Double.doubleToLongBits(Math.random()));
        tokens.put(token, userId);
        return token;
    }

    private void serve(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        JSONObject answer = new JSONObject();
        String name = path.replaceFirst("^/interface/", "");
        Endpoint endpoint = endpoints.get(name);
        // Not an endpoint: a file of the web server (pictures), from the resources' web folder, at the
        // root or under the API root
        InputStream file = endpoint != null || path.endsWith("/") ? null
                : StubServer.class.getResourceAsStream("web/" + path.replaceFirst("^/(interface/)?", ""));
        if (file != null) {
            byte[] bytes = readAll(file);
            file.close();
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(bytes);
            }
            return;
        }
        int status = 200;
        if (endpoint == null) {
            status = 404;
            answer.put("resultCode", "404");
            answer.put("resultMsg", "no such endpoint: " + path);
        } else {
            try {
                Object data;
                synchronized (this) {
                    if (failures.containsKey(name)) {
                        throw new ApiError(failures.get(name), "failed on purpose");
                    }
                    data = endpoint.handle(new Request(params, body));
                }
                answer.put("resultCode", "0");
                answer.put("resultMsg", "成功");
                answer.put("data", data == null ? "" : data);
            } catch (ApiError e) {
                answer.put("resultCode", e.code);
                answer.put("resultMsg", e.getMessage());
            }
        }
        byte[] out = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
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

    /** The in-memory data: named tables of JSON rows, seeded from seed.json. */
    public static class Store {
        private final JSONObject tables = new JSONObject();

        /** seed.json, then each area's seed file; rows of a table named twice are joined. */
        void reload() throws IOException {
            tables.clear();
            for (String area : new String[]{"", "-account", "-news", "-learn", "-data", "-exam", "-live", "-profile", "-wallet"}) {
                try (InputStream in = StubServer.class.getResourceAsStream("seed" + area + ".json")) {
                    if (in == null) {
                        continue;
                    }
                    JSONObject seed = JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8));
                    for (String table : seed.keySet()) {
                        table(table).addAll(seed.getJSONArray(table));
                    }
                }
            }
        }

        public JSONArray table(String name) {
            JSONArray rows = tables.getJSONArray(name);
            if (rows == null) {
                rows = new JSONArray();
                tables.put(name, rows);
            }
            return rows;
        }

        /** The rows of a table whose key holds this value, in table order. */
        public List<JSONObject> rows(String table, String key, Object value) {
            List<JSONObject> found = new ArrayList<>();
            for (Object row : table(table)) {
                if (String.valueOf(((JSONObject) row).get(key)).equals(String.valueOf(value))) {
                    found.add((JSONObject) row);
                }
            }
            return found;
        }

        /** One above the highest id in the table. */
        public int nextId(String table) {
            int max = 0;
            for (Object row : table(table)) {
                max = Math.max(max, ((JSONObject) row).getIntValue("id"));
            }
            return max + 1;
        }

        public JSONObject find(String table, String key, Object value) throws ApiError {
            for (Object row : table(table)) {
                JSONObject object = (JSONObject) row;
                if (String.valueOf(object.get(key)).equals(String.valueOf(value))) {
                    return object;
                }
            }
            throw new ApiError("1", "记录不存在");
        }

        /** Rows page by page: cPage counts from 1, pSize rows a page. */
        public static JSONArray page(JSONArray rows, int cPage, int pSize) {
            JSONArray page = new JSONArray();
            for (int i = Math.max(0, (cPage - 1) * pSize); i < rows.size() && page.size() < pSize; i++) {
                page.add(rows.get(i));
            }
            return page;
        }
    }
}
