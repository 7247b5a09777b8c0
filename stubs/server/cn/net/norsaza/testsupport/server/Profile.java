package cn.net.norsaza.testsupport.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Collections;
import java.util.List;

/**
 * The customer's own data beyond the login: the profile summaries, the avatar (uploaded as Base64 text), the doctor
 * authentication (base info, credentials, revisions, review process; a submission puts it under review, state 1)
 * and the résumé, whose items (education, continuingEducation, occupation, opus, honor, patent, fund, social) the
 * generic create/update/delete paths keep in the collections "customer/ITEM".
 */
final class Profile extends Routes {

    static final String[] RESUME = {"occupation", "education", "continuingEducation", "opus", "honor", "patent", "fund",
            "social"};

    Profile(StubServer server) {
        super(server);
    }

    @Override
    void register() {
        route("norsaza/customer/unite/getMapById", r -> {
            JsonObject acc = account(r);
            if (acc == null) {
                return fail("9X0004", "用户不存在");
            }
            JsonObject auth = Accounts.auth(acc);
            return ok(Json.obj("data_list", arr(Collections.singletonList(Json.obj("state", Json.str(auth, "state"),
                    "roleId", Json.str(acc, "customerRole"), "customerName", name(acc),
                    "customerLogoUrl", logo(acc), "companyName", Json.str(auth, "company"))))));
        });
        route("norsaza/customer/unite/getAbstractById", r -> {
            JsonObject acc = account(r);
            if (acc == null) {
                return fail("9X0004", "用户不存在");
            }
            JsonObject base = base(acc);
            return ok(Json.obj("data_list", arr(Collections.singletonList(Json.obj(
                    "customerId", Long.parseLong(Json.str(acc, "customerId")), "customerName", name(acc),
                    "summary", Courses.nz(Json.str(base, "summary")), "birthday", Courses.nz(Json.str(base, "birthday")),
                    "sex", Courses.nz(Json.str(base, "sex")), "sexId", Courses.nz(Json.str(base, "sex")),
                    "mobile", Json.str(acc, "mobile"), "email", Json.str(acc, "email"),
                    "uniteFlagMobile", Json.str(acc, "isCheckMobile"), "uniteFlagEmail", Courses.nz(Json.str(acc, "email")).isEmpty() ? "0" : "1",
                    "uniteFlagWeixin", Integer.parseInt(Json.str(acc, "uniteFlagWeixin")), "weixin", Json.str(acc, "uniteNameWeixin"),
                    "uniteFlagCaos", Integer.parseInt(Json.str(acc, "uniteFlagCaos")), "caos", Json.str(acc, "uniteNameCaos"),
                    "uniteFlagAllin", Integer.parseInt(Json.str(acc, "uniteFlagAllin")), "allin", Json.str(acc, "uniteNameAllin"))))));
        });
        route("norsaza/comm/data/logo/url/getMapById", r -> {
            // MyCenterFragment.loadUserPhoto names the customer as refId.
            JsonObject acc = r.has("customerId") ? account(r) : store.find("accounts", "customerId", r.str("refId"));
            if (acc == null || logo(acc).isEmpty()) {
                return fail("0X0002", "NO DATA");
            }
            return ok(Json.obj("data_list", arr(Collections.singletonList(Json.obj("id", Json.str(acc, "customerId"),
                    "refId", Json.str(acc, "customerId"), "logoUrl", logo(acc), "logoType", "1", "isValid", "1")))));
        });
        route("comm/data/logo/url/v1/create", this::uploadLogo);
        route("med/customer/logo/create", this::uploadLogo);
        // authentication
        route("customer/auth/v2/getMapById", r -> {
            JsonObject acc = account(r);
            if (acc == null) {
                return fail("9X0004", "用户不存在");
            }
            JsonObject auth = Accounts.auth(acc).deepCopy();
            // AuthBaseInfoPresenter reads these with Long.valueOf / Integer.valueOf: 0 when not known.
            for (String k : new String[]{"workplaceId", "workplaceType", "platformId"}) {
                if (Accounts.empty(Json.str(auth, k))) {
                    auth.addProperty(k, "0");
                }
            }
            JsonObject base = base(acc).deepCopy();
            base.addProperty("sexId", Courses.nz(Json.str(base, "sex")));
            base.addProperty("sex", "1".equals(Json.str(base, "sex")) ? "男" : "2".equals(Json.str(base, "sex")) ? "女" : "");
            JsonObject revision = null;
            for (JsonObject rv : store.where("authRevisions", "customerId", Json.str(acc, "customerId"))) {
                revision = rv;
            }
            return ok(Json.obj("data_list", arr(Collections.singletonList(Json.obj("customerAuth", auth,
                    "customerBaseinfo", base, "state", revision != null ? Json.str(revision, "state") : Json.str(auth, "state"))))));
        });
        route("med/customer/auth/v2/getMapById", r -> {
            JsonObject acc = account(r);
            return acc == null ? fail("9X0004", "用户不存在") : ok(Json.obj("data_list", arr(Collections.singletonList(Accounts.auth(acc)))));
        });
        route("customer/auth/v2/createAuth", this::createAuth);
        route("med/customer/auth/v2/create", this::createAuth);
        route("customer/auth/revise/v1/create", r -> {
            JsonObject acc = account(r);
            if (acc == null) {
                return fail("9X0004", "用户不存在");
            }
            JsonObject rv = fill(new JsonObject(), r);
            rv.addProperty("state", "0");
            rv.addProperty("createTime", now());
            return created(store.insert("authRevisions", rv));
        });
        route("customer/auth/revise/v1/getMapList", r -> ok(dataList(filter(store.all("authRevisions"), r), r)));
        route("customer/auth/attachment/v1/upload", this::uploadCredential);
        route("med/customer/auth/attachment/create", this::uploadCredential);
        route("customer/auth/attachment/v2/getMapList", r -> {
            java.util.List<JsonObject> out = new java.util.ArrayList<>();
            for (JsonObject a : store.where("authAttachments", "customerId", r.str("customerId"))) {
                if ("1".equals(Json.str(a, "isValid"))) {
                    out.add(a.deepCopy());
                }
            }
            return ok(dataList(out, r));
        });
        route("customer/attachment/revise/v1/create", r -> {
            JsonObject acc = account(r);
            if (acc == null) {
                return fail("9X0004", "用户不存在");
            }
            linkCredentials(acc, r, "attList");
            JsonObject rv = Json.obj("customerId", Json.str(acc, "customerId"), "reviseId", r.str("reviseId"),
                    "kind", "credential", "state", "0", "createTime", now());
            return created(store.insert("authRevisions", rv));
        });
        route("customer/auth/process/v3/getMapList", r -> {
            java.util.List<JsonObject> out = new java.util.ArrayList<>();
            for (JsonObject p : store.where("authProcess", "customerId", r.str("customerId"))) {
                out.add(0, p.deepCopy());
            }
            return ok(dataList(out, r));
        });
        route("customer/auth/v1/getCustomerAuth", r -> {
            JsonObject acc = account(r);
            if (acc == null) {
                return fail("9X0004", "用户不存在");
            }
            JsonObject auth = Accounts.auth(acc);
            JsonObject base = base(acc);
            JsonObject o = auth.deepCopy();
            for (java.util.Map.Entry<String, JsonElement> e : base.entrySet()) {
                o.add(e.getKey(), e.getValue());
            }
            o.addProperty("customerName", name(acc));
            o.addProperty("logoUrl", logo(acc));
            o.addProperty("baseName", Courses.nz(Json.str(base, "baseName")));
            for (String k : new String[]{"addressId", "addressFull", "illnessNameList", "operationNameList"}) {
                if (!o.has(k)) {
                    o.addProperty(k, "");
                }
            }
            // Numbers in CustomerInfoEntity (-1 there when not set): left out when unset.
            for (String k : new String[]{"baseId", "yesteryearOperationNum", "precedingYearOperationNum"}) {
                if (Accounts.empty(Json.str(o, k))) {
                    o.remove(k);
                }
            }
            for (String k : new String[]{"illnessList", "surgeryList"}) {
                if (!o.has(k) || !o.get(k).isJsonArray()) {
                    o.add(k, new JsonArray());
                }
            }
            return ok(Json.obj("data_list", o));
        });
        route("customer/auth/v1/updateBaseinfo", r -> {
            JsonObject acc = account(r);
            if (acc == null) {
                return fail("9X0004", "用户不存在");
            }
            JsonObject base = base(acc);
            for (String k : r.params.keySet()) {
                if (!META.contains(k) && !"customerId".equals(k)) {
                    JsonElement v = r.params.get(k);
                    if (v.isJsonPrimitive() && v.getAsString().startsWith("[")) {
                        try {
                            v = new JsonParser().parse(v.getAsString());
                        } catch (RuntimeException ignored) {
                            // plain text that starts with a bracket
                        }
                    }
                    base.add(k, v);
                }
            }
            acc.add("customer_baseinfo", base);
            return ok();
        });
        // the résumé: every item list of the customer at once
        route("customer/patent/v3/getMapList", r -> {
            JsonObject lists = new JsonObject();
            for (String item : RESUME) {
                lists.add(item + "List", arr(page(filter(store.all("customer/" + item), r, "languageFlag"), r)));
            }
            return ok(Json.obj("data_list", lists));
        });
        route("yiding/customer/unite/v2/createStatistic", r -> {
            JsonObject s = fill(new JsonObject(), r);
            s.addProperty("createTime", now());
            return created(store.insert("statistics", s));
        });
    }

