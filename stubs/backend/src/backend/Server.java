// The backend stand-in: a small HTTP server on 127.0.0.1 in place of the app's servers (config, explorer,
// terra, HubSpot, ActiveCampaign). State lives in memory for the run, seeded from the JSON files in stubs/backend/data.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Starts the server, routes each request to its handler and applies the session and token checks. */
public final class Server {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** Who may call a route: anyone, a session (access token + live ID token), a session only, terra client, terra client + user. */
    enum Auth { NONE, SESSION, ACCESS, TERRA, TERRA_USER }

    interface Handler { Res handle(Req req) throws Exception; }

    private record Route(String method, Pattern pattern, List<String> names, Auth auth, Handler handler) { }

    private HttpServer http;
    private final List<Route> routes = new ArrayList<>();
    final Settings settings;
    final Store store;
    final Sessions sessions;

    private Server(Settings settings) throws IOException {
        this.settings = settings;
        this.store = new Store(settings);
        this.sessions = new Sessions(this);
        ConfigRoutes.register(this);
        StudentRoutes.register(this);
        TerraRoutes.register(this);
        resume();
    }

    /** Listens on settings.port; after stop, it answers again with what it held (sessions, stored data). */
    public void resume() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", settings.port), 0);
        http.setExecutor(Executors.newFixedThreadPool(8, r -> { Thread t = new Thread(r, "backend-stand-in"); t.setDaemon(true); return t; }));
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a server on 127.0.0.1:port (0 picks a free port) with the settings from system properties and the environment. */
    public static Server start(int port) throws IOException {
        Settings s = Settings.fromEnvironment();
        s.port = port;
        return new Server(s);
    }

    public static Server start(Settings settings) throws IOException { return new Server(settings); }

    public void stop() { http.stop(0); }

    public int port() { return http.getAddress().getPort(); }

    /** For example http://127.0.0.1:8089/ . */
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    /** What the stand-in now holds under a seed file's name (e.g. "survey_answers"): what the app sent, for a test to check. */
    public List<JsonObject> stored(String name) { return store.all(name); }

    public static void main(String[] args) throws IOException {
        Server server = new Server(Settings.fromEnvironment());
        System.out.println("Backend stand-in listening on " + server.baseUrl() + " (data: " + server.settings.dataDir + ")");
    }

    void route(String method, String path, Auth auth, Handler handler) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
        StringBuilder regex = new StringBuilder();
        int last = 0;
        while (m.find()) {
            regex.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
            names.add(m.group(1));
            last = m.end();
        }
        regex.append(Pattern.quote(path.substring(last)));
        routes.add(new Route(method, Pattern.compile(regex.toString()), names, auth, handler));
    }

    /** Leading segments that name the stand-in's servers; what follows is the path the interfaces declare. */
    private static final Pattern PREFIX = Pattern.compile("^/(explorer|terra|hubspot|activecampaign|config/[^/]+)(?=/)");

    private void serve(HttpExchange ex) throws IOException {
        Res res;
        try {
            String raw = ex.getRequestURI().getRawPath();
            String path = PREFIX.matcher(raw).replaceFirst("");
            path = path.replaceAll("^/+", "").replaceAll("/+$", "");
            res = dispatch(ex, path);
            if (res.json != null) {
                String host = ex.getRequestHeaders().getFirst("Host");
                res.json = ConfigRoutes.expand(res.json, "http://" + (host == null ? "127.0.0.1:" + port() : host) + "/");
            }
        } catch (Res.Fail f) {
            res = f.res;
        } catch (Exception e) {
            e.printStackTrace();
            res = Res.error(500, "internal_error", String.valueOf(e));
        }
        byte[] body = res.bytes();
        ex.getResponseHeaders().set("Content-Type", res.contentType);
        // Answers differ per session, so a client cache must keep them apart.
        ex.getResponseHeaders().set("Vary", "accessToken, X-User-Id, talentHash");
        res.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        if (body.length == 0) {
            ex.sendResponseHeaders(res.status, -1);
        } else {
            ex.sendResponseHeaders(res.status, body.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(body); }
        }
        ex.close();
    }

    private Res dispatch(HttpExchange ex, String path) throws Exception {
        String method = ex.getRequestMethod().toUpperCase();
        boolean pathKnown = false;
        for (Route r : routes) {
            Matcher m = r.pattern.matcher(path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!r.method.equals(method)) continue;
            Req req = new Req(ex, path);
            for (int i = 0; i < r.names.size(); i++) {
                req.params.put(r.names.get(i), URLDecoder.decode(m.group(i + 1), StandardCharsets.UTF_8));
            }
            synchronized (store) {
                sessions.authorize(req, r.auth);
                return r.handler.handle(req);
            }
        }
        return pathKnown ? Res.error(405, "method_not_allowed", method + " " + path)
                : Res.error(404, "not_found", "No endpoint " + method + " /" + path);
    }

    /** One response: status, JSON (or other) body and extra headers. */
    static final class Res {
        final int status;
        JsonElement json;
        byte[] raw;
        String contentType = "application/json; charset=utf-8";
        final Map<String, String> headers = new LinkedHashMap<>();

        Res(int status, JsonElement json) { this.status = status; this.json = json; }

        static Res ok(JsonElement json) { return new Res(200, json == null ? JsonNull.INSTANCE : json); }
        static Res noContent() { return new Res(204, null); }
        static Res html(int status, String html) {
            Res r = new Res(status, null);
            r.raw = html.getBytes(StandardCharsets.UTF_8);
            r.contentType = "text/html; charset=utf-8";
            return r;
        }
        static Res redirect(String location) {
            Res r = new Res(302, null);
            r.headers.put("Location", location);
            return r;
        }
        static Res error(int status, String code, String message) {
            return new Res(status, Json.obj("status", status, "error", code, "message", message));
        }
        static Res notFound(String what) { return error(404, "not_found", what + " not found"); }
        static Res bad(String message) { return error(400, "bad_request", message); }
        static Fail fail(int status, String code, String message) { return new Fail(error(status, code, message)); }

        byte[] bytes() {
            if (raw != null) return raw;
            return json == null ? new byte[0] : GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
        }

        /** Thrown to end a request with an error answer. */
        static final class Fail extends RuntimeException {
            private static final long serialVersionUID = 1L;
            final Res res;
            Fail(Res res) { super(null, null, false, false); this.res = res; }
        }
    }

    static JsonElement parse(String s) { return JsonParser.parseString(s); }
}
