// The backend stand-in: the explorer server's endpoints (app/api/StudentApi.kt).
package backend;

import backend.Server.Res;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static backend.Server.Auth.ACCESS;
import static backend.Server.Auth.NONE;
import static backend.Server.Auth.SESSION;

final class StudentRoutes {
    private final Server s;
    private final Store st;

    private StudentRoutes(Server s) { this.s = s; this.st = s.store; }

    static void register(Server s) {
        StudentRoutes r = new StudentRoutes(s);
        Store st = s.store;

        // Sessions and the user
        s.route("POST", "session", NONE, q -> r.session(q, false));
        s.route("GET", "login", NONE, q -> Res.ok(s.sessions.login(q, false)));
        s.route("POST", "session/external", NONE, q -> r.session(q, true));
        s.route("GET", "login/external", NONE, q -> Res.ok(s.sessions.login(q, true)));
        s.route("GET", "logout", ACCESS, q -> { s.sessions.logout(q); return Res.noContent(); });
        s.route("GET", "user/logout/external", ACCESS, q -> { s.sessions.logout(q); return Res.noContent(); });
        s.route("GET", "user/info", ACCESS, r::userInfo);
        s.route("GET", "version", NONE, q -> Res.ok(Json.obj("version", s.settings.version)));
        s.route("POST", "devices", SESSION, q -> r.device(q, false));
        s.route("PUT", "devices/current", SESSION, q -> r.device(q, true));
        s.route("GET", "user", SESSION, q -> r.ownedOne(q, "student_cards"));
        s.route("GET", "user/cards/library-card", SESSION, q -> r.ownedOne(q, "library_cards"));

        // External access (follow function)
        s.route("GET", "user/external-access", SESSION, q -> {
            JsonArray out = Store.out(st.owned("external_access", q.user));
            out.forEach(a -> a.getAsJsonObject().remove("login_code"));
            return Res.ok(out);
        });
        s.route("POST", "user/external-access", SESSION, r::createExternalAccess);
        s.route("PUT", "user/external-access/{id}", SESSION, q -> {
            JsonObject a = r.ownedById(q, "external_access");
            String name = Json.str(q.jsonObject(), "name").trim();
            if (name.isEmpty()) return Res.bad("name is required");
            a.addProperty("name", name);
            return Res.noContent();
        });
        s.route("DELETE", "user/external-access/{id}", SESSION, q -> {
            st.remove("external_access", r.ownedById(q, "external_access"));
            return Res.noContent();
        });

        // Notifications and their settings
        s.route("GET", "user/notifications", SESSION, q -> {
            List<JsonObject> mine = st.owned("notifications", q.user);
            mine.sort(Comparator.comparing((JsonObject o) -> Json.str(o, "trigger_date")).reversed());
            return Res.ok(Store.out(Json.page(mine, q.qInt("index", 0), q.qInt("count", 10))));
        });
        s.route("PUT", "user/notifications", SESSION, q -> {
            st.owned("notifications", q.user).forEach(n -> n.addProperty("read", true));
            return Res.noContent();
        });
        s.route("PUT", "user/notifications/{id}", SESSION, q -> {
            JsonObject n = r.ownedById(q, "notifications");
            JsonObject body = q.jsonObject();
            if (!body.has("read")) return Res.bad("read is required");
            n.addProperty("read", body.get("read").getAsBoolean());
            return Res.noContent();
        });
        s.route("DELETE", "user/notifications/{id}", SESSION, q -> {
            st.remove("notifications", r.ownedById(q, "notifications"));
            return Res.noContent();
        });
        s.route("GET", "user/device/notifications", SESSION, q -> Res.ok(Store.out(st.owned("notification_settings", q.user))));
        s.route("PUT", "user/device/notifications/{id}", SESSION, q -> {
            JsonObject setting = st.findOwned("notification_settings", q.user, "notification_type_id", q.param("id"));
            if (setting == null) return Res.notFound("Notification type " + q.param("id"));
            String enabled = q.q("enabled");
            if (!"true".equals(enabled) && !"false".equals(enabled)) return Res.bad("enabled must be true or false");
            setting.addProperty("enabled", Boolean.parseBoolean(enabled));
            return Res.noContent();
        });

        // News, events, content, people
        s.route("GET", "news", SESSION, q -> r.paged(q, "news", "date_published"));
        s.route("GET", "events", SESSION, q -> r.paged(q, "events", "start_date"));
        s.route("GET", "content/dynamic", NONE, r::dynamicContent);
        s.route("GET", "staffmembers", SESSION, q -> Res.ok(Store.out(st.all("staff_members"))));
        s.route("GET", "staffmembers/absence", SESSION, q -> Res.ok(Store.out(st.where("staff_members", o -> Json.bool(o, "_absent")))));
        s.route("GET", "contacts", SESSION, q -> Res.ok(Store.out(st.all("contacts"))));

        // Results and progress
        s.route("GET", "studyresults", SESSION, r::studyResults);
        s.route("GET", "studyprogress", SESSION, q -> Res.ok(Store.out(st.owned("study_progress", q.user))));
        s.route("GET", "studyprogress/{examProgram}", SESSION, q -> {
            JsonObject p = st.findOwned("study_programs", q.user, "_exam_program", q.param("examProgram"));
            return p == null ? Res.notFound("Exam program " + q.param("examProgram")) : Res.ok(Store.out(p));
        });
        s.route("GET", "attendance", SESSION, q -> r.ownedOne(q, "attendance"));
        s.route("GET", "enrollment-progress", SESSION, q -> Res.ok(Store.out(st.owned("enrollment_progress", q.user))));

        // Exam registration
        s.route("GET", "exam-registration", SESSION, q -> Res.ok(Store.out(r.exams(q))));
        s.route("GET", "exam-registration/grouped", SESSION, q -> {
            Map<String, JsonArray> groups = new java.util.LinkedHashMap<>();
            for (JsonObject e : r.exams(q)) groups.computeIfAbsent(Json.str(e, "_group"), g -> new JsonArray()).add(Store.out(e));
            JsonArray out = new JsonArray();
            groups.forEach((g, exams) -> { JsonObject o = new JsonObject(); o.addProperty("group", g); o.add("exams", exams); out.add(o); });
            return Res.ok(out);
        });
        s.route("POST", "exam-registration", SESSION, q -> r.examRegistration(q, true));
        s.route("DELETE", "exam-registration", SESSION, q -> r.examRegistration(q, false));

        // Buddy
        s.route("GET", "buddy", SESSION, q -> {
            List<JsonObject> others = st.where("buddy_profiles", b -> !Json.str(b, "owner").equals(q.me())
                    && b.getAsJsonObject("profile") != null && Json.bool(b.getAsJsonObject("profile"), "active"));
            return Res.ok(Store.out(others));
        });
        s.route("GET", "buddy/me", SESSION, r::buddyMe);
        s.route("POST", "buddy/connection", SESSION, r::connectBuddy);
        s.route("GET", "buddy/profile", SESSION, q -> {
            JsonObject mine = r.myBuddy(q);
            return mine == null ? Res.noContent() : Res.ok(mine.get("profile"));
        });
        s.route("POST", "buddy/profile", SESSION, q -> r.saveBuddyProfile(q, false));
        s.route("PUT", "buddy/profile", SESSION, q -> r.saveBuddyProfile(q, true));
        s.route("POST", "buddy/report", SESSION, q -> {
            JsonObject body = q.jsonObject();
            JsonObject reported = st.find("buddy_profiles", "id", Json.str(body, "id"));
            if (reported == null) return Res.notFound("Buddy " + Json.str(body, "id"));
            String text = Json.str(body, "description").trim();
            if (text.isEmpty()) return Res.bad("description is required");
            st.add("buddy_reports", Json.obj("owner", q.me(), "id", st.nextId("buddy_reports"),
                    "buddy_id", Json.integer(reported, "id", 0), "description", text, "date", Json.now()));
            return Res.noContent();
        });

        // Presence and absence
        s.route("POST", "presence", SESSION, r::createPresence);
        s.route("PATCH", "presence/{id}", SESSION, q -> {
            JsonObject p = st.findOwned("presence", q.user, "id", q.param("id"));
            if (p == null || !Json.str(p, "_end").isEmpty()) return Res.notFound("Presence " + q.param("id"));
            p.addProperty("_end", Json.now());
            return Res.noContent();
        });
        s.route("GET", "absence", SESSION, q -> {
            if (!Json.bool(q.user, "absence_allowed")) return Res.error(403, "forbidden", "Absence reporting is not enabled for this user");
            String date = q.q("date");
            if (date == null || !date.matches("\\d{4}-\\d{2}-\\d{2}")) return Res.bad("date must be yyyy-MM-dd");
            Res res = Res.ok(Store.out(st.where("absence_reports", a -> Json.str(a, "owner").equals(q.me())
                    && Json.str(a, "date").startsWith(date))));
            res.headers.put("Allow", "GET, POST"); // the user may report absence
            return res;
        });
        s.route("POST", "absence", SESSION, q -> {
            if (!Json.bool(q.user, "absence_allowed")) return Res.error(403, "forbidden", "Absence reporting is not enabled for this user");
            String text = Json.str(q.jsonObject(), "description").trim();
            if (text.isEmpty()) return Res.bad("description is required");
            String today = LocalDate.now(java.time.ZoneOffset.UTC).toString();
            st.add("absence_reports", Json.obj("owner", q.me(), "id", st.nextId("absence_reports"), "description", text, "date", today));
            return Res.noContent();
        });

        // Rooms
        s.route("GET", "classrooms/search", SESSION, q -> {
            String name = q.q("name") == null ? "" : q.q("name").trim();
            JsonArray out = new JsonArray();
            for (JsonObject room : st.all("classrooms")) {
                if (Json.containsIgnoreCase(Json.str(room, "name"), name)) out.add(Json.obj("id", Json.str(room, "id"), "name", Json.str(room, "name")));
            }
            return Res.ok(out);
        });
        s.route("GET", "classrooms/{id}", SESSION, r::classroom);

        // Timetable
        Timetable.register(s);

        // Support
        s.route("GET", "support/categories", SESSION, q -> Res.ok(Store.out(st.all("support_categories"))));
        s.route("GET", "support/issues", SESSION, q -> {
            List<JsonObject> mine = st.owned("support_issues", q.user);
            mine.sort(Comparator.comparing((JsonObject o) -> Json.str(o, "created_at")).reversed());
            return Res.ok(Store.out(mine));
        });
        s.route("POST", "support/issues", SESSION, r::createIssue);
    }

