// The backend stand-in: timetables, subscriptions, the subscription wizard and the events of a period.
package backend;

import backend.Server.Res;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.Server.Auth.SESSION;

/**
 * timetables.json holds each timetable (class, group, teacher, room...) with its options and a weekly pattern of
 * events ("_weekly": weekday 1-7, start and end time, "_option" or "_child" to tie an event to an option or a child
 * subscription). The events of a period are made from the pattern for each subscribed timetable, leaving out the
 * options and children that the user's subscription has switched off.
 */
final class Timetable {
    /** The zone the timetable's times are in (backend.zone / BACKEND_ZONE). */
    static final ZoneId ZONE = ZoneId.of(Settings.read("zone", "Europe/Amsterdam"));

    private final Store st;

    private Timetable(Store st) { this.st = st; }

    static void register(Server s) {
        Timetable t = new Timetable(s.store);
        Store st = s.store;
        s.route("POST", "timetable/options", SESSION, q -> {
            JsonObject tt = t.timetable(Json.str(q.jsonObject(), "timetable_id"));
            JsonArray out = new JsonArray();
            JsonObject sub = st.findOwned("timetable_subscriptions", q.user, "id", Json.str(tt, "id"));
            for (JsonElement o : tt.getAsJsonArray("options")) {
                JsonObject opt = o.getAsJsonObject().deepCopy();
                opt.addProperty("enabled", sub == null || t.optionEnabled(sub, Json.str(opt, "id")));
                out.add(opt);
            }
            return Res.ok(out);
        });
        s.route("GET", "timetable/search", SESSION, q -> {
            String type = q.q("type") == null ? "" : q.q("type");
            String text = q.q("query") == null ? "" : q.q("query").trim();
            List<JsonObject> hits = st.where("timetables", o -> (type.isEmpty() || type.equalsIgnoreCase(Json.str(o, "_type")))
                    && Json.containsIgnoreCase(Json.str(o, "name"), text));
            return Res.ok(t.results(Json.page(hits, 0, q.qInt("limit", 0))));
        });
        s.route("POST", "timetable/wizard/step", SESSION, q -> Res.ok(t.wizardStep(Json.str(q.jsonObject(), "query"))));
        s.route("GET", "timetable/subscriptions", SESSION, q -> Res.ok(Store.out(st.owned("timetable_subscriptions", q.user))));
        s.route("POST", "timetable/subscriptions", SESSION, q -> {
            JsonObject body = q.jsonObject();
            JsonObject tt = t.timetable(Json.str(body, "timetable_id"));
            JsonObject sub = st.findOwned("timetable_subscriptions", q.user, "id", Json.str(tt, "id"));
            if (sub == null) {
                // A new subscription starts with the timetable's child subscriptions, all on.
                sub = Json.obj("owner", q.me(), "id", Json.str(tt, "id"), "name", Json.str(tt, "name"), "removable", true, "enabled", true);
                sub.add("children", tt.has("_children") ? tt.get("_children").deepCopy() : new JsonArray());
                st.add("timetable_subscriptions", sub);
            }
            JsonArray enabled = new JsonArray();
            Set<String> ids = new HashSet<>();
            if (body.has("timetable_options") && body.get("timetable_options").isJsonArray()) {
                for (JsonElement id : body.getAsJsonArray("timetable_options")) {
                    JsonObject opt = t.option(tt, id.getAsString());
                    if (opt == null) return Res.bad("Unknown timetable option " + id.getAsString());
                    JsonObject copy = opt.deepCopy();
                    copy.addProperty("enabled", true);
                    enabled.add(copy);
                    ids.add(id.getAsString());
                }
                // The options of a timetable with children are its children: those listed are on.
                for (JsonElement c : sub.getAsJsonArray("children")) c.getAsJsonObject().addProperty("enabled", ids.contains(Json.str(c.getAsJsonObject(), "id")));
            }
            sub.add("enabled_timetable_options", enabled);
            childrenAsOptions(sub);
            return Res.noContent();
        });
        s.route("DELETE", "timetable/subscriptions/{id}", SESSION, q -> {
            JsonObject sub = st.findOwned("timetable_subscriptions", q.user, "id", q.param("id"));
            if (sub == null) return Res.notFound("Subscription " + q.param("id"));
            if (!Json.bool(sub, "removable")) return Res.error(403, "forbidden", "This subscription cannot be removed");
            st.remove("timetable_subscriptions", sub);
            return Res.noContent();
        });
        s.route("PUT", "timetable/subscriptions/{parent}/children/{child}", SESSION, q -> {
            JsonObject sub = st.findOwned("timetable_subscriptions", q.user, "id", q.param("parent"));
            if (sub == null) return Res.notFound("Subscription " + q.param("parent"));
            String enabled = q.q("enabled");
            if (!"0".equals(enabled) && !"1".equals(enabled)) return Res.bad("enabled must be 0 or 1");
            for (JsonElement c : sub.getAsJsonArray("children")) {
                if (Json.str(c.getAsJsonObject(), "id").equals(q.param("child"))) {
                    c.getAsJsonObject().addProperty("enabled", "1".equals(enabled));
                    childrenAsOptions(sub);
                    return Res.noContent();
                }
            }
            return Res.notFound("Child subscription " + q.param("child"));
        });
        s.route("GET", "timetable", SESSION, q -> {
            long now = System.currentTimeMillis() / 1000;
            boolean dashboard = "true".equals(q.q("dashboard"));
            long start = StudentRoutes.epochSeconds(q.q("start_date"), now);
            long end = StudentRoutes.epochSeconds(q.q("end_date"), start + 28L * 86400);
            List<JsonObject> events = t.events(q.user, start, end);
            if (dashboard) events.removeIf(e -> ZonedDateTime.parse(Json.str(e, "end_date")).toEpochSecond() < now);
            JsonArray out = new JsonArray();
            Json.page(events, 0, q.qInt("limit", 0)).forEach(out::add);
            return Res.ok(out);
        });
        s.route("GET", "timetable/group-by-day", SESSION, q -> {
            long start = StudentRoutes.epochSeconds(q.q("start_date"), -1);
            long end = StudentRoutes.epochSeconds(q.q("end_date"), -1);
            if (start < 0 || end < start) return Res.bad("start_date and end_date are required");
            Map<String, JsonArray> days = new LinkedHashMap<>();
            LocalDate last = day(end);
            for (LocalDate d = day(start); !d.isAfter(last); d = d.plusDays(1)) days.put(d.toString(), new JsonArray());
            for (JsonObject e : t.events(q.user, start, end)) {
                JsonArray list = days.get(Json.str(e, "start_date").substring(0, 10));
                if (list != null) list.add(e);
            }
            JsonObject out = new JsonObject();
            days.forEach(out::add);
            return Res.ok(out);
        });
    }

