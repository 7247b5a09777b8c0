/*
 * Acts as the WeChat callback activity by inheriting its behavior from WechatHandlerActivity, and
 * at class load builds one AspectJ static join-point descriptor, kept in startActivityStaticPart.
 */
package cn.net.norsaza.wxapi;

import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WXEntryActivity extends WechatHandlerActivity {

    private static JoinPoint.StaticPart startActivityStaticPart = null;

    static {
        initJoinPoints();
    }

    // Registers the join point for the execution of startActivity(Class, Bundle)
    private static void initJoinPoints() {
        Factory factory = new Factory("WXEntryActivity.java", WXEntryActivity.class);

        String startActivityParamClass = "paramClass";
        String startActivityParamBundle = "paramBundle";

        // Modifier text "1" is parsed as the public flag; parameter types and parameter names are
        // each colon-joined in matching order, so the two lists must stay aligned.
        startActivityStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startActivity", "cn.net.norsaza.wxapi.WXEntryActivity", "java.lang.Class:android.os.Bundle", startActivityParamClass + ":" + startActivityParamBundle, "", "void"), 90);
    }


}