    // ---- handlers

    /** A login through the session endpoint also stores the device that the body describes. */
    private Server.Res session(Req q, boolean external) throws Exception {
        JsonObject login = s.sessions.login(q, external);
        JsonElement body = q.json();
        if (body.isJsonObject()) {
            String username = s.sessions.usernameOf(Json.str(login, "access_token"));
            saveDevice(s.sessions.user(username), body.getAsJsonObject(), false);
        }
        return Res.ok(login);
    }

    private Server.Res userInfo(Req q) {
        JsonObject info = new JsonObject();
        for (String k : new String[] {"role", "current_visibility", "tags", "student_number", "username", "name"}) info.add(k, q.user.get(k));
        if (s.sessions.isExternal(q)) info.addProperty("role", "external");
        info.addProperty("id_token", s.sessions.issueIdToken(q));
        info.addProperty("notifications_unread", st.owned("notifications", q.user).stream().filter(n -> !Json.bool(n, "read")).count());
        return Res.ok(info);
    }

    private Server.Res device(Req q, boolean current) throws Exception {
        return Res.ok(Store.out(saveDevice(q.user, q.jsonObject(), current)));
    }

    /** Stores the device (one per user and token); current=true updates the user's latest one. */
    private JsonObject saveDevice(JsonObject user, JsonObject body, boolean current) {
        String owner = Json.str(user, "username");
        List<JsonObject> mine = st.owned("devices", user);
        JsonObject device = null;
        for (JsonObject d : mine) if (Json.str(d, "device_token").equals(Json.str(body, "device_token"))) device = d;
        if (device == null && current && !mine.isEmpty()) device = mine.get(mine.size() - 1);
        if (device == null) {
            device = Json.obj("owner", owner, "id", st.nextId("devices"));
            st.add("devices", device);
        }
        for (String k : body.keySet()) if (!k.equals("id") && !k.equals("owner")) device.add(k, body.get(k).deepCopy());
        device.addProperty("updated_at", Json.now());
        return device;
    }

