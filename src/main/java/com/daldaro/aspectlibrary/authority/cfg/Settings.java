/*
 * Holds the authority framework's global options as static state, plus a per-operation copy of
 * four of them. The static fields start from Default and change through the setters. reset
 * restores the Default flags and guidance mode and nulls every prompt, page class and the jump
 * interface. Current keeps its own copies of four options, taken from the globals when Current is
 * first used and again on Current.reset. Util.init turns a code of up to four characters into
 * those four Current values, where * at a position means the global value.
 */
package com.daldaro.aspectlibrary.authority.cfg;

import android.text.TextUtils;

import com.daldaro.aspectlibrary.authority.entity.AuthorityGuidanceMode;
import com.daldaro.aspectlibrary.authority.entity.JumpPageInterface;
import com.daldaro.aspectlibrary.authority.prompts.AbstractNonAuthenticatePrompt;
import com.daldaro.aspectlibrary.authority.prompts.AbstractOfflinePrompt;
import com.daldaro.aspectlibrary.authority.prompts.AbstractPendingReviewPrompt;
import com.daldaro.aspectlibrary.authority.prompts.AbstractPerfectDataPrompt;
import com.daldaro.aspectlibrary.authority.prompts.AbstractReviewRejectedPrompt;

/**
 * 权限框架参数设置
 */
public class Settings {

    /**
     * 登录前权限提示
     */
    private static boolean isTipBeforePassiveLogin = Default.isTipBeforePassiveLogin;

    /**
     * v1 认证前权限提示
     */
    private static boolean isTipBeforePassiveAuth = Default.isTipBeforePassiveAuth;

    /**
     * 填写信息前权限提示
     */
    private static boolean isTipBeforePerfectData = Default.isTipBeforePerfectData;

    /**
     * 认证被拒时权限提示
     */
    private static boolean isTipAuthRejected = Default.isTipAuthRejected;

    /**
     * 执行登录/v1认证后的相关操作
     */
    private static boolean isExecuteAfterPassive = Default.isExecuteAfterPassive;

    /**
     * 是否认证/填写信息
     */
    private static boolean isExecutePerfection = Default.isExecutePerfection;

    /**
     * 离线提示
     */
    private static AbstractOfflinePrompt offlinePrompt;

    /**
     * v1 待审核提示
     */
    private static AbstractPendingReviewPrompt pendingReviewPrompt;

    /**
     * v2 待审核提示
     */
    private static AbstractPendingReviewPrompt v2PendingReviewPrompt;

    /**
     * v1 审核失败提示
     */
    private static AbstractReviewRejectedPrompt reviewRejectedPrompt;

    /**
     * v2 审核失败提示
     */
    private static AbstractReviewRejectedPrompt v2ReviewRejectedPrompt;

    /**
     * v1 未认证提示
     */
    private static AbstractNonAuthenticatePrompt nonAuthenticatePrompt;

    /**
     * v2 未认证提示
     */
    private static AbstractNonAuthenticatePrompt V2NonAuthenticatePrompt;

    /**
     * 填写信息提示
     */
    private static AbstractPerfectDataPrompt perfectDataPrompt;

    /**
     * 登录页面
     */
    private static Class<?> loginPage;

    /**
     * v1 认证页面
     */
    private static Class<?> authPage;

    /**
     * v2 认证页面
     */
    private static Class<?> v2AuthPage;

    /**
     * 信息完善页面
     */
    private static Class<?> perfectionPage;

    /**
     * 跳转页面控制接口
     */
    private static JumpPageInterface jumpPageInterface;

    /**
     * 提示引导方式
     */
    private static AuthorityGuidanceMode guidanceMode = Default.guidanceMode;

    /**
     * These getters return the global values, which can differ from Current's copies after
     * Util.init or after the Current setters run.
     */
    public static boolean isTipBeforePassiveLogin() {
        return isTipBeforePassiveLogin;
    }

