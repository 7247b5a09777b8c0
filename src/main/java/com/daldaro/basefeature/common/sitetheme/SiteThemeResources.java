/*
 * Returns Android resource ids that depend on the site being visited, and reads AspectLibApp's
 * site id on each call. Sites 6, 9, 15 and 19 each have their own colour and cursor resources. For
 * other sites the colour methods fall back to the site-6 set, getSelectableBackground returns 0
 * and getEditCursorDrawable throws.
 */
package com.daldaro.basefeature.common.sitetheme;

import com.daldaro.aspectlibrary.AspectLibApp;
import com.daldaro.basefeature.R;

/**
 * 此类用于管理客户端不同主题下的特殊资源(与主题相关的差异化资源)
 */
public class SiteThemeResources {

    /**
     * bolTrue picks the enabled variant: site 9 with true gives color_medplus_btn_enable and with
     * false gives color_medplus_btn. The result is a colour resource id, not a colour value.
     */
    public static int getButtonColor(boolean bolTrue) {
        switch (AspectLibApp.getmVisitSiteId()) {
            case 6:
                return bolTrue ? R.color.color_allinmd_btn_enable : R.color.color_allinmd_btn;
            case 9:
                return bolTrue ? R.color.color_medplus_btn_enable : R.color.color_medplus_btn;
            case 15:
                return bolTrue ? R.color.color_norsaza_btn_enable : R.color.color_norsaza_btn;
            case 19:
                return bolTrue ? R.color.color_tocure_btn_enable : R.color.color_tocure_btn;
            default:// 默认情况下与站点 6 一致
                return bolTrue ? R.color.color_allinmd_btn_enable : R.color.color_allinmd_btn;
        }
    }

    /**
     * Gives the same resource id as getDefaultTextColor for every site, so the two must be changed
     * together to stay the same.
     */
    public static int getTextColor() {
        switch (AspectLibApp.getmVisitSiteId()) {
            case 6:
                return R.color.color_allinmd_text;
            case 9:
                return R.color.color_medplus_text;
            case 15:
                return R.color.color_norsaza_text;
            case 19:
                return R.color.color_tocure_text;
            default:// 默认情况下与站点 6 一致
                return R.color.color_allinmd_text;
        }
    }

    public static int getDefaultTextColor() {
        switch (AspectLibApp.getmVisitSiteId()) {
            case 6:
                return R.color.color_allinmd_text;
            case 9:
                return R.color.color_medplus_text;
            case 15:
                return R.color.color_norsaza_text;
            case 19:
                return R.color.color_tocure_text;
            default:// 默认情况下与站点 6 一致
                return R.color.color_allinmd_text;
        }
    }

    // 站点 6、15、19 返回系统资源 17170432，其它站点返回 0
    public static int getSelectableBackground() {
        // A result of 0 is not a valid resource id, so callers have to check for it before they
        // apply it as a background.
        switch (AspectLibApp.getmVisitSiteId()) {
            case 6:
            case 15:
            case 19:
                return 17170432;
            default:
                return 0;
        }
    }

    // 编辑框光标样式
    public static int getEditCursorDrawable() {
        switch (AspectLibApp.getmVisitSiteId()) {
            case 6:
                return R.drawable.comm_allin_edit_cusor_drawable;
            case 9:
                return R.drawable.comm_med_edit_cusor_drawable;
            case 15:
                return R.drawable.comm_yd_edit_cusor_drawable;
            case 19:
                return R.drawable.comm_toc_edit_cusor_drawable;
            default:
                // Unlike the colour methods, a site id that is not listed fails here instead of
                // falling back to site 6.
                throw new IllegalStateException("illegal siteId " + AspectLibApp.getmVisitSiteId());
        }
    }
}