    private Server.Res ownedOne(Req q, String name) {
        List<JsonObject> mine = st.owned(name, q.user);
        return mine.isEmpty() ? Res.notFound(name) : Res.ok(Store.out(mine.get(0)));
    }

    private JsonObject ownedById(Req q, String name) {
        JsonObject o = st.findOwned(name, q.user, "id", q.param("id"));
        if (o == null) throw new Res.Fail(Res.notFound(name + " " + q.param("id")));
        return o;
    }

    private Server.Res createExternalAccess(Req q) throws Exception {
        if (s.sessions.isExternal(q)) return Res.error(403, "forbidden", "A follower cannot add followers");
        String name = Json.str(q.jsonObject(), "name").trim();
        if (name.isEmpty()) return Res.bad("name is required");
        String code = s.sessions.newToken(6).toUpperCase(); // 12 characters: the app shows them as two rows of 6
        JsonObject a = Json.obj("owner", q.me(), "id", st.nextId("external_access"), "name", name,
                "login_code", code, "created_at", Json.now());
        st.add("external_access", a);
        return Res.ok(Json.obj("id", Json.integer(a, "id", 0), "name", name, "login_code", code));
    }

    /** A page of a global list, newest first by the given date field. */
    private Server.Res paged(Req q, String name, String dateField) {
        List<JsonObject> items = st.all(name);
        items.sort(Comparator.comparing((JsonObject o) -> Json.str(o, dateField)).reversed());
        if (name.equals("events")) {
            items = new ArrayList<>(items.stream().filter(o -> !Json.past(Json.str(o, "end_date"))).toList());
            items.sort(Comparator.comparing((JsonObject o) -> Json.str(o, dateField)));
        }
        return Res.ok(Store.out(Json.page(items, q.qInt("index", 0), q.qInt("count", 10))));
    }

