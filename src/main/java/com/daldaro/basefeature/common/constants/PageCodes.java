/*
 * Maps page keys to page codes for each site and picks the code for the site being visited. A key
 * is an activity class name, with a _p1, _p2 and so on suffix for variants of the same page. Each
 * value is a comma-separated string of four integers, filled once in the static initializer.
 * getPageSiteId splits that string and chooses a column by the site id from AspectLibApp. It falls
 * back to 0 when the key or the site is not known.
 */
package com.daldaro.basefeature.common.constants;

import com.daldaro.common.log.Logger;
import com.daldaro.aspectlibrary.AspectLibApp;

import java.util.HashMap;
import java.util.Map;

/**
 * 页面编码
 */

public class PageCodes {
    // 依次为站点 6、9、15、19 的页面编码
    private static Map<String,String> pageSiteIds = new HashMap<>();

    static {
        /**
         * 注册登录
         */
        // 登录注册页面
        pageSiteIds.put("com.daldaro.basefeature.modules.loginregister.login.LoginAndRegisterActivity","27,111,4,0");
        // 登录注册页面 2
        pageSiteIds.put("com.daldaro.basefeature.modules.loginregister.login.LoginAndRegisterActivity_p1","28,110,9,0");

        // 重置密码
        pageSiteIds.put("com.daldaro.basefeature.modules.loginregister.resetpwd.ResetPasswordActivity","75,0,7,0");

        // 输入手机号邮箱页面
        pageSiteIds.put("com.daldaro.basefeature.modules.loginregister.commenter.MobileOrMailEnterActivity","29,0,5,0");
        // 输入手机号邮箱页面 2
        pageSiteIds.put("com.daldaro.basefeature.modules.loginregister.commenter.MobileOrMailEnterActivity_p1","76,0,8,0");
        // 输入手机号邮箱页面 3
        pageSiteIds.put("com.daldaro.basefeature.modules.loginregister.commenter.MobileOrMailEnterActivity_p2","107,0,0,0");

        // 输入验证码页面
        pageSiteIds.put("com.daldaro.basefeature.modules.loginregister.verifycode.VerificationCodeActivity","74,0,6,0");
        // 输入验证码页面 2
        pageSiteIds.put("com.daldaro.basefeature.modules.loginregister.verifycode.VerificationCodeActivity_p1","77,0,8,0");
        // 输入验证码页面 3
        pageSiteIds.put("com.daldaro.basefeature.modules.loginregister.verifycode.VerificationCodeActivity_p2","77,0,0,0");

        // CAOS账号登录
        pageSiteIds.put("com.daldaro.basefeature.modules.loginregister.login.caos.CAOSLoginActivity","148,0,0,0");

        // 绑定CAOS帐号
        pageSiteIds.put("com.daldaro.basefeature.modules.loginregister.login.caos.VerifyPwdOnBindCAOSActivity","109,0,0,0");

        // 微信绑定
        pageSiteIds.put("com.daldaro.basefeature.modules.loginregister.login.weixin.WeiXinBindActivity","106,0,0,0");

        /**
         * 认证
         */
        // 基本信息页面
        pageSiteIds.put("com.daldaro.basefeature.modules.authenticate.baseinfo.AuthBaseInfoActivity","10001,10001,10001,10001");

        // 身份证页面
        pageSiteIds.put("com.daldaro.basefeature.modules.authenticate.cardinfo.AuthCardInfoActivity","10014,10014,10014,10014");

        // 选择科室页面
        pageSiteIds.put("com.daldaro.basefeature.modules.selectandsearch.SelectMajorActivity","10013,10013,10013,10013");

        // 选择职称页面
        pageSiteIds.put("com.daldaro.basefeature.modules.selectandsearch.SelectJobTitleActivity","10012,10012,10012,10012");

        // 审核未通过抽屉
        pageSiteIds.put("com.daldaro.basefeature.modules.authenticate.AuthenticationRefuseActivity","142,0,0,0");

        // The two privacy-terms variants have a code only in the first site column, so the other
        // three sites get 0.
        pageSiteIds.put("com.daldaro.basefeature.modules.loginregister.privacyterms.PrivacyTermsActivity","145,0,0,0");

        pageSiteIds.put("com.daldaro.basefeature.modules.loginregister.privacyterms.PrivacyTermsActivity_p1","146,0,0,0");

        // 搜索其它信息
        pageSiteIds.put("com.daldaro.basefeature.modules.selectandsearch.SearchOtherInfoActivity","10005,10005,10005,10005");
        // 搜索其它信息
        pageSiteIds.put("com.daldaro.basefeature.modules.selectandsearch.SearchOtherInfoActivity_p1","10010,10010,10010,10010");

        // 添加其它信息
        pageSiteIds.put("com.daldaro.basefeature.modules.selectandsearch.AddOtherInfoActivity","10006,10006,10006,10006");
        // 添加其它信息 2
        pageSiteIds.put("com.daldaro.basefeature.modules.selectandsearch.AddOtherInfoActivity_p1","10011,10011,10011,10011");

        // 查询医院
        pageSiteIds.put("com.daldaro.basefeature.modules.selectandsearch.SelectHospitalActivity","10002,10002,10002,10002");
        // 选择医院 1
        pageSiteIds.put("com.daldaro.basefeature.modules.selectandsearch.SelectHospitalActivity_p1","10003,10003,10003,10003");
        // 选择医院 2
        pageSiteIds.put("com.daldaro.basefeature.modules.selectandsearch.SelectHospitalActivity_p2","10004,10004,10004,10004");
        // 选择医院 3
        pageSiteIds.put("com.daldaro.basefeature.modules.selectandsearch.SelectHospitalActivity_p3","10007,10007,10007,10007");
        // 选择医院 4
        pageSiteIds.put("com.daldaro.basefeature.modules.selectandsearch.SelectHospitalActivity_p4","10008,10008,10008,10008");
        // 选择医院 5
        pageSiteIds.put("com.daldaro.basefeature.modules.selectandsearch.SelectHospitalActivity_p5","10009,10009,10009,10009");

        // 证件信息
        pageSiteIds.put("com.daldaro.basefeature.modules.personalinfo.credentialinfo.CredentialInfoActivity","10025,10025,10025,10025");
        // 编辑个人简历
        pageSiteIds.put("com.daldaro.basefeature.modules.personalinfo.personalcenter.EditResumeActivity","10015,10015,10015,10015");
        // 工作经历
        pageSiteIds.put("com.daldaro.basefeature.modules.personalinfo.editbackground.WorkExperienceActivity","10016,10016,10016,10016");
        // 教育背景
        pageSiteIds.put("com.daldaro.basefeature.modules.personalinfo.editbackground.EducationBackgroundActivity","10017,10017,10017,10017");
        // 选择医院 6
        pageSiteIds.put("com.daldaro.basefeature.modules.selectandsearch.SelectHospitalActivity_p6","10018,10018,10018,10018");
        // 继续教育
        pageSiteIds.put("com.daldaro.basefeature.modules.personalinfo.editbackground.ContinueEducationActivity","10019,10019,10019,10019");
        // 获得荣誉
        pageSiteIds.put("com.daldaro.basefeature.modules.personalinfo.editbackground.GainHonorActivity","10020,10020,10020,10020");
        // 科研基金
        pageSiteIds.put("com.daldaro.basefeature.modules.personalinfo.editbackground.ResearchFundActivity","10021,10021,10021,10021");
        // 学会任职
        pageSiteIds.put("com.daldaro.basefeature.modules.personalinfo.editbackground.SocietyOfficeActivity","10022,10022,10022,10022");
        // 学术专著
        pageSiteIds.put("com.daldaro.basefeature.modules.personalinfo.editbackground.AcademicMonographActivity","10023,10023,10023,10023");
        // 发明专利
        pageSiteIds.put("com.daldaro.basefeature.modules.personalinfo.editbackground.PatentForInventionActivity","10024,10024,10024,10024");
    }


