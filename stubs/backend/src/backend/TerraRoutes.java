// The backend stand-in: the terra server's endpoints (app/api/JobsAndSurveysApi.kt): messages, content, surveys,
// jobs, study spaces, talent matching and feature highlights.
package backend;

import backend.Server.Res;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static backend.Server.Auth.TERRA;
import static backend.Server.Auth.TERRA_USER;

/**
 * Registers handlers on the given Server for messages, content, surveys, job vacancies,
 * study-space registrations and a talent wizard, all reading and writing JSON objects in the
 * server's shared Store. The lookup helpers (survey, vacancy, match, matches) throw Res.Fail
 * wrapping a not-found response instead of returning null, so route lambdas can use their result
 * directly. Several reads update stored objects in place before answering: surveys with
 * "_end_in_days" get a fresh end_date, and approved space registrations past their end are set to
 * expired. Vacancy search filters by text, haversine distance in kilometres and tag filters, then
 * pages with count at least 1 and page at least 0. Talent matches score each talent vacancy by how
 * many of its "_interests" occur among the numeric "id" values anywhere in the caller's stored
 * profile, drop zero scores and sort highest first.
 */
final class TerraRoutes {
    private final Server s;
    private final Store st;

    private TerraRoutes(Server s) { this.s = s; this.st = s.store; }

    static void register(Server s) {
        TerraRoutes r = new TerraRoutes(s);
        Store st = s.store;

        s.route("GET", "messages", TERRA, q -> {
            int type = q.qInt("type", -1);
            for (JsonObject m : st.all("status_messages")) {
                if (Json.integer(m, "type", -2) == type && Json.past(Json.str(m, "start_date")) && !Json.past(Json.str(m, "end_date"))) {
                    return Res.ok(Store.out(m));
                }
            }
            return Res.noContent();
        });
        s.route("GET", "content", TERRA, q -> {
            JsonObject c = st.find("content", "_category", String.valueOf(q.qInt("category", -1)));
            return c == null ? Res.notFound("Content category " + q.q("category")) : Res.ok(Store.out(c));
        });
        s.route("GET", "feature-highlight", TERRA, q -> Res.ok(Store.out(st.all("feature_highlights"))));

        // Surveys
        s.route("GET", "surveys", TERRA_USER, r::surveys);
        s.route("GET", "surveys/{id}", TERRA_USER, q -> {
            JsonObject survey = r.survey(q);
            return Res.ok(survey.get("_questions").deepCopy());
        });
        s.route("POST", "surveys/{id}/answers", TERRA_USER, r::answerSurvey);

        // Jobs
        s.route("GET", "jobs/vacancies/filters", TERRA, q -> Res.ok(Store.out(st.all("vacancy_filters"))));
        s.route("POST", "jobs/vacancies", TERRA, r::searchVacancies);
        s.route("GET", "jobs/vacancies/{id}", TERRA, q -> Res.ok(Store.out(r.vacancy(q))));
        s.route("POST", "jobs/vacancies/{id}", TERRA, q -> {
            JsonObject v = r.vacancy(q);
            JsonObject body = q.jsonObject();
            if (Json.str(body, "contact").isBlank()) return Res.bad("contact is required");
            JsonObject request = body.deepCopy();
            request.addProperty("vacancy_id", Json.integer(v, "id", 0));
            request.addProperty("date", Json.now());
            st.add("vacancy_contacts", request);
            return Res.noContent();
        });

        // Study spaces
        s.route("GET", "space-registrations", TERRA_USER, q -> Res.ok(Store.out(r.registrations(q.user))));
        s.route("POST", "space-registrations", TERRA_USER, r::createRegistration);
        s.route("PUT", "spaces/{spaceId}/registration", TERRA_USER, q -> {
            for (JsonObject reg : r.registrations(q.user)) {
                if (Json.str(reg.getAsJsonObject("space"), "id").equals(q.param("spaceId")) && "approved".equals(Json.str(reg, "status"))) {
                    reg.addProperty("status", "expired");
                    reg.addProperty("end_date", Json.now());
                    return Res.noContent();
                }
            }
            return Res.error(400, "not_registered", "No active registration for space " + q.param("spaceId"));
        });

        // Talent
        s.route("GET", "talent/profile/steps/{step}", TERRA, r::talentStep);
        s.route("POST", "talent/profile", TERRA_USER, q -> {
            JsonElement body = q.json();
            if (!body.isJsonObject()) return Res.bad("Body must be the profile");
            JsonObject old = st.findOwned("talent_profiles", q.user, "owner", q.me());
            if (old != null) st.remove("talent_profiles", old);
            JsonObject profile = body.getAsJsonObject().deepCopy();
            profile.addProperty("owner", q.me());
            st.add("talent_profiles", profile);
            return Res.noContent();
        });
        s.route("DELETE", "talent/profile", TERRA_USER, q -> {
            JsonObject old = st.findOwned("talent_profiles", q.user, "owner", q.me());
            if (old == null) return Res.notFound("Talent profile");
            st.remove("talent_profiles", old);
            st.removeIf("talent_contacts", c -> Json.str(c, "owner").equals(q.me()));
            return Res.noContent();
        });
        s.route("GET", "talent/matches", TERRA_USER, q -> Res.ok(Store.out(r.matches(q.user))));
        s.route("GET", "talent/vacancies/{id}", TERRA_USER, q -> Res.ok(Store.out(r.match(q.user, q.param("id")))));
        s.route("POST", "talent/matches/{id}", TERRA_USER, q -> {
            JsonObject match = r.match(q.user, q.param("id"));
            JsonObject body = q.jsonObject();
            if (!body.has("contact") || !body.get("contact").isJsonObject()) return Res.bad("contact is required");
            JsonObject c = body.deepCopy();
            c.addProperty("owner", q.me());
            c.addProperty("match_id", Json.integer(match, "id", 0));
            st.add("talent_contacts", c);
            return Res.noContent();
        });
    }