    public static boolean isTipBeforePassiveAuth() {
        return isTipBeforePassiveAuth;
    }

    public static boolean isTipAuthRejected() {
        return isTipAuthRejected;
    }

    public static boolean isTipBeforePerfectData() {
        return isTipBeforePerfectData;
    }

    public static boolean isExecuteAfterPassive() {
        return isExecuteAfterPassive;
    }

    public static void setTipBeforePassiveLogin(boolean isTipBeforePassiveLogin) {
        Settings.isTipBeforePassiveLogin = isTipBeforePassiveLogin;
    }

    public static void setTipBeforePassiveAuth(boolean isTipBeforePassiveAuth) {
        Settings.isTipBeforePassiveAuth = isTipBeforePassiveAuth;
    }

    public static void setTipAuthRejected(boolean isTipAuthRejected) {
        Settings.isTipAuthRejected = isTipAuthRejected;
    }

    public static void setTipBeforePerfectData(boolean isTipBeforePerfectData) {
        Settings.isTipBeforePerfectData = isTipBeforePerfectData;
    }

    public static void setExecuteAfterPassive(boolean isExecuteAfterPassive) {
        Settings.isExecuteAfterPassive = isExecuteAfterPassive;
    }

    /**
     * Prompt, page and jump-interface fields have no default, so their getters return null until
     * the matching setter runs, and again after reset.
     */
    public static AbstractOfflinePrompt getOfflinePrompt() {
        return offlinePrompt;
    }

    public static void setOfflinePrompt(AbstractOfflinePrompt offlinePrompt) {
        Settings.offlinePrompt = offlinePrompt;
    }

    public static AbstractPendingReviewPrompt getPendingReviewPrompt() {
        return pendingReviewPrompt;
    }

    public static void setPendingReviewPrompt(AbstractPendingReviewPrompt pendingReviewPrompt) {
        Settings.pendingReviewPrompt = pendingReviewPrompt;
    }

    public static AbstractReviewRejectedPrompt getReviewRejectedPrompt() {
        return reviewRejectedPrompt;
    }

    public static void setReviewRejectedPrompt(AbstractReviewRejectedPrompt reviewRejectedPrompt) {
        Settings.reviewRejectedPrompt = reviewRejectedPrompt;
    }

    public static AbstractNonAuthenticatePrompt getNonAuthenticatePrompt() {
        return nonAuthenticatePrompt;
    }

    public static void setNonAuthenticatePrompt(AbstractNonAuthenticatePrompt nonAuthenticatePrompt) {
        Settings.nonAuthenticatePrompt = nonAuthenticatePrompt;
    }

    public static AbstractPerfectDataPrompt getPerfectDataPrompt() {
        return perfectDataPrompt;
    }

    public static void setPerfectDataPrompt(AbstractPerfectDataPrompt perfectDataPrompt) {
        Settings.perfectDataPrompt = perfectDataPrompt;
    }

    public static Class<?> getLoginPage() {
        return loginPage;
    }

    public static void setLoginPage(Class<?> loginPage) {
        Settings.loginPage = loginPage;
    }

    public static Class<?> getAuthPage() {
        return authPage;
    }

    public static void setAuthPage(Class<?> authPage) {
        Settings.authPage = authPage;
    }

    public static Class<?> getV2AuthPage() {
        return v2AuthPage;
    }

    public static void setV2AuthPage(Class<?> v2AuthPage) {
        Settings.v2AuthPage = v2AuthPage;
    }

    public static Class<?> getPerfectionPage() {
        return perfectionPage;
    }

    public static void setPerfectionPage(Class<?> perfectionPage) {
        Settings.perfectionPage = perfectionPage;
    }

    public static JumpPageInterface getJumpPageInterface() {
        return jumpPageInterface;
    }

    public static void setJumpPageInterface(JumpPageInterface jumpPageInterface) {
        Settings.jumpPageInterface = jumpPageInterface;
    }

