/*
 * Serves the account endpoints of the stub server. register() maps each app path, often with
 * several alias paths, to a handler. Each handler reads request parameters and looks up records in
 * the store's "accounts", "codes", "caosAccounts" and "weixinUsers" collections. It then answers
 * with ok(...), fail(code, message) or a hand-built JSON reply. Changes are made with addProperty
 * on the object the store returned. The code flow runs in order: sendCode inserts a code record,
 * checkCode or checkResetCode marks it checked, and update accepts a validCodeId only for a
 * checked record. unite and customerMap shape the account into the objects the app reads.
 */
package cn.net.norsaza.testsupport.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Random;

/**
 * Accounts: whether an account exists, log in (password, code, WeChat, CAOS), register, verification codes, reset
 * and change a password, bind a mobile, WeChat or CAOS account, and the customer map the app caches after a login.
 * An account ("accounts" in the data file) holds the unite fields (customerId, mobile, email, passwd, isValid, ...)
 * and the nested customer_auth, customer_att and customer_baseinfo of the customer map. Codes go to "codes".
 * Error codes as the app reads them: 9X0004 no such user, 0A0003 wrong password, 0B0008 account frozen,
 * 0B0009 mail not registered, 0B0010 mobile not registered, 1A0002 wrong code, 1A0001 code expired,
 * ERR_001 no sends left today, 0B0011 account already registered.
 */
final class Accounts extends Routes {

    /**
     * Ten minutes in milliseconds (600000). codeError reports a code as expired (1A0001) once more
     * than this has passed since its sentAt.
     */
    static final long CODE_VALID_MS = 10 * 60 * 1000;
    /**
     * sendCode refuses a sixth code for the same account string within one UTC day. The codeNum it
     * returns counts down from this.
     */
    static final int SENDS_PER_DAY = 5;
    private final Random random = new Random();

    Accounts(StubServer server) {
        super(server);
    }

