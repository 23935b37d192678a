// The backend stand-in: one incoming request (path values, query, headers, JSON, form or multipart body).
package backend;

import backend.Server.Res;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Req {
    final String method;
    final String path;
    final Map<String, String> params = new HashMap<>();
    final Map<String, String> query = new LinkedHashMap<>();
    private final HttpExchange ex;
    private byte[] body;
    /** The signed-in user (a users.json entry), once the route's check has found one. */
    JsonObject user;

    Req(HttpExchange ex, String path) {
        this.ex = ex;
        this.method = ex.getRequestMethod().toUpperCase();
        this.path = path;
        query.putAll(decodeForm(ex.getRequestURI().getRawQuery()));
    }

    String param(String name) { return params.get(name); }

    /** The signed-in user's username. */
    String me() { return Json.str(user, "username"); }

    String q(String name) { return query.get(name); }

    int qInt(String name, int def) {
        String v = query.get(name);
        if (v == null || v.isEmpty()) return def;
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw Res.fail(400, "bad_request", name + " is not a number: " + v);
        }
    }

    /** Every value of a header (OkHttp may send a name twice). */
    List<String> headers(String name) {
        List<String> v = ex.getRequestHeaders().get(name);
        return v == null ? Collections.emptyList() : v;
    }

    String header(String name) { return ex.getRequestHeaders().getFirst(name); }

    byte[] body() throws IOException {
        if (body == null) body = ex.getRequestBody().readAllBytes();
        return body;
    }

    String text() throws IOException { return new String(body(), StandardCharsets.UTF_8); }

    JsonElement json() throws IOException {
        String t = text().trim();
        if (t.isEmpty()) return JsonNull.INSTANCE;
        try {
            return Server.parse(t);
        } catch (RuntimeException e) {
            throw Res.fail(400, "bad_request", "Body is not JSON");
        }
    }

    JsonObject jsonObject() throws IOException {
        JsonElement e = json();
        if (!e.isJsonObject()) throw Res.fail(400, "bad_request", "Body must be a JSON object");
        return e.getAsJsonObject();
    }

    Map<String, String> form() throws IOException { return decodeForm(text()); }

    static Map<String, String> decodeForm(String s) {
        Map<String, String> out = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return out;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }

    /** A multipart/form-data part: its text, or for a file its name and size. */
    record Part(String name, String filename, String contentType, byte[] data) {
        String text() { return new String(data, StandardCharsets.UTF_8); }
    }

    /** The parts of a multipart/form-data body, by field name. */
    Map<String, Part> multipart() throws IOException {
        Map<String, Part> parts = new LinkedHashMap<>();
        String ct = header("Content-Type");
        if (ct == null || !ct.toLowerCase().startsWith("multipart/")) {
            throw Res.fail(400, "bad_request", "Expected a multipart body");
        }
        String boundary = null;
        for (String p : ct.split(";")) {
            p = p.trim();
            if (p.startsWith("boundary=")) boundary = p.substring(9).replace("\"", "");
        }
        if (boundary == null) throw Res.fail(400, "bad_request", "Multipart body without boundary");
        byte[] b = body();
        // ISO-8859-1 keeps one char per byte, so indexes in the string are byte offsets.
        String s = new String(b, StandardCharsets.ISO_8859_1);
        String delim = "--" + boundary;
        int pos = s.indexOf(delim);
        while (pos >= 0) {
            int start = pos + delim.length();
            if (s.startsWith("--", start)) break;
            start = s.indexOf("\r\n", start) + 2;
            int headerEnd = s.indexOf("\r\n\r\n", start);
            int next = s.indexOf("\r\n" + delim, headerEnd);
            if (headerEnd < 0 || next < 0) break;
            String name = null, filename = null, type = null;
            for (String line : s.substring(start, headerEnd).split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = attr(line, "name");
                    filename = attr(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    type = line.substring(13).trim();
                }
            }
            byte[] data = java.util.Arrays.copyOfRange(b, headerEnd + 4, next);
            if (name != null) parts.put(name, new Part(name, filename, type, data));
            pos = next + 2;
        }
        return parts;
    }

    private static String attr(String line, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?:^|;)\\s*" + key + "=\"([^\"]*)\"").matcher(line);
        return m.find() ? m.group(1) : null;
    }
}
