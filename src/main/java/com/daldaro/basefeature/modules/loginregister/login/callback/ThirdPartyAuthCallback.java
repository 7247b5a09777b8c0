/*
 * Base for third-party authorization callbacks. It holds an optional data map and leaves the
 * outcome handlers abstract. Only the WeiXin success hook has a body, and it logs only the key set
 * of the data.
 */
package com.daldaro.basefeature.modules.loginregister.login.callback;

import com.daldaro.common.log.Logger;
import com.daldaro.basefeature.common.util.CommonUtils;

import java.util.Collections;
import java.util.Map;

public abstract class ThirdPartyAuthCallback implements RequestCallback<String> {
    private Map<String, Object> data;

    /**
     * A null field is replaced by the immutable empty map, so callers never get null, but trying
     * to write into that default throws UnsupportedOperationException.
     */
    public Map<String, Object> getData() {
        if (this.data == null) {
            this.data = Collections.emptyMap();
        }
        return this.data;
    }

    public void setData(Map<String, Object> data) {
        // Null is rejected here with the message "data == null" instead of being stored.
        this.data = CommonUtils.requireNonNull(data, "data == null");
    }

    public void onWeiXinAuthSuccess(Map<String, Object> data) {
        // 只记录字段名，不输出授权数据的内容
        Logger.print("WeiXinAuthorizationCallback", "third part-WeiXin authorization success " + data.keySet().toString());
    }

    public abstract void onAuthFailure(String errorCode, String errorMsg);

    public abstract void onAuthError(Throwable e);

    public abstract void onAuthData(Map<String, Object> data);

    public abstract void onAuthCancel();
}
