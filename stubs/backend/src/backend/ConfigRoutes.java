// The backend stand-in: config.json (ConfigApi), the HubSpot form (HubspotApi), the SSO sign-in page that the
// SSO web view and the MSAL stand-in use, and uploaded files.
package backend;

import backend.Server.Res;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import static backend.Server.Auth.NONE;

final class ConfigRoutes {
    private ConfigRoutes() { }

    static void register(Server s) {
        Store st = s.store;
        // The config seed; "${base}" in any answer becomes this server's address, so the explorer URL points back here.
        s.route("GET", "config.json", NONE, q -> Res.ok(st.get("$config").deepCopy()));

        s.route("POST", "acme-demo-hubspot", NONE, q -> {
            JsonObject body = q.jsonObject();
            if (!body.has("properties") || !body.get("properties").isJsonArray()) return Res.bad("properties is required");
            JsonObject contact = new JsonObject();
            for (JsonElement p : body.getAsJsonArray("properties")) {
                JsonObject po = p.getAsJsonObject();
                contact.add(Json.str(po, "property"), po.get("value"));
            }
            String email = Json.str(contact, "email");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return Res.error(400, "invalid_email", "A valid email property is required");
            st.removeIf("hubspot_contacts", c -> Json.str(c, "email").equalsIgnoreCase(email));
            contact.addProperty("submitted_at", Json.now());
            st.add("hubspot_contacts", contact);
            return Res.noContent();
        });

        // SSO: the web view opens sso/authorize?redirect_uri=...; signing in sends it to redirect_uri?id_token=<one-time token>.
        s.route("GET", "sso/authorize", NONE, q -> Res.html(200, ssoPage(q.query, null)));
        s.route("POST", "sso/authorize", NONE, q -> {
            Map<String, String> f = q.form();
            String redirect = f.getOrDefault("redirect_uri", "");
            if (redirect.isEmpty()) return Res.html(400, ssoPage(f, "redirect_uri is missing"));
            String token;
            try {
                token = s.sessions.issueOneTimeToken(f.get("username"), f.get("password"));
            } catch (Res.Fail e) {
                return Res.html(401, ssoPage(f, "Username or password is incorrect"));
            }
            String state = f.getOrDefault("state", "");
            return Res.redirect(redirect + (redirect.contains("?") ? "&" : "?") + "id_token=" + token
                    + (state.isEmpty() ? "" : "&state=" + URLEncoder.encode(state, StandardCharsets.UTF_8)));
        });
        // For the MSAL stand-in: credentials in, a one-time token for a Bearer login out.
        s.route("POST", "sso/token", NONE, q -> {
            String ct = q.header("Content-Type");
            Map<String, String> f;
            if (ct != null && ct.startsWith("application/json")) {
                JsonObject b = q.jsonObject();
                f = Map.of("username", Json.str(b, "username"), "password", Json.str(b, "password"));
            } else {
                f = q.form();
            }
            String token = s.sessions.issueOneTimeToken(f.get("username"), f.get("password"));
            // Both fields carry the same value from issueOneTimeToken, while an OpenID Connect
            // token endpoint returns the access token and the ID token as separate values, with
            // the ID token as a signed JWT.
            return Res.ok(Json.obj("access_token", token, "id_token", token, "token_type", "Bearer"));
        });

        // Pictures for the seed's image URLs: a PNG whose colours follow from its name.
        s.route("GET", "images/{name}", NONE, q -> {
            Server.Res r = new Server.Res(200, null);
            r.raw = png(q.param("name").hashCode());
            r.contentType = "image/png";
            return r;
        });
        s.route("GET", "uploads/{file}", NONE, q -> {
            byte[] data = st.upload(q.param("file"));
            if (data == null) return Res.notFound("File " + q.param("file"));
            Server.Res r = new Server.Res(200, null);
            r.raw = data;
            r.contentType = q.param("file").endsWith(".png") ? "image/png" : "image/jpeg";
            return r;
        });
    }

    static JsonElement expand(JsonElement e, String base) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            e.getAsJsonObject().entrySet().forEach(en -> o.add(en.getKey(), expand(en.getValue(), base)));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            e.getAsJsonArray().forEach(c -> a.add(expand(c, base)));
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().contains("${base}")) {
            return new JsonPrimitive(e.getAsString().replace("${base}", base));
        }
        return e.deepCopy();
    }

    /** A 64x40 PNG with two bands in colours taken from the seed number. */
    static byte[] png(int seed) throws java.io.IOException {
        int w = 64, h = 40;
        int c1 = seed & 0xffffff, c2 = ~seed & 0xffffff;
        java.io.ByteArrayOutputStream raw = new java.io.ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                int c = y < h * 2 / 3 ? c1 : c2;
                raw.write(c >> 16 & 0xff); raw.write(c >> 8 & 0xff); raw.write(c & 0xff);
            }
        }
        java.io.ByteArrayOutputStream z = new java.io.ByteArrayOutputStream();
        try (java.util.zip.DeflaterOutputStream d = new java.util.zip.DeflaterOutputStream(z)) { d.write(raw.toByteArray()); }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        java.nio.ByteBuffer ihdr = java.nio.ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
        chunk(out, "IHDR", ihdr.array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(java.io.ByteArrayOutputStream out, String type, byte[] data) throws java.io.IOException {
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        crc.update(t);
        crc.update(data);
        out.write(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        out.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    private static String ssoPage(Map<String, String> f, String error) {
        return "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width\"><title>Sign in</title></head><body>"
                + "<h1>Sign in</h1>" + (error == null ? "" : "<p role=\"alert\">" + esc(error) + "</p>")
                + "<form method=\"post\" action=\"authorize\">"
                + "<input type=\"hidden\" name=\"redirect_uri\" value=\"" + esc(f.get("redirect_uri")) + "\">"
                + "<input type=\"hidden\" name=\"state\" value=\"" + esc(f.get("state")) + "\">"
                + "<label>Username <input name=\"username\" value=\"" + esc(f.get("username")) + "\"></label><br>"
                + "<label>Password <input name=\"password\" type=\"password\"></label><br>"
                + "<button type=\"submit\">Sign in</button></form></body></html>";
    }
}
