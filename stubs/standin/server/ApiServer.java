// Stand-in for the app's config/policy API and the ICP look-up API: a small local HTTP server, not the real services.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Answers from a JSON data file (default: DATA_FILE, relative to the working directory):
 * .../api/queryConfigByKey?key=K, .../api/getPolicyInfo?umengid=U&channelId=C and
 * .../api/icp?type=6&&name=N, by GET or form POST; "code" 404 when the data file has no entry,
 * except the ICP look-up, which answers an empty list.
 * In-process: start() or start(dataFile) returns the port, stop() ends it. Requests reach it from
 * the app when the system property api.host is 127.0.0.1:port.
 */
public final class ApiServer {
    public static final String DATA_FILE = "stubs/standin/server/api-data.json";

    private static HttpServer server;

    private ApiServer() {
    }

    /** Usage: ApiServer [data-file [port]]; port 0 or none picks a free one. */
    public static void main(String[] args) throws IOException {
        String dataFile = args.length > 0 ? args[0] : DATA_FILE;
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        System.out.println("api.host=127.0.0.1:" + start(dataFile, port));
    }

    public static int start() throws IOException {
        return start(DATA_FILE, 0);
    }

    public static int start(String dataFile) throws IOException {
        return start(dataFile, 0);
    }

    /** Starts the server on 127.0.0.1 unless it is running; returns its port. */
    public static synchronized int start(String dataFile, int port) throws IOException {
        if (server != null) {
            return server.getAddress().getPort();
        }
        JsonObject data;
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", exchange -> answer(exchange, data));
        http.start();
        server = http;
        return http.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void answer(HttpExchange exchange, JsonObject data) throws IOException {
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if ("POST".equals(exchange.getRequestMethod()) && contentType != null
                && contentType.startsWith("application/x-www-form-urlencoded")) {
            params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        }
        String path = exchange.getRequestURI().getPath();
        JsonObject body;
        int status = 200;
        if (path.endsWith("/api/queryConfigByKey")) {
            body = config(data, params.get("key"));
        } else if (path.endsWith("/api/getPolicyInfo")) {
            body = policy(data, params.get("umengid"));
        } else if (path.endsWith("/api/icp")) {
            body = icp(data, params.get("name"));
        } else {
            status = 404;
            body = notFound("no such api: " + path);
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** {code, msg, closeAd, vacation, obj} from the entry for the key. */
    private static JsonObject config(JsonObject data, String key) {
        JsonObject entry = entry(data, "queryConfigByKey", key);
        if (entry == null) {
            return notFound("no config for key " + key);
        }
        JsonObject body = success();
        for (Map.Entry<String, JsonElement> field : entry.entrySet()) {
            body.add(field.getKey(), field.getValue());
        }
        return body;
    }

    /** {code, msg, obj} where obj is the entry for the umengid (pageUrl ...). */
    private static JsonObject policy(JsonObject data, String umengid) {
        JsonObject entry = entry(data, "getPolicyInfo", umengid);
        if (entry == null) {
            return notFound("no policy for umengid " + umengid);
        }
        JsonObject body = success();
        body.add("obj", entry);
        return body;
    }

    /** {code, msg, data: {list}} where list is a JSON array, as text, of the filing found, if any. */
    private static JsonObject icp(JsonObject data, String name) {
        JsonObject entry = entry(data, "icp", name);
        JsonArray list = new JsonArray();
        if (entry != null) {
            list.add(entry);
        }
        JsonObject result = new JsonObject();
        result.addProperty("list", list.toString());
        JsonObject body = success();
        body.add("data", result);
        return body;
    }

    private static JsonObject entry(JsonObject data, String section, String key) {
        JsonObject entries = data.getAsJsonObject(section);
        if (entries == null || key == null || !entries.has(key)) {
            return null;
        }
        return entries.getAsJsonObject(key).deepCopy();
    }

    private static JsonObject success() {
        JsonObject body = new JsonObject();
        body.addProperty("code", 200);
        body.addProperty("msg", "success");
        return body;
    }

    private static JsonObject notFound(String message) {
        JsonObject body = new JsonObject();
        body.addProperty("code", 404);
        body.addProperty("msg", message);
        return body;
    }

    /** Name/value pairs of a query or form body; empty pairs (as in "type=6&&name=N") are skipped. */
    private static Map<String, String> parse(String text) {
        Map<String, String> params = new HashMap<>();
        if (text == null) {
            return params;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }
}
