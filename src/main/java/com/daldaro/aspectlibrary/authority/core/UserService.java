/*
 * Sends the user to the login, authentication, V2 authentication or profile-completion screen for
 * the ExecuteAuthority it was built with, and clears the stored user on logout. Constructing it
 * with an authority publishes that authority's callback into ExecuteDelegate first. Each to-method
 * asks the configured JumpPageInterface whether to handle the jump itself; when there is none, or
 * it opts for the default, the page class from Settings is started with an Intent carrying the
 * authority.
 */
package com.daldaro.aspectlibrary.authority.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.daldaro.aspectlibrary.AspectLibApp;
import com.daldaro.aspectlibrary.authority.cfg.Settings;
import com.daldaro.aspectlibrary.authority.entity.JumpPageInterface;
import com.daldaro.aspectlibrary.util.ObjectsCompat;

/**
 * UserService，将授权传递给登录、提供登出逻辑、用户V2认证、认证
 */
public class UserService {
    /**
     * Null when the no-argument constructor is used; the jump hooks and the Intent extra then
     * receive null.
     */
    private ExecuteAuthority executeAuthority;

    public UserService() {
    }

    public UserService(ExecuteAuthority executeAuthority) {
        this.executeAuthority = executeAuthority;
        if (executeAuthority != null) {
            ExecuteAuthority.Callback callback = executeAuthority.getCallback();
            // 先重置，再设置ExecuteDelegate的回调
            ExecuteDelegate.reset();
            ExecuteDelegate.setCallback(callback);
        }
    }

    /**
     * 去登录相关界面.
     */
    public void toLogin() {
        JumpPageInterface jumpPageInterface = Settings.getJumpPageInterface();
        if (jumpPageInterface != null && !jumpPageInterface.isUseDefaultLoginJump()) {
            jumpPageInterface.onJumpLoginPage(getContext(), executeAuthority);
        } else {
            // Throws with the given message when no login page is configured, before any Intent is
            // built; the other three jumps follow the same rule for their pages.
            Class<?> clazz = ObjectsCompat.requireNonNull(Settings.getLoginPage(), "you might be forget to set LoginPage");
            Intent intent = getIntent(clazz);
            getContext().startActivity(intent);
        }
    }

    /**
     * 去认证相关界面.
     */
    public void toAuth() {
        JumpPageInterface jumpPageInterface = Settings.getJumpPageInterface();
        if (jumpPageInterface != null && !jumpPageInterface.isUseDefaultAuthJump()) {
            jumpPageInterface.onJumpAuthPage(getContext(), executeAuthority);
        } else {
            Class<?> clazz = ObjectsCompat.requireNonNull(Settings.getAuthPage(), "you might be forget to set AuthPage");
            Intent intent = getIntent(clazz);
            getContext().startActivity(intent);
        }
    }

    /**
     * 去用户V2认证相关界面.
     */
    public void toV2Auth() {
        JumpPageInterface jumpPageInterface = Settings.getJumpPageInterface();
        if (jumpPageInterface != null && !jumpPageInterface.isUseDefaultV2AuthJump()) {
            jumpPageInterface.onJumpV2AuthPage(getContext(), executeAuthority);
        } else {
            Class<?> clazz = ObjectsCompat.requireNonNull(Settings.getV2AuthPage(), "you might be forget to set V2AuthPage");
            Intent intent = getIntent(clazz);
            getContext().startActivity(intent);
        }
    }

    /**
     * 无论客户是否登录，跳转到用户完善相关界面
     */
    public void toPerfectionProfile() {
        JumpPageInterface jumpPageInterface = Settings.getJumpPageInterface();
        if (jumpPageInterface != null && !jumpPageInterface.isUseDefaultPerfectionJump()) {
            jumpPageInterface.onJumpPerfectionPage(getContext(), executeAuthority);
        } else {
            Class<?> clazz = ObjectsCompat.requireNonNull(Settings.getPerfectionPage(), "you might be forget to set perfectionPage");
            Intent intent = getIntent(clazz);
            getContext().startActivity(intent);
        }
    }

    public void toPay() {

    }

    /**
     * Creates a control with the default serializer only to remove the stored user key.
     */
    public void logout() {
        new AbstractUserControl().clearUser();
    }

    private Context getContext() {
        return  AspectLibApp.getContext();
    }

    private Intent getIntent(Class<?> clazz) {
        Intent intent = new Intent(getContext(), clazz);
        // The new-task flag lets startActivity succeed from a context that is not an Activity,
        // such as an application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        // The receiving page must read the authority under this same key; it arrives without its
        // callback, which ExecuteDelegate holds instead.
        bundle.putParcelable("excute_authority_v2", executeAuthority);
        intent.putExtras(bundle);
        return intent;
    }

}
