/*
 * Fetches the permission map over HTTP and turns it into CustomerRolePriv rows for PrivManager.
 * The request carries the site id, a timestamp and an md5 token of that timestamp and the token
 * key. In the response, each key under "customeRole" is a role id whose "roleOps" value lists
 * comma-separated "opId-priv" tokens. validateLevel and getRole apply the AllinRoles mapping.
 */
package com.daldaro.aspectlibrary.authority.init;

import com.daldaro.aspectlibrary.AspectLibApp;
import com.daldaro.aspectlibrary.authority.cfg.Level;
import com.daldaro.aspectlibrary.authority.cfg.roles.AllinRoles;
import com.daldaro.aspectlibrary.authority.cfg.roles.Role;
import com.daldaro.aspectlibrary.db.entity.CustomerRolePriv;
import com.daldaro.aspectlibrary.http.BaseResponse;
import com.daldaro.aspectlibrary.http.okHttp.OkHttpModel;
import com.daldaro.aspectlibrary.util.DesUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.callback.ResultCallback;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

import okhttp3.Request;

/**
 * 权限管理代理类
 */

public class PrivManagerAllin extends PrivManager {
    private static final String TAG = "PrivManagerAllin";
    /**
     * Keeps the base URL up to and including "services/", whose length is 9. If that text is
     * absent, indexOf gives -1 and only the first eight characters remain.
     */
    String preUrl = AspectLibApp.getmUrl().
            substring(0, AspectLibApp.getmUrl().indexOf("services/") + 9);
    String url = preUrl + "customer/role/priv/getMapList";

    /**
     * 加载权限数据
     */
    @Override
    public void loadPriv(final PrivCallBack callBack) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("visitSiteId", AspectLibApp.getmVisitSiteId());
        params.put("opSource", "android");
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
        params.put("currentDate", now);
        // The server presumably checks this token against currentDate, so both come from the same
        // timestamp string.
        params.put("token", (DesUtil.md5(now, AspectLibApp.getTokenKey())));
        params.put("roleFlag", 1);
        new OkHttpModel<String>().get(url, params, new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e, int id) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    Type s = new TypeToken<BaseResponse<Map>>() {
                    }.getType();
                    BaseResponse loginDto = new Gson().fromJson(response, s);
                    // Rows are built only when the status is true and "customeRole" is present. An
                    // empty map still passes an empty list on.
                    if (loginDto.getResponseStatus()) {
                        Map<String, Map<String, String>> data = (Map<String, Map<String, String>>) ((Map) loginDto.getResponseData()).get("customeRole");
                        Map<String, String> roleData;
                        String roleOpsStr;
                        CustomerRolePriv customerRolePriv;
                        String roleId;
                        List<CustomerRolePriv> mPrivList = new ArrayList<CustomerRolePriv>();
                        if (data != null) {
                            for (Map.Entry<String, Map<String, String>> entry : data.entrySet()) {
                                roleData = entry.getValue();
                                roleOpsStr = roleData.get("roleOps") != null ? roleData.get("roleOps").toString() : "";
                                StringTokenizer st = new StringTokenizer(roleOpsStr, ",");
                                while (st.hasMoreTokens()) {
                                    roleId = st.nextToken();
                                    customerRolePriv = new CustomerRolePriv();
                                    customerRolePriv.setRoleId(entry.getKey());
                                    // Example: the token "1203-1" gives opId "1203" and priv 1. A
                                    // token without "-" throws, and the exception handler then
                                    // discards the whole response.
                                    customerRolePriv.setOpId(roleId.substring(0, roleId.indexOf("-")));
                                    customerRolePriv.setPriv(Integer.valueOf(roleId.substring(roleId.indexOf("-") + 1, roleId.length())));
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
        });
    }

    @Override
    public Level validateLevel(int roleId, Level mLevel) {
        //由于角色对应的权限级别，误差时采用最小级别
        if (roleId == AllinRoles.practicingPhysician.getId()) {// 若开放”执业医师“权限，则重置执业医师权限级
            if (mLevel == null || mLevel.getId() > Level.AUTHENTICATION_V2.getId()) {
                return Level.AUTHENTICATION_V2;
            }
        } else if (roleId == AllinRoles.certifiedDoctor.getId() || roleId == AllinRoles.manufacturers.getId() ||
                roleId == AllinRoles.organization.getId()) {// 若开放”医生“权限，则重置医生权限级
            if (mLevel == null || mLevel.getId() > Level.AUTHENTICATION.getId()) {
                return Level.AUTHENTICATION;
            }
        } else if (roleId == AllinRoles.doctor.getId()) {
            if (mLevel == null || mLevel.getId() > Level.CUSTOMER.getId()) {
                return Level.CUSTOMER;
            }
        }
        else if(roleId == AllinRoles.visitor.getId()){
            if(mLevel == null || mLevel.getId() >= Level.VISITOR.getId()){
                return Level.VISITOR;
            }
        }

        return null;
    }

    @Override
    public Role getRole(int roleId) {
        // Delegates to AllinRoles.
        return AllinRoles.getRole(roleId);
    }
}
