/*
 * Fetches role permissions from a "v2" endpoint under the base URL and converts them into
 * CustomerRolePriv rows for PrivManager. The request is signed with an md5 token of the current
 * timestamp and the token key. Each "customeRole" entry maps a role id to a "roleOps" string of
 * comma-separated "opId-priv-playTime" tokens, which become rows that also record a play time.
 * validateLevel reduces MedplusRoles to authority levels, and getRole looks roles up in
 * MedplusRoles.
 */
package com.daldaro.aspectlibrary.authority.init;

import android.text.TextUtils;

import com.daldaro.aspectlibrary.AspectLibApp;
import com.daldaro.aspectlibrary.authority.cfg.Level;
import com.daldaro.aspectlibrary.authority.cfg.roles.MedplusRoles;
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

public class PrivManagerMedplus extends PrivManager {
    private static final String TAG = "PrivManagerMedplus";
    /**
     * Cuts the configured URL just after "services/", which is 9 characters long. Without that
     * text, only the first eight characters are kept.
     */
    String preUrl = AspectLibApp.getmUrl()
            .substring(0, AspectLibApp.getmUrl().indexOf("services/") + 9);
    String url = preUrl + "med/customer/role/priv/v2/getMapList";


    /**
     * 加载权限数据
     */
    @Override
    public void loadPriv(final PrivCallBack callBack) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("visitSiteId", AspectLibApp.getmVisitSiteId());
        params.put("opSource", "android");
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                .format(new Date());
        params.put("currentDate", now);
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
                    // Parsing only happens on a true response status. A missing "customeRole" map
                    // means the callback is never called.
                    if (loginDto.getResponseStatus()) {
                        Map<String, Map<String, String>> data =
                                (Map<String, Map<String, String>>) ((Map) loginDto
                                        .getResponseData()).get("customeRole");
                        CustomerRolePriv customerRolePriv;
                        List<CustomerRolePriv> customerRolePrivs =
                                new ArrayList<CustomerRolePriv>();
                        if (data != null) {
                            for (Map.Entry<String, Map<String, String>> entry : data.entrySet()) {
                                Map<String, String> roleData = entry.getValue();
                                String roleOpsStr = roleData.get("roleOps") != null ? roleData
                                        .get("roleOps").toString() : "";
                                StringTokenizer st = new StringTokenizer(roleOpsStr, ",");
                                while (st.hasMoreTokens()) {
                                    String roleId = st.nextToken();
                                    customerRolePriv = new CustomerRolePriv();
                                    customerRolePriv.setRoleId(entry.getKey());
                                    // Example: "1203-1-30" gives opId "1203", priv 1 and playTime
                                    // 30. A token such as "-1-30" has an empty first part and is
                                    // skipped. Fewer than three parts throws, and the catch below
                                    // then drops every row from this response.
                                    String[] arr = roleId.split("-");
                                    if (!TextUtils.isEmpty(arr[0])) {
                                        customerRolePriv.setOpId(arr[0]);
                                        customerRolePriv.setPriv(Integer.valueOf(arr[1]));
                                        customerRolePriv.setPlayTime(Integer.valueOf(arr[2]));
                                        customerRolePrivs.add(customerRolePriv);
                                    }
                                }
                            }
                            callBack.loadPriv(customerRolePrivs);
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
        if (roleId == MedplusRoles.practicingPhysician.getId()) {// 若开放”执业医师“权限，则重置执业医师权限级
            if (mLevel == null || mLevel.getId() > Level.AUTHENTICATION_V2.getId()) {
                return Level.AUTHENTICATION_V2;
            }
        } else if (roleId == MedplusRoles.medicalStaff.getId() || roleId == MedplusRoles.manufacturer.getId() ||
                (roleId == MedplusRoles.dealer.getId()) || (roleId == MedplusRoles.medicalOrganization.getId())) {// 若开放”医生“权限，则重置医生权限级
            if (mLevel == null || mLevel.getId() > Level.AUTHENTICATION.getId()) {
                return Level.AUTHENTICATION;
            }
        } else if (roleId == MedplusRoles.registeredUser.getId()) {
            if (mLevel == null || mLevel.getId() > Level.CUSTOMER.getId()) {
                return Level.CUSTOMER;
            }
        } else if (roleId == MedplusRoles.visitor.getId()) {
            if (mLevel == null || mLevel.getId() >= Level.VISITOR.getId()) {
                return Level.VISITOR;
            }
        }

        return null;

    }

    @Override
    public Role getRole(int roleId) {
        // Delegates to MedplusRoles.
        return MedplusRoles.getRole(roleId);
    }
}