    // ---- surveys

    private Server.Res surveys(Req q) {
        String me = q.me();
        JsonArray out = new JsonArray();
        for (JsonObject sv : st.all("surveys")) {
            endRelative(sv);
            if (Json.past(Json.str(sv, "end_date")) || !visible(sv, q.user)) continue;
            JsonObject o = Store.out(sv);
            boolean answered = !st.where("survey_answers", a -> Json.str(a, "owner").equals(me) && Json.str(a, "survey_id").equals(Json.str(sv, "id"))).isEmpty();
            o.addProperty("state", answered ? "COMPLETED" : "OPEN");
            out.add(o);
        }
        return Res.ok(out);
    }

    /** A seed survey with "_end_in_days" ends that many days from now, so it is always about to end. */
    private static void endRelative(JsonObject survey) {
        if (survey.has("_end_in_days")) {
            survey.addProperty("end_date", Json.iso(ZonedDateTime.now(Timetable.ZONE).plusDays(Json.integer(survey, "_end_in_days", 0))));
        }
    }

    /** A survey with "_visibility" is for users whose role or visibility list holds one of its entries. */
    private static boolean visible(JsonObject survey, JsonObject user) {
        if (!survey.has("_visibility")) return true;
        Set<String> mine = new HashSet<>();
        mine.add(Json.str(user, "role"));
        if (user.has("current_visibility")) user.getAsJsonArray("current_visibility").forEach(v -> mine.add(v.getAsString()));
        for (JsonElement v : survey.getAsJsonArray("_visibility")) if (mine.contains(v.getAsString())) return true;
        return false;
    }

    private JsonObject survey(Req q) {
        JsonObject sv = st.find("surveys", "id", q.param("id"));
        if (sv == null || !visible(sv, q.user)) throw new Res.Fail(Res.notFound("Survey " + q.param("id")));
        endRelative(sv);
        return sv;
    }

    private Server.Res answerSurvey(Req q) throws Exception {
        JsonObject sv = survey(q);
        JsonObject body = q.jsonObject();
        if (!body.has("answers") || !body.get("answers").isJsonArray()) return Res.bad("answers is required");
        Set<String> questionIds = new HashSet<>();
        for (JsonElement qe : sv.getAsJsonArray("_questions")) questionIds.add(Json.str(qe.getAsJsonObject(), "id"));
        for (JsonElement a : body.getAsJsonArray("answers")) {
            String qid = Json.str(a.getAsJsonObject(), "question_id");
            if (!questionIds.contains(qid)) return Res.bad("Survey has no question " + qid);
        }
        String me = q.me();
        st.removeIf("survey_answers", a -> Json.str(a, "owner").equals(me)
                && Json.str(a, "survey_id").equals(Json.str(sv, "id")));
        JsonObject stored = body.deepCopy();
        stored.addProperty("owner", me);
        stored.addProperty("survey_id", Json.str(sv, "id"));
        stored.addProperty("date", Json.now());
        st.add("survey_answers", stored);
        return Res.ok(Json.obj("survey_id", Json.str(sv, "id"), "answers", body.getAsJsonArray("answers").size()));
    }

