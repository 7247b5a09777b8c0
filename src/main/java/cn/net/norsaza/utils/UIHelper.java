/*
 * Central entry point for opening screens. Each open method packs its arguments into a Bundle and
 * calls launchActivity, which reports the launch to GlobalAspect as a join point and then starts
 * the activity. The static initializer builds that join point's static part once, at class load,
 * before any launch. Also holds a click-debounce timestamp and a color lookup that works on older
 * SDKs.
 */
package cn.net.norsaza.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import cn.net.norsaza.comm.authority.UserControl;
import cn.net.norsaza.modules.classfy.activity.ClassTerminalActivity;
import cn.net.norsaza.modules.entity.CommentBean;
import cn.net.norsaza.modules.home.activity.DepartmentCourseActivity;
import cn.net.norsaza.modules.message.activity.MessageActivity;
import cn.net.norsaza.modules.personalcenter.othercenter.OtherMainPageActivity;
import cn.net.norsaza.modules.web.H5Activity;

import com.daldaro.aspectlibrary.GlobalAspect;
import com.daldaro.common.StringUtils;
import com.daldaro.common.AppUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 应用程序UI工具包:用于打开界面的统一化入口
 */
public class UIHelper{


    /**
     * One static value shared by every caller, 0 until the first accepted click.
     */
    private static long lastClickTime;
    private static JoinPoint.StaticPart startActivityJoinPoint = null;


    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("UIHelper.java", UIHelper.class);
        // The signature names a startActivity method taking Context, Class and Bundle; every join
        // point built in launchActivity uses this one static part.
        startActivityJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "startActivity", "cn.net.norsaza.utils.UIHelper", "android.content.Context:java.lang.Class:android.os.Bundle", "context:paramClass:paramBundle", "", "void"), 122);
    }

    public static boolean isFastClick() {
        long time = System.currentTimeMillis();

        long timeDuration = time - lastClickTime;

        // With lastClickTime 1000 and now 1500, the gap is 500, so it returns true without
        // updating the time; the window is measured from the last accepted click. A gap of 0 or a
        // negative gap counts as not fast and resets the time.
        if (0 < timeDuration && timeDuration < 800) {

            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static int getColorCompat(Context context, int color) {
        // Context.getColor exists only from API 23; older versions use the ContextCompat lookup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getColor(color);
        } else {
            return ContextCompat.getColor(context, color);
        }
    }

    /**
     * 显示web
     *
     * @param context Context
     * @param url     Web的URL地址
     */
    public static void openWebPage(Context context, String url, String title) {
        // Uses the isNotEmpty from the com.daldaro StringUtils, not this package's class.
        if (StringUtils.isNotEmpty(url)) {

            Bundle bundle = new Bundle();
            // The URL and title go in under these literal strings as keys, so the opened screen
            // can read them only under the same keys.
            bundle.putString("http://m.allinmd.cn", url);
            bundle.putString("医鼎", title);
            launchActivity(context, H5Activity.class, bundle);

        } else {
            ToastUtils.showToast("~地址错误~");
        }
    }

    public static void openUserPage(Context context, CommentBean model) {
        // If getCustomerId returns null, the concatenation gives "null", which isValid rejects.
        // Tapping the current user's own comment opens nothing.
        if (cn.net.norsaza.utils.StringUtils.isValid(model.getCustomerId() + "")) {
            if (!(model.getCustomerId() + "").equals(UserControl.getInstance().getUserId())) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("currentModel", model);
                launchActivity(context, OtherMainPageActivity.class, bundle);
            }
        }
    }

    public static void openMessages(Context context) {
        launchActivity(context, MessageActivity.class, null);
    }


    public static void openClassTerminal(Context context, String id) {
        Bundle bundle = new Bundle();
        bundle.putString("courseId", id);
        launchActivity(context, ClassTerminalActivity.class, bundle);
    }

    public static void openDepartmentCourse(Context context, String deprtId) {
        Bundle bundle = new Bundle();
        bundle.putString("result", deprtId);
        launchActivity(context, DepartmentCourseActivity.class, bundle);
    }

    public static void launchActivity(Context context, Class<?> cls, Bundle bundle) {
        // The join point carries no this or target, only the three arguments. It is reported
        // before the Intent is built, so the aspect sees every launch attempt.
        JoinPoint joinPoint = Factory.makeJP(startActivityJoinPoint, null, null, new Object[]{context, cls, bundle});
        GlobalAspect.aspectOf().startJump(joinPoint);
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // No FLAG_ACTIVITY_NEW_TASK is set here, unlike openAppSettings, so the context is
        // expected to be an Activity.
        context.startActivity(intent);
    }

    /**
     * 打开设置页面
     *
     * @param context
     */
    public static void openAppSettings(Context context) {
        Intent intent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK lets this work with a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // Builds a package:<name> Uri, so the settings screen opens this app's details page.
        Uri uri = Uri.fromParts("package", AppUtil.getPackageName(context), null);
        intent.setData(uri);
        context.startActivity(intent);
    }

}