    @Override
    void register() {
        route("customer/unite/exist", this::exist);
        route("med/customer/unite/v2/exist", this::exist);
        route("customer/unite/login", this::login);
        route("med/customer/unite/v2/login", this::login);
        route("customer/unite/create", this::create);
        route("med/customer/unite/v2/create", this::create);
        // Wraps the single customer map in a one-element data_list array.
        route("customer/unite/v2/getMapById", r -> {
            JsonObject acc = byId(r.str("customerId"));
            if (acc == null) {
                return fail("9X0004", "用户不存在");
            }
            return ok(Json.obj("data_list", Json.array(java.util.Collections.singletonList(customerMap(acc)))));
        });
        route("customer/unite/getByParam", r -> {
            // Lookup precedence is mobile, then email, then customerId. Only the first parameter
            // present is used.
            JsonObject acc = r.has("mobile") ? store.find("accounts", "mobile", r.str("mobile"))
                    : r.has("email") ? store.find("accounts", "email", r.str("email"))
                    : byId(r.str("customerId"));
            // A sent isCheckMobile that differs from the account's value makes the account count
            // as not found.
            if (acc != null && r.has("isCheckMobile") && !r.str("isCheckMobile").equals(Json.str(acc, "isCheckMobile"))) {
                acc = null;
            }
            // A missing account is still an ok reply, with an empty object as data rather than a
            // failure code.
            return ok(acc == null ? new JsonObject() : Json.obj("customerUnite", unite(acc),
                    "customerAuthState", Json.str(auth(acc), "state")));
        });
        route("customer/verification/create", r -> sendCode(r, false));
        route("med/customer/verification/v2/create", r -> sendCode(r, false));
        route("customer/resetpassword/create", r -> sendCode(r, true));
        route("med/customer/reset/password/v2/create", r -> sendCode(r, true));
        route("customer/verification/update", this::checkCode);
        route("med/customer/verification/v2/update", this::checkCode);
        route("customer/resetpassword/update", this::checkResetCode);
        route("med/customer/reset/password/v2/update", this::checkResetCode);
        route("customer/unite/update", this::update);
        route("customer/unite/v2/update", this::update);
        route("med/customer/unite/v2/update", this::update);
        // the mail (a code) to the address that an account change names (ChangeEmailActivity.submitEmailChange)
        route("customer/resetpassword/v3/create", r -> sendCode(r, true));
        // Only a non-empty mobile with isCheckMobile "1" counts as bound. An email goes through
        // byAccount, so a value without "@" is matched against the mobile column.
        route("customer/unite/v2/isMobileBind", r -> {
            JsonObject acc = r.has("email") ? byAccount(r.str("email"))
                    : store.find("accounts", "mobile", r.str("mobile"));
            if (acc == null || empty(Json.str(acc, "mobile")) || !"1".equals(Json.str(acc, "isCheckMobile"))) {
                return fail("0B0010", "未绑定手机号");
            }
            return ok(Json.obj("mobile", Json.str(acc, "mobile"), "customerId", Json.str(acc, "customerId")));
        });
        route("customer/unite/getValidEmail", r -> {
            JsonObject other = store.find("accounts", "email", r.str("email"));
            // The address is free when no account holds it or when the holder is the
            // sessionCustomerId itself.
            if (other != null && !Json.str(other, "customerId").equals(r.str("sessionCustomerId"))) {
                return fail("0B0011", "邮箱已被使用");
            }
            return ok();
        });
        route("customer/unite/caosLogin", this::caosLogin);
        route("caos/customer/baseinfo/login", r -> {
            // Checks the same things as caosLogin but never answers 0A1004. An unbound CAOS
            // account gets refCustomerId "0", and a bound one gets the linked account's
            // customerId.
            JsonObject caos = caosAccount(r);
            if (caos == null) {
                return fail("9X0004", "用户不存在");
            }
            String pwd = r.has("passwd") ? r.str("passwd") : r.str("password");
            if (pwd == null || !pwd.equals(Json.str(caos, "password"))) {
                return fail("0A0003", "密码错误");
            }
            // deepCopy keeps the password removal off the stored CAOS record.
            JsonObject base = caos.deepCopy();
            base.remove("password");
            JsonObject acc = store.find("accounts", "uniteIdCaos", Json.str(caos, "customerId"));
            base.addProperty("refCustomerId", acc == null ? "0" : Json.str(acc, "customerId"));
            return ok(Json.obj("caosCustomerBaseinfo", base));
        });
        route("customer/unite/createUserCaosBind", r -> {
            JsonObject acc = byId(r.str("customerId"));
            if (acc == null) {
                return fail("9X0004", "用户不存在");
            }
            JsonObject caos = store.find("caosAccounts", "customerId", r.str("caosCustomerId"));
            if (caos == null) {
                return fail("9X0004", "CAOS用户不存在");
            }
            // Another account already holding this CAOS id blocks the bind. The check compares
            // objects by reference, not by customerId.
            JsonObject bound = store.find("accounts", "uniteIdCaos", r.str("caosCustomerId"));
            if (bound != null && bound != acc) {
                return fail("0A1006", "该CAOS账号已绑定其它账号");
            }
            acc.addProperty("uniteIdCaos", r.str("caosCustomerId"));
            acc.addProperty("uniteNameCaos", Json.str(caos, "account"));
            acc.addProperty("uniteFlagCaos", "1");
            acc.addProperty("uniteTimeCaos", now());
            return ok(Json.obj("customerUnite", unite(acc)));
        });
        // Each lambda captures its own p. Paths starting with "med/" put the unite fields under
        // medCustomerUnite, for example "med/customer/unite/v2/updateWinxinLogin", and the other
        // three put them under data_list.
        for (String p : new String[]{"customer/unite/v2/weixinLogin", "norsaza/customer/unite/weixinLogin",
                "med/customer/unite/v2/updateWinxinLogin", "tocure/customer/unite/v1/weixinLogin"}) {
            route(p, r -> {
                // unionid wins over openid. Either one is matched against uniteIdWeixin, which
                // bindWeixin fills with the union id.
                String id = r.has("unionid") ? r.str("unionid") : r.str("openid");
                JsonObject acc = id != null ? store.find("accounts", "uniteIdWeixin", id) : null;
                if (acc == null) {
                    return fail("0G0003", "微信未绑定");
                }
                return ok(Json.obj(p.startsWith("med/") ? "medCustomerUnite" : "data_list", unite(acc)));
            });
        }
        for (String p : new String[]{"norsaza/customer/unite/createWeixinUniteBind",
                "tocure/customer/unite/v1/createWeixinUniteBind", "customer/unite/info/v2/createWxUnionIdBind",
                "med/customer/unite/info/v2/createWxUnionIdBind"}) {
            route(p, this::bindWeixin);
        }
        // Clears the stored id and name and sets the flag to "0". Afterwards a weixinLogin with
        // the old union id no longer matches this account.
        route("norsaza/customer/unite/unbindWeixin", r -> {
            JsonObject acc = byId(r.str("customerId"));
            if (acc == null) {
                return fail("9X0004", "用户不存在");
            }
            acc.addProperty("uniteIdWeixin", "");
            acc.addProperty("uniteNameWeixin", "");
            acc.addProperty("uniteFlagWeixin", "0");
            return ok();
        });
        // Stores whatever id is sent under uniteIdAllin or allinCustomerId, or "" when neither is
        // sent. The flag is always set to "1".
        route("norsaza/customer/unite/userAllinBind", r -> {
            JsonObject acc = byId(r.str("customerId"));
            if (acc == null) {
                return fail("9X0004", "用户不存在");
            }
            String allin = r.has("uniteIdAllin") ? r.str("uniteIdAllin") : r.str("allinCustomerId");
            acc.addProperty("uniteIdAllin", allin == null ? "" : allin);
            acc.addProperty("uniteFlagAllin", "1");
            acc.addProperty("uniteTimeAllin", now());
            return ok();
        });
    }

