/*
 * Fetches role permissions through RetrofitHttpModel and converts them into CustomerRolePriv rows.
 * This response wraps the role map in a "dataList" array and uses only its first element. Each
 * role id in that element carries "roleOps" tokens of the form "opId-priv". validateLevel and
 * getRole apply the TocuredtRoles mapping.
 */
package com.daldaro.aspectlibrary.authority.init;

import com.daldaro.aspectlibrary.AspectLibApp;
import com.daldaro.aspectlibrary.authority.cfg.Level;
import com.daldaro.aspectlibrary.authority.cfg.roles.Role;
import com.daldaro.aspectlibrary.authority.cfg.roles.TocuredtRoles;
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

public class PrivManagerTocuredt extends PrivManager {
    private static final String TAG = "PrivManagerTocuredt";

    final String URL = "tocure/customer/role/priv/v1/getMapList";

    @Override
    public void loadPriv(final PrivCallBack callBack) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("visitSiteId", AspectLibApp.getmVisitSiteId());
        params.put("opSource", "android");
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
        params.put("currentDate", now);
        params.put("token", (DesUtil.md5(now, AspectLibApp.getTokenKey())));
        params.put("roleFlag", 1);

        new RetrofitHttpModel<Map<String, Object>>().get(URL, params, new HttpCallback<BaseResponse<Object>>() {
            @Override
            public void onSuccess(BaseResponse<Object> response) {
                try {
                    if (response != null && response.getResponseData() != null) {
                        Map data = (Map) response.getResponseData();
                        // Only the first element of "dataList" is read. A missing or empty list
                        // throws, and the exception is printed, so the callback is never reached.
                        List<Map> customeRoleList = (List) data.get("dataList");
                        Map<String, Object> customeRole = customeRoleList.get(0);
                        Map<String, String> roleData;
                        List<CustomerRolePriv> mPrivList = new ArrayList<>();
                        if (customeRole != null) {
                            for (Map.Entry<String, Object> entry : customeRole.entrySet()) {
                                roleData = (Map<String, String>) entry.getValue();
                                String roleOpsStr = roleData.get("roleOps") != null ? roleData
                                        .get("roleOps").toString() : "";
                                StringTokenizer st = new StringTokenizer(roleOpsStr, ",");
                                while (st.hasMoreTokens()) {
                                    String roleId = st.nextToken();
                                    CustomerRolePriv customerRolePriv = new CustomerRolePriv();
                                    customerRolePriv.setRoleId(entry.getKey());
                                    // Example: "12-1" gives opId "12" and priv 1. A token with no
                                    // "-" throws and discards the whole response.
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
        if (roleId == TocuredtRoles.practicingPhysician.getId()) {// 若开放”执业医师“权限，则重置执业医师权限级
            if (mLevel == null || mLevel.getId() > Level.AUTHENTICATION_V2.getId()) {
                return Level.AUTHENTICATION_V2;
            }
        } else if (roleId == TocuredtRoles.doctor.getId()) {// 若开放”医生“权限，则重置医生权限级
            if (mLevel == null || mLevel.getId() > Level.AUTHENTICATION.getId()) {
                return Level.AUTHENTICATION;
            }
        } else if (roleId == TocuredtRoles.registeredUser.getId()) {
            if (mLevel == null || mLevel.getId() > Level.CUSTOMER.getId()) {
                return Level.CUSTOMER;
            }
        } else if (roleId == TocuredtRoles.visitor.getId() &&
                (mLevel == null || mLevel.getId() >= Level.VISITOR.getId())) {
            return Level.VISITOR;
        }

        return null;
    }

    @Override
    public Role getRole(int roleId) {
        // Delegates to TocuredtRoles.
        return TocuredtRoles.getRole(roleId);
    }
}
