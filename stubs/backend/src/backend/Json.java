// The backend stand-in: small helpers for reading and building JSON values and for paging lists.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

final class Json {
    private Json() { }

    /** The field as text ("" when absent or null). */
    static String str(JsonObject o, String key) {
        if (o == null) return "";
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int integer(JsonObject o, String key, int def) {
        try {
            return Integer.parseInt(str(o, key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The field as a number, whole or decimal (the app sends slider values as decimals, e.g. 8.0). */
    static double number(JsonObject o, String key, double def) {
        try {
            return Double.parseDouble(str(o, key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static boolean bool(JsonObject o, String key) { return "true".equalsIgnoreCase(str(o, key)); }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], Server.GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    /** The slice [index, index + count) of the list; count 0 or less means to the end. */
    static <T> List<T> page(List<T> items, int index, int count) {
        int from = Math.max(0, Math.min(index, items.size()));
        int to = count <= 0 ? items.size() : Math.min(items.size(), from + count);
        return items.subList(from, to);
    }

    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX");

    /** For example 2026-12-16T09:00:00+01:00 (always with seconds, so text order is time order within one zone). */
    static String iso(ZonedDateTime t) { return ISO.format(t); }

    static String now() { return iso(ZonedDateTime.now(Timetable.ZONE)); }

    /** True when the ISO date-time (or date, from its start) is not in the future; "" is never past. */
    static boolean past(String t) {
        if (t == null || t.isEmpty()) return false;
        java.time.Instant when = t.length() == 10 ? java.time.LocalDate.parse(t).atStartOfDay(Timetable.ZONE).toInstant()
                : java.time.OffsetDateTime.parse(t).toInstant();
        return !when.isAfter(java.time.Instant.now());
    }

    static boolean containsIgnoreCase(String text, String part) {
        return text != null && part != null && text.toLowerCase().contains(part.toLowerCase());
    }
}
