package cn.net.norsaza.testsupport.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Messages and discussion: a customer's messages ("messages": system, review, prefer and dynamic ones; a reply or a
 * like on someone's review also leaves them a message), the reviews of a course, a course question or an exercise
 * ("reviews": refId the course or exercise, refBelongId the question, parentId the review answered), their photo
 * attachments, likes ("prefers"), the questions under a course, sharing, settings, feedback and the device token.
 */
final class Messages extends Routes {

    Messages(StubServer server) {
        super(server);
    }

    @Override
    void register() {
        route("norsaza/customer/message/getMapSystemList", r -> ok(dataList(messages(r, "system"), r)));
        route("norsaza/customer/message/getMapReviewList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : messages(r, "review")) {
                JsonObject o = withSender(m);
                o.addProperty("id", Integer.parseInt(Json.str(m, "id")));
                o.addProperty("reviewId", Integer.parseInt(Json.str(m, "reviewId")));
                o.addProperty("itemId", Long.parseLong(Json.str(m, "itemId")));
                o.addProperty("showTitleType", "1");
                o.addProperty("itemUrl", "");
                out.add(o);
            }
            return ok(dataList(out, r));
        });
        route("norsaza/customer/message/getMapPerferList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : messages(r, "prefer")) {
                JsonObject o = withSender(m);
                o.addProperty("id", Integer.parseInt(Json.str(m, "id")));
                o.addProperty("itemId", Long.parseLong(Json.str(m, "itemId")));
                o.addProperty("itemType", Integer.parseInt(Json.str(m, "itemType")));
                o.addProperty("itemBelongId", Integer.parseInt(Json.str(m, "itemBelongId")));
                o.addProperty("itemReviewId", Integer.parseInt(Json.str(m, "itemReviewId")));
                o.addProperty("itemUrl", "");
                out.add(o);
            }
            return ok(dataList(out, r));
        });
        route("norsaza/customer/message/getMapDynamicList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : messages(r, "dynamic")) {
                out.add(Json.obj("id", Json.str(m, "id"), "messageName", Json.str(m, "messageName"),
                        "messageAbstract", Json.str(m, "messageBody"), "messageCover", "", "appStoragePath",
                        Json.str(m, "refUrl"), "refId", Json.str(m, "refId"), "isRead", Json.str(m, "isRead"),
                        "createTime", Json.str(m, "createTime")));
            }
            return ok(dataList(out, r));
        });
        route("norsaza/customer/message/getMapCount", r -> {
            int total = 0;
            int review = 0;
            int prefer = 0;
            for (JsonObject m : store.where("messages", "customerId", r.str("customerId"))) {
                if ("1".equals(Json.str(m, "isValid")) && "0".equals(Json.str(m, "isRead"))) {
                    total++;
                    review += "review".equals(Json.str(m, "messageType")) ? 1 : 0;
                    prefer += "prefer".equals(Json.str(m, "messageType")) ? 1 : 0;
                }
            }
            return ok(Json.obj("data_list", arr(Collections.singletonList(Json.obj("totalNum", total,
                    "reviewNum", Integer.toString(review), "preferNum", Integer.toString(prefer))))));
        });
        route("norsaza/customer/message/update", r -> {
            int n = 0;
            for (String id : Courses.ids(r, "idList", "ids", "id")) {
                JsonObject m = store.find("messages", "id", id);
                if (m != null) {
                    m.addProperty("isRead", r.has("isRead") ? r.str("isRead") : "1");
                    n++;
                }
            }
            return n > 0 ? ok() : fail("0X0002", "消息不存在");
        });
        route("norsaza/customer/message/delete", r -> {
            int n = 0;
            for (String id : Courses.ids(r, "idList", "ids", "id")) {
                JsonObject m = store.find("messages", "id", id);
                if (m != null) {
                    m.addProperty("isValid", "0");
                    n++;
                }
            }
            return n > 0 ? ok() : fail("0X0002", "消息不存在");
        });
        route("norsaza/customer/message/push/create", r -> {
            if (!r.has("deviceToken")) {
                return fail("0X0001", "deviceToken is required");
            }
            store.remove("deviceTokens", "customerId", r.str("customerId"));
            return created(store.insert("deviceTokens", Json.obj("customerId", r.str("customerId"),
                    "deviceToken", r.str("deviceToken"), "createTime", now())));
        });
        // reviews
        route("norsaza/customer/review/getMapList", this::reviews);
        route("med/customer/review/v2/getMapList", this::reviews);
        route("norsaza/customer/review/create", this::createReview);
        route("med/customer/review/v2/create", this::createReview);
        route("norsaza/customer/review/update", r -> {
            JsonObject review = store.find("reviews", "id", r.has("id") ? r.str("id") : r.str("reviewId"));
            if (review == null) {
                return fail("0X0002", "评论不存在");
            }
            for (String k : new String[]{"reviewStatus", "reviewContent", "isValid"}) {
                if (r.has(k)) {
                    review.addProperty(k, r.str(k));
                }
            }
            return ok();
        });
        route("norsaza/customer/review/attachment/create", r -> {
            String url = Downloads.saveUpload(this, r.str("fileContent"), r.str("extName"));
            if (url == null) {
                return fail("0X0001", "fileContent is no Base64 image");
            }
            JsonObject att = Json.obj("reviewAttUrl", url, "reviewAttFormat", r.has("extName") ? r.str("extName") : "jpg",
                    "reviewAttType", r.str("uploadType"), "reviewAttSize", Integer.toString(r.str("fileContent").length() * 3 / 4),
                    "uploadTime", now(), "isValid", "1");
            return created(store.insert("reviewAttachments", att));
        });
        route("norsaza/cms/series/course/question/getMapList", r -> {
            String viewer = r.str("customerId");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject q : filter(store.all("courseQuestions"), r, "customerId")) {
                JsonObject o = Json.obj("questionId", Json.str(q, "questionId"), "questionName", Json.str(q, "questionName"),
                        "courseId", Json.str(q, "courseId"), "createTime", Json.str(q, "createTime"),
                        "id", Double.parseDouble(Json.str(q, "id")), "sortId", Double.parseDouble(Json.str(q, "sortId")),
                        "reviewNum", (double) thread(Json.str(q, "questionId")).size(), "preferNum", (double) likes(Json.str(q, "questionId")),
                        "shareNum", 0.0, "browseNum", 0.0, "collectionNum", 0.0, "followNum", 0.0, "isValid", 1.0);
                JsonObject like = like(viewer, Json.str(q, "questionId"));
                o.addProperty("preferRelationship", like == null ? "0" : "1");
                o.add("customerPrefer", Json.obj("id", like == null ? "" : Json.str(like, "id"), "isValid", like == null ? "0" : "1"));
                out.add(o);
            }
            return ok(dataList(out, r));
        });
        // likes
        route("norsaza/customer/prefer/create", this::like);
        route("customer/prefer/v2/create", this::like);
        route("norsaza/customer/prefer/delete", this::unlike);
        route("customer/prefer/v2/delete", this::unlike);
        // sharing
        route("norsaza/comm/data/share/getMapList", this::shareTexts);
        route("norsaza/customer/share/create", r -> {
            JsonObject s = fill(new JsonObject(), r);
            s.addProperty("createTime", now());
            return created(store.insert("shares", s));
        });
        route("med/customer/share/v2/create", r -> created(store.insert("shares", fill(new JsonObject(), r))));
        // settings and feedback
        route("norsaza/customer/setting/update", r -> {
            JsonObject s = store.find("settings", "customerId", r.str("customerId"));
            if (s == null) {
                s = store.insert("settings", Json.obj("customerId", r.str("customerId")));
            }
            fill(s, r);
            return ok();
        });
        route("norsaza/customer/notify/config/v2/create", r -> {
            JsonObject s = store.find("notifyConfigs", "customerId", r.str("customerId"));
            if (s != null) {
                return Reply.ok(null, Json.str(s, "id"));
            }
            return created(store.insert("notifyConfigs", fill(new JsonObject(), r)));
        });
        route("norsaza/customer/notify/config/v2/update", r -> {
            JsonObject s = r.has("id") ? store.find("notifyConfigs", "id", r.str("id"))
                    : store.find("notifyConfigs", "customerId", r.str("customerId"));
            if (s == null) {
                s = store.insert("notifyConfigs", Json.obj("customerId", r.str("customerId")));
            }
            fill(s, r);
            return ok();
        });
        route("norsaza/customer/suggestion/create", this::suggestion);
        route("med/customer/suggestion/v2/create", this::suggestion);
        route("norsaza/customer/suggestion/attachment/create", r -> {
            String url = Downloads.saveUpload(this, r.str("fileContent"), r.str("extName"));
            JsonObject a = fill(new JsonObject(), r);
            a.remove("fileContent");
            a.addProperty("attUrl", url == null ? "" : url);
            return created(store.insert("suggestionAttachments", a));
        });
    }

    private Reply suggestion(Request r) {
        if (!r.has("suggestion")) {
            return fail("0X0001", "suggestion is required");
        }
        JsonObject s = fill(new JsonObject(), r);
        s.addProperty("createTime", now());
        return created(store.insert("suggestions", s));
    }

    // ---- messages ----

    List<JsonObject> messages(Request r, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : store.where("messages", "customerId", r.str("customerId"))) {
            if (type.equals(Json.str(m, "messageType")) && "1".equals(Json.str(m, "isValid"))) {
                out.add(m.deepCopy());
            }
        }
        newestFirst(out);
        return out;
    }

    static void newestFirst(List<JsonObject> list) {
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Courses.nz(Json.str(b, "createTime")).compareTo(Courses.nz(Json.str(a, "createTime")));
            }
        });
    }

    /** The message with the sender's name, logo, company, title and auth state. */
    JsonObject withSender(JsonObject m) {
        JsonObject o = m.deepCopy();
        person(o, Json.str(m, "fromCustomerId"), "customer");
        o.addProperty("customerId", Json.str(m, "fromCustomerId"));
        return o;
    }

    /** Adds prefixName, prefixLogoUrl, prefixCompany, prefixState and medicalTitle of a customer. */
    void person(JsonObject o, String customerId, String prefix) {
        JsonObject acc = store.find("accounts", "customerId", customerId);
        JsonObject auth = acc == null ? new JsonObject() : Accounts.auth(acc);
        JsonObject att = acc == null ? null : acc.getAsJsonObject("customer_att");
        String name = Courses.nz(Json.str(auth, "lastName")) + Courses.nz(Json.str(auth, "firstName"));
        if (name.isEmpty() && acc != null) {
            name = Courses.nz(Json.str(acc, "nickname"));
        }
        o.addProperty(prefix + "Name", name);
        o.addProperty(prefix + "LogoUrl", att == null ? "" : Courses.nz(Json.str(att, "logoUrl")));
        o.addProperty(prefix + "Company", Courses.nz(Json.str(auth, "company")));
        o.addProperty(prefix + "State", Courses.nz(Json.str(auth, "state")));
        if ("customer".equals(prefix)) {
            o.addProperty("medicalTitle", Courses.nz(Json.str(auth, "medicalTitle")));
        }
    }

    void message(String to, String type, JsonObject fields) {
        if (Accounts.empty(to) || store.find("accounts", "customerId", to) == null) {
            return;
        }
        fields.addProperty("customerId", to);
        fields.addProperty("messageType", type);
        fields.addProperty("isRead", "0");
        fields.addProperty("isValid", "1");
        fields.addProperty("createTime", now());
        store.insert("messages", fields);
    }

    // ---- reviews ----

    List<JsonObject> thread(String questionId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : store.where("reviews", "refBelongId", questionId)) {
            if (visible(r)) {
                out.add(r);
            }
        }
        return out;
    }

    static boolean visible(JsonObject review) {
        return "1".equals(Json.str(review, "isValid")) && !"3".equals(Json.str(review, "reviewStatus"));
    }

    JsonObject like(String customer, String refId) {
        if (Accounts.empty(customer)) {
            return null;
        }
        for (JsonObject p : store.where("prefers", "customerId", customer)) {
            if (refId.equals(Json.str(p, "refId")) && "1".equals(Json.str(p, "isValid"))) {
                return p;
            }
        }
        return null;
    }

    int likes(String refId) {
        int n = 0;
        for (JsonObject p : store.where("prefers", "refId", refId)) {
            n += "1".equals(Json.str(p, "isValid")) ? 1 : 0;
        }
        return n;
    }

    /** CommentBean / DialogLineEntity of a review, as the viewer sees it. */
    JsonObject reviewJson(JsonObject rv, String viewer, int depth) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"refId", "refBelongId", "reviewType", "reviewContent", "parentId", "reviewStatus",
                "createTime", "ifAnonymous"}) {
            o.add(k, rv.get(k));
        }
        o.addProperty("id", Long.parseLong(Json.str(rv, "id")));
        o.addProperty("customerId", Long.parseLong(Json.str(rv, "customerId")));
        person(o, Json.str(rv, "customerId"), "customer");
        JsonObject parent = store.find("reviews", "id", Json.str(rv, "parentId"));
        if (parent != null) {
            o.addProperty("parentCustomerId", Json.str(parent, "customerId"));
            JsonObject p = new JsonObject();
            person(p, Json.str(parent, "customerId"), "parentCustomer");
            o.add("parentCustomerName", p.get("parentCustomerName"));
            o.addProperty("parentCustomerState", 0);
            o.addProperty("parentReviewContent", Json.str(parent, "reviewContent"));
            o.addProperty("parentReviewStatus", Json.str(parent, "reviewStatus"));
        }
        List<JsonObject> replies = new ArrayList<>();
        for (JsonObject c : store.where("reviews", "parentId", Json.str(rv, "id"))) {
            if (visible(c)) {
                replies.add(c);
            }
        }
        o.addProperty("reviewNum", replies.size());
        o.addProperty("upNum", likes(Json.str(rv, "id")));
        JsonObject like = like(viewer, Json.str(rv, "id"));
        o.addProperty("isPrefer", like == null ? 0 : 1);
        o.addProperty("preferId", like == null ? "" : Json.str(like, "id"));
        JsonArray atts = new JsonArray();
        JsonElement ids = rv.get("attachments");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject a = store.find("reviewAttachments", "id", id.getAsString());
                if (a != null) {
                    JsonObject att = a.deepCopy();
                    att.addProperty("reviewId", Json.str(rv, "id"));
                    atts.add(Json.obj("attachment", att));
                }
            }
        }
        o.add("attachment_list", atts);
        JsonObject q = store.find("courseQuestions", "questionId", Json.str(rv, "refBelongId"));
        o.addProperty("belongTitle", q == null ? "" : Json.str(q, "questionName"));
        JsonObject course = store.find("courses", "courseId", Json.str(rv, "refId"));
        JsonObject ex = store.find("exercises", "exercisesId", Json.str(rv, "refId"));
        String title = course != null ? Json.str(course, "courseTitle") : ex != null ? Json.str(ex, "exercisesName") : "";
        o.addProperty("title", title);
        o.addProperty("refName", title);
        o.addProperty("dialog_line", depth);
        if (depth < 2) {
            JsonArray kids = new JsonArray();
            for (JsonObject c : replies) {
                kids.add(reviewJson(c, viewer, depth + 1));
            }
            o.add("child_list", kids);
        }
        return o;
    }

    /**
     * Reviews: with a reviewId (scene 4) the dialog line from the first review down to that one, else the reviews of
     * refId (and refBelongId) of the reviewType, newest first; head_message names the question, total_count counts.
     */
    private Reply reviews(Request r) {
        String viewer = r.str("customerId");
        List<JsonObject> list = new ArrayList<>();
        String reviewId = r.str("reviewId");
        boolean thread = !Accounts.empty(reviewId) && !"0".equals(reviewId);
        // Without a resource the list is the customer's own reviews.
        boolean mine = !r.has("refId") && !r.has("refBelongId");
        if (thread) {
            JsonObject rv = store.find("reviews", "id", reviewId);
            while (rv != null) {
                list.add(0, rv);
                rv = store.find("reviews", "id", Json.str(rv, "parentId"));
            }
        } else {
            for (JsonObject rv : store.all("reviews")) {
                boolean match = visible(rv) && (!r.has("refId") || r.str("refId").equals(Json.str(rv, "refId")))
                        && (!mine || Courses.nz(viewer).equals(Json.str(rv, "customerId")))
                        && (!r.has("refBelongId") || r.str("refBelongId").equals(Json.str(rv, "refBelongId")))
                        && (!r.has("reviewType") || r.str("reviewType").equals(Json.str(rv, "reviewType")))
                        && (!r.has("parentId") || r.str("parentId").equals(Json.str(rv, "parentId")));
                if (match) {
                    list.add(rv);
                }
            }
            newestFirst(list);
            if ("1".equals(r.str("sortType"))) {
                // 最早 (DiscussFragment's old sort): oldest first
                Collections.reverse(list);
            }
        }
        List<JsonObject> out = new ArrayList<>();
        int line = 0;
        for (JsonObject rv : page(list, r)) {
            JsonObject item = reviewJson(rv, viewer, thread ? line++ : 0);
            // 我的评论 (no resource, no reviewId): an answer to a course question shows the question as what it answers
            if (!thread && mine && !item.has("parentReviewContent") && !Json.str(item, "belongTitle").isEmpty()) {
                item.addProperty("parentReviewContent", Json.str(item, "belongTitle"));
            }
            out.add(item);
        }
        JsonObject o = Json.obj("data_list", arr(out), "total_count", Integer.toString(list.size()));
        String questionId = r.has("refBelongId") ? r.str("refBelongId")
                : list.isEmpty() ? null : Json.str(list.get(0), "refBelongId");
        JsonObject q = questionId == null ? null : store.find("courseQuestions", "questionId", questionId);
        if (q != null) {
            JsonObject c = store.find("courses", "courseId", Json.str(q, "courseId"));
            JsonObject like = like(viewer, questionId);
            o.add("head_message", Json.obj("questionId", questionId, "questionName", Json.str(q, "questionName"),
                    "courseId", Json.str(q, "courseId"), "courseTitle", c == null ? "" : Json.str(c, "courseTitle"),
                    "courseWebStoragePath", c == null ? "" : Json.str(c, "webStoragePath"),
                    "coursePageStoragePath", c == null ? "" : Json.str(c, "pageStoragePath"),
                    "courseReviewNum", Integer.toString(c == null ? 0 : store.where("reviews", "refId", Json.str(c, "courseId")).size()),
                    "questionReviewNum", Integer.toString(thread(questionId).size()),
                    "questionPreferNum", Integer.toString(likes(questionId)),
                    "preferId", like == null ? "" : Json.str(like, "id"), "preferStatus", like == null ? "0" : "1"));
        }
        return Reply.ok(o);
    }

    private Reply createReview(Request r) {
        String customer = r.str("customerId");
        if (Accounts.empty(customer) || store.find("accounts", "customerId", customer) == null) {
            return fail("9X0004", "用户不存在");
        }
        if (!r.has("reviewContent") || !r.has("refId")) {
            return fail("0X0001", "reviewContent and refId are required");
        }
        String parentId = r.has("parentId") ? r.str("parentId") : "0";
        JsonObject parent = "0".equals(parentId) ? null : store.find("reviews", "id", parentId);
        if (!"0".equals(parentId) && parent == null) {
            return fail("0X0002", "回复的评论不存在");
        }
        JsonObject rv = Json.obj("refId", r.str("refId"), "refBelongId", r.has("refBelongId") ? r.str("refBelongId")
                        : parent != null ? Json.str(parent, "refBelongId") : "",
                "reviewType", r.has("reviewType") ? r.str("reviewType") : "1", "customerId", customer,
                "reviewContent", r.str("reviewContent"), "parentId", parentId, "reviewStatus", "1", "isValid", "1",
                "ifAnonymous", "0", "createTime", now());
        JsonArray atts = new JsonArray();
        for (String id : Courses.ids(r, "pictureIds")) {
            if (store.find("reviewAttachments", "id", id) != null) {
                atts.add(id);
            }
        }
        rv.add("attachments", atts);
        store.insert("reviews", rv);
        if (parent != null && !customer.equals(Json.str(parent, "customerId"))) {
            JsonObject q = store.find("courseQuestions", "questionId", Json.str(rv, "refBelongId"));
            message(Json.str(parent, "customerId"), "review", Json.obj("fromCustomerId", customer,
                    "reviewId", Json.str(rv, "id"), "itemId", q != null ? Json.str(q, "questionId") : Json.str(rv, "refId"),
                    "itemBelongId", Json.str(rv, "refId"), "itemType", Json.str(rv, "reviewType"),
                    "itemReviewId", Json.str(parent, "id"), "itemContent", q != null ? Json.str(q, "questionName") : "",
                    "itemReviewContent", Json.str(parent, "reviewContent"), "reviewContent", Json.str(rv, "reviewContent")));
        }
        return created(rv);
    }

    private Reply like(Request r) {
        String customer = r.str("customerId");
        String refId = r.str("refId");
        if (Accounts.empty(customer) || store.find("accounts", "customerId", customer) == null) {
            return fail("9X0004", "用户不存在");
        }
        if (Accounts.empty(refId)) {
            return fail("0X0001", "refId is required");
        }
        JsonObject existing = like(customer, refId);
        if (existing != null) {
            return Reply.ok(null, Json.str(existing, "id"));
        }
        JsonObject p = Json.obj("customerId", customer, "refId", refId, "preferType", r.str("preferType"),
                "refName", r.str("refName"), "isValid", "1", "createTime", now());
        store.insert("prefers", p);
        JsonObject review = store.find("reviews", "id", refId);
        if (review != null && !customer.equals(Json.str(review, "customerId"))) {
            message(Json.str(review, "customerId"), "prefer", Json.obj("fromCustomerId", customer, "itemId", refId,
                    "itemBelongId", Json.str(review, "refId"), "itemType", Json.str(review, "reviewType"),
                    "itemReviewId", refId, "itemContent", Json.str(review, "reviewContent")));
        }
        return created(p);
    }

    private Reply unlike(Request r) {
        JsonObject p = store.find("prefers", "id", r.str("id"));
        if (p == null && r.has("refId")) {
            p = like(r.str("customerId"), r.str("refId"));
        }
        if (p == null) {
            return fail("0X0002", "记录不存在");
        }
        p.addProperty("isValid", "0");
        return ok();
    }

    /** ShareDataBean: the share text of the resource (resourceType 1 series, 2 exercise or practice, 3 course). */
    private Reply shareTexts(Request r) {
        String type = r.has("resourceType") ? r.str("resourceType") : r.str("shareType");
        String id = r.has("refId") ? r.str("refId") : r.has("resourceId") ? r.str("resourceId")
                : r.has("exercisesTollgate") ? r.str("exercisesTollgate") : r.str("seriesDirId");
        String title = null;
        String image = "";
        if ("1".equals(type)) {
            JsonObject s = store.find("series", "seriesId", id);
            title = s == null ? null : Json.str(s, "seriesTitle");
            image = s == null ? "" : Json.str(s, "courseMainPicUrl");
        } else if ("3".equals(type)) {
            JsonObject c = store.find("courses", "courseId", id);
            title = c == null ? null : Json.str(c, "courseTitle");
            JsonObject s = c == null ? null : store.find("series", "seriesId", Json.str(c, "seriesId"));
            image = s == null ? "" : Json.str(s, "courseMainPicUrl");
        } else if ("2".equals(type)) {
            JsonObject ex = store.find("exercises", "exercisesId", id);
            JsonObject t = store.find("tollgates", "tollgateId", r.has("exercisesTollgate") ? r.str("exercisesTollgate") : id);
            JsonObject d = store.find("seriesDirs", "seriesDirId", r.str("seriesDirId"));
            title = ex != null ? Json.str(ex, "exercisesName") : t != null ? Json.str(t, "tollgateName")
                    : d != null ? Json.str(d, "seriesDirTitle") : null;
        }
        JsonObject text = store.find("shareTexts", "resourceType", type);
        if (title == null || text == null) {
            return fail("0X0002", "分享资源不存在");
        }
        JsonArray channels = new JsonArray();
        for (JsonElement ch : store.value("shareChannels").getAsJsonArray()) {
            channels.add(Json.obj("shareChannel", ch.getAsString(),
                    "shareTitle", Json.str(text, "shareTitle").replace("{title}", title),
                    "shareDesc", Json.str(text, "shareDesc").replace("{title}", title),
                    "shareUrl", Json.str(text, "shareUrl").replace("{id}", id == null ? "" : id),
                    "shareImageUrl", image));
        }
        JsonObject item = new JsonObject();
        item.add("share_channel", channels);
        return ok(Json.obj("data_list", arr(Collections.singletonList(item))));
    }
}