    JsonObject account(Request r) {
        return store.find("accounts", "customerId", r.str("customerId"));
    }

    static JsonObject base(JsonObject acc) {
        JsonObject b = acc.getAsJsonObject("customer_baseinfo");
        return b == null ? new JsonObject() : b;
    }

    static String name(JsonObject acc) {
        JsonObject auth = Accounts.auth(acc);
        String n = Courses.nz(Json.str(auth, "lastName")) + Courses.nz(Json.str(auth, "firstName"));
        return n.isEmpty() ? Courses.nz(Json.str(acc, "nickname")) : n;
    }

    static String logo(JsonObject acc) {
        JsonObject att = acc.getAsJsonObject("customer_att");
        return att == null ? "" : Courses.nz(Json.str(att, "logoUrl"));
    }

    /** A new avatar: the Base64 image is kept and becomes the customer's logoUrl (UploadPhotoBase). */
    private Reply uploadLogo(Request r) {
        // PersonalInfoPresenter.uploadLogo names the customer as refId.
        JsonObject acc = r.has("customerId") ? account(r) : store.find("accounts", "customerId", r.str("refId"));
        if (acc == null) {
            return fail("9X0004", "用户不存在");
        }
        String url = Downloads.saveUpload(this, r.str("fileContent"), r.str("extName"));
        if (url == null) {
            return fail("0X0001", "fileContent is no Base64 image");
        }
        // Stored with the FILES/ placeholder, so the address follows the server's port.
        String stored = "FILES/" + url.substring(url.indexOf("/files/") + "/files/".length());
        acc.add("customer_att", Json.obj("customerId", Json.str(acc, "customerId"), "logoUrl", stored, "isLogoUrl", "true"));
        return Reply.ok(Json.obj("logoUrl", stored), Json.str(acc, "customerId"));
    }

