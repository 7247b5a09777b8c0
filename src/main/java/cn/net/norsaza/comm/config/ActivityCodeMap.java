/*
 * Maps page identifiers, mostly fully qualified class names plus a few suffixed keys, to two-digit
 * page codes, and returns "0" for any identifier it does not know. The static block fills the
 * table once, when the class loads. getActivityCode does the lookup and logs it, and
 * getActivityCodes hands out the map itself. Several pages share one code: TopicActivity,
 * PagerFragment and InnerFragment all map to "34". A code therefore cannot always be turned back
 * into a single page.
 */
package cn.net.norsaza.comm.config;

import com.daldaro.common.log.Logger;

import java.util.HashMap;
import java.util.Map;

public class ActivityCodeMap {
    /**
     * Written only by the static block below, unless a caller changes it through getActivityCodes.
     */
    private static Map<String, String> codes = new HashMap<>();
    static {
        codes.put("cn.net.norsaza.commbll.guidance.LoadingActivity", "01");
        codes.put("cn.net.norsaza.modules.classfy.fragment.SubjectFragment", "02");
        codes.put("cn.net.norsaza.modules.classfy.fragment.LibraryFragment", "03");
        codes.put("com.daldaro.basefeature.modules.loginregister.login.LoginAndRegisterActivity", "04");
        // The next put uses this same key, so this "05" is replaced and lookups return "08".
        codes.put("com.daldaro.basefeature.modules.loginregister.commenter.MobileOrMailEnterActivity", "05");
        codes.put("com.daldaro.basefeature.modules.loginregister.commenter.MobileOrMailEnterActivity", "08");
        codes.put("com.daldaro.basefeature.modules.loginregister.verifycode.VerificationCodeActivity", "06");
        codes.put("com.daldaro.basefeature.modules.loginregister.resetpwd.ResetPasswordActivity", "07");
        // Same key as the "04" entry above; this put comes later, so "09" is the value kept.
        codes.put("com.daldaro.basefeature.modules.loginregister.login.LoginAndRegisterActivity", "09");
        // This key is a package name, and lookups need an exact string match, so activity classes
        // inside that package do not get "13".
        codes.put("cn.net.norsaza.modules.authentication.activity", "13");
        codes.put("cn.net.norsaza.modules.authentication.activity.AuthFailActivity", "23");
        codes.put("cn.net.norsaza.modules.main.fragment.HomeFragment", "24");
        codes.put("cn.net.norsaza.modules.main.activity.ClassFineMoreActivity", "25");
        codes.put("cn.net.norsaza.modules.search.SearchActivity", "26");
        codes.put("cn.net.norsaza.modules.message.activity.MessageActivity", "27");
        codes.put("cn.net.norsaza.modules.web.H5Activity", "28");
        codes.put("cn.net.norsaza.modules.message.activity.DiscussActivity", "29");
        codes.put("cn.net.norsaza.modules.message.activity.PraiseActivity", "30");
        codes.put("cn.net.norsaza.modules.classfy.activity.SpecialPracticeActivity", "31");
        codes.put("cn.net.norsaza.modules.classfy.activity.SerizePracticeActivity", "32");
        codes.put("cn.net.norsaza.modules.classfy.activity.WrongTopicsActivity", "33");
        codes.put("cn.net.norsaza.modules.classfy.activity.TopicActivity", "34");
        // Shares "34" with TopicActivity.
        codes.put("cn.net.norsaza.modules.classfy.fragment.PagerFragment", "34");
        codes.put("cn.net.norsaza.modules.classfy.fragment.InnerFragment", "34");
        codes.put("cn.net.norsaza.modules.classfy.activity.TopicReportActivity", "35");
        codes.put("cn.net.norsaza.modules.home.fragment.CourseSummaryFragment", "36");
        codes.put("cn.net.norsaza.modules.home.fragment.CourseListFragment", "37");
        // Shares "37" with CourseListFragment.
        codes.put("cn.net.norsaza.modules.home.activity.DepartmentCourseActivity", "37");
        codes.put("cn.net.norsaza.modules.classfy.activity.ClassTerminalActivity", "38");
        // Shares "38" with ClassTerminalActivity.
        codes.put("cn.net.norsaza.modules.classfy.fragment.DiscussFragment", "38");
        codes.put("cn.net.norsaza.modules.reply.ReplyActivity", "39");
        codes.put("cn.net.norsaza.modules.reply.DialogLineActivity", "40");
        codes.put("cn.net.norsaza.modules.main.fragment.MyCenterFragment", "42");
        codes.put("cn.net.norsaza.modules.personalcenter.mycenter.MyCommentsActivity", "43");
        codes.put("cn.net.norsaza.modules.download.fragment.DownloadedFragment", "44");
        codes.put("cn.net.norsaza.modules.download.DownloadedChildActivity", "45");
        codes.put("cn.net.norsaza.modules.download.fragment.DownloadingFragment", "46");
        codes.put("cn.net.norsaza.modules.personalcenter.mycenter.fragment.CollectCourseFragment", "47");
        codes.put("cn.net.norsaza.modules.personalcenter.mycenter.fragment.CollectSubjectFragment", "48");
        codes.put("cn.net.norsaza.modules.personalcenter.mycenter.MyHistoryActivity", "49");
        codes.put("cn.net.norsaza.modules.personalcenter.myself.setting.SettingActivity", "52");
        codes.put("cn.net.norsaza.modules.personalcenter.myself.setting.AccountSecurityActivity", "53");
        // Not a class name; a caller must pass this exact suffixed string to get "54".
        codes.put("cn.net.norsaza.modules.personalcenter.myself.setting.AccountSecurityActivity.WeiXin", "54");
        codes.put("cn.net.norsaza.modules.personalcenter.myself.setting.BindWeiyiActivity", "55");
        codes.put("cn.net.norsaza.modules.personalcenter.myself.setting.ChangePhoneOrEmailActivity", "56");
        codes.put("cn.net.norsaza.modules.personalcenter.myself.setting.ChangeEmailActivity", "57");
        codes.put("cn.net.norsaza.modules.personalcenter.myself.setting.ChangePasswordActivity", "58");
        codes.put("cn.net.norsaza.modules.personalcenter.myself.setting.MessageSettingActivity", "59");
        codes.put("cn.net.norsaza.modules.personalcenter.myself.setting.SettingTextSizeActivity", "60");
        codes.put("cn.net.norsaza.modules.personalcenter.myself.setting.FeedBackActivity","61");
        codes.put("cn.net.norsaza.modules.personalcenter.myself.setting.AboutUsActivity", "62");
        codes.put("cn.net.norsaza.modules.authentication.activity.UploadingHeadPhotoActivity", "63");
        codes.put("cn.net.norsaza.commbll.page.ImageShowBigActivity", "64");
        // Shares "64" with ImageShowBigActivity.
        codes.put("cn.net.norsaza.modules.personalcenter.myself.setting.PersonalHeadActivity", "64");
        codes.put("cn.net.norsaza.modules.personalcenter.othercenter.OtherMainPageActivity", "65");
        codes.put("cn.net.norsaza.modules.personalcenter.myself.setting.BindCaosActivity", "67");
        // Insertion order has no effect on a HashMap, so this "78" entry placed among the 60s
        // changes nothing.
        codes.put("cn.net.norsaza.modules.personalcenter.mycenter.PersonCenterActivity", "78");
        // These suffixed PagerFragment keys get their own codes, 68 to 75, while the bare
        // PagerFragment name stays "34". A caller must append the suffix to select one of them.
        codes.put("cn.net.norsaza.modules.classfy.fragment.PagerFragment_serize", "68");
        codes.put("cn.net.norsaza.modules.classfy.fragment.PagerFragment_special", "69");
        codes.put("cn.net.norsaza.modules.classfy.fragment.PagerFragment_evalute", "71");
        codes.put("cn.net.norsaza.modules.classfy.fragment.PagerFragment_mock", "72");
        codes.put("cn.net.norsaza.modules.classfy.fragment.PagerFragment_wrongbook", "73");
        codes.put("cn.net.norsaza.modules.classfy.fragment.PagerFragment_collect", "74");
        codes.put("cn.net.norsaza.modules.classfy.fragment.PagerFragment_share", "75");
    }
    /**
     * "cn.net.norsaza.modules.search.SearchActivity" returns "26", and an unknown name returns
     * "0". A null name also returns "0", because HashMap accepts a null key and none is stored.
     */
    public static String getActivityCode(String activityName) {
        // This logs the raw get, so an unknown name logs "-------------null" even though the
        // method returns "0".
        Logger.log("Page", "-------------" + codes.get(activityName));
        return codes.containsKey(activityName) ? codes.get(activityName) : "0";
    }
    /**
     * Returns the live static map through a raw Map type, so any put or remove made by a caller
     * changes later getActivityCode results.
     */
    public static Map getActivityCodes(){
        return codes;
    }
}
