package cn.net.norsaza.modules.authentication.api;

import cn.net.norsaza.modules.entity.rep.AuthBaseAdress;
import cn.net.norsaza.modules.entity.rep.AuthCardTypeBase;
import cn.net.norsaza.modules.entity.rep.AuthHospitalBase;
import cn.net.norsaza.modules.entity.rep.AuthMajorListBase;
import cn.net.norsaza.modules.entity.rep.AuthNextStepBase;
import cn.net.norsaza.modules.entity.rep.AuthOneStepBase;
import cn.net.norsaza.modules.entity.rep.AuthUploadCardBase;
import cn.net.norsaza.modules.entity.rep.RegionListBase;

import com.daldaro.common.retrofithttputil.callback.HttpCallback;

import java.util.Map;

/**
 * The authentication and base-data requests of the older screens. A reply whose status is false
 * goes to onStatusFalse, unless its caller reads the status itself; the others go to onSuccess, as
 * the whole BaseResponse or, for the lists and the upload that their callers read directly, as its
 * data.
 */
public class AuthenticationApi extends CustomerApiClient {

    /**
     * Its first flag is false, unlike the hospital, base and tag lists below.
     */
    public void getRegionList(Map map, HttpCallback callback) {
        get("comm/data/region/v2/getMapList", map, RegionListBase.class, false, false, callback);
    }

    public void getHospitalList(Map map, HttpCallback callback) {
        get("comm/data/hospital/v2/getMapList", map, AuthHospitalBase.class, true, false, callback);
    }

    public void getBaseAddressList(Map map, HttpCallback callback) {
        get("comm/data/base/v1/getMapList", map, AuthBaseAdress.class, true, false, callback);
    }

    public void getMajorList(Map map, HttpCallback callback) {
        get("comm/data/tag/v2/getMapList", map, AuthMajorListBase.class, true, false, callback);
    }

    /**
     * Its second flag is true, like the upload and submitCardAuth, and unlike the lists.
     */
    public void getCardTypes(Map map, HttpCallback callback) {
        get("med/comm/certificate/v2/getMapList", map, AuthCardTypeBase.class, false, true, callback);
    }

    public void uploadCard(Map map, HttpCallback callback) {
        post("customer/auth/attachment/v1/upload", map, AuthUploadCardBase.class, true, true, callback);
    }

    /**
     * submitCardAuth and submitAuthentication post to the same path but differ in reply type and
     * second flag. The same server reply can therefore reach the two callers by different routes.
     */
    public void submitCardAuth(Map map, HttpCallback callback) {
        post("customer/auth/v2/createAuth", map, AuthNextStepBase.class, false, true, callback);
    }

    public void submitAuthentication(Map map, HttpCallback callback) {
        post("customer/auth/v2/createAuth", map, AuthOneStepBase.class, false, false, callback);
    }
}