    // ---- jobs

    private JsonObject vacancy(Req q) {
        JsonObject v = st.find("vacancies", "id", q.param("id"));
        if (v == null) throw new Res.Fail(Res.notFound("Vacancy " + q.param("id")));
        return v;
    }

    /** Filters the vacancies by text, distance, multi-select options and slider ranges; pages by count and page. */
    private Server.Res searchVacancies(Req q) throws Exception {
        JsonObject body = q.jsonObject();
        boolean featured = "true".equals(q.q("featured"));
        int count = Math.max(1, q.qInt("count", 15));
        int page = Math.max(0, q.qInt("page", 0));
        String text = Json.str(body, "query").trim();
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject v : st.all("vacancies")) {
            if (featured && !Json.bool(v, "_featured")) continue;
            if (!text.isEmpty() && !Json.containsIgnoreCase(Json.str(v, "title") + " " + Json.str(v, "description") + " " + Json.str(v, "company_name"), text)) continue;
            if (!withinDistance(v, body)) continue;
            if (!matchesFilters(v, body)) continue;
            hits.add(v);
        }
        int pages = (hits.size() + count - 1) / count;
        JsonArray jobs = new JsonArray();
        for (JsonObject v : Json.page(hits, page * count, count)) {
            jobs.add(Json.obj("id", Json.integer(v, "id", 0), "title", Json.str(v, "title"), "company_name", Json.str(v, "company_name"), "location", Json.str(v, "location")));
        }
        JsonObject out = new JsonObject();
        out.add("jobs", jobs);
        out.add("meta_data", Json.obj("pagination", Json.obj("current", page, "total", pages)));
        return Res.ok(out);
    }

    private static boolean withinDistance(JsonObject v, JsonObject body) {
        if (!body.has("latitude") || body.get("latitude").isJsonNull() || !body.has("longitude") || body.get("longitude").isJsonNull()) return true;
        if (!v.has("_latitude")) return false;
        double km = Json.integer(body, "distance", 25);
        if ("mile".equalsIgnoreCase(Json.str(body, "distance_unit")) || "miles".equalsIgnoreCase(Json.str(body, "distance_unit"))) km *= 1.609344;
        double lat1 = Math.toRadians(body.get("latitude").getAsDouble()), lat2 = Math.toRadians(v.get("_latitude").getAsDouble());
        double dLat = lat2 - lat1, dLon = Math.toRadians(v.get("_longitude").getAsDouble() - body.get("longitude").getAsDouble());
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)) <= km;
    }

    /** Finds a filter definition by its name or title, so either may be sent as the section title. */
    private String filterName(String section) {
        for (JsonObject cat : st.all("vacancy_filters")) {
            for (JsonElement f : cat.getAsJsonArray("filters")) {
                JsonObject fo = f.getAsJsonObject();
                if (section.equals(Json.str(fo, "name")) || section.equals(Json.str(fo, "title"))) return Json.str(fo, "name");
            }
        }
        return section;
    }

    private boolean matchesFilters(JsonObject v, JsonObject body) {
        JsonObject tags = v.has("_filters") ? v.getAsJsonObject("_filters") : new JsonObject();
        if (body.has("multi_select_filters") && body.get("multi_select_filters").isJsonArray()) {
            for (JsonElement fe : body.getAsJsonArray("multi_select_filters")) {
                JsonObject f = fe.getAsJsonObject();
                JsonArray selected = f.getAsJsonArray("selectedOptions");
                if (selected == null || selected.isEmpty()) continue;
                String name = filterName(Json.str(f, "sectionTitle"));
                JsonArray have = tags.has(name) ? tags.getAsJsonArray(name) : new JsonArray();
                boolean any = false;
                for (JsonElement sel : selected) if (have.contains(new JsonPrimitive(sel.getAsInt()))) any = true;
                if (!any) return false;
            }
        }
        if (body.has("slider_filters") && body.get("slider_filters").isJsonArray()) {
            for (JsonElement fe : body.getAsJsonArray("slider_filters")) {
                JsonObject f = fe.getAsJsonObject();
                String name = filterName(Json.str(f, "sectionTitle"));
                double value = Json.number(tags, name, 0);
                if (tags.has(name) && (value < Json.number(f, "minValue", value) || value > Json.number(f, "maxValue", value))) return false;
            }
        }
        return true;
    }

    // ---- study spaces

    /** The user's registrations; approved ones past their end are marked expired first. */
    private List<JsonObject> registrations(JsonObject user) {
        List<JsonObject> mine = st.owned("space_registrations", user);
        for (JsonObject r : mine) {
            if ("approved".equals(Json.str(r, "status")) && Json.past(Json.str(r, "end_date"))) {
                r.addProperty("status", "expired");
            }
        }
        mine.sort(Comparator.comparing((JsonObject o) -> Json.str(o, "start_date")).reversed());
        return mine;
    }

    private Server.Res createRegistration(Req q) throws Exception {
        String spaceId = Json.str(q.jsonObject(), "space_id").trim();
        JsonObject space = st.find("spaces", "id", spaceId);
        if (space == null) return Res.notFound("Space " + spaceId);
        for (JsonObject r : registrations(q.user)) {
            if ("approved".equals(Json.str(r, "status")) && Json.str(r.getAsJsonObject("space"), "id").equals(spaceId)) {
                return Res.error(400, "already_registered", "Already registered for this space");
            }
        }
        long taken = st.all("space_registrations").stream().filter(r -> "approved".equals(Json.str(r, "status"))
                && Json.str(r.getAsJsonObject("space"), "id").equals(spaceId)).count();
        ZonedDateTime start = ZonedDateTime.now(Timetable.ZONE).withNano(0);
        boolean full = taken >= Json.integer(space, "_capacity", 0);
        JsonObject reg = Json.obj("owner", q.me(), "id", st.nextId("space_registrations"),
                "status", full ? "rejected" : "approved",
                "space", Json.obj("id", Json.integer(space, "id", 0), "name", Json.str(space, "name")),
                "start_date", Json.iso(start),
                "end_date", Json.iso(start.plusMinutes(Json.integer(space, "_minutes", 240))));
        if (!full) st.add("space_registrations", reg);
        return Res.ok(Store.out(reg));
    }

    // ---- talent

    /** Step n of the wizard; an answer_id picks the step's follow-up variant when it has one for that answer. */
    private Server.Res talentStep(Req q) {
        int step = Json.integer(Json.obj("step", q.param("step")), "step", -1);
        String answer = q.q("answer_id");
        JsonObject found = null;
        for (JsonObject t : st.all("talent_steps")) {
            if (Json.integer(t, "current_step_id", -1) != step) continue;
            String after = Json.str(t, "_after_answer");
            if (after.isEmpty() && found == null || answer != null && after.equals(answer)) found = t;
        }
        return found == null ? Res.notFound("Talent step " + step) : Res.ok(Store.out(found));
    }

    /** Every number under an "id" key of the stored profile: the chosen answers. */
    private static void answerIds(JsonElement e, String key, Set<Integer> out) {
        if (e.isJsonObject()) {
            for (String k : e.getAsJsonObject().keySet()) answerIds(e.getAsJsonObject().get(k), k, out);
        } else if (e.isJsonArray()) {
            for (JsonElement c : e.getAsJsonArray()) answerIds(c, key, out);
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber() && "id".equals(key)) {
            out.add(e.getAsInt());
        }
    }

    /** The talent vacancies that share an interest with the stored profile, best first; none without a profile. */
    private List<JsonObject> matches(JsonObject user) {
        JsonObject profile = st.findOwned("talent_profiles", user, "owner", Json.str(user, "username"));
        if (profile == null) throw new Res.Fail(Res.notFound("Talent profile"));
        Set<Integer> ids = new HashSet<>();
        answerIds(profile, "", ids);
        List<JsonObject> out = new ArrayList<>();
        List<Integer> scores = new ArrayList<>();
        for (JsonObject v : st.all("talent_vacancies")) {
            int score = 0;
            for (JsonElement i : v.getAsJsonArray("_interests")) if (ids.contains(i.getAsInt())) score++;
            if (score == 0) continue;
            JsonObject copy = v.deepCopy();
            copy.addProperty("_score", score);
            out.add(copy);
        }
        out.sort(Comparator.comparing((JsonObject o) -> Json.integer(o, "_score", 0)).reversed());
        return out;
    }

    private JsonObject match(JsonObject user, String id) {
        for (JsonObject m : matches(user)) if (Json.str(m, "id").equals(id)) return m;
        throw new Res.Fail(Res.notFound("Match " + id));
    }
}
