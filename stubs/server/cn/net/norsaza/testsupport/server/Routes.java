package cn.net.norsaza.testsupport.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The base of the stand-in server's route groups: the store, and the list, paging and envelope helpers. */
abstract class Routes {

    /** Parameters that every request carries (RequestUtil.buildRequestParams) or that steer paging and sorting. */
    static final Set<String> META = new HashSet<>(Arrays.asList("firstResult", "maxResult", "pageIndex", "pageSize",
            "page", "sortType", "visitSiteId", "opIp", "opAdvice", "appVersion", "sessionId", "currentDate", "token",
            "deviceToken", "scene"));

    final StubServer server;
    final Store store;

    Routes(StubServer server) {
        this.server = server;
        this.store = server.store();
    }

    abstract void register();

    void route(String path, StubServer.Route route) {
        server.route(path, route);
    }

    static Reply ok(JsonElement data) {
        return Reply.ok(data);
    }

    static Reply ok() {
        return Reply.ok(null);
    }

    static Reply created(JsonObject record) {
        return Reply.ok(null, Json.str(record, "id"));
    }

    static Reply fail(String code, String message) {
        return Reply.fail(code, message);
    }

    /** {"data_list": [...]} with the page of the list that firstResult/maxResult (or pageIndex/pageSize) ask for. */
    static JsonObject dataList(List<JsonObject> all, Request r) {
        JsonObject o = new JsonObject();
        o.add("data_list", Json.array(page(all, r)));
        o.addProperty("total_count", all.size());
        return o;
    }

    /** The page of the list that the request asks for; the whole list when it asks for none. */
    static List<JsonObject> page(List<JsonObject> all, Request r) {
        int first;
        int max;
        if (r.has("firstResult") || r.has("maxResult")) {
            first = r.integer("firstResult", 0);
            max = r.integer("maxResult", Integer.MAX_VALUE);
        } else if (r.has("pageIndex") && r.has("pageSize")) {
            max = r.integer("pageSize", 20);
            first = (r.integer("pageIndex", 1) - 1) * max;
        } else {
            return all;
        }
        if (first < 0) {
            first = 0;
        }
        if (first >= all.size() || max <= 0) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(first, (int) Math.min((long) first + max, all.size())));
    }

    /**
     * The records that match every parameter of the request that the records carry too (compared as text; a name or
     * title matches when it contains the text sent), apart from the paging and common parameters; a parameter sent
     * empty filters nothing. Copies, in stored order.
     */
    static List<JsonObject> filter(List<JsonObject> records, Request r, String... ignore) {
        Set<String> skip = new HashSet<>(Arrays.asList(ignore));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : records) {
            boolean match = true;
            for (String key : r.params.keySet()) {
                if (META.contains(key) || skip.contains(key) || !o.has(key)) {
                    continue;
                }
                String want = r.str(key);
                if (want == null || want.isEmpty()) {
                    continue;
                }
                String have = Json.str(o, key);
                // A name or title is searched for: the record's contains the text sent.
                boolean text = key.endsWith("Name") || key.endsWith("Title");
                if (text ? have == null || !have.toLowerCase().contains(want.toLowerCase()) : !want.equals(have)) {
                    match = false;
                    break;
                }
            }
            if (match) {
                out.add(o.deepCopy());
            }
        }
        return out;
    }

    /** The records whose field contains the text (ignoring case); all of them for no text. */
    static List<JsonObject> search(List<JsonObject> records, String text, String... fields) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : records) {
            if (text == null || text.isEmpty()) {
                out.add(o);
                continue;
            }
            for (String f : fields) {
                String v = Json.str(o, f);
                if (v != null && v.toLowerCase().contains(text.toLowerCase())) {
                    out.add(o);
                    break;
                }
            }
        }
        return out;
    }

    /** Copies the request's parameters (not the common ones) into the record. */
    static JsonObject fill(JsonObject record, Request r) {
        for (String key : r.params.keySet()) {
            if (!META.contains(key)) {
                record.add(key, r.params.get(key));
            }
        }
        return record;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static JsonArray arr(List<JsonObject> items) {
        return Json.array(items);
    }
}