    public static AuthorityGuidanceMode getGuidanceMode() {
        return guidanceMode;
    }

    public static void setGuidanceMode(AuthorityGuidanceMode guidanceMode) {
        // Unlike the other setters, the mode passes through
        // AuthorityGuidanceMode.requireNonUndefined before it is stored; Current.setGuidanceMode
        // has no such step.
        Settings.guidanceMode = AuthorityGuidanceMode.requireNonUndefined(guidanceMode);
    }

    public static boolean isExecutePerfection() {
        return isExecutePerfection;
    }

    /**
     * This flag and isTipBeforePerfectData exist only globally, because Current and the Util
     * setting code have no position for them.
     */
    public static void setExecutePerfection(boolean executePerfection) {
        isExecutePerfection = executePerfection;
    }

    public static AbstractPendingReviewPrompt getV2PendingReviewPrompt() {
        return v2PendingReviewPrompt;
    }

    public static void setV2PendingReviewPrompt(AbstractPendingReviewPrompt v2PendingReviewPrompt) {
        Settings.v2PendingReviewPrompt = v2PendingReviewPrompt;
    }

    public static AbstractReviewRejectedPrompt getV2ReviewRejectedPrompt() {
        return v2ReviewRejectedPrompt;
    }

    public static void setV2ReviewRejectedPrompt(AbstractReviewRejectedPrompt v2ReviewRejectedPrompt) {
        Settings.v2ReviewRejectedPrompt = v2ReviewRejectedPrompt;
    }

    public static AbstractNonAuthenticatePrompt getV2NonAuthenticatePrompt() {
        return V2NonAuthenticatePrompt;
    }

    public static void setV2NonAuthenticatePrompt(AbstractNonAuthenticatePrompt v2NonAuthenticatePrompt) {
        // The field is spelled with a capital V, so this plain assignment reaches the static field
        // while the parameter keeps its lowercase name.
        V2NonAuthenticatePrompt = v2NonAuthenticatePrompt;
    }

    /**
     * 重置，清除全部提示类型
     */
    public static void reset(){
        // Restores the six flags and the guidance mode from Default and sets every other field to
        // null. Current is not touched, so it keeps the values it last took until Current.reset or
        // Util.init runs.
        isTipBeforePassiveLogin = Default.isTipBeforePassiveLogin;
        isTipBeforePassiveAuth = Default.isTipBeforePassiveAuth;
        isTipBeforePerfectData = Default.isTipBeforePerfectData;
        isTipAuthRejected = Default.isTipAuthRejected;
        isExecuteAfterPassive = Default.isExecuteAfterPassive;
        isExecutePerfection = Default.isExecutePerfection;
        guidanceMode = Default.guidanceMode;
        offlinePrompt = null;
        pendingReviewPrompt = null;
        v2PendingReviewPrompt = null;
        reviewRejectedPrompt = null;
        v2ReviewRejectedPrompt = null;
        nonAuthenticatePrompt = null;
        V2NonAuthenticatePrompt = null;
        perfectDataPrompt = null;
        loginPage = null;
        authPage = null;
        v2AuthPage = null;
        perfectionPage = null;
        jumpPageInterface = null;
    }

    /**
     * 默认设置
     */
    public static class Default{
        /**
         * All six flags default to false and the guidance mode to MODE_STEP; both the outer field
         * initializers and reset read these constants.
         */
        static final boolean isTipBeforePassiveLogin = false;
        static final boolean isTipBeforePassiveAuth = false;
        static final boolean isTipBeforePerfectData = false;
        static final boolean isTipAuthRejected = false;
        static final boolean isExecuteAfterPassive = false;
        static final boolean isExecutePerfection = false;
        static final AuthorityGuidanceMode guidanceMode = AuthorityGuidanceMode.MODE_STEP;
    }