    private static LocalDate day(long epochSeconds) { return StudentRoutes.instant(epochSeconds).atZone(ZONE).toLocalDate(); }

    private JsonObject timetable(String id) {
        JsonObject tt = st.find("timetables", "id", id);
        if (tt == null) throw Res.fail(404, "not_found", "Timetable " + id + " not found");
        return tt;
    }

    private JsonObject option(JsonObject tt, String id) {
        for (JsonElement o : tt.getAsJsonArray("options")) if (Json.str(o.getAsJsonObject(), "id").equals(id)) return o.getAsJsonObject();
        return null;
    }

    /** No enabled options stored means all options are on. */
    private boolean optionEnabled(JsonObject sub, String optionId) {
        JsonArray enabled = sub.has("enabled_timetable_options") ? sub.getAsJsonArray("enabled_timetable_options") : new JsonArray();
        if (enabled.isEmpty()) return true;
        for (JsonElement e : enabled) if (Json.str(e.getAsJsonObject(), "id").equals(optionId)) return true;
        return false;
    }

    /**
     * A subscription with children lists the children that are on in its enabled_timetable_options too, as the app
     * reads their state from there.
     */
    private static void childrenAsOptions(JsonObject sub) {
        JsonArray children = sub.getAsJsonArray("children");
        if (children.isEmpty()) return;
        JsonArray enabled = new JsonArray();
        for (JsonElement c : children) {
            if (Json.bool(c.getAsJsonObject(), "enabled")) enabled.add(Json.obj("id", Json.str(c.getAsJsonObject(), "id"), "name", Json.str(c.getAsJsonObject(), "name")));
        }
        sub.add("enabled_timetable_options", enabled);
    }

    private boolean childEnabled(JsonObject sub, String childId) {
        for (JsonElement c : sub.getAsJsonArray("children")) {
            if (Json.str(c.getAsJsonObject(), "id").equals(childId)) return Json.bool(c.getAsJsonObject(), "enabled");
        }
        return true;
    }

    private JsonArray results(List<JsonObject> timetables) {
        JsonArray out = new JsonArray();
        for (JsonObject tt : timetables) {
            out.add(Json.obj("id", Json.str(tt, "id"), "name", Json.str(tt, "name"), "type", Json.str(tt, "_type"),
                    "has_timetable_options", tt.getAsJsonArray("options").size() > 0));
        }
        return out;
    }

