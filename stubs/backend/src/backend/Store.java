// The backend stand-in: the in-memory state for one run, loaded from the seed JSON files in the data folder.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Each seed file name.json becomes the collection "name". Items owned by one user carry an "owner" field (a username);
 * answers leave that field out, and fields whose name starts with "_" (the stand-in's own bookkeeping).
 */
final class Store {
    private final Map<String, JsonElement> data = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    final File dataDir;
    final File configFile;

    Store(Settings settings) throws IOException {
        dataDir = settings.dataDir;
        File[] files = dataDir.listFiles((d, n) -> n.endsWith(".json"));
        if (files == null) throw new IOException("No seed folder at " + dataDir.getAbsolutePath());
        for (File f : files) {
            String name = f.getName().substring(0, f.getName().length() - 5);
            data.put(name, Server.parse(Files.readString(f.toPath(), StandardCharsets.UTF_8)));
        }
        File c = new File(settings.configFile);
        configFile = c.isAbsolute() || c.isFile() && !new File(dataDir, settings.configFile).isFile() ? c : new File(dataDir, settings.configFile);
        if (!configFile.isFile()) throw new IOException("No config seed at " + configFile.getAbsolutePath());
        data.put("$config", readConfig(configFile));
    }

    /** Keeps an uploaded file (null or empty: nothing) and gives its URL, served by GET uploads/{file}. */
    String upload(Req.Part part, String prefix) {
        if (part == null || part.data().length == 0) return null;
        String file = (prefix + "-" + uploads.size() + "-" + part.filename()).replaceAll("[^A-Za-z0-9._-]", "_");
        uploads.put(file, part.data());
        return "${base}uploads/" + file;
    }

    byte[] upload(String file) { return uploads.get(file); }

    /** A config seed may name another in "_extends"; its own modules then replace that one's. */
    private static JsonObject readConfig(File f) throws IOException {
        JsonObject own = Server.parse(Files.readString(f.toPath(), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonElement base = own.remove("_extends");
        if (base == null) return own;
        JsonObject merged = readConfig(new File(f.getParentFile(), base.getAsString()));
        own.entrySet().forEach(e -> merged.add(e.getKey(), e.getValue()));
        return merged;
    }

    JsonElement get(String name) {
        JsonElement e = data.get(name);
        if (e == null) throw new IllegalStateException("Seed file " + name + ".json is missing");
        return e;
    }

    JsonObject object(String name) { return get(name).getAsJsonObject(); }

    JsonArray array(String name) { return get(name).getAsJsonArray(); }

    List<JsonObject> all(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array(name)) out.add(e.getAsJsonObject());
        return out;
    }

    List<JsonObject> where(String name, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all(name)) if (p.test(o)) out.add(o);
        return out;
    }

    /** The items of one user: those whose owner is that user's username. */
    List<JsonObject> owned(String name, JsonObject user) {
        String u = Json.str(user, "username");
        return where(name, o -> u.equals(Json.str(o, "owner")));
    }

    JsonObject find(String name, String key, String value) {
        for (JsonObject o : all(name)) if (value != null && value.equals(Json.str(o, key))) return o;
        return null;
    }

    JsonObject findOwned(String name, JsonObject user, String key, String value) {
        for (JsonObject o : owned(name, user)) if (value != null && value.equals(Json.str(o, key))) return o;
        return null;
    }

    void add(String name, JsonObject item) { array(name).add(item); }

    boolean remove(String name, JsonObject item) { return array(name).remove(item); }

    void removeIf(String name, Predicate<JsonObject> p) {
        for (java.util.Iterator<JsonElement> it = array(name).iterator(); it.hasNext(); ) if (p.test(it.next().getAsJsonObject())) it.remove();
    }

    /** One more than the highest numeric "id" in the collection. */
    int nextId(String name) {
        int max = 0;
        for (JsonObject o : all(name)) {
            try {
                max = Math.max(max, Integer.parseInt(Json.str(o, "id")));
            } catch (NumberFormatException ignored) {
                // ids that are not numbers don't count
            }
        }
        return max + 1;
    }

    /** Copies of the items without their "owner" field, as the app gets them. */
    static JsonArray out(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(out(o));
        return a;
    }

    static JsonObject out(JsonObject o) {
        JsonObject c = o.deepCopy();
        c.remove("owner");
        c.keySet().removeIf(k -> k.startsWith("_"));
        return c;
    }
}