    /**
     * 当前设置
     * 用于切换使用的参数
     */
    public static class Current{
        /**
         * These initializers run once, when Current is first used, so they copy whatever the
         * global settings hold at that moment, which may already differ from Default.
         */
        private static boolean isTipBeforePassiveLogin = Settings.isTipBeforePassiveLogin();
        private static boolean isTipBeforePassiveAuth = Settings.isTipBeforePassiveAuth();
        private static boolean isExecuteAfterPassive = Settings.isExecuteAfterPassive();
        private static AuthorityGuidanceMode guidanceMode = Settings.getGuidanceMode();

        public static boolean isTipBeforePassiveLogin() {
            return isTipBeforePassiveLogin;
        }

        public static void setTipBeforePassiveLogin(boolean isTipBeforePassiveLogin) {
            Current.isTipBeforePassiveLogin = isTipBeforePassiveLogin;
        }

        public static boolean isTipBeforePassiveAuth() {
            return isTipBeforePassiveAuth;
        }

        public static void setTipBeforePassiveAuth(boolean isTipBeforePassiveAuth) {
            Current.isTipBeforePassiveAuth = isTipBeforePassiveAuth;
        }

        public static boolean isExecuteAfterPassive() {
            return isExecuteAfterPassive;
        }

        public static void setExecuteAfterPassive(boolean isExecuteAfterPassive) {
            Current.isExecuteAfterPassive = isExecuteAfterPassive;
        }

        public static AuthorityGuidanceMode getGuidanceMode() {
            return guidanceMode;
        }

        public static void setGuidanceMode(AuthorityGuidanceMode guidanceMode) {
            // The mode is stored exactly as given. Util.init passes here whatever
            // AuthorityGuidanceMode.get returns for the code's third character.
            Current.guidanceMode = guidanceMode;
        }

        /**
         * 重置
         */
        public static void reset(){
            // Copies the four global values back, discarding any per-operation overrides made
            // through the setters above.
            isTipBeforePassiveLogin = Settings.isTipBeforePassiveLogin();
            isTipBeforePassiveAuth = Settings.isTipBeforePassiveAuth();
            isExecuteAfterPassive = Settings.isExecuteAfterPassive();
            guidanceMode = Settings.getGuidanceMode();
        }
    }


    /**
     * 设置工具类
     */
    public static class Util{

        /**
         * Maximum code length. Positions 0 to 3 map to the login tip, the auth tip, the guidance
         * mode index and execute-after-passive, in that order, matching the switch in covert and
         * the set call in init.
         */
        private static final int CURRENT_SET_COUNT = 4;

        /**
         * 根据code初始化权限引导设置类型
         * @param code 由 0、1 或 * 组成的设置码，* 表示沿用全局设置
         */
        public static void init(String code){
            // Validation runs first, so a code longer than four characters, or one holding
            // anything but 0, 1 or *, throws before Current changes.
            checkLegality(code);
            // A null or empty code skips conversion and copies all four global values into
            // Current.
            if(TextUtils.isEmpty(code)){
                set(Settings.isTipBeforePassiveLogin(),
                        Settings.isTipBeforePassiveAuth(),
                        Settings.getGuidanceMode(),
                        Settings.isExecuteAfterPassive());
            }else{
                // Example: with the global auth tip true, the code "1*01" converts to {1,1,0,1}.
                // That gives login tip on, auth tip on, mode AuthorityGuidanceMode.get(0) and
                // execute-after-passive on.
                int[] set = covert(code);
                set(set[0],set[1],set[2],set[3]);
            }
        }

