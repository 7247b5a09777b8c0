/*
 * Fetches role permissions through RetrofitHttpModel using a relative path and converts the
 * "customeRole" map into CustomerRolePriv rows. Each key is a role id, and its "roleOps" value
 * holds comma-separated "opId-priv" tokens. The request parameters and the md5 timestamp token
 * match the other managers. validateLevel maps NorsazaRoles to authority levels, and getRole looks
 * roles up in NorsazaRoles.
 */
package com.daldaro.aspectlibrary.authority.init;

import com.daldaro.aspectlibrary.AspectLibApp;
import com.daldaro.aspectlibrary.authority.cfg.Level;
import com.daldaro.aspectlibrary.authority.cfg.roles.Role;
import com.daldaro.aspectlibrary.authority.cfg.roles.NorsazaRoles;
import com.daldaro.aspectlibrary.db.entity.CustomerRolePriv;
import com.daldaro.aspectlibrary.http.BaseResponse;
import com.daldaro.aspectlibrary.http.RetrofitHttpModel;
import com.daldaro.aspectlibrary.util.DesUtil;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

public class PrivManagerNorsaza extends PrivManager {
    private static final String TAG = "PrivManagerNorsaza";
    /**
     * Relative path, with no base URL prefix built in this class.
     */
    final String URL = "norsaza/customer/role/priv/getMapList";

    @Override
    public void loadPriv(final PrivCallBack callBack) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("visitSiteId", AspectLibApp.getmVisitSiteId());
        params.put("opSource", "android");
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
        params.put("currentDate", now);
        params.put("token", (DesUtil.md5(now, AspectLibApp.getTokenKey())));
        params.put("roleFlag", 1);

        new RetrofitHttpModel<Map<String, Object>>().get(
                URL, params, new HttpCallback<BaseResponse<Object>>() {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        try {
                            // Unlike the OkHttp-based managers, this path checks only for non-null
                            // data and never reads a response status.
                            if (response != null && response.getResponseData() != null) {
                                Map data = (Map) response.getResponseData();
                                Map<String, Object> customeRole =
                                        (Map<String, Object>) data.
                                                get("customeRole");
                                Map<String, String> roleData;
                                List<CustomerRolePriv> mPrivList = new ArrayList<>();
                                if (customeRole != null) {
                                    for (Map.Entry<String, Object> entry :
                                            customeRole.entrySet()) {
                                        // Each entry value must itself be a map. Any other shape
                                        // throws ClassCastException, which the catch below prints.
                                        roleData = (Map<String, String>)
                                                entry.getValue();
                                        String roleOpsStr = roleData.get("roleOps") != null ? roleData
                                                .get("roleOps").toString() : "";
                                        StringTokenizer st = new StringTokenizer(roleOpsStr, ",");
                                        while (st.hasMoreTokens()) {
                                            String roleId = st.nextToken();
                                            CustomerRolePriv customerRolePriv =
                                                    new CustomerRolePriv();
                                            customerRolePriv.setRoleId(entry.getKey());
                                            // Example: "88-1" gives opId "88" and priv 1. A token
                                            // without "-" has no second element and throws, so no
                                            // rows from this response reach the callback.
                                            String ops[] = roleId.split("-");
                                            customerRolePriv.setOpId(ops[0]);
                                            customerRolePriv.setPriv(Integer.valueOf(ops[1]));
                                            mPrivList.add(customerRolePriv);
                                        }
                                    }
                                    callBack.loadPriv(mPrivList);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onCompleted() {

                    }
                });

    }

    @Override
    public Level validateLevel(int roleId, Level mLevel) {
        //由于角色对应的权限级别，误差时采用最小级别
        if (roleId == NorsazaRoles.practicingPhysician.getId()) {// 若开放”执业医师“权限，则重置执业医师权限级
            if (mLevel == null || mLevel.getId() > Level.AUTHENTICATION_V2.getId()) {
                return Level.AUTHENTICATION_V2;
            }
        } else if (roleId == NorsazaRoles.trainee.getId() ||
                (roleId == NorsazaRoles.teacher.getId()) ||
                (roleId == NorsazaRoles.onDutyDoctor.getId()) ||
                roleId == NorsazaRoles.student.getId()) {// 若开放”医生“权限，则重置医生权限级
            if (mLevel == null || mLevel.getId() > Level.AUTHENTICATION.getId()) {
                return Level.AUTHENTICATION;
            }
        } else if (roleId == NorsazaRoles.registeredUser.getId()) {
            if (mLevel == null || mLevel.getId() > Level.CUSTOMER.getId()) {
                return Level.CUSTOMER;
            }
        } else if (roleId == NorsazaRoles.visitor.getId() &&
                (mLevel == null || mLevel.getId() >= Level.VISITOR.getId())) {
            return Level.VISITOR;
        }

        return null;
    }

    @Override
    public Role getRole(int roleId) {
        // Delegates to NorsazaRoles.
        return NorsazaRoles.getRole(roleId);
    }
}