    private Reply uploadCredential(Request r) {
        String url = Downloads.saveUpload(this, r.str("fileContent"), r.str("extName"));
        if (url == null) {
            return fail("0X0001", "fileContent is no Base64 image");
        }
        String stored = "FILES/" + url.substring(url.indexOf("/files/") + "/files/".length());
        JsonObject att = Json.obj("customerId", r.str("customerId"), "attPath", stored,
                "attType", r.has("attType") ? r.str("attType") : "1", "attCode", r.has("attCode") ? r.str("attCode") : "",
                "attPositionType", r.has("attPositionType") ? r.str("attPositionType") : "0",
                "isValid", "0", "createTime", now());
        store.insert("authAttachments", att);
        return Reply.ok(Json.obj("customer_auth_attachment", att.deepCopy(), "attPath", stored), Json.str(att, "id"));
    }

    /**
     * Marks the uploaded credentials that a list names (ids, or objects with an id, or with the attPath that the
     * upload answered) as the customer's, with the attType, attPositionType and attCode of the entry.
     */
    void linkCredentials(JsonObject acc, Request r, String key) {
        JsonElement list = r.params.get(key);
        if (list != null && list.isJsonPrimitive()) {
            try {
                list = new JsonParser().parse(list.getAsString());
            } catch (RuntimeException e) {
                list = null;
            }
        }
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject entry = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                String id = e.isJsonObject() ? (entry.has("id") ? Json.str(entry, "id") : Json.str(entry, "attId"))
                        : e.getAsString();
                JsonObject att = Accounts.empty(id) ? null : store.find("authAttachments", "id", id);
                if (att == null && !Accounts.empty(Json.str(entry, "attPath"))) {
                    att = store.find("authAttachments", "attPath", storedPath(Json.str(entry, "attPath")));
                }
                if (att != null) {
                    att.addProperty("isValid", "1");
                    att.addProperty("customerId", Json.str(acc, "customerId"));
                    for (String k : new String[]{"attType", "attPositionType", "attCode"}) {
                        if (entry.has(k) && !entry.get(k).isJsonNull()) {
                            att.addProperty(k, Json.str(entry, k));
                        }
                    }
                }
            }
        }
        for (String id : Courses.ids(r, "delAttIdList")) {
            JsonObject att = store.find("authAttachments", "id", id);
            if (att != null) {
                att.addProperty("isValid", "0");
            }
        }
    }

    /** A file's address as the data keeps it: FILES/NAME for one that this server answered as .../files/NAME. */
    static String storedPath(String url) {
        int i = url.indexOf("/files/");
        return i < 0 ? url : "FILES/" + url.substring(i + "/files/".length());
    }

    /** The authentication: base info (opflag 1) or credentials (opflag 2); it goes under review (state 1). */
    private Reply createAuth(Request r) {
        JsonObject acc = account(r);
        if (acc == null) {
            return fail("9X0004", "用户不存在");
        }
        JsonObject auth = Accounts.auth(acc);
        if (r.has("fullName")) {
            String full = r.str("fullName");
            auth.addProperty("lastName", full.substring(0, 1));
            auth.addProperty("firstName", full.substring(1));
        }
        String[][] map = {{"medicalTitle", "medicalTitle"}, {"medicalTitle", "medicalTitleShow"},
                {"areasExpertise", "areasExpertise"}, {"areasExpertise", "areasExpertiseShow"}, {"platformId", "platformId"},
                {"company", "company"}, {"company", "workplace"}, {"companyId", "workplaceId"},
                {"schoolName", "workplace"}, {"schoolId", "workplaceId"}, {"workplaceType", "workplaceType"}};
        for (String[] m : map) {
            if (r.has(m[0])) {
                auth.addProperty(m[1], r.str(m[0]));
            }
        }
        if (r.has("schoolName") && !r.has("workplaceType")) {
            auth.addProperty("workplaceType", "2");
            auth.addProperty("schoolName", r.str("schoolName"));
        } else if (r.has("company") && !r.has("workplaceType")) {
            auth.addProperty("workplaceType", "1");
        }
        JsonObject base = base(acc);
        if (r.has("sexId")) {
            base.addProperty("sex", r.str("sexId"));
        }
        if (r.has("birthday")) {
            base.addProperty("birthday", r.str("birthday"));
        }
        acc.add("customer_baseinfo", base);
        linkCredentials(acc, r, "authAttList");
        String state = Json.str(auth, "state");
        // Base info alone keeps a new account incomplete (state -1) until credentials follow (opflag 2).
        boolean complete = "2".equals(r.str("opflag"));
        if (complete || !"-1".equals(state)) {
            if (!"2".equals(state)) {
                auth.addProperty("state", "1");
            }
        }
        acc.add("customer_auth", auth);
        store.insert("authProcess", Json.obj("customerId", Json.str(acc, "customerId"), "state", Json.str(auth, "state"),
                "opflag", r.str("opflag"), "createTime", now()));
        return Reply.ok(Json.obj("customerAuth", auth.deepCopy()), Json.str(acc, "customerId"));
    }

}
