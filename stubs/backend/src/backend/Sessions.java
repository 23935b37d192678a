// The backend stand-in: sessions, access tokens, expiring ID tokens, SSO one-time tokens and the checks of each route.
package backend;

import backend.Server.Res;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;

/**
 * A login (Basic credentials from users.json or an external access, or a Bearer SSO token) opens a session with an
 * access token, sent back in the "accessToken" header. user/info hands out an ID token that expires after the
 * tokenTtl setting; the other explorer calls need both, and answer 401 once the ID token has expired, so the app's
 * TokenRefreshAuthenticator fetches a new one. Logout ends the session.
 */
final class Sessions {
    record Session(String accessToken, String username, boolean external) { }

    private record IdToken(String accessToken, long expiresAtMillis) { }

    private final Server server;
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, IdToken> idTokens = new HashMap<>();
    /** SSO one-time tokens (from the SSO login page or sso/token) to the username they stand for. */
    private final Map<String, String> oneTimeTokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    Sessions(Server server) { this.server = server; }

    String newToken(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    /** The users.json entry of a username (case-insensitive), or null. */
    JsonObject user(String username) {
        for (JsonObject u : server.store.all("users")) {
            if (Json.str(u, "username").equalsIgnoreCase(username)) return u;
        }
        return null;
    }

    /** Checks the Authorization value of a login call and opens a session; external selects the follower login. */
    synchronized JsonObject login(Req req, boolean external) {
        String auth = req.header("Authorization");
        if (auth == null || auth.isBlank()) throw Res.fail(401, "missing_credentials", "No Authorization header");
        JsonObject user;
        if (auth.regionMatches(true, 0, "Basic ", 0, 6)) {
            String decoded;
            try {
                decoded = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                throw Res.fail(401, "invalid_credentials", "Malformed Basic credentials");
            }
            int colon = decoded.indexOf(':');
            if (colon < 0) throw Res.fail(401, "invalid_credentials", "Malformed Basic credentials");
            String username = decoded.substring(0, colon), password = decoded.substring(colon + 1);
            user = external ? checkExternal(username, password) : checkStudent(username, password);
        } else if (auth.regionMatches(true, 0, "Bearer ", 0, 7) && !external) {
            user = checkSsoToken(auth.substring(7).trim());
        } else {
            throw Res.fail(401, "invalid_credentials", "Unsupported Authorization scheme");
        }
        String token = newToken(24);
        sessions.put(token, new Session(token, Json.str(user, "username"), external));
        JsonObject login = new JsonObject();
        login.addProperty("access_token", token);
        return login;
    }

    private JsonObject checkStudent(String username, String password) {
        JsonObject u = user(username.trim());
        if (u == null || !Json.str(u, "password").equals(password)) {
            throw Res.fail(401, "invalid_credentials", "Username or password is incorrect");
        }
        return u;
    }

    /** A follower signs in with the login code of an external access (as password, or as username). */
    private JsonObject checkExternal(String username, String password) {
        for (JsonObject a : server.store.all("external_access")) {
            String code = Json.str(a, "login_code");
            boolean nameMatches = Json.str(a, "name").equalsIgnoreCase(username.trim())
                    || Json.str(a, "owner").equalsIgnoreCase(username.trim());
            if (!code.isEmpty() && (code.equalsIgnoreCase(password.trim()) && nameMatches || code.equalsIgnoreCase(username.trim()))) {
                a.addProperty("last_login", Json.now());
                return user(Json.str(a, "owner"));
            }
        }
        throw Res.fail(401, "invalid_credentials", "Unknown login code or name");
    }

    private JsonObject checkSsoToken(String token) {
        String username = oneTimeTokens.remove(token);
        if (username != null) return user(username);
        Session live = sessions.get(token); // a student's live access token signs in again (the app's retry after SSO)
        if (live != null && !live.external()) return user(live.username());
        for (JsonObject u : server.store.all("users")) {
            if (!token.isEmpty() && token.equals(Json.str(u, "sso_token"))) return u;
        }
        throw Res.fail(401, "invalid_token", "SSO token is unknown or already used");
    }

    /** Checks SSO page credentials and hands out a one-time token for a Bearer login. */
    synchronized String issueOneTimeToken(String username, String password) {
        JsonObject u = checkStudent(username == null ? "" : username, password == null ? "" : password);
        String ott = newToken(16);
        oneTimeTokens.put(ott, Json.str(u, "username"));
        return ott;
    }

    /** A fresh ID token for the session of this request (user/info). */
    synchronized String issueIdToken(Req req) {
        String token = newToken(20);
        idTokens.put(token, new IdToken(sessionOf(req).accessToken, System.currentTimeMillis() + server.settings.tokenTtlSeconds * 1000));
        return token;
    }

    synchronized void logout(Req req) {
        Session s = sessionOf(req);
        sessions.remove(s.accessToken);
        idTokens.values().removeIf(t -> t.accessToken.equals(s.accessToken));
    }

    synchronized Session sessionOf(Req req) {
        for (String name : new String[] {"accessToken", "Authorization"}) {
            for (String v : req.headers(name)) {
                String t = v.regionMatches(true, 0, "Bearer ", 0, 7) ? v.substring(7).trim() : v.trim();
                Session s = sessions.get(t);
                if (s != null) return s;
            }
        }
        throw Res.fail(401, "unauthorized", "No valid session");
    }

    /** True when one of the request's X-ID-Token values is live and belongs to the session. */
    private boolean hasLiveIdToken(Req req, Session s) {
        long now = System.currentTimeMillis();
        idTokens.values().removeIf(t -> t.expiresAtMillis < now);
        for (String v : req.headers("X-ID-Token")) {
            IdToken t = idTokens.get(v.trim());
            if (t != null && (s == null || t.accessToken.equals(s.accessToken))) return true;
        }
        return false;
    }

    private Session sessionOfIdToken(Req req) {
        for (String v : req.headers("X-ID-Token")) {
            IdToken t = idTokens.get(v.trim());
            if (t != null && t.expiresAtMillis >= System.currentTimeMillis()) return sessions.get(t.accessToken);
        }
        return null;
    }

    static String sha512(String text) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-512").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Applies the route's check and sets req.user; throws a 401 answer when it fails. */
    synchronized void authorize(Req req, Server.Auth auth) {
        switch (auth) {
            case NONE -> { }
            case ACCESS -> req.user = user(sessionOf(req).username);
            case SESSION -> {
                Session s = sessionOf(req);
                if (!hasLiveIdToken(req, s)) throw Res.fail(401, "token_expired", "ID token missing or expired");
                req.user = user(s.username);
            }
            case TERRA, TERRA_USER -> {
                String client = req.header("clientToken");
                String expected = server.settings.terraToken;
                if (client == null || client.isBlank() || !expected.isEmpty() && req.headers("clientToken").stream().noneMatch(expected::equals)) {
                    throw Res.fail(401, "invalid_client", "clientToken missing or wrong");
                }
                if (auth == Server.Auth.TERRA_USER) req.user = terraUser(req, client);
            }
        }
    }

    /** The user a terra call is for: its talentHash / X-User-Id / studentNumber headers, else its ID or access token. */
    private JsonObject terraUser(Req req, String clientToken) {
        for (String h : new String[] {"talentHash", "X-User-Id", "studentNumber"}) {
            String v = req.header(h);
            if (v == null || v.isBlank()) continue;
            for (JsonObject u : server.store.all("users")) {
                String number = Json.str(u, "student_number");
                if (v.equalsIgnoreCase(Json.str(u, "username")) || v.equals(number)
                        || !number.isEmpty() && v.equalsIgnoreCase(sha512(number + clientToken))) {
                    return u;
                }
            }
            throw Res.fail(401, "unknown_user", h + " names no known user");
        }
        Session s = sessionOfIdToken(req);
        if (s == null && !req.headers("X-ID-Token").isEmpty()) throw Res.fail(401, "token_expired", "ID token expired");
        if (s == null) s = sessionOf(req);
        return user(s.username);
    }

    synchronized String usernameOf(String accessToken) {
        Session s = sessions.get(accessToken);
        return s == null ? null : s.username;
    }

    /** The session's external flag (a follower). */
    synchronized boolean isExternal(Req req) { return sessionOf(req).external; }
}