    private Server.Res dynamicContent(Req q) {
        String pageId = q.q("pageId");
        if (pageId == null || pageId.isEmpty()) return Res.bad("pageId is required");
        List<JsonObject> pages = st.where("dynamic_content", o -> Json.str(o, "_page_id").equals(pageId));
        return Res.ok(Store.out(pages));
    }

    private Server.Res studyResults(Req q) {
        List<JsonObject> mine = st.owned("study_results", q.user);
        mine.sort(Comparator.comparing((JsonObject o) -> Json.str(o, "test_date")).reversed());
        String type = q.q("type");
        if (type != null && !type.isEmpty()) mine = mine.stream().filter(o -> type.equalsIgnoreCase(Json.str(o, "type"))).toList();
        return Res.ok(Store.out(Json.page(mine, 0, q.qInt("limit", 0))));
    }

    /** "my_reg": the exams the user is registered for; "within_registration_period": open ones not registered for. */
    private List<JsonObject> exams(Req q) {
        String type = q.q("type");
        String me = q.me();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : st.all("exams")) {
            dateExam(e);
            boolean registered = e.has("_registered") && e.getAsJsonArray("_registered").contains(new com.google.gson.JsonPrimitive(me));
            boolean open = !Json.past(Json.str(e, "end_date_registration"));
            JsonObject copy = e.deepCopy();
            // availability codes as the app reads them: 1 unable to register, 2 open, 3 registered
            copy.add("availability", Json.obj("code", registered ? 3 : open ? 2 : 1));
            copy.addProperty("reason", registered || open ? null : "The registration period has ended");
            copy.addProperty("deregistrationable", registered && open);
            if ("my_reg".equals(type) && registered) out.add(copy);
            else if ("within_registration_period".equals(type) && !registered && open) out.add(copy);
            else if (type == null || type.isEmpty()) out.add(copy);
        }
        out.sort(Comparator.comparing((JsonObject o) -> Json.str(o, "start_time")));
        return out;
    }

    /**
     * Seeded exams are dated relative to today: "_day" days from today, from "_start" to "_end"
     * (in the server's zone), with registration closing at 23:59 fourteen days before.
     */
    private static void dateExam(JsonObject exam) {
        if (!exam.has("_day")) return;
        LocalDate day = LocalDate.now(Timetable.ZONE).plusDays(exam.get("_day").getAsLong());
        exam.addProperty("start_time", Json.iso(day.atTime(java.time.LocalTime.parse(Json.str(exam, "_start"))).atZone(Timetable.ZONE)));
        exam.addProperty("end_time", Json.iso(day.atTime(java.time.LocalTime.parse(Json.str(exam, "_end"))).atZone(Timetable.ZONE)));
        exam.addProperty("end_date_registration", Json.iso(day.minusDays(14).atTime(23, 59).atZone(Timetable.ZONE)));
    }

    private Server.Res examRegistration(Req q, boolean register) throws Exception {
        JsonElement body = q.json();
        if (!body.isJsonArray() || body.getAsJsonArray().isEmpty()) return Res.bad("Body must be a list of {id}");
        String me = q.me();
        List<JsonObject> exams = new ArrayList<>();
        for (JsonElement item : body.getAsJsonArray()) {
            JsonObject exam = st.find("exams", "id", Json.str(item.getAsJsonObject(), "id"));
            if (exam == null) return Res.notFound("Exam " + Json.str(item.getAsJsonObject(), "id"));
            dateExam(exam);
            if (Json.past(Json.str(exam, "end_date_registration"))) return Res.error(409, "registration_closed", "The registration period has ended");
            exams.add(exam);
        }
        for (JsonObject exam : exams) {
            if (!exam.has("_registered")) exam.add("_registered", new JsonArray());
            JsonArray who = exam.getAsJsonArray("_registered");
            who.remove(new com.google.gson.JsonPrimitive(me));
            if (register) who.add(me);
        }
        return Res.noContent();
    }

    private JsonObject myBuddy(Req q) {
        return st.findOwned("buddy_profiles", q.user, "owner", q.me());
    }

    private Server.Res buddyMe(Req q) {
        JsonObject link = st.findOwned("buddy_connections", q.user, "owner", q.me());
        if (link == null) return Res.noContent();
        JsonObject buddy = st.find("buddy_profiles", "id", Json.str(link, "buddy_id"));
        return buddy == null ? Res.noContent() : Res.ok(Store.out(buddy));
    }

    private Server.Res connectBuddy(Req q) throws Exception {
        String id = Json.str(q.jsonObject(), "id");
        JsonObject buddy = st.find("buddy_profiles", "id", id);
        if (buddy == null || Json.str(buddy, "owner").equals(q.me())) return Res.notFound("Buddy " + id);
        JsonObject link = st.findOwned("buddy_connections", q.user, "owner", q.me());
        if (link == null) {
            link = Json.obj("owner", q.me());
            st.add("buddy_connections", link);
        }
        link.addProperty("buddy_id", Json.integer(buddy, "id", 0));
        return Res.noContent();
    }

    private Server.Res saveBuddyProfile(Req q, boolean update) throws Exception {
        Map<String, Req.Part> parts = q.multipart();
        JsonObject mine = myBuddy(q);
        if (update && mine == null) return Res.notFound("Buddy profile");
        if (!update && mine != null) return Res.error(409, "conflict", "Buddy profile exists already");
        JsonObject profile = mine == null ? new JsonObject() : mine.getAsJsonObject("profile");
        for (String field : new String[] {"name", "email", "telephone", "education", "hobbies", "comments"}) {
            Req.Part p = parts.get(field);
            if (p == null) return Res.bad(field + " is required");
            profile.addProperty(field, p.text());
        }
        String url = st.upload(parts.get("image"), "buddy-" + q.me());
        if (url != null) {
            profile.addProperty("image_url", url);
        } else if (parts.get("image_url") != null) {
            profile.addProperty("image_url", parts.get("image_url").text());
        }
        if (!profile.has("active")) profile.addProperty("active", true);
        if (mine == null) {
            mine = Json.obj("owner", q.me(), "id", st.nextId("buddy_profiles"));
            mine.add("profile", profile);
            st.add("buddy_profiles", mine);
        }
        return Res.ok(profile);
    }

    private Server.Res createPresence(Req q) throws Exception {
        JsonObject body = q.jsonObject();
        String objectId = Json.str(body, "object_id"), type = Json.str(body, "type");
        if (objectId.isEmpty()) return Res.bad("object_id is required");
        if (!type.equals("event") && !type.equals("room")) return Res.bad("type must be event or room");
        if (type.equals("room") && st.find("classrooms", "id", objectId) == null) return Res.notFound("Room " + objectId);
        JsonObject p = Json.obj("owner", q.me(), "id", String.valueOf(st.nextId("presence")),
                "_object_id", objectId, "_type", type, "_start", Json.now());
        st.add("presence", p);
        return Res.ok(Store.out(p));
    }

    /** A room's status now and its next change: the rest of the day as free and busy stretches from its bookings. */
    private Server.Res classroom(Req q) {
        JsonObject room = st.find("classrooms", "id", q.param("id"));
        if (room == null) return Res.notFound("Classroom " + q.param("id"));
        ZonedDateTime now = ZonedDateTime.now(Timetable.ZONE).withNano(0), at = now;
        List<JsonObject> bookings = new ArrayList<>();
        room.getAsJsonArray("_bookings").forEach(b -> bookings.add(b.getAsJsonObject()));
        bookings.sort(Comparator.comparing(b -> Json.str(b, "start")));
        JsonArray spans = new JsonArray();
        for (JsonObject b : bookings) {
            ZonedDateTime from = now.with(java.time.LocalTime.parse(Json.str(b, "start"))), to = now.with(java.time.LocalTime.parse(Json.str(b, "end")));
            if (!to.isAfter(at)) continue;
            if (from.isAfter(at)) spans.add(Json.obj("availability", from.isBefore(at.plusMinutes(30)) ? "possibly_available" : "available", "from", Json.iso(at), "until", Json.iso(from)));
            spans.add(Json.obj("availability", "unavailable", "from", Json.iso(from), "until", Json.iso(to)));
            at = to;
        }
        ZonedDateTime midnight = now.toLocalDate().plusDays(1).atStartOfDay(Timetable.ZONE);
        if (at.isBefore(midnight)) spans.add(Json.obj("availability", "available", "from", Json.iso(at), "until", Json.iso(midnight)));
        JsonObject out = Json.obj("id", Json.str(room, "id"), "name", Json.str(room, "name"), "capacity", Json.integer(room, "capacity", 0));
        out.add("status", spans.get(0));
        out.add("next_status", spans.size() > 1 ? spans.get(1) : null);
        return Res.ok(out);
    }

    private Server.Res createIssue(Req q) throws Exception {
        Map<String, Req.Part> parts = q.multipart();
        for (String f : new String[] {"title", "description", "category_id"}) {
            if (parts.get(f) == null || parts.get(f).text().isBlank()) return Res.bad(f + " is required");
        }
        JsonObject category = st.find("support_categories", "id", parts.get("category_id").text().trim());
        if (category == null) return Res.bad("Unknown category");
        JsonObject issue = Json.obj("owner", q.me(), "id", st.nextId("support_issues"),
                "title", parts.get("title").text(), "description", parts.get("description").text(),
                "category", Store.out(category), "status", "open", "created_at", Json.now(), "attachments", new JsonArray());
        String url = st.upload(parts.get("attachments"), "issue-" + Json.str(issue, "id"));
        if (url != null) issue.getAsJsonArray("attachments").add(url);
        st.add("support_issues", issue);
        return Res.noContent();
    }

    static long epochSeconds(String v, long def) {
        if (v == null || v.isBlank()) return def;
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            try {
                return LocalDate.parse(v.trim().substring(0, 10)).atStartOfDay(Timetable.ZONE).toEpochSecond();
            } catch (RuntimeException e2) {
                throw Res.fail(400, "bad_request", "Not a date: " + v);
            }
        }
    }

    static Instant instant(long epochSeconds) { return Instant.ofEpochSecond(epochSeconds); }
}
