/*
 * Thin request methods over the client's get, post and put: each passes the caller's map and
 * callback through unchanged with a fixed path and reply type. Many methods only delegate to
 * another, so several names share one endpoint, and changing the base method changes every alias.
 * The post and get calls pass the same pair of flags throughout, while put takes one flag.
 */
package cn.net.norsaza.modules.authentication.api;

import cn.net.norsaza.modules.entity.CreatUserBean;
import cn.net.norsaza.modules.entity.rep.AllinLinkLoginBase;
import cn.net.norsaza.modules.entity.rep.AuthStatusBase;
import cn.net.norsaza.modules.entity.rep.CaosLoginBase;
import cn.net.norsaza.modules.entity.rep.LoginBase;
import cn.net.norsaza.modules.entity.rep.LoginUserExistBase;
import cn.net.norsaza.modules.entity.rep.PhoneCodeBase;
import cn.net.norsaza.modules.entity.rep.WechatLinkLoginBase;

import com.daldaro.common.retrofithttputil.callback.HttpCallback;

import java.util.Map;

/**
 * The account requests of the older login, register, bind and password screens: account checks,
 * logins, account creation and binding, verification codes and password changes. Every reply goes
 * to onSuccess as the whole BaseResponse, its data typed as the caller reads it, whatever its
 * status: the screens check the status and code themselves.
 */
public class AccountCheckApi extends CustomerApiClient {

    /**
     * The base for the existence checks: the aliases below post the same map to the same endpoint
     * and read LoginBase-typed replies as LoginUserExistBase.
     */
    public void checkAccount(Map map, HttpCallback callback) {
        post("customer/unite/exist", map, LoginUserExistBase.class, false, true, callback);
    }

    /**
     * Alias of checkAccount; the callback must expect a LoginUserExistBase reply.
     */
    public void checkAccountExist(Map map, HttpCallback callback) {
        checkAccount(map, callback);
    }

    public void checkUserExist(Map map, HttpCallback callback) {
        checkAccount(map, callback);
    }

    public void queryUser(Map map, HttpCallback callback) {
        checkAccount(map, callback);
    }

    /**
     * A GET with the map as its parameters, replied as CaosLoginBase.
     */
    public void queryMobile(Map map, HttpCallback callback) {
        get("customer/unite/getByParam", map, CaosLoginBase.class, false, true, callback);
    }

    /**
     * Replies are typed as Object, so the callback receives the data untyped and must read its
     * fields itself.
     */
    public void checkCustomer(Map map, HttpCallback callback) {
        get("customer/unite/v2/getMapById", map, Object.class, false, true, callback);
    }

    public void fetchCustomerInfo(Map map, HttpCallback callback) {
        checkCustomer(map, callback);
    }

    public void queryAuthStatus(Map map, HttpCallback callback) {
        get("customer/auth/v2/getMapById", map, AuthStatusBase.class, false, true, callback);
    }

    public void login(Map map, HttpCallback callback) {
        post("customer/unite/login", map, LoginBase.class, false, true, callback);
    }

    /**
     * Both WeChat methods reply as WechatLinkLoginBase but hit different paths: one logs in, the
     * next creates the bind.
     */
    public void loginByWechat(Map map, HttpCallback callback) {
        post("norsaza/customer/unite/weixinLogin", map, WechatLinkLoginBase.class, false, true, callback);
    }

    /**
     * Base of the three bind aliases below, which all post to this same create-bind path.
     */
    public void wechatLinkLogin(Map map, HttpCallback callback) {
        post("norsaza/customer/unite/createWeixinUniteBind", map, WechatLinkLoginBase.class, false, true, callback);
    }

    public void bindWechat(Map map, HttpCallback callback) {
        wechatLinkLogin(map, callback);
    }

    public void bindWechatAccount(Map map, HttpCallback callback) {
        wechatLinkLogin(map, callback);
    }

    public void bindWeixin(Map map, HttpCallback callback) {
        wechatLinkLogin(map, callback);
    }

    /**
     * allinLogin, allinLinkLogin and createUniteAccount all delegate here, so each of them posts
     * to the userAllinBind path.
     */
    public void bindAllin(Map map, HttpCallback callback) {
        post("norsaza/customer/unite/userAllinBind", map, AllinLinkLoginBase.class, false, true, callback);
    }

    public void allinLogin(Map map, HttpCallback callback) {
        bindAllin(map, callback);
    }

    public void allinLinkLogin(Map map, HttpCallback callback) {
        bindAllin(map, callback);
    }

    public void createUniteAccount(Map map, HttpCallback callback) {
        bindAllin(map, callback);
    }

    /**
     * Replies as CreatUserBean rather than a rep type, unlike the other account calls.
     */
    public void createUser(Map map, HttpCallback callback) {
        post("customer/unite/create", map, CreatUserBean.class, false, true, callback);
    }

    /**
     * Base of sendValidCode and sendResetValidCode; all three post to the same create path with
     * the caller's map.
     */
    public void sendPhoneCode(Map map, HttpCallback callback) {
        post("customer/verification/create", map, PhoneCodeBase.class, false, true, callback);
    }

    public void sendValidCode(Map map, HttpCallback callback) {
        sendPhoneCode(map, callback);
    }

    public void sendResetValidCode(Map map, HttpCallback callback) {
        sendPhoneCode(map, callback);
    }

    /**
     * Checking a code is a PUT to the verification update path; the three aliases below reach the
     * same request.
     */
    public void checkPhoneCode(Map map, HttpCallback callback) {
        put("customer/verification/update", map, Object.class, true, callback);
    }

    public void checkValidCode(Map map, HttpCallback callback) {
        checkPhoneCode(map, callback);
    }

    public void checkResetValidCode(Map map, HttpCallback callback) {
        checkPhoneCode(map, callback);
    }

    public void updateValidCode(Map map, HttpCallback callback) {
        checkPhoneCode(map, callback);
    }

    /**
     * A GET to the reset-password update path, replied as untyped data.
     */
    public void resetPassword(Map map, HttpCallback callback) {
        get("customer/resetpassword/update", map, Object.class, false, true, callback);
    }

    /**
     * updatePassword and changeMobile both PUT to customer/unite/update; only the reply type
     * differs, LoginBase here.
     */
    public void updatePassword(Map map, HttpCallback callback) {
        put("customer/unite/update", map, LoginBase.class, true, callback);
    }

    /**
     * Same path as updatePassword, but the reply is untyped, so the callback gets no LoginBase
     * fields.
     */
    public void changeMobile(Map map, HttpCallback callback) {
        put("customer/unite/update", map, Object.class, true, callback);
    }
}
