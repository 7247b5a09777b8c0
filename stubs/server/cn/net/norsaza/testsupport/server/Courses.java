package cn.net.norsaza.testsupport.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Courses: the subjects ("majors"), the series with their directory ("seriesDirs": chapters, and under them one leaf
 * per course), the courses with their videos, courseware and authors, and what a user does with them: join a
 * series ("joins"), play a video ("playRecords"), collect a course or question ("collections"). The viewer is the
 * customerId (or sessionCustomerId) that a request sends.
 */
final class Courses extends Routes {

    Courses(StubServer server) {
        super(server);
    }

    @Override
    void register() {
        route("norsaza/cms/series/getMapHomeList", this::homeList);
        route("norsaza/cms/series/course/getFineMapList", r -> {
            // seriesId "0" or none: every series. sortType 5: most discussed first, 1: newest first, else as sorted.
            String seriesId = r.str("seriesId");
            List<JsonObject> fine = new ArrayList<>();
            for (JsonObject c : filter(store.all("courses"), r, "customerId", "seriesId")) {
                if ("1".equals(Json.str(c, "isFine"))
                        && (Accounts.empty(seriesId) || "0".equals(seriesId) || seriesId.equals(Json.str(c, "seriesId")))) {
                    fine.add(c);
                }
            }
            final String sort = r.str("sortType");
            Collections.sort(fine, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    if ("5".equals(sort)) {
                        return reviewNum(b) - reviewNum(a);
                    } else if ("1".equals(sort)) {
                        return Json.str(b, "publishTime").compareTo(Json.str(a, "publishTime"));
                    }
                    return 0;
                }
            });
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : page(fine, r)) {
                out.add(fineCourse(c));
            }
            JsonObject o = Json.obj("data_list", arr(out), "total_count", fine.size());
            return ok(o);
        });
        route("norsaza/cms/series/getCustomerStudy", this::studyStats);
        route("norsaza/cms/series/getMapSerachList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject s : filter(store.all("series"), r, "customerId")) {
                out.add(Json.obj("seriesId", Json.str(s, "seriesId"), "seriesTitle", Json.str(s, "seriesTitle")));
            }
            return ok(dataList(out, r));
        });
        route("norsaza/cms/series/getMapList", this::seriesInfo);
        route("norsaza/cms/series/getMapClassifying", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject s : filter(store.all("series"), r, "customerId")) {
                out.add(seriesFields(s));
            }
            return ok(dataList(out, r));
        });
        route("norsaza/cms/series/dir/getMapList", this::directory);
        route("norsaza/cms/series/course/auth/getMapList", r -> {
            List<JsonObject> out = new ArrayList<>();
            Set<String> seen = new HashSet<>();
            for (JsonObject c : coursesOf(r)) {
                for (JsonObject a : authors(c)) {
                    if (seen.add(Json.str(a, "authorId"))) {
                        out.add(a);
                    }
                }
            }
            return ok(dataList(out, r));
        });
        route("norsaza/cms/series/course/auth/getPublishById", r -> {
            String author = r.str("customerId");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : store.all("courses")) {
                if (contains(c.getAsJsonArray("authorIds"), author)) {
                    JsonObject v = Json.obj("courseId", Json.str(c, "courseId"), "courseTitle", Json.str(c, "courseTitle"),
                            "storagePath", Json.str(c, "webStoragePath"), "subMajorId", Json.str(c, "courseSubMajorId"),
                            "subMajorName", Json.str(c, "courseSubMajorName"), "videoAttUrl", Json.str(c, "videoAttUrl"),
                            "reviewNum", reviewNum(c));
                    v.add("courseAuthorList", arr(authors(c)));
                    out.add(v);
                }
            }
            return ok(dataList(out, r));
        });
        route("norsaza/cms/series/course/getMapById", r -> {
            JsonObject c = store.find("courses", "courseId", r.str("courseId"));
            if (c == null) {
                return fail("0X0002", "课程不存在");
            }
            return ok(Json.obj("data_list", arr(Collections.singletonList(courseDetail(c, viewer(r))))));
        });
        route("norsaza/cms/series/course/getMapList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : coursesOf(r)) {
                out.add(courseDetail(c, viewer(r)));
            }
            return ok(dataList(out, r));
        });
        route("norsaza/cms/series/getSeriesSizeList", r -> {
            // A course id: the size of its video in a definition (1 SD, 2 HD). A series id (as the app sends): its number of
            // courses, which the series page's download stores as the download's course total (DownloadInfo.courseTotalHours).
            boolean hd = "2".equals(r.str("definition"));
            List<JsonObject> out = new ArrayList<>();
            for (String id : ids(r, "seriesIdList", "courseIdList")) {
                JsonObject c = store.find("courses", "courseId", id);
                JsonObject s = store.find("series", "seriesId", id);
                long size = 0;
                if (c != null) {
                    size = c.get(hd ? "videoSizeHD" : "videoSizeSD").getAsLong();
                } else if (s != null) {
                    size = seriesCourses(id).size();
                }
                out.add(Json.obj("seriesId", Long.parseLong(id), "size", size));
            }
            return ok(Json.obj("data_list", arr(out)));
        });
        route("norsaza/recommend/resource/item/getMapList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : recommendedCourses(r)) {
                out.add(Json.obj("refId", Json.str(c, "courseId"), "refName", Json.str(c, "courseTitle"),
                        "refAttUrl", Json.str(c, "videoAttUrl"), "playTime", minutes(c), "refType", 1,
                        "webStoragePath", Json.str(c, "webStoragePath"), "pageStoragePath", Json.str(c, "pageStoragePath"),
                        "appStoragePath", Json.str(c, "pageStoragePath"), "isAllin", "0"));
            }
            return ok(dataList(out, r));
        });
        // joins
        route("norsaza/customer/join/create", r -> {
            String customer = r.str("customerId");
            String seriesId = r.has("refId") ? r.str("refId") : r.str("seriesId");
            if (Accounts.empty(customer) || store.find("accounts", "customerId", customer) == null) {
                return fail("9X0004", "用户不存在");
            }
            if (store.find("series", "seriesId", seriesId) == null) {
                return fail("0X0002", "系列课程不存在");
            }
            JsonObject join = join(customer, seriesId);
            if (join != null) {
                return Reply.ok(null, Json.str(join, "id"));
            }
            JsonObject j = Json.obj("customerId", customer, "seriesId", seriesId, "joinType", r.str("joinType"),
                    "isValid", "1", "createTime", now());
            return created(store.insert("joins", j));
        });
        route("norsaza/customer/join/update", r -> {
            JsonObject j = store.find("joins", "id", r.str("id"));
            if (j == null) {
                return fail("0X0002", "记录不存在");
            }
            if (r.has("isValid")) {
                j.addProperty("isValid", r.str("isValid"));
            }
            return ok();
        });
        route("norsaza/customer/join/getMapList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject j : store.where("joins", "customerId", r.str("customerId"))) {
                JsonObject s = store.find("series", "seriesId", Json.str(j, "seriesId"));
                if ("1".equals(Json.str(j, "isValid")) && s != null) {
                    out.add(Json.obj("seriesId", Long.parseLong(Json.str(s, "seriesId")), "seriesName", Json.str(s, "seriesTitle"),
                            "storagePath", Json.str(s, "webStoragePath"), "courseMainUrl", Json.str(s, "courseMainUrl"),
                            "courseMainPicUrl", Json.str(s, "courseMainPicUrl"),
                            "subMajorId", Integer.parseInt(Json.str(s, "subMajorId")), "subMajorName", Json.str(s, "subMajorName")));
                }
            }
            return ok(dataList(out, r));
        });
        // playing
        route("norsaza/customer/video/play/create", r -> created(savePlay(r.params)));
        route("norsaza/customer/video/play/update", r -> {
            if (!r.has("courseId") && r.params.has("isDelete")) {
                // No course: the customer's whole play history is cleared.
                for (JsonObject p : store.where("playRecords", "customerId", r.str("customerId"))) {
                    p.addProperty("isValid", "0");
                }
                return ok();
            }
            savePlay(r.params);
            return ok();
        });
        route("norsaza/customer/video/play/batchCreate", r -> {
            int n = 0;
            for (JsonObject record : batch(r)) {
                savePlay(record);
                n++;
            }
            return ok(Json.obj("count", n));
        });
        route("log/norsaza/customer/video/play/batchCreate", r -> {
            for (JsonObject record : batch(r)) {
                savePlay(record);
            }
            return ok();
        });
        route("norsaza/customer/video/play/getTimeByCustomer", r -> {
            JsonObject p = play(r.str("customerId"), r.str("courseId"));
            JsonObject max = Json.obj("playTime", p == null ? "0" : Json.str(p, "maxPlayTime"),
                    "isFinish", p == null ? "0" : Json.str(p, "maxIsFinish"));
            JsonObject latest = Json.obj("playTime", p == null ? "0" : Json.str(p, "playTime"),
                    "isFinish", p == null ? "0" : Json.str(p, "isFinish"));
            return ok(Json.obj("data_list", arr(Collections.singletonList(Json.obj("maxVideoPlay", max, "newVideoPlay", latest)))));
        });
        route("norsaza/customer/video/play/getProgressByCustomerId", this::progress);
        route("norsaza/customer/video/play/getHistoryByCustomerId", this::history);
        // collections
        route("norsaza/customer/collection/create", this::collect);
        route("med/customer/collection/v2/create", this::collect);
        route("yiding/customer/collection/updateV2", this::updateCollection);
        route("med/customer/collection/v2/update", this::updateCollection);
        route("norsaza/customer/collection/getMapListForCourse", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject col : collectionsOf(r.str("customerId"), "1", "3")) {
                JsonObject c = store.find("courses", "courseId", Json.str(col, "refId"));
                if (c == null) {
                    continue;
                }
                JsonObject s = store.find("series", "seriesId", Json.str(c, "seriesId"));
                JsonObject o = Json.obj("id", Json.str(col, "id"), "courseId", Json.str(c, "courseId"),
                        "courseTitle", Json.str(c, "courseTitle"), "seriesTitle", Json.str(s, "seriesTitle"),
                        "storagePath", Json.str(c, "webStoragePath"), "subMajorId", Json.str(c, "courseSubMajorId"),
                        "subMajorName", Json.str(c, "courseSubMajorName"), "videoAttUrl", Json.str(c, "videoAttUrl"),
                        "reviewNum", Integer.toString(reviewNum(c)));
                o.add("collectCoursesList", arr(authors(c)));
                out.add(o);
            }
            return ok(dataList(out, r));
        });
    }

    // ---- shapes ----

    static String viewer(Request r) {
        return r.has("sessionCustomerId") ? r.str("sessionCustomerId") : r.str("customerId");
    }

    JsonObject join(String customer, String seriesId) {
        for (JsonObject j : store.where("joins", "customerId", customer)) {
            if (seriesId.equals(Json.str(j, "seriesId")) && "1".equals(Json.str(j, "isValid"))) {
                return j;
            }
        }
        return null;
    }

    JsonObject play(String customer, String courseId) {
        for (JsonObject p : store.where("playRecords", "customerId", customer)) {
            if (courseId != null && courseId.equals(Json.str(p, "courseId")) && !"0".equals(Json.str(p, "isValid"))) {
                return p;
            }
        }
        return null;
    }

    List<JsonObject> collectionsOf(String customer, String... types) {
        List<JsonObject> out = new ArrayList<>();
        Set<String> t = new HashSet<>(java.util.Arrays.asList(types));
        for (JsonObject c : store.where("collections", "customerId", customer)) {
            if ("1".equals(Json.str(c, "isValid")) && t.contains(Json.str(c, "collectionType"))) {
                out.add(c);
            }
        }
        return out;
    }

    JsonObject collection(String customer, String refId, String... types) {
        for (JsonObject c : collectionsOf(customer, types)) {
            if (refId.equals(Json.str(c, "refId"))) {
                return c;
            }
        }
        return null;
    }

    /** The courses of a series in directory order. */
    List<JsonObject> seriesCourses(String seriesId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject leaf : leaves(seriesId)) {
            JsonObject c = store.find("courses", "courseId", Json.str(leaf, "refId"));
            if (c != null) {
                out.add(c);
            }
        }
        return out;
    }

    List<JsonObject> chapters(String seriesId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : store.where("seriesDirs", "seriesId", seriesId)) {
            if ("1".equals(Json.str(d, "treeLevel"))) {
                out.add(d);
            }
        }
        sortById(out, "sortId");
        return out;
    }

    List<JsonObject> children(String dirId) {
        List<JsonObject> out = store.where("seriesDirs", "parentId", dirId);
        sortById(out, "sortId");
        return out;
    }

    List<JsonObject> leaves(String seriesId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject ch : chapters(seriesId)) {
            out.addAll(children(ch.get("seriesDirId").getAsString()));
        }
        return out;
    }

    static void sortById(List<JsonObject> list, final String field) {
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Double.compare(Double.parseDouble(Json.str(a, field)), Double.parseDouble(Json.str(b, field)));
            }
        });
    }

    /** A course author (CourseAuthorListBean, CourseAuthBean, TeacherRecommendBean). */
    JsonObject author(String customerId, JsonObject course) {
        JsonObject acc = store.find("accounts", "customerId", customerId);
        JsonObject auth = acc == null ? new JsonObject() : Accounts.auth(acc);
        JsonObject att = acc == null ? null : acc.getAsJsonObject("customer_att");
        return Json.obj("id", Long.parseLong(customerId), "authorId", Long.parseLong(customerId),
                "refCustomerId", Long.parseLong(customerId), "authorType", 1,
                "authorName", nz(Json.str(auth, "lastName")) + nz(Json.str(auth, "firstName")),
                "medicalTitle", nz(Json.str(auth, "medicalTitle")), "company", nz(Json.str(auth, "company")),
                "authorLogoUrl", att == null ? "" : nz(Json.str(att, "logoUrl")),
                "courseId", Long.parseLong(Json.str(course, "courseId")), "courseName", Json.str(course, "courseTitle"),
                "isValid", 1, "sortId", 1, "siteId", 15, "createTime", Json.str(course, "publishTime"));
    }

    List<JsonObject> authors(JsonObject course) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : course.getAsJsonArray("authorIds")) {
            out.add(author(e.getAsString(), course));
        }
        return out;
    }

    /** The visible reviews of a course (its discussion and the threads of its questions). */
    int reviewNum(JsonObject course) {
        int n = 0;
        for (JsonObject r : store.where("reviews", "refId", Json.str(course, "courseId"))) {
            if ("1".equals(Json.str(r, "reviewType")) && !"3".equals(Json.str(r, "reviewStatus"))) {
                n++;
            }
        }
        return n;
    }

    int exerciseNum(String seriesId) {
        return store.where("exercises", "seriesId", seriesId).size();
    }

    static String minutes(JsonObject course) {
        int s = Integer.parseInt(Json.str(course, "playTime"));
        return String.format("%02d:%02d", s / 60, s % 60);
    }

    static String rest(int seconds) {
        return seconds >= 60 ? (seconds / 60) + "分钟" : seconds + "秒";
    }

    /** The series fields (DepartmentInfoBean.SeriesInfoBean, ClassfySubjectBean) with its counts. */
    JsonObject seriesFields(JsonObject s) {
        JsonObject o = s.deepCopy();
        String id = Json.str(s, "seriesId");
        o.addProperty("courseNum", seriesCourses(id).size());
        o.addProperty("classNum", Integer.toString(seriesCourses(id).size()));
        o.addProperty("chapterNum", chapters(id).size());
        o.addProperty("subjectNum", exerciseNum(id));
        return o;
    }

    /** FineCourseBean. */
    JsonObject fineCourse(JsonObject c) {
        JsonObject s = store.find("series", "seriesId", Json.str(c, "seriesId"));
        JsonObject o = Json.obj("courseId", Json.str(c, "courseId"), "courseTitle", Json.str(c, "courseTitle"),
                "seriesId", Json.str(c, "seriesId"), "seriesTitle", Json.str(s, "seriesTitle"),
                "courseMajorName", Json.str(c, "courseMajorName"), "courseSubMajorName", Json.str(c, "courseSubMajorName"),
                "videoAttUrl", Json.str(c, "videoAttUrl"), "reviewNum", Integer.toString(reviewNum(c)));
        o.add("courseAuth", authors(c).get(0));
        return o;
    }

    /** The course that the viewer goes on with in a series: the last one played, else the first. */
    JsonObject currentCourse(String customer, String seriesId) {
        JsonObject latest = null;
        for (JsonObject p : store.where("playRecords", "customerId", customer)) {
            if (seriesId.equals(Json.str(p, "seriesId"))
                    && (latest == null || Json.str(p, "createTime").compareTo(Json.str(latest, "createTime")) >= 0)) {
                latest = p;
            }
        }
        List<JsonObject> courses = seriesCourses(seriesId);
        if (latest != null) {
            JsonObject c = store.find("courses", "courseId", Json.str(latest, "courseId"));
            if (c != null) {
                return c;
            }
        }
        return courses.isEmpty() ? null : courses.get(0);
    }

    /** The viewer's progress on a course: isFinish, playTime (s), restTime. */
    JsonObject progressOf(String customer, JsonObject c) {
        JsonObject p = play(customer, Json.str(c, "courseId"));
        int total = Integer.parseInt(Json.str(c, "playTime"));
        int played = p == null ? 0 : Integer.parseInt(Json.str(p, "maxPlayTime"));
        String finished = p == null ? "0" : Json.str(p, "maxIsFinish");
        return Json.obj("isFinish", finished, "playTime", Integer.toString(played),
                "restTime", rest(Math.max(0, total - played)));
    }

    private Reply homeList(Request r) {
        String customer = r.str("customerId");
        List<JsonObject> schedule = new ArrayList<>();
        Set<String> joined = new HashSet<>();
        for (JsonObject j : Accounts.empty(customer) ? new ArrayList<JsonObject>() : store.where("joins", "customerId", customer)) {
            if (!"1".equals(Json.str(j, "isValid"))) {
                continue;
            }
            JsonObject s = store.find("series", "seriesId", Json.str(j, "seriesId"));
            joined.add(Json.str(s, "seriesId"));
            List<JsonObject> courses = seriesCourses(Json.str(s, "seriesId"));
            JsonObject current = currentCourse(customer, Json.str(s, "seriesId"));
            int done = 0;
            for (JsonObject c : courses) {
                if ("1".equals(Json.str(progressOf(customer, c), "isFinish"))) {
                    done++;
                }
            }
            JsonObject item = new JsonObject();
            item.addProperty("courseNum", courses.size());
            item.addProperty("studySchedule", courses.isEmpty() ? 0 : done * 100 / courses.size());
            item.add("cmsSeries", cmsSeries(s));
            if (current != null) {
                JsonObject prog = progressOf(customer, current);
                JsonObject sc = Json.obj("courseId", Json.str(current, "courseId"), "courseTitle", Json.str(current, "courseTitle"),
                        "webStoragePath", Json.str(current, "webStoragePath"), "pageStoragePath", Json.str(current, "pageStoragePath"));
                for (String k : new String[]{"isFinish", "playTime", "restTime"}) {
                    sc.add(k, prog.get(k));
                }
                item.add("seriesCourse", sc);
                item.add("courseAuthor", authors(current).get(0));
            }
            schedule.add(item);
        }
        List<JsonObject> recommend = new ArrayList<>();
        for (JsonObject s : store.all("series")) {
            if ("1".equals(Json.str(s, "isRecommend")) && !joined.contains(Json.str(s, "seriesId"))) {
                recommend.add(Json.obj("cmsSeries", cmsSeries(s), "courseNum", seriesCourses(Json.str(s, "seriesId")).size()));
            }
        }
        JsonObject o = new JsonObject();
        o.add("data_list", arr(page(schedule, r)));
        o.add("recommendList", arr(recommend));
        return ok(o);
    }

    static JsonObject cmsSeries(JsonObject s) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"seriesId", "seriesTitle", "courseMainPicUrl", "insideColor", "outsideColorBegin",
                "outsideColorEnd", "webStoragePath", "pageStoragePath"}) {
            o.add(k, s.get(k));
        }
        return o;
    }

    private Reply studyStats(Request r) {
        String customer = r.str("customerId");
        int joined = 0;
        int studied = 0;
        int seconds = 0;
        int sumCourses = 0;
        int exercises = 0;
        if (!Accounts.empty(customer)) {
            for (JsonObject j : store.where("joins", "customerId", customer)) {
                if ("1".equals(Json.str(j, "isValid"))) {
                    joined++;
                    sumCourses += seriesCourses(Json.str(j, "seriesId")).size();
                }
            }
            for (JsonObject p : store.where("playRecords", "customerId", customer)) {
                studied++;
                seconds += Integer.parseInt(Json.str(p, "maxPlayTime"));
            }
            exercises = store.where("answers", "customerId", customer).size();
        }
        return ok(Json.obj("data_list", Json.obj("sumSeriesNum", store.all("series").size(), "joinSeriesNum", joined,
                "studyTime", seconds / 60, "studyCourseNum", studied, "sumCourseNum", sumCourses,
                "exercisesCount", Integer.toString(exercises))));
    }

    /** DepartmentInfoBean: the series and the viewer's state in it (isJoin 0 no, 1 joined, 2 studying). */
    private Reply seriesInfo(Request r) {
        String seriesId = r.str("seriesId");
        if (Accounts.empty(seriesId)) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject s : filter(store.all("series"), r, "customerId")) {
                out.add(seriesFields(s));
            }
            return ok(dataList(out, r));
        }
        JsonObject s = store.find("series", "seriesId", seriesId);
        if (s == null) {
            return fail("0X0002", "系列课程不存在");
        }
        String customer = r.str("customerId");
        JsonObject join = Accounts.empty(customer) ? null : join(customer, seriesId);
        boolean studying = false;
        for (JsonObject p : store.where("playRecords", "customerId", customer)) {
            studying |= seriesId.equals(Json.str(p, "seriesId"));
        }
        JsonObject current = currentCourse(customer, seriesId);
        JsonObject info = new JsonObject();
        info.addProperty("isJoin", join == null ? 0 : studying ? 2 : 1);
        info.addProperty("isJoinContent", join == null ? "加入" : "已加入");
        info.addProperty("collectionId", join == null ? 0 : Integer.parseInt(Json.str(join, "id")));
        if (current != null) {
            JsonObject p = play(customer, Json.str(current, "courseId"));
            info.add("courseInfo", Json.obj("courseId", Json.str(current, "courseId"), "courseTitle", Json.str(current, "courseTitle"),
                    "webStoragePath", Json.str(current, "webStoragePath"), "pageStoragePath", Json.str(current, "pageStoragePath"),
                    "customerPlayTime", p == null ? 0 : Integer.parseInt(Json.str(p, "playTime"))));
        }
        return ok(Json.obj("series_info", seriesFields(s), "customer_info", info));
    }

    /** DepartmentDirListBean: chapters with their courses and the viewer's progress, and where the viewer is. */
    private Reply directory(Request r) {
        String seriesId = r.str("seriesId");
        String customer = r.str("customerId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject ch : chapters(seriesId)) {
            JsonObject o = ch.deepCopy();
            List<JsonObject> kids = new ArrayList<>();
            for (JsonObject leaf : children(Json.str(ch, "seriesDirId"))) {
                JsonObject k = leaf.deepCopy();
                JsonObject c = store.find("courses", "courseId", Json.str(leaf, "refId"));
                // only a course the viewer has played carries its progress (the app reads any as a play under a minute)
                if (c != null && !Accounts.empty(customer) && play(customer, Json.str(c, "courseId")) != null) {
                    k.add("customer_info", progressOf(customer, c));
                }
                kids.add(k);
            }
            o.add("child_map", arr(kids));
            out.add(o);
        }
        JsonObject result = Json.obj("data_list", arr(out));
        // The viewer's place: the course played last, else (nothing played yet, or a visitor) the first one.
        List<JsonObject> courses = seriesId == null ? new ArrayList<JsonObject>() : seriesCourses(seriesId);
        JsonObject current = courses.isEmpty() ? null
                : Accounts.empty(customer) ? courses.get(0) : currentCourse(customer, seriesId);
        result.add("position", Json.obj("treeLevel", "2", "seriesDirId", current == null ? "" : Json.str(current, "seriesDirId")));
        return ok(result);
    }

    /** The courses a request names: courseIdList, seriesDirId, seriesId (in directory order), or a filter. */
    List<JsonObject> coursesOf(Request r) {
        List<JsonObject> out = new ArrayList<>();
        List<String> ids = ids(r, "courseIdList");
        if (!ids.isEmpty()) {
            for (String id : ids) {
                JsonObject c = store.find("courses", "courseId", id);
                if (c != null) {
                    out.add(c);
                }
            }
            return out;
        }
        if (r.has("courseId")) {
            JsonObject c = store.find("courses", "courseId", r.str("courseId"));
            return c == null ? out : Collections.singletonList(c);
        }
        if (r.has("seriesId") && !r.has("seriesDirId")) {
            return seriesCourses(r.str("seriesId"));
        }
        return filter(store.all("courses"), r, "customerId");
    }

    /** Other courses of the same series as the one named (the course screen sends it as resourceId), or of the series named. */
    List<JsonObject> recommendedCourses(Request r) {
        JsonObject c = store.find("courses", "courseId",
                r.has("courseId") ? r.str("courseId") : r.has("resourceId") ? r.str("resourceId") : r.str("refId"));
        String seriesId = c != null ? Json.str(c, "seriesId") : r.str("seriesId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : seriesId == null ? store.all("courses") : seriesCourses(seriesId)) {
            if (c == null || !Json.str(o, "courseId").equals(Json.str(c, "courseId"))) {
                out.add(o);
            }
        }
        return out;
    }

    /** DataListBean: a course with its series, authors, courseware, books, nodes, and the viewer's state. */
    JsonObject courseDetail(JsonObject c, String customer) {
        String courseId = Json.str(c, "courseId");
        String seriesId = Json.str(c, "seriesId");
        JsonObject s = store.find("series", "seriesId", seriesId);
        JsonObject o = new JsonObject();
        o.addProperty("seriesId", seriesId);
        o.addProperty("seriesTitle", Json.str(s, "seriesTitle"));
        o.addProperty("seriesClassifiedLogoUrl", Json.str(s, "seriesClassifiedLogoUrl"));
        o.addProperty("videoId", Json.str(c, "videoId"));
        o.addProperty("videoAttUrlSD", Json.str(c, "videoAttUrlSD"));
        o.addProperty("videoAttUrlHD", Json.str(c, "videoAttUrlHD"));
        JsonObject sc = c.deepCopy();
        for (String k : new String[]{"authorIds", "attachments", "books", "videoSizeSD", "videoSizeHD"}) {
            sc.remove(k);
        }
        JsonObject dir = store.find("seriesDirs", "seriesDirId", Json.str(c, "seriesDirId"));
        JsonObject parent = dir == null ? null : store.find("seriesDirs", "seriesDirId", Json.str(dir, "parentId"));
        sc.addProperty("seriesDirTitle", dir == null ? "" : Json.str(dir, "seriesDirTitle"));
        sc.addProperty("parentSeriesDirTitle", parent == null ? "" : Json.str(parent, "seriesDirTitle"));
        sc.addProperty("reviewNum", reviewNum(c));
        o.add("seriesCourse", sc);
        JsonObject join = Accounts.empty(customer) ? null : join(customer, seriesId);
        o.add("seriesJoin", Json.obj("id", join == null ? "" : Json.str(join, "id"), "isValid", join == null ? "0" : "1"));
        JsonObject col = Accounts.empty(customer) ? null : collection(customer, courseId, "1", "3");
        o.add("courseCollection", Json.obj("id", col == null ? "" : Json.str(col, "id"), "isValid", col == null ? "0" : "1"));
        o.add("courseAuthorList", arr(authors(c)));
        JsonArray atts = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("attachments")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            a.addProperty("courseId", courseId);
            a.addProperty("courseName", Json.str(c, "courseTitle"));
            a.addProperty("id", Double.parseDouble(Json.str(a, "courseAttId")));
            atts.add(a);
        }
        o.add("courseAttList", atts);
        o.add("bookList", c.getAsJsonArray("books").deepCopy());
        o.add("courseNodeList", courseNodes(c, customer));
        o.add("seriesSize", arr(Collections.singletonList(Json.obj("seriesId", seriesId,
                "size", seriesCourses(seriesId).size()))));
        // The next course of the series, if any.
        List<JsonObject> courses = seriesCourses(seriesId);
        for (int i = 0; i < courses.size() - 1; i++) {
            if (Json.str(courses.get(i), "courseId").equals(courseId)) {
                JsonObject next = courses.get(i + 1);
                JsonObject nextDir = store.find("seriesDirs", "seriesDirId", Json.str(next, "seriesDirId"));
                o.add("nextMap", Json.obj("seriesCourseId", Json.str(next, "courseId"), "seriesDirId", Json.str(next, "seriesDirId"),
                        "treeLevel", "2", "seriesDirTitle", nextDir == null ? Json.str(next, "courseTitle") : Json.str(nextDir, "seriesDirTitle")));
            }
        }
        return o;
    }

    /**
     * CourseNodeListBean: one node per course with its exercises (ExercisesListBean) and questions, at the course's end: an
     * after-class node (type 3, whose questions the course screen shows when the video ends; type 1 carries none).
     */
    JsonArray courseNodes(JsonObject c, String customer) {
        String courseId = Json.str(c, "courseId");
        JsonArray exercises = new JsonArray();
        for (JsonObject e : store.where("exercises", "courseId", courseId)) {
            exercises.add(Exercises.exerciseListBean(store, e, customer));
        }
        JsonArray questions = new JsonArray();
        for (JsonObject q : store.where("courseQuestions", "courseId", courseId)) {
            JsonObject o = q.deepCopy();
            o.addProperty("reviewNum", Integer.toString(store.where("reviews", "refBelongId", Json.str(q, "questionId")).size()));
            questions.add(o);
        }
        JsonObject node = Json.obj("courseNodeId", Double.parseDouble(courseId), "id", Double.parseDouble(courseId),
                "courseId", Double.parseDouble(courseId), "courseName", Json.str(c, "courseTitle"),
                "courseNodeName", Json.str(c, "courseTitle"), "courseNodeTime", Double.parseDouble(Json.str(c, "playTime")),
                "courseNodeType", 3.0, "refType", 1.0, "isValid", 1.0, "sortId", 1.0);
        node.add("exercisesList", exercises);
        node.add("questionList", questions);
        JsonArray a = new JsonArray();
        a.add(node);
        return a;
    }

    private JsonObject savePlay(JsonObject p) {
        String customer = Json.str(p, "customerId");
        String courseId = Json.str(p, "courseId");
        JsonObject c = store.find("courses", "courseId", courseId);
        JsonObject rec = play(customer, courseId);
        int playTime = (int) Double.parseDouble(nz0(Json.str(p, "playTime")));
        int max = (int) Double.parseDouble(nz0(Json.str(p, "maxPlayTime")));
        boolean finished = "1".equals(Json.str(p, "isFinish")) || "1".equals(Json.str(p, "maxIsFinish"));
        if (rec == null) {
            rec = Json.obj("customerId", customer, "courseId", courseId, "videoId", Json.str(p, "videoId"),
                    "seriesId", c == null ? "" : Json.str(c, "seriesId"), "typeId", Json.str(p, "typeId"),
                    "playTime", "0", "isFinish", "0", "maxPlayTime", "0", "maxIsFinish", "0", "isValid", "1");
            store.insert("playRecords", rec);
        }
        rec.addProperty("playTime", Integer.toString(playTime));
        rec.addProperty("isFinish", "1".equals(Json.str(p, "isFinish")) ? "1" : "0");
        int oldMax = Integer.parseInt(Json.str(rec, "maxPlayTime"));
        rec.addProperty("maxPlayTime", Integer.toString(Math.max(oldMax, Math.max(max, playTime))));
        if (finished) {
            rec.addProperty("maxIsFinish", "1");
        }
        if (Json.str(p, "playTimeLength") != null) {
            int length = (int) Double.parseDouble(nz0(Json.str(p, "playTimeLength")));
            int old = Json.str(rec, "playTimeLength") == null ? 0 : Integer.parseInt(Json.str(rec, "playTimeLength"));
            rec.addProperty("playTimeLength", Integer.toString(old + length));
        }
        rec.addProperty("createTime", now());
        return rec;
    }

    /** The records of a batch upload: a JSON array body, or "list"/"videoPlayJson" holding one (as text or JSON). */
    static List<JsonObject> batch(Request r) {
        JsonElement list = null;
        String text = r.bodyText().trim();
        if (text.startsWith("[")) {
            list = new JsonParser().parse(text);
        } else {
            for (String k : new String[]{"list", "videoPlayJson", "data_list"}) {
                JsonElement e = r.params.get(k);
                if (e != null && e.isJsonPrimitive()) {
                    e = new JsonParser().parse(e.getAsString());
                }
                if (e != null && (e.isJsonArray() || e.isJsonObject())) {
                    list = e;
                    break;
                }
            }
        }
        List<JsonObject> out = new ArrayList<>();
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                out.add(e.getAsJsonObject());
            }
        } else if (list != null && list.isJsonObject()) {
            out.add(list.getAsJsonObject());
        }
        return out;
    }

    /** DepartmentProgressListData: per joined series (or the series of seriesIdList), played and total seconds. */
    private Reply progress(Request r) {
        String customer = r.str("customerId");
        List<String> seriesIds = ids(r, "seriesIdList");
        if (seriesIds.isEmpty()) {
            for (JsonObject j : store.where("joins", "customerId", customer)) {
                if ("1".equals(Json.str(j, "isValid"))) {
                    seriesIds.add(Json.str(j, "seriesId"));
                }
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (String id : seriesIds) {
            JsonObject s = store.find("series", "seriesId", id);
            if (s == null) {
                continue;
            }
            long total = 0;
            long played = 0;
            for (JsonObject c : seriesCourses(id)) {
                total += Long.parseLong(Json.str(c, "playTime"));
                JsonObject p = play(customer, Json.str(c, "courseId"));
                if (p != null) {
                    played += Math.min(Long.parseLong(Json.str(c, "playTime")), Long.parseLong(Json.str(p, "maxPlayTime")));
                }
            }
            out.add(Json.obj("seriesId", id, "seriesTitle", Json.str(s, "seriesTitle"), "playTime", played,
                    "totalTime", total, "isJoin", join(customer, id) == null ? 0 : 1));
        }
        return ok(dataList(out, r));
    }

    /** HistoryListBase: the courses the customer played, latest first. */
    private Reply history(Request r) {
        String customer = r.str("customerId");
        List<JsonObject> plays = new ArrayList<>();
        for (JsonObject p : store.where("playRecords", "customerId", customer)) {
            if (!"0".equals(Json.str(p, "isValid"))) {
                plays.add(p);
            }
        }
        Collections.sort(plays, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Json.str(b, "createTime").compareTo(Json.str(a, "createTime"));
            }
        });
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : plays) {
            JsonObject c = store.find("courses", "courseId", Json.str(p, "courseId"));
            if (c == null) {
                continue;
            }
            long total = Long.parseLong(Json.str(c, "playTime"));
            long played = Long.parseLong(Json.str(p, "maxPlayTime"));
            JsonObject h = Json.obj("courseId", Long.parseLong(Json.str(c, "courseId")), "courseTitle", Json.str(c, "courseTitle"),
                    "customerId", Long.parseLong(customer), "createTime", Json.str(p, "createTime"),
                    "playTime", played, "remainTime", Math.max(0, total - played),
                    "isFinish", "1".equals(Json.str(p, "maxIsFinish")) ? 1 : 0,
                    "videoAttUrl", Json.str(c, "videoAttUrl"), "storagePath", Json.str(c, "webStoragePath"),
                    "subMajorId", Long.parseLong(Json.str(c, "courseSubMajorId")), "subMajorName", Json.str(c, "courseSubMajorName"),
                    "reviewNum", reviewNum(c), "itemType", "1", "id", Json.str(p, "id"));
            h.add("courseAuthorList", arr(authors(c)));
            out.add(h);
        }
        return ok(dataList(out, r));
    }

    private Reply collect(Request r) {
        String customer = r.str("customerId");
        String refId = r.str("refId");
        String type = r.has("collectionType") ? r.str("collectionType") : "1";
        if (Accounts.empty(customer) || store.find("accounts", "customerId", customer) == null) {
            return fail("9X0004", "用户不存在");
        }
        if (Accounts.empty(refId)) {
            return fail("0X0001", "refId is required");
        }
        JsonObject existing = collection(customer, refId, type);
        if (existing != null) {
            return Reply.ok(null, Json.str(existing, "id"));
        }
        JsonObject col = Json.obj("customerId", customer, "refId", refId, "collectionType", type,
                "collectionAnswer", r.str("collectionAnswer"), "refName", r.str("refName"), "isValid", "1",
                "createTime", now());
        return created(store.insert("collections", col));
    }

    private Reply updateCollection(Request r) {
        JsonObject col = store.find("collections", "id", r.str("id"));
        if (col == null) {
            return fail("0X0002", "记录不存在");
        }
        if (r.has("isValid")) {
            col.addProperty("isValid", r.str("isValid"));
        } else {
            col.addProperty("isValid", "0");
        }
        if (r.has("collectionAnswer")) {
            col.addProperty("collectionAnswer", r.str("collectionAnswer"));
        }
        return ok();
    }

    static boolean contains(JsonArray a, String v) {
        for (JsonElement e : a) {
            if (e.getAsString().equals(v)) {
                return true;
            }
        }
        return false;
    }

    /** The ids of the first of the parameters sent: a comma list, or a JSON array. */
    static List<String> ids(Request r, String... keys) {
        List<String> out = new ArrayList<>();
        for (String k : keys) {
            JsonElement e = r.params.get(k);
            if (e == null || e.isJsonNull()) {
                continue;
            }
            if (e.isJsonArray()) {
                for (JsonElement x : e.getAsJsonArray()) {
                    out.add(Json.str(Json.obj("v", x), "v"));
                }
            } else {
                for (String s : Json.str(r.params, k).split(",")) {
                    if (!s.trim().isEmpty()) {
                        out.add(s.trim());
                    }
                }
            }
            if (!out.isEmpty()) {
                break;
            }
        }
        return out;
    }

    static String nz(String s) {
        return s == null ? "" : s;
    }

    static String nz0(String s) {
        return s == null || s.isEmpty() ? "0" : s;
    }
}
