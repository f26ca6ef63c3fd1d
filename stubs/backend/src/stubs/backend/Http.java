// Stand-in for the app's outside servers (part of stubs.backend): small HTTP helpers shared by the
// handlers - request parsing (JSON, form, query, multipart field names), JSON replies, routing.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Http {
    private Http() {}

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** A route: gets the parsed request (body fields merged with query fields), returns the JSON reply. */
    public interface Route { Object handle(JsonObject in, HttpExchange ex) throws Exception; }

    /** Request fields: the query string, then a JSON object body, or form fields, on top. */
    public static JsonObject body(HttpExchange ex) throws IOException {
        JsonObject in = new JsonObject();
        query(ex).forEach(in::addProperty);
        String raw = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (raw.startsWith("{")) {
            JsonParser.parseString(raw).getAsJsonObject().entrySet().forEach(e -> in.add(e.getKey(), e.getValue()));
        } else if (type.startsWith("multipart/")) {           // text parts become fields; file parts keep their size
            for (String part : raw.split(java.util.regex.Pattern.quote("--" + type.replaceAll(".*boundary=\"?([^\";]+).*", "$1")))) {
                int sep = part.indexOf("\r\n\r\n");
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]+)\"(; filename=)?").matcher(part);
                if (sep < 0 || !m.find()) continue;
                String value = part.substring(sep + 4).replaceAll("\r\n$", "");
                if (m.group(2) == null) in.addProperty(m.group(1), value); else in.addProperty(m.group(1), value.length());
            }
        } else if (!raw.isEmpty()) {
            parse(raw).forEach(in::addProperty);
        }
        return in;
    }

    public static Map<String, String> query(HttpExchange ex) {
        String q = ex.getRequestURI().getRawQuery();
        return q == null ? new LinkedHashMap<>() : parse(q);
    }

    private static Map<String, String> parse(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    public static void send(HttpExchange ex, int code, Object reply) throws IOException {
        byte[] out = (reply instanceof String ? (String) reply : GSON.toJson(reply)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply instanceof String ? "text/plain; charset=utf-8" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    /** Wraps a handler so that any exception becomes a 500 JSON error instead of a dropped connection. */
    public interface Handler { void handle(HttpExchange ex) throws Exception; }

    public static HttpHandler handler(Handler h) {
        return ex -> {
            try { h.handle(ex); }
            catch (Exception e) { send(ex, 500, obj("status", "error", "message", "Server error: " + e)); }
            finally { ex.close(); }
        };
    }

    /** Builds a JSON object from key, value pairs (String, Number, Boolean, JsonElement or null). */
    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        return new JsonPrimitive(v.toString());
    }

    public static JsonObject ok(Object... kv) {
        JsonObject o = obj("status", "success");
        obj(kv).entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        return o;
    }

    public static JsonObject err(String message) { return obj("status", "error", "message", message); }

    /** A string field, or "" when absent or null. */
    public static String str(JsonObject in, String key) {
        JsonElement e = in.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    /** An int field given as a number or a numeric string, or def. */
    public static int num(JsonObject in, String key, int def) {
        try { return Integer.parseInt(str(in, key).replaceAll("\\.0+$", "")); } catch (NumberFormatException e) { return def; }
    }
}
