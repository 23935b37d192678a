// The backend stand-in: its settings, read from system properties (backend.*) or the environment (BACKEND_*).
package backend;

import java.io.File;

/** Port, seed folder, config seed file, token lifetime, terra client token and the version it reports. */
public final class Settings {
    /** backend.port / BACKEND_PORT; 0 picks a free port. */
    public int port = 8089;
    /** backend.data / BACKEND_DATA: folder of the seed JSON files. */
    public File dataDir;
    /** backend.config / BACKEND_CONFIG: the config seed, a file name in the data folder or a path. */
    public String configFile = "config.json";
    /** backend.tokenTtl / BACKEND_TOKEN_TTL: seconds an ID token from user/info stays valid. */
    public long tokenTtlSeconds = 3600;
    /** backend.terraToken / BACKEND_TERRA_TOKEN: the clientToken terra calls must carry; empty accepts any non-empty one. */
    public String terraToken = "stucomm-terra-test-token";
    /** backend.version / BACKEND_VERSION: what GET version answers. */
    public String version = "1.50.0";

    static String read(String name, String def) {
        String v = System.getProperty("backend." + name);
        if (v == null || v.isEmpty()) {
            v = System.getenv("BACKEND_" + name.replaceAll("([a-z])([A-Z])", "$1_$2").toUpperCase());
        }
        return v == null || v.isEmpty() ? def : v;
    }

    public static Settings fromEnvironment() {
        Settings s = new Settings();
        s.port = Integer.parseInt(read("port", String.valueOf(s.port)));
        s.dataDir = new File(read("data", defaultDataDir()));
        s.configFile = read("config", s.configFile);
        s.tokenTtlSeconds = Long.parseLong(read("tokenTtl", String.valueOf(s.tokenTtlSeconds)));
        s.terraToken = read("terraToken", s.terraToken);
        s.version = read("version", s.version);
        return s;
    }

    /** stubs/backend/data from the project root or from stubs/backend. */
    private static String defaultDataDir() {
        for (String p : new String[] {"stubs/backend/data", "data", "../data", "../../stubs/backend/data"}) {
            if (new File(p, "users.json").isFile()) return p;
        }
        return "stubs/backend/data";
    }
}