        /**
         * 将code转换成相应的设置
         * @param setCode 设置码
         */
        private static int[] covert(String setCode){
            // The result array has one entry per code character, or four entries from the fallback
            // in the catch block.
            int[] set;
            try {
                char[] charsList = setCode.toCharArray();
                set = new int[charsList.length];
                for (int i = 0; i < charsList.length; i++) {
                    // Each character is handled as a one-character string, so it can be compared
                    // with "*" and then parsed by Integer.valueOf.
                    String symbol = Character.valueOf(charsList[i]).toString();
                    if("*".equals(symbol)){
                        switch (i) {
                            case 0:
                                // A * at position 0, 1 or 3 becomes "1" or "0" from the global
                                // flag. At position 2 it becomes the global guidance mode's
                                // getIndex() as a decimal string.
                                symbol =  Settings.isTipBeforePassiveLogin()?"1":"0";
                                break;
                            case 1:
                                symbol = Settings.isTipBeforePassiveAuth()?"1":"0";
                                break;
                            case 2:
                                symbol = String.valueOf(Settings.getGuidanceMode().getIndex());
                                break;
                            case 3:
                                symbol =  Settings.isExecuteAfterPassive()?"1":"0";
                                break;
                            default:
                                // A * at a fifth or later position lands here, and the exception
                                // is caught below like any other failure.
                                throw new IndexOutOfBoundsException("setCode:"+setCode+ "-chars count is out of bounds, max="+CURRENT_SET_COUNT);
                        }
                    }
                    // After substitution every symbol is a decimal string, so "0" gives 0, "1"
                    // gives 1, and a mode index gives its own number.
                    set[i] = Integer.valueOf(symbol);
                }
            } catch (Exception e) {
                // Any exception discards the partial result.
                e.printStackTrace();
                // The fallback uses all four global values in code order, so the returned array
                // always has four entries, for example {0,0,MODE_STEP's index,0} after a reset.
                set = new int[]{
                        Settings.isTipBeforePassiveLogin()?1:0,
                        Settings.isTipBeforePassiveAuth()?1:0,
                        Settings.getGuidanceMode().getIndex(),
                        Settings.isExecuteAfterPassive() ? 1 : 0};
            }
            return set;
        }

        /**
         * 合法性校验
         * @param setCode 设置码
         */
        private static void checkLegality(String setCode){
            if(!TextUtils.isEmpty(setCode)){
                char[] charsList = setCode.toCharArray();
                // Length is checked before the characters, so "10101" fails with
                // IndexOutOfBoundsException even though every character is allowed.
                if(charsList.length>CURRENT_SET_COUNT){
                    throw new IndexOutOfBoundsException("setCode:"+setCode+ "-chars count is out of bounds, max="+CURRENT_SET_COUNT);
                }
                for (char ch : charsList) {
                    String symbol = Character.valueOf(ch).toString();
                    // Only 0, 1 and * pass here, so a code cannot name a guidance mode index above
                    // 1 directly, while * at position 2 can carry any index the global mode
                    // returns.
                    if(!"0".equals(symbol) && !"1".equals(symbol) && !"*".equals(symbol)){
                        throw new IllegalArgumentException("setCode:"+setCode+ "-chars must to be one of 0，1 or *");
                    }
                }
            }
        }

        /**
         * 设置
         */
        private static void set(int isTipPassiveLogin,int isTipBeforePassiveAuth,int guidanceMode,int isExecuteAfterPassive){
            set(isTipPassiveLogin==1,
                    isTipBeforePassiveAuth==1,
                    AuthorityGuidanceMode.get(guidanceMode),
                    isExecuteAfterPassive == 1);
        }

        /**
         * The int overload converts each position with ==1, so only 1 turns a flag on. The mode
         * integer is mapped through AuthorityGuidanceMode.get.
         */
        private static void set(boolean isTipPassiveLogin,boolean isTipBeforePassiveAuth,AuthorityGuidanceMode guidanceMode,boolean isExecuteAfterPassive){
            // Current.reset runs first and all four values are then overwritten, so the final
            // Current state depends only on the arguments passed here.
            Current.reset();
            Current.setTipBeforePassiveLogin(isTipPassiveLogin);
            Current.setTipBeforePassiveAuth(isTipBeforePassiveAuth);
            Current.setGuidanceMode(guidanceMode);
            Current.setExecuteAfterPassive(isExecuteAfterPassive);
        }

    }

}