    /**
     * Example: the key LoginAndRegisterActivity_p1 holds "28,110,9,0". With site 9 the split gives
     * ["28","110","9","0"] and the result is 110; with site 19 the result is 0, and with a site id
     * such as 7 the result is also 0 because no case matches.
     */
    public static Integer  getPageSiteId(String pageActivity) {
        // Logs the raw value string before the lookup, or null for a key that is not in the table.
        Logger.log("Page","-------------"+pageSiteIds.get(pageActivity));
        // The site id is read on every call, so a change of the visited site takes effect on the
        // next lookup without rebuilding the table.
        int siteId = AspectLibApp.getmVisitSiteId();
        String []stS = null;
        // A key that is not in the table leaves stS null, which skips the switch and yields 0
        // instead of throwing.
        if(pageSiteIds.containsKey(pageActivity)){
            stS =  pageSiteIds.get(pageActivity).split(",");
        }
        // 0 is the fallback for unknown keys, unlisted sites and value strings that are too short,
        // so callers cannot tell these cases apart from a column that really holds 0.
        int code = 0;
        if(null !=stS ) {
            // Site ids 6, 9, 15 and 19 select columns 0 to 3 in that order; each length check
            // guards against a value string with fewer parts.
            switch (siteId) {
                case 6:
                    if (stS.length >= 1) {
                        // Integer.valueOf throws NumberFormatException if a column is not a plain
                        // integer, for example with a space after the comma; every entry here is
                        // written without spaces.
                        code = Integer.valueOf(stS[0]);
                    }
                    break;
                case 9:
                    if (stS.length >= 2) {
                        code = Integer.valueOf(stS[1]);
                    }
                    break;
                case 15:
                    if (stS.length >= 3) {
                        code = Integer.valueOf(stS[2]);
                    }
                    break;
                case 19:
                    if (stS.length >= 4) {
                        code =  Integer.valueOf(stS[3]);
                    }
                    break;
            }
        }
        // The primitive code is autoboxed on return, so the Integer result is never null.
        return code;
    }
}
