/*
 * Gathers the network calls of the profile and résumé editing screens into one client. Each public
 * method fixes a server path, an HTTP verb and the type the reply is parsed into, then hands the
 * caller's map and callback to the inherited CustomerApiClient helpers. Every résumé section uses
 * POST to create and delete and PUT to update, all with untyped replies. Most reads are parsed
 * into an entity. The card upload is the one call that builds its own request body.
 */
package cn.net.norsaza.modules.personalcenter.editinformation.api;

import cn.net.norsaza.modules.authentication.api.CustomerApiClient;
import cn.net.norsaza.modules.entity.PersonalBase;
import cn.net.norsaza.modules.entity.rep.AttachmentListBase;
import cn.net.norsaza.modules.entity.rep.AuthCardUpload;
import cn.net.norsaza.modules.entity.rep.PersonExperienceInformationBase;

import com.daldaro.common.retrofithttputil.body.ProgressRequestBody;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import com.daldaro.common.retrofithttputil.callback.ProgressListener;
import com.daldaro.common.retrofithttputil.params.RequestHelper;

import java.util.Map;

/**
 * The requests of the older profile, résumé and authentication screens, on the customer API paths
 * that the base feature's screens use (through its path-taking ApiService2). A reply whose status
 * is false goes to onStatusFalse; the others go to onSuccess, as the whole BaseResponse or, for
 * the reads that say so, as its data.
 */
public class AuthInformationApi extends CustomerApiClient {

    /**
     * This is the shorthand for creates and deletes. It passes Object as the reply type and false
     * for both flags of the inherited post, so no write here gets a typed reply.
     */
    private void post(String path, Map map, HttpCallback callback) {
        post(path, map, Object.class, false, false, callback);
    }

    /**
     * This does the same for updates through the inherited put, which takes a single flag.
     */
    private void put(String path, Map map, HttpCallback callback) {
        put(path, map, Object.class, false, callback);
    }

    /**
     * This fills in the inherited get's last flag with false. Each read then chooses only its
     * reply type and whether the callback gets just the data.
     */
    protected void get(String path, Map map, Class<?> dataType, boolean dataOnly, HttpCallback callback) {
        get(path, map, dataType, dataOnly, false, callback);
    }

    /**
     * getPersonalInfo and getExperienceList call the same path. They differ only in the type the
     * data is parsed into, so one reply is read either as the personal record or as the experience
     * lists.
     */
    public void getPersonalInfo(Map map, HttpCallback callback) {
        get("customer/auth/v1/getCustomerAuth", map, PersonalBase.class, true, callback);
    }

    public void getExperienceList(Map map, HttpCallback callback) {
        get("customer/auth/v1/getCustomerAuth", map, PersonExperienceInformationBase.class, true, callback);
    }

    public void getAttachmentList(Map map, HttpCallback callback) {
        get("customer/auth/attachment/v2/getMapList", map, AttachmentListBase.class, true, callback);
    }

    /**
     * This is the one read whose reply is neither typed nor unwrapped. The callback gets the whole
     * response as Object.
     */
    public void getAuthUpdateInfo(Map map, HttpCallback callback) {
        get("customer/auth/revise/v1/getMapList", map, Object.class, false, callback);
    }

    /**
     * The card photo goes up as a JSON body whose progress is reported to progressListener.
     */
    public void uploadAuthCard(Map map, HttpCallback callback, ProgressListener progressListener) {
        // The map is serialised to JSON, and its bytes are wrapped in a ProgressRequestBody so
        // that progressListener hears about the upload.
        ProgressRequestBody body = new ProgressRequestBody(RequestHelper.toJson(map).getBytes(), progressListener);
        // The body is already built, so this goes straight to the service's postBody and send
        // instead of the post helper. The reply is parsed into AuthCardUpload.
        send(getApiService().postBody("customer/auth/attachment/v1/upload", body), AuthCardUpload.class, true, false, callback);
    }

    public void saveAuthAttachments(Map map, HttpCallback callback) {
        post("customer/attachment/revise/v1/create", map, callback);
    }

    public void updateAuthInformation(Map map, HttpCallback callback) {
        post("customer/auth/revise/v1/create", map, callback);
    }

    public void addWorkExperience(Map map, HttpCallback callback) {
        post("customer/occupation/v2/create", map, callback);
    }

    public void updateWorkExperience(Map map, HttpCallback callback) {
        put("customer/occupation/v2/update", map, callback);
    }

    public void deleteWorkExperience(Map map, HttpCallback callback) {
        post("customer/occupation/v2/delete", map, callback);
    }

    public void createEducation(Map map, HttpCallback callback) {
        post("customer/education/v2/create", map, callback);
    }

    public void updateEducation(Map map, HttpCallback callback) {
        put("customer/education/v2/update", map, callback);
    }

    public void deleteEducation(Map map, HttpCallback callback) {
        post("customer/education/v2/delete", map, callback);
    }

    public void createContinuingEducation(Map map, HttpCallback callback) {
        // API versions differ within one section. Continuing education and opus create and update
        // on v3 but delete on v2, so one path can't be derived from another.
        post("customer/continuingEducation/v3/create", map, callback);
    }

    public void updateContinuingEducation(Map map, HttpCallback callback) {
        put("customer/continuingEducation/v3/update", map, callback);
    }

    public void deleteContinuingEducation(Map map, HttpCallback callback) {
        post("customer/continuingEducation/v2/delete", map, callback);
    }

    public void createOpus(Map map, HttpCallback callback) {
        post("customer/opus/v3/create", map, callback);
    }

    public void updateOpus(Map map, HttpCallback callback) {
        put("customer/opus/v3/update", map, callback);
    }

    public void deleteOpus(Map map, HttpCallback callback) {
        post("customer/opus/v2/delete", map, callback);
    }

    public void addHonor(Map map, HttpCallback callback) {
        post("customer/honor/v2/create", map, callback);
    }

    public void updateHonor(Map map, HttpCallback callback) {
        put("customer/honor/v2/update", map, callback);
    }

    public void deleteHonor(Map map, HttpCallback callback) {
        post("customer/honor/v2/delete", map, callback);
    }

    public void addPatent(Map map, HttpCallback callback) {
        post("customer/patent/v2/create", map, callback);
    }

    public void updatePatent(Map map, HttpCallback callback) {
        put("customer/patent/v2/update", map, callback);
    }

    public void deletePatent(Map map, HttpCallback callback) {
        post("customer/patent/v2/delete", map, callback);
    }

    public void addFund(Map map, HttpCallback callback) {
        post("customer/fund/v2/create", map, callback);
    }

    public void updateFund(Map map, HttpCallback callback) {
        put("customer/fund/v2/update", map, callback);
    }

    public void deleteFund(Map map, HttpCallback callback) {
        post("customer/fund/v2/delete", map, callback);
    }

    public void createSocialPosition(Map map, HttpCallback callback) {
        post("customer/social/v2/create", map, callback);
    }

    public void updateSocialPosition(Map map, HttpCallback callback) {
        put("customer/social/v2/update", map, callback);
    }

    public void deleteSocialPosition(Map map, HttpCallback callback) {
        post("customer/social/v2/delete", map, callback);
    }
}
