package cn.net.norsaza.testsupport.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The rest: the version check (its apk is a file of "files"), the PDF plug-in, search (courses, series, people and
 * resources, suggestions, hot words and the customer's history, "keywords"), the logs the app posts (browse,
 * download, the aspect library's track log, play statistics), the site profile (terms), the role privileges of the
 * authority library, and the hot-fix server (the patch stored for the app's version, served from "files").
 */
final class Misc extends Routes {

    Misc(StubServer server) {
        super(server);
    }

    @Override
    void register() {
        StubServer.Route version = r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject v : store.all("versions")) {
                out.add(Json.obj("versionNo", Json.str(v, "versionCode"), "versionName", Json.str(v, "versionName"),
                        "versionDesc", Json.str(v, "versionDesc"), "appUrl", Json.str(v, "downloadUrl"),
                        "forcedUpdate", Json.str(v, "forcedUpdate")));
            }
            Collections.reverse(out);
            return ok(dataList(out, r));
        };
        route("system/version/v3/getMapList", version);
        route("system/version/v2/getMapList", version);
        StubServer.Route plugins = r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : filter(store.all("applications"), r)) {
                JsonObject o = a.deepCopy();
                o.addProperty("sdkUrl", Json.str(a, "downloadUrl"));
                o.addProperty("sdkVersion", Json.str(a, "versionCode"));
                out.add(o);
            }
            return ok(dataList(out, r));
        };
        route("comm/data/application/v2/getMapList", plugins);
        route("comm/data/application/update", r -> ok());
        // search
        route("norsaza/all/search/getMapList", this::search);
        route("med/all/search/v2/getMapList", this::search);
        route("all/search/new/v3/getMapList", this::searchPeopleAndResources);
        route("norsaza/search/associational/word/getMapList", r -> {
            List<JsonObject> words = new ArrayList<>();
            for (JsonObject w : store.all("associationalWords")) {
                if (r.has("searchParam") && Json.str(w, "keyword").contains(r.str("searchParam"))) {
                    words.add(w.deepCopy());
                }
            }
            return ok(dataList(words, r));
        });
        route("log/norsaza/customer/keyword/redis/getHotList", r -> ok(dataList(hotWords(), r)));
        route("log/med/customer/keyword/v2/getHotList", r -> ok(dataList(hotWords(), r)));
        route("log/norsaza/customer/keyword/getMapList", this::history);
        route("log/med/customer/keyword/v2/getMapList", this::history);
        route("log/norsaza/customer/keyword/create", this::keyword);
        route("log/med/customer/keyword/v2/create", this::keyword);
        route("log/norsaza/customer/keyword/update", r -> {
            // Clears (isValid 0) the customer's history, or the record named by id.
            int n = 0;
            for (JsonObject k : store.where("keywords", "customerId", r.str("customerId"))) {
                if (!r.has("id") || r.str("id").equals(Json.str(k, "id"))) {
                    k.addProperty("isValid", r.has("isValid") ? r.str("isValid") : "0");
                    n++;
                }
            }
            return ok(Json.obj("count", n));
        });
        // logs
        for (String p : new String[]{"log/norsaza/customer/browse/create", "log/med/customer/browse/v2/create",
                "log/med/customer/browse/v2/update", "log/norsaza/customer/download/create",
                "log/med/customer/download/v2/create", "log/norsaza/track/create", "log/track/create"}) {
            final String name = p.replace("/v2", "");
            route(p, r -> {
                List<JsonObject> records = Courses.batch(r);
                if (records.isEmpty()) {
                    records.add(fill(new JsonObject(), r));
                }
                String last = null;
                for (JsonObject rec : records) {
                    rec.addProperty("receivedAt", now());
                    last = Json.str(store.insert(name, rec.deepCopy()), "id");
                }
                return Reply.ok(Json.obj("count", records.size()), last);
            });
        }
        // site profile: the terms and the privacy statement
        StubServer.Route site = r -> {
            String id = r.has("siteId") ? r.str("siteId") : r.has("visitSiteId") ? r.str("visitSiteId") : "15";
            JsonObject p = store.find("siteProfiles", "siteId", id);
            if (p == null) {
                p = store.find("siteProfiles", "siteId", "15");
            }
            return ok(Json.obj("data_list", arr(Collections.singletonList(p.deepCopy()))));
        };
        route("site/profile/v2/getMapById", site);
        route("norsaza/site/profile/getMapById", site);
        server.routePrefix("site/profile/getById/", r -> {
            JsonObject p = store.find("siteProfiles", "siteId", r.path.substring(r.path.lastIndexOf('/') + 1));
            return p == null ? fail("0X0002", "站点不存在") : ok(Json.obj("data_list", arr(Collections.singletonList(p.deepCopy()))));
        });
        // role privileges of the authority library: {customeRole: {roleId: {roleOps: "opId-priv,..."}}}
        StubServer.Route privs = r -> {
            JsonElement roles = store.value("rolePrivileges");
            return ok(Json.obj("customeRole", roles == null ? new JsonObject() : roles.deepCopy()));
        };
        route("norsaza/customer/role/priv/getMapList", privs);
        route("customer/role/priv/getMapList", privs);
        route("med/customer/role/priv/v2/getMapList", privs);
        route("tocure/customer/role/priv/v1/getMapList", privs);
        // help questions of the settings
        route("norsaza/customer/help/getMapList", r -> ok(Json.obj("data_list", arr(store.all("helpQuestions")))));
        // the hot-fix server
        server.routePrefix("hotfix/", r -> {
            JsonElement app = store.value("hotfix");
            boolean known = app != null && Json.str(app.getAsJsonObject(), "appId").equals(r.str("appId"))
                    && Json.str(app.getAsJsonObject(), "appKey").equals(r.str("appKey"));
            if (!known) {
                return Reply.json(Json.obj("code", 401, "message", "unknown app", "data", null));
            }
            // The patch stored for the asking app and version name (the last one stored wins).
            JsonObject patch = null;
            for (JsonObject p : store.where("patches", "appId", r.str("appId"))) {
                if (Json.str(p, "versionName").equals(r.str("versionName"))) {
                    patch = p;
                }
            }
            return Reply.json(Json.obj("code", 200, "message", patch == null ? "no patch" : "ok", "data", patch == null ? null
                    : Json.obj("patchUrl", Json.str(patch, "patchUrl"), "patchVersion", Json.str(patch, "patchVersion"))));
        });
    }

    /** Courses and series whose title (or the series' subject) contains searchParam, each list paged on its own. */
    private Reply search(Request r) {
        String text = r.str("searchParam");
        String customer = r.has("customerId") ? r.str("customerId") : r.str("sessionCustomerId");
        List<JsonObject> series = new ArrayList<>();
        for (JsonObject s : search(store.all("series"), text, "seriesTitle", "subMajorName", "majorName")) {
            boolean joined = false;
            for (JsonObject j : store.where("joins", "customerId", customer)) {
                joined |= Json.str(s, "seriesId").equals(Json.str(j, "seriesId")) && "1".equals(Json.str(j, "isValid"));
            }
            series.add(Json.obj("seriesId", Json.str(s, "seriesId"), "seriesTitle", Json.str(s, "seriesTitle"),
                    "courseMainPicUrl", Json.str(s, "courseMainPicUrl"),
                    "courseNum", Integer.toString(store.where("courses", "seriesId", Json.str(s, "seriesId")).size()),
                    "isJoin", joined ? "1" : "0"));
        }
        List<JsonObject> courses = new ArrayList<>();
        Courses c = new Courses(server);
        for (JsonObject course : search(store.all("courses"), text, "courseTitle", "courseSubMajorName")) {
            JsonObject o = Json.obj("courseId", Json.str(course, "courseId"), "courseTitle", Json.str(course, "courseTitle"),
                    "storagePath", Json.str(course, "webStoragePath"), "subMajorId", Json.str(course, "courseSubMajorId"),
                    "subMajorName", Json.str(course, "courseSubMajorName"), "videoAttUrl", Json.str(course, "videoAttUrl"),
                    "reviewNum", Integer.toString(c.reviewNum(course)));
            o.add("courseAuthorList", arr(c.authors(course)));
            courses.add(o);
        }
        // Each total counts the rows of its page: SearchActivity offers more courses while a page of 5 is full (more
        // than 4) and ends a load-more (series page size 0) on both totals "0".
        series = window(series, r.integer("seriesFirstResult", 0), r.integer("seriesMaxResult", 20));
        courses = window(courses, r.integer("courseFirstResult", 0), r.integer("courseMaxResult", 20));
        JsonObject o = new JsonObject();
        o.addProperty("series_data_total", Integer.toString(series.size()));
        o.addProperty("course_data_total", Integer.toString(courses.size()));
        o.add("series_data_list", arr(series));
        o.add("course_data_list", arr(courses));
        o.addProperty("allin_android_terminal_url", "");
        o.addProperty("allin_android_search_url", "");
        o.addProperty("allin_h5_url", "");
        return ok(o);
    }

    static List<JsonObject> window(List<JsonObject> all, int first, int max) {
        if (first >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(first, Math.min(all.size(), first + max)));
    }

    /** SearchWeiyiListData: the doctors (customer_list) and the resources whose names contain searchParam. */
    private Reply searchPeopleAndResources(Request r) {
        String text = r.str("searchParam");
        List<JsonObject> people = new ArrayList<>();
        for (JsonObject acc : store.all("accounts")) {
            if ("2".equals(Json.str(Accounts.auth(acc), "state")) && text != null && !text.isEmpty()
                    && Profile.name(acc).contains(text)) {
                JsonObject m = Accounts.customerMap(acc);
                people.add(Json.obj("customer_auth", m.get("customer_auth"), "customer_baseinfo", m.get("customer_baseinfo"),
                        "customer_att", m.get("customer_att")));
            }
        }
        List<JsonObject> resources = search(store.all("weiyiResources"), text, "resourceName", "customerName");
        JsonObject o = new JsonObject();
        o.addProperty("customer_count", Integer.toString(people.size()));
        o.add("customer_list", arr(page(people, r)));
        o.addProperty("resource_count", Integer.toString(resources.size()));
        o.addProperty("invalid_resource_count", "0");
        o.add("resource_list", arr(page(resources, r)));
        return ok(o);
    }

    /** The shipped hot words and the searched ones, most searched first. */
    List<JsonObject> hotWords() {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject h : store.all("hotKeywords")) {
            counts.put(Json.str(h, "keyWord"), Integer.parseInt(Json.str(h, "searchNum")));
        }
        for (JsonObject k : store.all("keywords")) {
            String w = Json.str(k, "keyWord");
            counts.put(w, (counts.containsKey(w) ? counts.get(w) : 0) + 1);
        }
        List<Map.Entry<String, Integer>> entries = new ArrayList<>(counts.entrySet());
        Collections.sort(entries, new Comparator<Map.Entry<String, Integer>>() {
            @Override
            public int compare(Map.Entry<String, Integer> a, Map.Entry<String, Integer> b) {
                return b.getValue() - a.getValue();
            }
        });
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, Integer> e : entries) {
            out.add(Json.obj("keyWord", e.getKey(), "searchNum", e.getValue()));
        }
        return out;
    }

    /** The customer's searches, latest first, once each. */
    private Reply history(Request r) {
        List<JsonObject> out = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        List<JsonObject> mine = store.where("keywords", "customerId", r.str("customerId"));
        for (int i = mine.size() - 1; i >= 0; i--) {
            JsonObject k = mine.get(i);
            if ("1".equals(Json.str(k, "isValid")) && !seen.contains(Json.str(k, "keyWord"))) {
                seen.add(Json.str(k, "keyWord"));
                out.add(Json.obj("id", Json.str(k, "id"), "keyWord", Json.str(k, "keyWord")));
            }
        }
        return ok(dataList(out, r));
    }

    private Reply keyword(Request r) {
        String word = r.has("keyWord") ? r.str("keyWord") : r.str("searchParam");
        if (Accounts.empty(word)) {
            return fail("0X0001", "keyWord is required");
        }
        return created(store.insert("keywords", Json.obj("customerId", r.str("customerId"), "keyWord", word,
                "isValid", "1", "createTime", now())));
    }

}