    // ---- the account, as the app's entities read it ----

    JsonObject byId(String customerId) {
        return store.find("accounts", "customerId", customerId);
    }

    JsonObject byAccount(String account) {
        if (empty(account)) {
            return null;
        }
        return store.find("accounts", account.contains("@") ? "email" : "mobile", account);
    }

    /** The unite fields (LoginBase.CustomerUniteBean, CustomerWYUniteBean), without the password. */
    static JsonObject unite(JsonObject acc) {
        // Copies only primitive members, so the nested customer_auth, customer_att and
        // customer_baseinfo objects are left out, as are arrays and JSON nulls. passwd is always
        // dropped.
        JsonObject u = new JsonObject();
        for (Map.Entry<String, JsonElement> e : acc.entrySet()) {
            if (e.getValue().isJsonPrimitive() && !"passwd".equals(e.getKey())) {
                u.add(e.getKey(), e.getValue());
            }
        }
        return u;
    }

    static JsonObject auth(JsonObject acc) {
        // A missing customer_auth becomes an empty object, so callers can read "state" from it
        // without a null check.
        JsonObject a = acc.getAsJsonObject("customer_auth");
        return a == null ? new JsonObject() : a;
    }

    /** The customer map: customer_unite, customer_auth, customer_att, customer_baseinfo and authFlag. */
    static JsonObject customerMap(JsonObject acc) {
        JsonObject m = new JsonObject();
        m.add("customer_unite", unite(acc));
        // Deep copies keep the sex rewrite below and any later change to the response off the
        // stored account.
        m.add("customer_auth", auth(acc).deepCopy());
        JsonObject att = acc.getAsJsonObject("customer_att");
        m.add("customer_att", att == null ? Json.obj("logoUrl", "", "isLogoUrl", "false") : att.deepCopy());
        JsonObject base = acc.getAsJsonObject("customer_baseinfo");
        base = base == null ? new JsonObject() : base.deepCopy();
        // the data keeps the sex as its code (sexId); the app shows "sex" as the word
        String sex = Courses.nz(Json.str(base, "sex"));
        base.addProperty("sexId", sex);
        // For example, a stored sex of "2" gives sexId "2" and sex "女". Any value other than "1"
        // or "2" gives an empty word.
        base.addProperty("sex", "1".equals(sex) ? "男" : "2".equals(sex) ? "女" : "");
        m.add("customer_baseinfo", base);
        // A missing authFlag is reported as "0".
        m.addProperty("authFlag", Json.str(acc, "authFlag") == null ? "0" : Json.str(acc, "authFlag"));
        return m;
    }

