package cn.net.norsaza.testsupport.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Practice and exams: the exercises ("exercises", each with its options and the right ones), sequence practice by
 * tollgates ("tollgates"), chapter (special) practice by the series directory, mock exams ("exampapers"), the answer
 * sheets a session creates and grades ("answers"), the wrong-topics book ("exerciseErrors") and collected exercises.
 * Practice modes (the "type" the app sends): 1 tollgate, 2 directory, 5 evaluation, 6 mock exam, 7 wrong topics,
 * 8 collected exercises of a subject, 9 one exercise, 10 the exercises of a course, 13 the wrong ones of an answer
 * sheet. An answer is right when its option ids (comma-joined, in option order) equal the right ones.
 */
final class Exercises extends Routes {

    static final int PASS_SCORE = 60;

    Exercises(StubServer server) {
        super(server);
    }

    @Override
    void register() {
        route("norsaza/customer/exercises/answer/createExampaper", this::createSheet);
        route("norsaza/customer/exercises/answer/updateResult", this::grade);
        route("norsaza/customer/exercises/answer/getErrorMapList", r -> {
            JsonObject sheet = store.find("answers", "id", r.str("answerId"));
            if (sheet == null) {
                return fail("0X0002", "答题记录不存在");
            }
            List<JsonObject> wrong = new ArrayList<>();
            for (JsonElement e : sheet.getAsJsonArray("results")) {
                JsonObject res = e.getAsJsonObject();
                if (!res.get("right").getAsBoolean()) {
                    JsonObject ex = store.find("exercises", "exercisesId", Json.str(res, "exercisesId"));
                    if (ex != null) {
                        wrong.add(ex);
                    }
                }
            }
            return ok(sheetJson(sheet, wrong, r.str("customerId"), false));
        });
        route("norsaza/customer/exercises/answer/getSequenceMapList", r -> {
            String customer = r.str("customerId");
            List<JsonObject> out = new ArrayList<>();
            String series = null;
            boolean unlocked = true;
            for (JsonObject t : store.all("tollgates")) {
                if (!Json.str(t, "seriesId").equals(series)) {
                    series = Json.str(t, "seriesId");
                    unlocked = true;
                }
                int best = bestScore(customer, "1", Json.str(t, "tollgateId"));
                int status = best >= PASS_SCORE ? stars(best) : unlocked ? 1 : 0;
                unlocked = best >= PASS_SCORE;
                out.add(Json.obj("tollgateId", Json.str(t, "tollgateId"), "tollgateName", Json.str(t, "tollgateName"),
                        "tollgateStatus", status));
            }
            return ok(dataList(out, r));
        });
        route("norsaza/cms/series/dir/getSpecialMapList", r -> ok(specialTree(r, false)));
        route("norsaza/customer/exercises/error/getMapList", r -> {
            JsonObject tree = specialTree(r, true);
            Map<String, Integer> byStatus = new LinkedHashMap<>();
            for (JsonObject e : errorsOf(r.str("customerId"))) {
                String s = Json.str(e, "errorStatus");
                byStatus.put(s, (byStatus.containsKey(s) ? byStatus.get(s) : 0) + 1);
            }
            JsonArray counts = new JsonArray();
            for (Map.Entry<String, Integer> e : byStatus.entrySet()) {
                counts.add(Json.obj("errorStatus", Integer.parseInt(e.getKey()), "errorNum", e.getValue()));
            }
            tree.add("collect_list", counts);
            tree.remove("position");
            return ok(tree);
        });
        route("norsaza/customer/exercises/error/create", r -> {
            String customer = r.str("customerId");
            JsonObject ex = store.find("exercises", "exercisesId", r.str("exercisesId"));
            if (ex == null) {
                return fail("0X0002", "题目不存在");
            }
            return created(addError(customer, ex));
        });
        route("norsaza/customer/exercises/error/update", r -> {
            JsonObject e = store.find("exerciseErrors", "id", r.str("id"));
            if (e == null && r.has("exercisesId")) {
                e = error(r.str("customerId"), r.str("exercisesId"));
            }
            if (e == null) {
                return fail("0X0002", "记录不存在");
            }
            for (String k : new String[]{"isValid", "errorStatus"}) {
                if (r.has(k)) {
                    e.addProperty(k, r.str(k));
                }
            }
            return ok();
        });
        route("norsaza/customer/exercises/position/create", r -> {
            JsonObject p = fill(new JsonObject(), r);
            p.addProperty("createTime", now());
            return created(store.insert("exercisePositions", p));
        });
        route("norsaza/cms/exercises/exampaper/getInformation", r -> {
            JsonObject acc = store.find("accounts", "customerId", r.str("customerId"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject paper : filter(store.all("exampapers"), r, "customerId")) {
                JsonObject auth = acc == null ? new JsonObject() : Accounts.auth(acc);
                JsonObject att = acc == null ? null : acc.getAsJsonObject("customer_att");
                out.add(Json.obj("exampaperId", Json.str(paper, "exampaperId"), "exampaperName", Json.str(paper, "exampaperName"),
                        "customerName", Courses.nz(Json.str(auth, "lastName")) + Courses.nz(Json.str(auth, "firstName")),
                        "customerLogo", att == null ? "" : Json.str(att, "logoUrl"), "startTalk", Json.str(paper, "startTalk"),
                        "exampaperType", Json.str(paper, "exampaperType"), "examTime", Json.str(paper, "examTime"),
                        "standard", Json.str(paper, "standard")));
            }
            return ok(dataList(out, r));
        });
        route("norsaza/cms/exercises/getRecommendList", r -> {
            JsonObject ex = store.find("exercises", "exercisesId", r.str("exercisesId"));
            List<JsonObject> out = new ArrayList<>();
            if (ex != null && Json.str(ex, "courseId") != null) {
                JsonObject c = store.find("courses", "courseId", Json.str(ex, "courseId"));
                if (c != null) {
                    JsonObject res = Json.obj("courseId", Json.str(c, "courseId"), "courseTitle", Json.str(c, "courseTitle"),
                            "playTime", Courses.minutes(c), "videoAttUrl", Json.str(c, "videoAttUrl"),
                            "videoAttWidth", Json.str(c, "videoAttWidth"), "videoAttHeight", Json.str(c, "videoAttHeight"),
                            "webStoragePath", Json.str(c, "webStoragePath"), "pageStoragePath", Json.str(c, "pageStoragePath"));
                    out.add(Json.obj("index", 0, "recommendType", "1", "recommendResource", res));
                }
            }
            return ok(dataList(out, r));
        });
        route("norsaza/customer/collection/getMapListForExercise", r -> {
            Map<String, JsonObject> bySub = new LinkedHashMap<>();
            for (JsonObject col : collectedExercises(r.str("customerId"))) {
                JsonObject ex = store.find("exercises", "exercisesId", Json.str(col, "refId"));
                JsonObject s = store.find("series", "seriesId", Json.str(ex, "seriesId"));
                String sub = Json.str(s, "subMajorId");
                JsonObject g = bySub.get(sub);
                if (g == null) {
                    g = Json.obj("subMajorId", sub, "subMajorName", Json.str(s, "subMajorName"), "exercisesNum", 0,
                            "sortId", bySub.size() + 1);
                    bySub.put(sub, g);
                }
                g.addProperty("exercisesNum", g.get("exercisesNum").getAsInt() + 1);
            }
            return ok(dataList(new ArrayList<>(bySub.values()), r));
        });
    }

    // ---- helpers ----

    List<JsonObject> collectedExercises(String customer) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store.where("collections", "customerId", customer)) {
            if ("2".equals(Json.str(c, "collectionType")) && "1".equals(Json.str(c, "isValid"))
                    && store.find("exercises", "exercisesId", Json.str(c, "refId")) != null) {
                out.add(c);
            }
        }
        return out;
    }

    List<JsonObject> errorsOf(String customer) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : store.where("exerciseErrors", "customerId", customer)) {
            if ("1".equals(Json.str(e, "isValid"))) {
                out.add(e);
            }
        }
        return out;
    }

    JsonObject error(String customer, String exercisesId) {
        for (JsonObject e : errorsOf(customer)) {
            if (exercisesId.equals(Json.str(e, "exercisesId"))) {
                return e;
            }
        }
        return null;
    }

    JsonObject addError(String customer, JsonObject ex) {
        JsonObject e = error(customer, Json.str(ex, "exercisesId"));
        if (e != null) {
            e.addProperty("errorNum", Integer.toString(Integer.parseInt(Json.str(e, "errorNum")) + 1));
            e.addProperty("errorStatus", "0");
            return e;
        }
        e = Json.obj("customerId", customer, "exercisesId", Json.str(ex, "exercisesId"), "seriesId", Json.str(ex, "seriesId"),
                "seriesDirId", Json.str(ex, "seriesDirId"), "errorNum", "1", "errorStatus", "0", "isValid", "1",
                "createTime", now());
        return store.insert("exerciseErrors", e);
    }

    static String rightIds(JsonObject ex) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement o : ex.getAsJsonArray("options")) {
            if ("1".equals(Json.str(o.getAsJsonObject(), "isRight"))) {
                sb.append(sb.length() > 0 ? "," : "").append(Json.str(o.getAsJsonObject(), "optionId"));
            }
        }
        return sb.toString();
    }

    static String names(JsonObject ex, String ids) {
        StringBuilder sb = new StringBuilder();
        if (ids == null) {
            return "";
        }
        List<String> wanted = java.util.Arrays.asList(ids.split(","));
        for (JsonElement o : ex.getAsJsonArray("options")) {
            if (wanted.contains(Json.str(o.getAsJsonObject(), "optionId"))) {
                sb.append(sb.length() > 0 ? "," : "").append(Json.str(o.getAsJsonObject(), "optionName"));
            }
        }
        return sb.toString();
    }

    static JsonArray knowledge(JsonObject ex) {
        JsonArray a = new JsonArray();
        for (JsonElement k : ex.getAsJsonArray("knowledge")) {
            a.add(Json.obj("knowledgeName", k.getAsString(), "exercisesId", Json.str(ex, "exercisesId")));
        }
        return a;
    }

    /** ExercisesListBean (the exercises of a course node). */
    static JsonObject exerciseListBean(Store store, JsonObject ex, String customer) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "exercisesId", "exercisesName", "exercisesNameAtt", "exercisesDesc",
                "exercisesDescAtt", "exercisesAnswerDesc", "exercisesType", "parentId", "sortId", "isValid"}) {
            o.add(k, ex.get(k));
        }
        JsonArray opts = new JsonArray();
        for (JsonElement e : ex.getAsJsonArray("options")) {
            JsonObject opt = e.getAsJsonObject().deepCopy();
            opt.addProperty("exercisesId", Json.str(ex, "exercisesId"));
            opt.addProperty("id", Json.str(opt, "optionId"));
            opts.add(opt);
        }
        o.add("optionList", opts);
        o.add("knowledgeList", knowledge(ex));
        JsonObject col = null;
        for (JsonObject c : store.where("collections", "customerId", customer)) {
            if ("2".equals(Json.str(c, "collectionType")) && "1".equals(Json.str(c, "isValid"))
                    && Json.str(ex, "exercisesId").equals(Json.str(c, "refId"))) {
                col = c;
            }
        }
        o.add("exercisesCollection", Json.obj("id", col == null ? "" : Json.str(col, "id"), "isValid", col == null ? "0" : "1"));
        return o;
    }

    /** TopicListDataBean for an exercise on a sheet, with the answer already given on it. */
    JsonObject topic(JsonObject ex, int sort, JsonObject sheet, String customer) {
        JsonObject o = new JsonObject();
        o.addProperty("exercisesId", Long.parseLong(Json.str(ex, "exercisesId")));
        o.addProperty("exercisesName", Json.str(ex, "exercisesName"));
        o.addProperty("exercisesNameAtt", Json.str(ex, "exercisesNameAtt"));
        o.addProperty("exercisesDesc", Json.str(ex, "exercisesDesc"));
        o.addProperty("exercisesDescAtt", Json.str(ex, "exercisesDescAtt"));
        o.addProperty("exercisesType", Integer.parseInt(Json.str(ex, "exercisesType")));
        o.addProperty("exercisesSort", sort);
        JsonArray opts = new JsonArray();
        for (JsonElement e : ex.getAsJsonArray("options")) {
            JsonObject opt = e.getAsJsonObject();
            opts.add(Json.obj("optionId", Json.str(opt, "optionId"), "optionName", Json.str(opt, "optionName"),
                    "optionDesc", Json.str(opt, "optionDesc"), "optionDescAtt", Json.str(opt, "optionDescAtt")));
        }
        o.add("optionList", opts);
        o.add("knowledgeList", knowledge(ex));
        o.addProperty("optionCorrect", rightIds(ex));
        o.addProperty("correctName", names(ex, rightIds(ex)));
        JsonObject given = null;
        if (sheet != null) {
            for (JsonElement e : sheet.getAsJsonArray("results")) {
                if (Json.str(e.getAsJsonObject(), "exercisesId").equals(Json.str(ex, "exercisesId"))) {
                    given = e.getAsJsonObject();
                }
            }
        }
        String option = given == null ? "" : Json.str(given, "customerOption");
        o.addProperty("customerOption", option);
        o.addProperty("cuotomerOptionName", names(ex, option));
        o.addProperty("isRight", given == null ? "" : given.get("right").getAsBoolean() ? "1" : "0");
        // TopicListDataBean: ANSWER_WRONG 0, ANSWER_RIGHT 1, ANSWER_NO 2 (not answered yet).
        o.addProperty("answerState", given == null ? 2 : given.get("right").getAsBoolean() ? 1 : 0);
        o.addProperty("answerTime", given == null ? "" : Json.str(given, "answerTime"));
        o.addProperty("answerId", sheet == null ? "" : Json.str(sheet, "id"));
        JsonObject col = null;
        for (JsonObject c : collectedExercises(customer)) {
            if (Json.str(c, "refId").equals(Json.str(ex, "exercisesId"))) {
                col = c;
            }
        }
        o.addProperty("collection", col == null ? 0 : 1);
        o.addProperty("collectionId", col == null ? "" : Json.str(col, "id"));
        JsonObject err = customer == null ? null : error(customer, Json.str(ex, "exercisesId"));
        o.addProperty("errorId", err == null ? "" : Json.str(err, "id"));
        o.add("exercisesList", new JsonArray());
        return o;
    }

    JsonObject sheetJson(JsonObject sheet, List<JsonObject> exercises, String customer, boolean positions) {
        JsonArray list = new JsonArray();
        int i = 0;
        int answered = 0;
        for (JsonObject ex : exercises) {
            JsonObject t = topic(ex, ++i, sheet, customer);
            if (!Json.str(t, "customerOption").isEmpty()) {
                answered++;
            }
            list.add(t);
        }
        JsonObject o = new JsonObject();
        o.add("data_list", list);
        o.add("collect_list", new JsonObject());
        o.addProperty("exampaperId", sheet.has("exampaperId") ? Integer.parseInt(Json.str(sheet, "exampaperId")) : 0);
        o.addProperty("resultId", Integer.parseInt(Json.str(sheet, "id")));
        o.addProperty("lastParentPos", positions ? Math.min(answered, Math.max(0, exercises.size() - 1)) : 0);
        o.addProperty("lastChildPos", 0);
        o.addProperty("hasSubmitFailTopics", false);
        o.addProperty("hasUnFinishTopics", answered < exercises.size());
        return o;
    }

    /** The exercises a practice mode names. */
    List<JsonObject> exercisesFor(Request r, JsonObject sheet) {
        String type = r.str("type");
        String customer = r.str("customerId");
        List<JsonObject> out = new ArrayList<>();
        if ("1".equals(type)) {
            JsonObject t = store.find("tollgates", "tollgateId", r.has("exercisesTollgate") ? r.str("exercisesTollgate") : r.str("tollgate"));
            if (t != null) {
                for (JsonElement e : t.getAsJsonArray("exercises")) {
                    out.add(store.find("exercises", "exercisesId", e.getAsString()));
                }
                sheet.addProperty("tollgate", Json.str(t, "tollgateId"));
            }
        } else if ("2".equals(type)) {
            out.addAll(inDir(r.str("seriesDirId"), r.str("treeLevel")));
        } else if ("7".equals(type)) {
            for (JsonObject e : errorsOf(customer)) {
                JsonObject ex = store.find("exercises", "exercisesId", Json.str(e, "exercisesId"));
                boolean inDir = !r.has("seriesDirId") || inDir(r.str("seriesDirId"), r.str("treeLevel")).contains(ex);
                boolean status = !r.has("errorStatus") || r.str("errorStatus").equals(Json.str(e, "errorStatus"));
                if (ex != null && inDir && status) {
                    out.add(ex);
                }
            }
        } else if ("8".equals(type)) {
            for (JsonObject c : collectedExercises(customer)) {
                JsonObject ex = store.find("exercises", "exercisesId", Json.str(c, "refId"));
                JsonObject s = store.find("series", "seriesId", Json.str(ex, "seriesId"));
                if (!r.has("subMajorId") || r.str("subMajorId").equals(Json.str(s, "subMajorId"))) {
                    out.add(ex);
                }
            }
        } else if ("9".equals(type) || "10".equals(type)) {
            JsonObject ex = store.find("exercises", "exercisesId", r.str("exercisesId"));
            if (ex != null) {
                out.add(ex);
            } else if (r.has("courseId")) {
                out.addAll(store.where("exercises", "courseId", r.str("courseId")));
            }
        } else if ("6".equals(type)) {
            JsonObject paper = r.has("exampaperId") ? store.find("exampapers", "exampaperId", r.str("exampaperId"))
                    : store.all("exampapers").isEmpty() ? null : store.all("exampapers").get(0);
            if (paper != null) {
                for (JsonElement e : paper.getAsJsonArray("exercises")) {
                    out.add(store.find("exercises", "exercisesId", e.getAsString()));
                }
                sheet.addProperty("exampaperId", Json.str(paper, "exampaperId"));
            }
        } else if ("5".equals(type)) {
            // The evaluation: the first exercise of every directory leaf of every series.
            String lastDir = null;
            for (JsonObject ex : store.all("exercises")) {
                if (!Json.str(ex, "seriesDirId").equals(lastDir)) {
                    out.add(ex);
                    lastDir = Json.str(ex, "seriesDirId");
                }
            }
        }
        return out;
    }

    /** The exercises under a directory node: a leaf (treeLevel 2), or every leaf of a chapter. */
    List<JsonObject> inDir(String dirId, String treeLevel) {
        List<JsonObject> out = new ArrayList<>();
        if (dirId == null) {
            return out;
        }
        JsonObject dir = store.find("seriesDirs", "seriesDirId", dirId);
        if (dir != null && "1".equals(Json.str(dir, "treeLevel"))) {
            for (JsonObject leaf : store.where("seriesDirs", "parentId", dirId)) {
                out.addAll(store.where("exercises", "seriesDirId", Json.str(leaf, "seriesDirId")));
            }
        }
        out.addAll(store.where("exercises", "seriesDirId", dirId));
        return out;
    }

    /** Opens an answer sheet for a practice mode and answers its exercises. */
    private Reply createSheet(Request r) {
        String customer = r.str("customerId");
        String type = r.has("type") ? r.str("type") : "";
        JsonObject sheet = Json.obj("customerId", customer, "type", type, "seriesDirId", r.str("seriesDirId"),
                "treeLevel", r.str("treeLevel"), "createTime", now(), "state", "open");
        sheet.add("results", new JsonArray());
        List<JsonObject> exercises = exercisesFor(r, sheet);
        // Without isRestart, an open sheet of the same kind goes on where it was left.
        if (!"1".equals(r.str("isRestart")) && !"7".equals(type) && !"8".equals(type)) {
            JsonObject open = openSheet(customer, sheet);
            if (open != null) {
                return ok(sheetJson(open, exercises, customer, true));
            }
        }
        JsonArray ids = new JsonArray();
        for (JsonObject ex : exercises) {
            ids.add(Json.str(ex, "exercisesId"));
        }
        sheet.add("exercises", ids);
        store.insert("answers", sheet);
        return Reply.ok(sheetJson(sheet, exercises, customer, false), Json.str(sheet, "id"));
    }

    JsonObject openSheet(String customer, JsonObject like) {
        JsonObject found = null;
        for (JsonObject s : store.where("answers", "customerId", customer)) {
            if ("open".equals(Json.str(s, "state")) && Json.str(like, "type").equals(Json.str(s, "type"))
                    && eq(Json.str(like, "tollgate"), Json.str(s, "tollgate"))
                    && eq(Json.str(like, "seriesDirId"), Json.str(s, "seriesDirId"))
                    && eq(Json.str(like, "exampaperId"), Json.str(s, "exampaperId"))) {
                found = s;
            }
        }
        return found;
    }

    static boolean eq(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** Grades the answers sent (AnswerSubmitDTO list); a handed-in sheet (isHand 1) closes. */
    private Reply grade(Request r) {
        String customer = r.str("customerId");
        JsonElement listEl = r.params.get("exercisesList");
        JsonArray answers = new JsonArray();
        if (listEl != null && listEl.isJsonPrimitive()) {
            listEl = new JsonParser().parse(listEl.getAsString());
        }
        if (listEl != null && listEl.isJsonArray()) {
            answers = listEl.getAsJsonArray();
        }
        String type = r.str("type");
        JsonObject like = Json.obj("type", type, "tollgate", r.str("tollgate"), "seriesDirId", r.str("seriesDirId"));
        JsonObject sheet = null;
        for (JsonElement a : answers) {
            String id = Json.str(a.getAsJsonObject(), "answerId");
            if (!Accounts.empty(id) && store.find("answers", "id", id) != null) {
                sheet = store.find("answers", "id", id);
            }
        }
        if (sheet == null) {
            sheet = openSheet(customer, like);
        }
        if (sheet == null) {
            sheet = Json.obj("customerId", customer, "type", type, "tollgate", r.str("tollgate"),
                    "seriesDirId", r.str("seriesDirId"), "treeLevel", r.str("treeLevel"), "createTime", now(), "state", "open");
            sheet.add("results", new JsonArray());
            JsonArray ids = new JsonArray();
            for (JsonElement a : answers) {
                ids.add(Json.str(a.getAsJsonObject(), "exercisesId"));
            }
            sheet.add("exercises", ids);
            store.insert("answers", sheet);
        }
        JsonArray results = sheet.getAsJsonArray("results");
        for (JsonElement a : answers) {
            JsonObject dto = a.getAsJsonObject();
            String option = Json.str(dto, "customerOption");
            JsonObject ex = store.find("exercises", "exercisesId", Json.str(dto, "exercisesId"));
            if (ex == null || Accounts.empty(option)) {
                continue;
            }
            boolean right = rightIds(ex).equals(option);
            for (int i = results.size() - 1; i >= 0; i--) {
                if (Json.str(results.get(i).getAsJsonObject(), "exercisesId").equals(Json.str(ex, "exercisesId"))) {
                    results.remove(i);
                }
            }
            results.add(Json.obj("exercisesId", Json.str(ex, "exercisesId"), "customerOption", option, "right", right,
                    "answerTime", Json.str(dto, "answerTime")));
            if (!right) {
                addError(customer, ex);
            } else if (error(customer, Json.str(ex, "exercisesId")) != null && "7".equals(type)) {
                error(customer, Json.str(ex, "exercisesId")).addProperty("errorStatus", "1");
            }
        }
        int total = Math.max(sheet.getAsJsonArray("exercises").size(), results.size());
        int correct = 0;
        for (JsonElement e : results) {
            if (e.getAsJsonObject().get("right").getAsBoolean()) {
                correct++;
            }
        }
        int score = total == 0 ? 0 : correct * 100 / total;
        if ("1".equals(r.str("isHand"))) {
            sheet.addProperty("state", "done");
        }
        sheet.addProperty("score", score);
        if (r.has("resultTime")) {
            sheet.addProperty("resultTime", r.str("resultTime"));
        }
        JsonObject dir = store.find("seriesDirs", "seriesDirId", r.str("seriesDirId"));
        JsonObject t = store.find("tollgates", "tollgateId", r.str("tollgate"));
        // The tollgate to practise next: this one again until it is passed, then the series' next ("" after the last).
        String next = t == null ? "" : Json.str(t, "tollgateId");
        if (t != null && score >= PASS_SCORE) {
            next = "";
            for (JsonObject n : store.where("tollgates", "seriesId", Json.str(t, "seriesId"))) {
                if (Integer.parseInt(Json.str(n, "sortId")) == Integer.parseInt(Json.str(t, "sortId")) + 1) {
                    next = Json.str(n, "tollgateId");
                }
            }
        }
        // The directory to practise next, as TopicReportActivity reads it: the chapter's next lesson (treeLevel "1"),
        // else the series' next chapter ("0"), else none ("").
        boolean lesson = dir != null && "2".equals(Json.str(dir, "treeLevel"));
        JsonObject nextDir = lesson ? nextDir(dir) : null;
        String nextLevel = "1";
        if (dir != null && nextDir == null) {
            nextDir = nextDir(lesson ? store.find("seriesDirs", "seriesDirId", Json.str(dir, "parentId")) : dir);
            nextLevel = "0";
        }
        // The majors to improve (需要提高): those of the sheet's questions not answered right.
        List<String> answeredRight = new ArrayList<>();
        for (JsonElement e : results) {
            if (e.getAsJsonObject().get("right").getAsBoolean()) {
                answeredRight.add(Json.str(e.getAsJsonObject(), "exercisesId"));
            }
        }
        JsonArray ability = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonElement e : sheet.getAsJsonArray("exercises")) {
            if (answeredRight.contains(e.getAsString())) {
                continue;
            }
            JsonObject ex = store.find("exercises", "exercisesId", e.getAsString());
            JsonObject s = store.find("series", "seriesId", Json.str(ex, "seriesId"));
            if (!seen.contains(Json.str(s, "subMajorName"))) {
                seen.add(Json.str(s, "subMajorName"));
                ability.add(Json.obj("majorName", Json.str(s, "subMajorName")));
            }
        }
        JsonObject res = Json.obj("answerId", Long.parseLong(Json.str(sheet, "id")), "resultScore", score,
                "correctNum", correct, "totalNum", total,
                "resultTime", r.has("resultTime") ? r.str("resultTime") : "0",
                "tollgate", next,
                "tollgateStatus", "1".equals(type) ? (score >= PASS_SCORE ? stars(score) : 0) : (score >= PASS_SCORE ? 1 : 0),
                "seriesDirId", nextDir == null ? "" : Json.str(nextDir, "seriesDirId"),
                "seriesDirTitle", nextDir == null ? "" : Json.str(nextDir, "seriesDirTitle"),
                "treeLevel", nextDir == null ? "" : nextLevel);
        res.add("abilityList", ability);
        return Reply.ok(Json.obj("data_list", arr(Collections.singletonList(res))), Json.str(sheet, "id"));
    }

    /** The directory after this one under the same parent (sortId + 1), or null. */
    JsonObject nextDir(JsonObject dir) {
        if (dir != null) {
            for (JsonObject d : store.where("seriesDirs", "parentId", Json.str(dir, "parentId"))) {
                if (Json.str(d, "seriesId").equals(Json.str(dir, "seriesId"))
                        && Integer.parseInt(Json.str(d, "sortId")) == Integer.parseInt(Json.str(dir, "sortId")) + 1) {
                    return d;
                }
            }
        }
        return null;
    }

    /** Stars of a passed tollgate as the app shows them: 2, 3 or 4 for one to three stars. */
    static int stars(int score) {
        return score >= 100 ? 4 : score >= 80 ? 3 : 2;
    }

    int bestScore(String customer, String type, String tollgateId) {
        int best = -1;
        for (JsonObject s : store.where("answers", "customerId", customer)) {
            if (type.equals(Json.str(s, "type")) && tollgateId.equals(Json.str(s, "tollgate")) && s.has("score")) {
                best = Math.max(best, s.get("score").getAsInt());
            }
        }
        return best;
    }

    /**
     * TopicSepcialListData / WrongTopicsBooksListData: the chapters of every series (or of the seriesId sent) with
     * their leaves, each with its number of exercises (or, for the wrong-topics book, of the customer's wrong ones).
     */
    JsonObject specialTree(Request r, boolean errorsOnly) {
        String customer = r.str("customerId");
        List<JsonObject> chapters = new ArrayList<>();
        for (JsonObject d : store.all("seriesDirs")) {
            if ("1".equals(Json.str(d, "treeLevel")) && (!r.has("seriesId") || r.str("seriesId").equals(Json.str(d, "seriesId")))) {
                chapters.add(d);
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject ch : chapters) {
            JsonObject o = ch.deepCopy();
            JsonArray kids = new JsonArray();
            int sum = 0;
            for (JsonObject leaf : store.where("seriesDirs", "parentId", Json.str(ch, "seriesDirId"))) {
                int n = count(leaf, customer, errorsOnly);
                if (errorsOnly && n == 0) {
                    continue;
                }
                JsonObject k = leaf.deepCopy();
                k.addProperty("exercisesNum", n);
                k.add("child_map", new JsonArray());
                kids.add(k);
                sum += n;
            }
            if (errorsOnly && sum == 0) {
                continue;
            }
            o.addProperty("exercisesNum", sum);
            o.add("child_map", kids);
            out.add(o);
        }
        JsonObject tree = Json.obj("data_list", out);
        JsonObject last = null;
        for (JsonObject s : store.where("answers", "customerId", customer)) {
            if ("2".equals(Json.str(s, "type")) && Json.str(s, "seriesDirId") != null) {
                last = s;
            }
        }
        if (last != null) {
            tree.add("position", Json.obj("seriesDirId", Json.str(last, "seriesDirId"), "treeLevel", Json.str(last, "treeLevel")));
        }
        return tree;
    }

    int count(JsonObject leaf, String customer, boolean errorsOnly) {
        int n = 0;
        for (JsonObject ex : store.where("exercises", "seriesDirId", Json.str(leaf, "seriesDirId"))) {
            if (!errorsOnly || error(customer, Json.str(ex, "exercisesId")) != null) {
                n++;
            }
        }
        return n;
    }
}
