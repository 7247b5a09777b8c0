/*
 * Lets an app take over the four jumps UserService makes when a permission check fails: login,
 * authentication, V2 authentication and profile completion. For each jump UserService first checks
 * the matching isUseDefault flag; false means it calls the matching hook with the app context and
 * the ExecuteAuthority, true means it starts the page class configured in Settings. The base class
 * returns false from every flag, so a direct subclass must implement all four hooks. Each nested
 * subclass handles just one jump: it keeps that hook abstract, gives the other three empty bodies
 * and returns true from their flags, so those jumps fall back to the default pages.
 */
package com.daldaro.aspectlibrary.authority.entity;

import android.content.Context;

import com.daldaro.aspectlibrary.authority.core.ExecuteAuthority;

/**
 * 权限不足，跳转到相关需要权限的页面
 */
public abstract class JumpPageInterface {

    /**
     * 跳转到登录
     */
    public abstract void onJumpLoginPage(Context context, ExecuteAuthority executeAuthority);

    /**
     * 获取是否使用默认登录跳转
     */
    public boolean isUseDefaultLoginJump() {
        // Returning false routes toLogin to onJumpLoginPage; overriding this to return true sends
        // it to the login page set in Settings instead.
        return false;
    }

    /**
     * 跳转到认证页面
     */
    public abstract void onJumpAuthPage(Context context, ExecuteAuthority executeAuthority);

    /**
     * 获取是否使用使用默认认证跳转
     */
    public boolean isUseDefaultAuthJump() {
        // Same rule for toAuth: false means onJumpAuthPage runs instead of the configured
        // authentication page.
        return false;
    }

    /**
     * 跳转到v2认证页面
     */
    public abstract void onJumpV2AuthPage(Context context, ExecuteAuthority executeAuthority);

    /**
     * 获取是否使用使用默认v2认证跳转
     */
    public boolean isUseDefaultV2AuthJump() {
        // Same rule for toV2Auth and onJumpV2AuthPage.
        return false;
    }

    /**
     * 跳转到完善资料页面
     */
    public abstract void onJumpPerfectionPage(Context context, ExecuteAuthority executeAuthority);

    /**
     * 获取是否使用使用默认完善资料通知跳转
     */
    public boolean isUseDefaultPerfectionJump() {
        // Same rule for toPerfectionProfile and onJumpPerfectionPage.
        return false;
    }

    /**
     * For an app that customizes only login: onJumpLoginPage stays abstract, and the other three
     * jumps go to the pages set in Settings, which must then be configured or UserService throws.
     */
    public static abstract class LoginJumpPageInterface extends JumpPageInterface {

        /**
         * Never reached from UserService, because the matching flag returns true; the same holds
         * for every empty hook in these subclasses.
         */
        @Override
        public void onJumpAuthPage(Context context, ExecuteAuthority executeAuthority) {

        }

        @Override
        public boolean isUseDefaultAuthJump() {
            return true;
        }

        @Override
        public void onJumpV2AuthPage(Context context, ExecuteAuthority executeAuthority) {

        }

        @Override
        public boolean isUseDefaultV2AuthJump() {
            return true;
        }

        @Override
        public void onJumpPerfectionPage(Context context, ExecuteAuthority executeAuthority) {

        }

        @Override
        public boolean isUseDefaultPerfectionJump() {
            return true;
        }
    }

    /**
     * Customizes only the authentication jump; login, V2 and profile jumps use the default pages.
     */
    public static abstract class AuthJumpPageInterface extends JumpPageInterface {
        @Override
        public void onJumpLoginPage(Context context, ExecuteAuthority executeAuthority) {

        }

        @Override
        public boolean isUseDefaultLoginJump() {
            return true;
        }

        @Override
        public void onJumpV2AuthPage(Context context, ExecuteAuthority executeAuthority) {

        }

        @Override
        public boolean isUseDefaultV2AuthJump() {
            return true;
        }

        @Override
        public void onJumpPerfectionPage(Context context, ExecuteAuthority executeAuthority) {

        }

        @Override
        public boolean isUseDefaultPerfectionJump() {
            return true;
        }
    }

    /**
     * Customizes only the V2 authentication jump; the other three use the default pages.
     */
    public static abstract class V2AuthJumpPageInterface extends JumpPageInterface {

        @Override
        public void onJumpLoginPage(Context context, ExecuteAuthority executeAuthority) {

        }

        @Override
        public boolean isUseDefaultLoginJump() {
            return true;
        }

        @Override
        public void onJumpAuthPage(Context context, ExecuteAuthority executeAuthority) {

        }

        @Override
        public boolean isUseDefaultAuthJump() {
            return true;
        }

        @Override
        public void onJumpPerfectionPage(Context context, ExecuteAuthority executeAuthority) {

        }

        @Override
        public boolean isUseDefaultPerfectionJump() {
            return true;
        }
    }

    /**
     * Customizes only the profile-completion jump; the other three use the default pages.
     */
    public static abstract class PerfectionJumpPageInterface extends JumpPageInterface {

        @Override
        public void onJumpLoginPage(Context context, ExecuteAuthority executeAuthority) {

        }

        @Override
        public boolean isUseDefaultLoginJump() {
            return true;
        }

        @Override
        public void onJumpAuthPage(Context context, ExecuteAuthority executeAuthority) {

        }

        @Override
        public boolean isUseDefaultAuthJump() {
            return true;
        }

        @Override
        public void onJumpV2AuthPage(Context context, ExecuteAuthority executeAuthority) {

        }

        @Override
        public boolean isUseDefaultV2AuthJump() {
            return true;
        }
    }

}