    // ---- handlers ----

    private Reply exist(Request r) {
        // Parameter precedence is account, then mobile, then email.
        String account = r.has("account") ? r.str("account") : r.has("mobile") ? r.str("mobile") : r.str("email");
        JsonObject acc = byAccount(account);
        if (acc == null) {
            // The failure code depends only on "@" in the value sent. No value at all gives the
            // mobile failure 0B0010.
            return account != null && account.contains("@") ? fail("0B0009", "邮箱未注册") : fail("0B0010", "手机号未注册");
        }
        // Any isValid other than "1", including a missing one, counts as frozen.
        if (!"1".equals(Json.str(acc, "isValid"))) {
            return fail("0B0008", "账号已冻结");
        }
        return ok(Json.obj("customerUnite", unite(acc)));
    }

    private Reply login(Request r) {
        // A mobile number or a mail address is looked up as what it is sent as; an "account" as either.
        JsonObject acc = r.has("mobile") ? store.find("accounts", "mobile", r.str("mobile"))
                : r.has("email") ? store.find("accounts", "email", r.str("email")) : byAccount(r.str("account"));
        if (acc == null) {
            return fail("9X0004", "用户不存在");
        }
        if (!"1".equals(Json.str(acc, "isValid"))) {
            return fail("0B0008", "账号已冻结");
        }
        String pwd = r.has("passwd") ? r.str("passwd") : r.str("password");
        if (pwd == null || !pwd.equals(Json.str(acc, "passwd"))) {
            return fail("0A0003", "密码错误");
        }
        // lastLoginTime changes only after the password has matched.
        acc.addProperty("lastLoginTime", now());
        return Reply.ok(Json.obj("customerUnite", unite(acc), "customerAuthState", Json.str(auth(acc), "state")),
                Json.str(acc, "customerId"));
    }

    private Reply create(Request r) {
        String mobile = r.str("mobile");
        String email = r.str("email");
        // Either a mobile or an email must be sent, and so must passwd. Both failures use 0X0001.
        if (empty(mobile) && empty(email)) {
            return fail("0X0001", "mobile or email is required");
        }
        if (empty(r.str("passwd"))) {
            return fail("0X0001", "passwd is required");
        }
        // The duplicate check uses the mobile when one is sent and otherwise the email. An email
        // sent alongside a mobile is not checked for duplicates.
        if (byAccount(empty(mobile) ? email : mobile) != null) {
            return fail("0B0011", "账号已注册");
        }
        JsonObject acc = new JsonObject();
        // One new id serves as id, customerId and the customerId of the three nested objects.
        String id = store.newId();
        acc.addProperty("id", id);
        acc.addProperty("customerId", id);
        acc.addProperty("mobile", empty(mobile) ? "" : mobile);
        acc.addProperty("email", empty(email) ? "" : email);
        acc.addProperty("passwd", r.str("passwd"));
        acc.addProperty("isValid", "1");
        // A registration by mobile marks the mobile as checked. The email always starts unchecked.
        acc.addProperty("isCheckMobile", empty(mobile) ? "0" : "1");
        acc.addProperty("isCheckEmail", "0");
        acc.addProperty("customerRole", "1");
        // Accounts registered without a siteId get "15".
        acc.addProperty("siteId", r.has("siteId") ? r.str("siteId") : "15");
        acc.addProperty("nickname", "");
        acc.addProperty("registTime", now());
        // Every binding starts with an empty id and name and a flag of "0".
        for (String k : new String[]{"uniteIdWeixin", "uniteNameWeixin", "uniteIdCaos", "uniteNameCaos",
                "uniteIdAllin", "uniteNameAllin"}) {
            acc.addProperty(k, "");
        }
        for (String k : new String[]{"uniteFlagWeixin", "uniteFlagCaos", "uniteFlagAllin"}) {
            acc.addProperty(k, "0");
        }
        acc.addProperty("authFlag", "0");
        acc.add("customer_auth", Json.obj("customerId", id, "firstName", "", "lastName", "", "medicalTitle", "",
                "company", "", "workplace", "", "workplaceType", "0", "platformId", "", "areasExpertise", "",
                "state", "-1"));
        acc.add("customer_att", Json.obj("customerId", id, "logoUrl", "", "isLogoUrl", "false"));
        acc.add("customer_baseinfo", Json.obj("customerId", id, "sex", "", "nickname", "", "birthday", "",
                "areasExpertise", ""));
        store.insert("accounts", acc);
        return Reply.ok(Json.obj("customerUnite", unite(acc)), id);
    }

