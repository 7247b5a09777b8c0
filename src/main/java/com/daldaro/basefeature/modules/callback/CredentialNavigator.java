package com.daldaro.basefeature.modules.callback;

import android.app.Activity;
import android.content.Context;

import com.daldaro.aspectlibrary.authority.core.ExecuteAuthority;

import java.util.Map;

/**
 * 证件信息编辑页面导航器事件监听
 */

public abstract class CredentialNavigator {

    /**
     * Called when module is going to open.
     * @param context the specified context to start another module.
     * @param executeAuthority a execute-authority entity.
     * @param paramsGroup The key-value pairs(params) form.
     * @param requestCode the request code that you let to activity.
     */
    public void onModuleOpen(Context context,
                             ExecuteAuthority executeAuthority,
                             String paramsGroup,
                             int requestCode
    ) {

    }

    /**
     * Called when module is going to close.
     * @param context the specified context to start another module.
     * @param executeAuthority a execute-authority entity.
     * @param paramsGroup The key-value pairs(params) form.
     * @param requestCode the request code that you let to activity.
     */
    public void onModuleClose(Context context,
                              ExecuteAuthority executeAuthority,
                              String paramsGroup,
                              int requestCode
    ) {

    }

    /**
     * Called when an activity is going to open.
     * @param activity the specified Activity start another ones.
     * @param executeAuthority a execute-authority entity.
     * @param text some text data.
     */
    public void onActivityOpen(Activity activity,
                               ExecuteAuthority executeAuthority,
                               String text
    ) {

    }

    /**
     * 当某些参数准备好或者加载完毕时回调，便于使用相关的参数值
     */
    public void onParamsLoaded(Map<String, Object> params) {
    }

    /**
     * 当任何模块操作失败时回调
     */
    public void onModuleFailed(String errorMessage) {

    }

}
