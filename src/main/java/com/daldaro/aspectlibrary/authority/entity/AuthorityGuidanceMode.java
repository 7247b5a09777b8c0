/*
 * Lists the ways the authority flow guides a user, each paired with an integer index and a
 * description, with helpers to look a mode up by index or to reject the undefined one.
 */
package com.daldaro.aspectlibrary.authority.entity;

/**
 * 授权引导模式
 */
public enum AuthorityGuidanceMode {
    /**
     * In this mode ExecuteAuthority.Callback passes true as its one-by-one flag.
     */
    MODE_ORDER(0, "顺序引导"),
    MODE_STEP(1, "单步引导"),
    MODE_UNDEFINED(-1, "未定义");

    private final int index;
    private final String desc;

    AuthorityGuidanceMode(int index, String desc) {
        this.index = index;
        this.desc = desc;
    }

    public int getIndex() {
        return index;
    }

    public String getDesc() {
        return desc;
    }

    public static AuthorityGuidanceMode requireNonUndefined(AuthorityGuidanceMode mode, String message) {
        if (mode == MODE_UNDEFINED) {
            throw new IllegalArgumentException(message);
        }
        return mode;
    }

    public static AuthorityGuidanceMode requireNonUndefined(AuthorityGuidanceMode mode) {
        return requireNonUndefined(mode, "AuthorityGuidanceMode not allow Undefine！！！");
    }

    /**
     * Linear scan over all constants; an index matching none, for example 5, yields MODE_STEP
     * rather than MODE_UNDEFINED, which only -1 returns.
     */
    public static AuthorityGuidanceMode get(int index) {
        for (AuthorityGuidanceMode mode : AuthorityGuidanceMode.values()) {
            if (mode.index == index) {
                return mode;
            }
        }
        return MODE_STEP;
    }
}