    /** Sends a code (registration, login, binding; or a password reset, which needs the account to exist). */
    private Reply sendCode(Request r, boolean reset) {
        String account = r.has("account") ? r.str("account") : r.has("mobile") ? r.str("mobile") : r.str("email");
        if (empty(account)) {
            return fail("0X0001", "account is required");
        }
        JsonObject acc = byAccount(account);
        // Only a reset needs an existing account. Other codes can be sent to a number or address
        // that has no account.
        if (reset && acc == null) {
            return fail("9X0004", "用户不存在");
        }
        long now = System.currentTimeMillis();
        // Epoch milliseconds minus their remainder modulo 86400000 gives the start of the current
        // UTC day. For example, now = 90000000 gives dayStart = 86400000.
        long dayStart = now - now % (24L * 3600 * 1000);
        int sent = 0;
        // Counts only records stored under exactly this account string with sentAt on or after
        // dayStart. Codes from earlier days do not count toward the limit.
        for (JsonObject c : store.where("codes", "account", account)) {
            if (c.get("sentAt").getAsLong() >= dayStart) {
                sent++;
            }
        }
        if (sent >= SENDS_PER_DAY) {
            // The limit reply is built by hand with responseStatus false and codeNum "0" rather
            // than through fail.
            return Reply.json(Json.obj("responseStatus", false, "responseCode", "ERR_001",
                    "responseMessage", "今日验证码发送次数已用完", "responseData", Json.obj("codeNum", "0")));
        }
        // codeLength defaults to 4. Each digit is 0 to 9, so leading zeros occur, and a length of
        // 0 or less gives an empty code.
        int length = r.integer("codeLength", 4);
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < length; i++) {
            code.append(random.nextInt(10));
        }
        // With no matching account, the customerId sent with the request is kept. checkCode later
        // uses it to bind a new mobile to the account that asked.
        JsonObject c = Json.obj("account", account, "typeId", r.str("typeId"), "validCode", code.toString(),
                "customerId", acc != null ? Json.str(acc, "customerId") : r.str("customerId"),
                "operateType", r.str("operateType"), "reset", reset, "isValid", "1", "checked", false,
                "sentAt", now, "createTime", now());
        store.insert("codes", c);
        // codeNum is what remains after this send: with sent = 0 it is "4", and with sent = 4 it
        // is "0". The code's store id goes as the second argument of Reply.ok.
        return Reply.ok(Json.obj("codeNum", Integer.toString(SENDS_PER_DAY - sent - 1), "validCode", code.toString()),
                Json.str(c, "id"));
    }

    /** null when the code matches; else the app's error code (1A0002 wrong, 1A0001 expired or used). */
    private String codeError(JsonObject c, Request r) {
        // The checks run in a fixed order: missing record, then account mismatch (only when
        // account is sent), then used or expired, then the digits. So an expired code with wrong
        // digits reports 1A0001.
        if (c == null) {
            return "1A0002";
        }
        if (r.has("account") && !r.str("account").equals(Json.str(c, "account"))) {
            return "1A0002";
        }
        if (!"1".equals(Json.str(c, "isValid"))
                || System.currentTimeMillis() - c.get("sentAt").getAsLong() > CODE_VALID_MS) {
            return "1A0001";
        }
        if (!Json.str(c, "validCode").equals(r.str("validCode"))) {
            return "1A0002";
        }
        return null;
    }

    private Reply checkCode(Request r) {
        JsonObject c = store.find("codes", "id", r.str("id"));
        String error = codeError(c, r);
        if (error != null) {
            return fail(error, "1A0001".equals(error) ? "验证码已失效" : "验证码错误");
        }
        // Setting isValid to "0" makes a second check of the same code fail with 1A0001. Setting
        // checked to true is what update's validCodeId check requires.
        c.addProperty("isValid", "0");
        c.addProperty("checked", true);
        String customerId = Json.str(c, "customerId");
        JsonObject acc = byId(customerId);
        // A code sent to bind a mobile (operateType 1) binds it to the account that asked.
        if ("1".equals(Json.str(c, "operateType")) && acc != null) {
            acc.addProperty("mobile", Json.str(c, "account"));
            acc.addProperty("isCheckMobile", "1");
            acc.addProperty("uniteTimeMobile", now());
        }
        // When the code carries no known customerId, the account is looked up by the code's
        // account string instead.
        if (acc == null) {
            acc = byAccount(Json.str(c, "account"));
        }
        JsonObject data = Json.obj("account", Json.str(c, "account"));
        if (acc != null) {
            data.add("customerUnite", unite(acc));
            data.addProperty("customerId", Json.str(acc, "customerId"));
        }
        return ok(data);
    }

    /** The reset endpoint answers a wrong or expired code with responseStatus true and the code, as the app reads it. */
    private Reply checkResetCode(Request r) {
        JsonObject c = store.find("codes", "id", r.str("id"));
        // An isValid of "0" without a validCode only invalidates the named code and answers ok,
        // skipping codeError.
        if (!r.has("validCode") && "0".equals(r.str("isValid"))) {
            if (c == null) {
                return fail("1A0002", "验证码不存在");
            }
            c.addProperty("isValid", "0");
            return ok();
        }
        String error = codeError(c, r);
        if (error != null) {
            return Reply.json(Json.obj("responseStatus", true, "responseCode", error,
                    "responseMessage", "1A0001".equals(error) ? "验证码已失效" : "验证码错误", "responseData", null));
        }
        // Unlike checkCode, this leaves isValid at "1", so the same reset code passes again until
        // it expires.
        c.addProperty("checked", true);
        JsonObject acc = byAccount(Json.str(c, "account"));
        return ok(Json.obj("account", Json.str(c, "account"), "customerId", acc == null ? "" : Json.str(acc, "customerId")));
    }

    /** Changes the account: a new password (with a checked reset code when one is named), mobile, email, names. */
    private Reply update(Request r) {
        JsonObject acc = byId(r.str("customerId"));
        if (acc == null) {
            return fail("9X0004", "用户不存在");
        }
        // The old password is compared only when oldPasswd is sent.
        if (r.has("oldPasswd") && !r.str("oldPasswd").equals(Json.str(acc, "passwd"))) {
            return fail("0A0003", "密码错误");
        }
        // The named code must exist and have been marked checked by checkCode or checkResetCode. A
        // validCode, when sent, must also equal the stored digits.
        if (r.has("validCodeId")) {
            JsonObject c = store.find("codes", "id", r.str("validCodeId"));
            if (c == null || !c.get("checked").getAsBoolean()
                    || (r.has("validCode") && !r.str("validCode").equals(Json.str(c, "validCode")))) {
                return fail("1A0002", "验证码错误");
            }
        }
        // Only these keys are copied from the request, and a key sent as JSON null is skipped. All
        // other parameters are ignored.
        for (String k : new String[]{"passwd", "mobile", "email", "nickname", "isCheckMobile", "isCheckEmail",
                "customerRole"}) {
            if (r.params.has(k) && !r.params.get(k).isJsonNull()) {
                acc.addProperty(k, r.str(k));
            }
        }
        // Sending an email without isCheckEmail marks that email as checked.
        if (r.params.has("email") && !r.has("isCheckEmail")) {
            acc.addProperty("isCheckEmail", "1");
        }
        return ok(Json.obj("customerUnite", unite(acc)));
    }

    /** The CAOS account whose account, mobile or email is the value sent under account, mobile or email. */
    JsonObject caosAccount(Request r) {
        // The value is tried against the account column, then mobile, then email, and the first
        // match wins. So a mobile number sent under "account" is still found.
        String sent = r.has("account") ? r.str("account") : r.has("mobile") ? r.str("mobile") : r.str("email");
        for (String k : new String[]{"account", "mobile", "email"}) {
            JsonObject c = store.find("caosAccounts", k, sent);
            if (c != null) {
                return c;
            }
        }
        return null;
    }

    private Reply caosLogin(Request r) {
        // Here password wins over passwd, the reverse of the order that login and the CAOS
        // baseinfo login use.
        String pwd = r.has("password") ? r.str("password") : r.str("passwd");
        JsonObject caos = caosAccount(r);
        if (caos == null) {
            return fail("9X0004", "用户不存在");
        }
        if (pwd == null || !pwd.equals(Json.str(caos, "password"))) {
            return fail("0A0003", "密码错误");
        }
        JsonObject base = caos.deepCopy();
        base.remove("password");
        // Bound means an account whose uniteIdCaos equals the CAOS customerId, as set by
        // createUserCaosBind.
        JsonObject acc = store.find("accounts", "uniteIdCaos", Json.str(caos, "customerId"));
        if (acc == null) {
            // Not bound yet: the app offers to bind it (code 0A1004 with the CAOS customer).
            return Reply.json(Json.obj("responseStatus", true, "responseCode", "0A1004", "responseMessage", "未绑定",
                    "responseData", Json.obj("caosCustomerBaseinfo", base)));
        }
        return ok(Json.obj("caosCustomerBaseinfo", base, "customerUnite", unite(acc),
                "customerAuthState", Json.str(auth(acc), "state")));
    }

    private Reply bindWeixin(Request r) {
        JsonObject acc = byId(r.str("customerId"));
        if (acc == null) {
            // An unknown or missing customerId falls back to a lookup by mobile, or by account
            // when no mobile is sent.
            acc = byAccount(r.has("mobile") ? r.str("mobile") : r.str("account"));
        }
        if (acc == null) {
            return fail("9X0004", "用户不存在");
        }
        // The password is optional. When none is sent, the bind proceeds without a password check.
        String pwd = r.has("password") ? r.str("password") : r.str("passwd");
        if (pwd != null && !pwd.equals(Json.str(acc, "passwd"))) {
            return fail("0A0003", "密码错误");
        }
        // WeChat's user of the openid sent (weixinUsers): its unionid is what weixinLogin looks up.
        JsonObject wx = store.find("weixinUsers", "openid", r.has("openid") ? r.str("openid") : r.str("openId"));
        // Precedence for the union id is unionid, then uniteIdWeixin, then the unionid of the
        // weixinUsers record matching openid (or openId).
        String unionId = r.has("unionid") ? r.str("unionid") : r.has("uniteIdWeixin") ? r.str("uniteIdWeixin")
                : wx == null ? null : Json.str(wx, "unionid");
        if (empty(unionId)) {
            return fail("0X0001", "unionid is required");
        }
        // As with the CAOS bind, a union id held by a different account object blocks the bind,
        // and rebinding the same account is allowed.
        JsonObject bound = store.find("accounts", "uniteIdWeixin", unionId);
        if (bound != null && bound != acc) {
            return fail("0G0003", "该微信已绑定其它账号");
        }
        acc.addProperty("uniteIdWeixin", unionId);
        // Without a nickname, the union id itself becomes the stored WeChat name.
        acc.addProperty("uniteNameWeixin", r.has("nickname") ? r.str("nickname") : unionId);
        acc.addProperty("uniteFlagWeixin", "1");
        acc.addProperty("uniteTimeWeixin", now());
        // The same unite fields go under both customerUnite and data_list.
        return ok(Json.obj("customerUnite", unite(acc), "data_list", unite(acc)));
    }

    /**
     * True for null and for "" only. A string of spaces counts as not empty.
     */
    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