    /** "" gives the timetable types to pick from; "type:&lt;type&gt;" gives the timetables of that type. */
    private JsonArray wizardStep(String query) {
        JsonObject item = new JsonObject();
        if (query.startsWith("type:")) {
            String type = query.substring(5);
            item.addProperty("title", type.substring(0, 1).toUpperCase() + type.substring(1));
            item.add("results", results(st.where("timetables", o -> Json.str(o, "_type").equals(type))));
        } else {
            item.addProperty("title", "Timetable type");
            JsonArray options = new JsonArray();
            List<String> types = new ArrayList<>();
            for (JsonObject tt : st.all("timetables")) if (!types.contains(Json.str(tt, "_type"))) types.add(Json.str(tt, "_type"));
            for (String type : types) options.add(Json.obj("key", type.substring(0, 1).toUpperCase() + type.substring(1), "value", "type:" + type));
            item.add("options", options);
        }
        JsonArray out = new JsonArray();
        out.add(item);
        return out;
    }

    /** An event's place as the app reads it: a building holding the room, with the room's beacons. */
    private JsonArray locations(String building, String room) {
        JsonObject r = st.find("classrooms", "id", room);
        JsonObject roomOut = Json.obj("name", room);
        roomOut.add("beacons", r != null && r.has("_beacons") ? r.get("_beacons").deepCopy() : new JsonArray());
        JsonArray rooms = new JsonArray();
        rooms.add(roomOut);
        JsonObject place = Json.obj("name", building);
        place.add("rooms", rooms);
        JsonArray out = new JsonArray();
        out.add(place);
        return out;
    }

    /**
     * The events between two instants (epoch seconds) of the user's subscribed timetables, in time order. An activity
     * that two subscribed timetables share (a class and its teacher) is one event: it is listed once.
     */
    List<JsonObject> events(JsonObject user, long start, long end) {
        List<JsonObject> out = new ArrayList<>();
        Set<String> activities = new HashSet<>();
        List<JsonObject> nowLessons = new ArrayList<>();
        LocalDate first = day(start), last = day(end);
        for (JsonObject sub : st.owned("timetable_subscriptions", user)) {
            if (sub.has("enabled") && !Json.bool(sub, "enabled")) continue;
            JsonObject tt = st.find("timetables", "id", Json.str(sub, "id"));
            if (tt == null) continue;
            int n = 0;
            for (JsonElement pe : tt.getAsJsonArray("_weekly")) {
                JsonObject p = pe.getAsJsonObject();
                n++;
                if (!Json.str(p, "_option").isEmpty() && !optionEnabled(sub, Json.str(p, "_option"))) continue;
                if (!Json.str(p, "_child").isEmpty() && !childEnabled(sub, Json.str(p, "_child"))) continue;
                if (p.has("_from_now")) {
                    // A lesson that starts "_from_now" minutes from the moment of asking and lasts "_minutes", so that
                    // one always runs now; it takes the place of the weekly lessons it overlaps.
                    ZonedDateTime from = ZonedDateTime.now(ZONE).withSecond(0).withNano(0).plusMinutes(Json.integer(p, "_from_now", 0));
                    ZonedDateTime to = from.plusMinutes(Json.integer(p, "_minutes", 90));
                    if (to.toEpochSecond() >= start && from.toEpochSecond() <= end) nowLessons.add(event(tt, n, p, from, to));
                    continue;
                }
                for (LocalDate d = first; !d.isAfter(last); d = d.plusDays(1)) {
                    if (d.getDayOfWeek().getValue() != Json.integer(p, "_weekday", 0)) continue;
                    ZonedDateTime from = d.atTime(LocalTime.parse(Json.str(p, "_start"))).atZone(ZONE);
                    ZonedDateTime to = d.atTime(LocalTime.parse(Json.str(p, "_end"))).atZone(ZONE);
                    if (to.toEpochSecond() < start || from.toEpochSecond() > end) continue;
                    if (!activities.add(from + "|" + to + "|" + Json.str(p, "name_long") + "|" + Json.str(p, "_room"))) continue;
                    out.add(event(tt, n, p, from, to));
                }
            }
        }
        for (JsonObject lesson : nowLessons) {
            long from = epoch(lesson, "start_date"), to = epoch(lesson, "end_date");
            out.removeIf(e -> epoch(e, "start_date") < to && epoch(e, "end_date") > from);
        }
        out.addAll(nowLessons);
        out.sort(Comparator.comparing(e -> epoch(e, "start_date")));
        return out;
    }

    /** Pattern item n of a timetable as an event from one time to another. */
    private JsonObject event(JsonObject tt, int n, JsonObject p, ZonedDateTime from, ZonedDateTime to) {
        JsonObject e = Store.out(p);
        e.add("locations", locations(Json.str(p, "buildings"), Json.str(p, "_room")));
        e.addProperty("id", Json.str(tt, "id") + "-" + n + "-" + from.toLocalDate());
        e.addProperty("start_date", Json.iso(from));
        e.addProperty("end_date", Json.iso(to));
        return e;
    }

    private static long epoch(JsonObject event, String field) {
        return ZonedDateTime.parse(Json.str(event, field)).toEpochSecond();
    }
}
