/*
 * Turns annotated click, destroy and jump join points into tracking records and into updates of
 * the source location kept by AspectLibApp. click merges annotation values, the target's reflected
 * fields and the method's arguments into one map. It stores that map through
 * BrowseRecordTrackManager when an action id is present, then either proceeds or hands off to
 * invokeAuthority. destroy and jump only update the source location, which click later reads back
 * for browseTypeSource. slide, browse and touch do nothing.
 */
package com.daldaro.aspectlibrary.acquire;

import android.text.TextUtils;

import com.daldaro.common.StringUtils;
import com.daldaro.aspectlibrary.AspectLibApp;
import com.daldaro.aspectlibrary.annotation.BrowseTrack;
import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.aspectlibrary.annotation.SlideTrack;
import com.daldaro.aspectlibrary.authority.interact.InteractInterface;
import com.daldaro.aspectlibrary.sync.aspect.BrowseRecordTrackManager;
import com.daldaro.aspectlibrary.util.Util;

import java.lang.reflect.Field;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * Click tracker for the Norsaza variant. It differs from the Tocuredt one in its action id source,
 * its URL fields and its empty-string fallbacks. When the target is null, nothing is recorded and
 * neither `joinPoint.proceed()` nor `invokeAuthority` is reached.
 */
public class NorsazaAcquire extends AbstractAcquire {
    private static final String TAG = "NorsazaAcquire";

    @Override
    public void click(ProceedingJoinPoint joinPoint, ClickTrack track) throws Throwable {
        Map<String, Object> params = Util.buildTrackBody();
        Util.i(TAG, "----Norsaza aspect checkClick:");
        String tag = track.tag();
        String actionId;
        // A non-empty ydActionId wins over the generic actionId, and either one may still be
        // replaced by the rule step further down.
        if(StringUtils.isNotEmpty(track.ydActionId())){
            actionId = track.ydActionId();
        }else{
            actionId = track.actionId();
        }

        // AspectJ gives a null target for a static join point, so such clicks are neither recorded
        // nor run.
        Object target = joinPoint.getTarget();
        MethodSignature methodSignature = (MethodSignature) joinPoint.getSignature();
        String methodName = methodSignature.getName();
        if (target != null) {
            // Only the record sits inside this try. An exception there, such as a missing rule
            // parameter, skips storing the record; the authority branch after it still runs the
            // original method, and what a direct `joinPoint.proceed()` throws is not caught.
            try {

                // Each lookup below uses a field name as the key into this map, so a tracked class
                // without a field of that exact name takes the fallback branch rather than
                // failing.
                Map<String, Field> fields = Util.getField(target.getClass());
                Object[] values = joinPoint.getArgs();
                // paramTrackValue gives argument values keyed by names; the keys read below are
                // actionIdRule, itemIndex, keyword, params and actionRefId.
                Map<String, Object> paramsMap = Util.paramTrackValue(methodSignature, values);
                Field refIdField = fields.get("refId");
                Object refId;
                // Without a refId field the record carries an empty string, not null.
                if (refIdField != null) {
                    refIdField.setAccessible(true);
                    refId = refIdField.get(target);
                } else {
                    refId = "";
                }
                params.put("refId", refId);
                int refType = track.refType();
                Field refTypeField = fields.get("refType");
                Object refTypeValue;
                // A positive refType on the annotation overrides the target's field, and zero or
                // negative falls through to the field, then to an empty string. For example, an
                // annotation refType of 3 gives 3 even if the field holds 7.
                if (refType > 0) {
                    refTypeValue = refType;
                } else if (refTypeField != null) {
                    refTypeField.setAccessible(true);
                    refTypeValue = refTypeField.get(target);
                } else {
                    refTypeValue = "";
                }
                String refLocation = "";
                // The location is built when Util.isEmpty is false for either part, so refId 12
                // with refType 3 gives "/12/3"; it later serves as the browseTypeUrl fallback.
                if(!Util.isEmpty(refId) || !Util.isEmpty(refTypeValue)){
                    refLocation = "/"+refId+"/"+refTypeValue;
                }
                params.put("refType", refTypeValue);

                //获取动态
                if (tag.contains("actionIdRule")) {
                    // When the tag contains actionIdRule, the id chosen above is replaced by one
                    // derived from the annotation's rule and the actionIdRule argument.
                    actionId = Util.actionIdByRule(track.actionIdRule(), paramsMap.get("actionIdRule").toString());
                    Util.i(TAG, "----aspect rule:" + actionId);
                }
                Object itemIndex = paramsMap.get("itemIndex");
                Object keyWord = paramsMap.get("keyword");
                params.put("param", paramsMap.get("params"));
                // The actionRefId argument is stored under pushMessageId in this variant.
                params.put("pushMessageId", paramsMap.get("actionRefId"));

                // classPath starts from Util.location of the class name and is replaced only by a
                // classpath field that is non-null and non-empty; it drives the browseType lookup
                // and the log line.
                String classPath = Util.location(target.getClass().getName());
                Field classPathField = fields.get("classpath");
                if (classPathField != null) {
                    classPathField.setAccessible(true);
                    Object classPathObj = classPathField.get(target);
                    if (classPathObj != null && !"".equals(classPathObj.toString())) {
                        classPath = classPathObj.toString();
                    }
                }


                Field classPathURLField = fields.get("classpathURL");
                Object classPathURLObj;
                // When a classpathURL field exists, its value is used even if it is null or empty;
                // only a missing field falls back to refLocation.
                if (classPathURLField != null) {
                    classPathURLField.setAccessible(true);
                    classPathURLObj = classPathURLField.get(target);
                } else {
                    classPathURLObj = refLocation;
                }

                Field sourceClassPathField = fields.get("sourceClasspath");
                // A non-empty sourceClasspath field updates the shared source location before
                // browseTypeSource is computed below.
                if (sourceClassPathField != null) {
                    sourceClassPathField.setAccessible(true);
                    Object sourceClassPathObj = sourceClassPathField.get(target);
                    if(!Util.isEmpty(sourceClassPathObj)) {
                        AspectLibApp.setSourceLocation(sourceClassPathObj.toString(),false);
                    }
                }

                Field sourceClassPathURLField = fields.get("sourceClasspathURL");
                // A non-empty sourceClasspathURL field updates the shared URL that is read back
                // for browseTypeSourceUrl.
                if (sourceClassPathURLField != null) {
                    sourceClassPathURLField.setAccessible(true);
                    Object sourceClassPathURLObj = sourceClassPathURLField.get(target);
                    if(!Util.isEmpty(sourceClassPathURLObj)) {
                        AspectLibApp.setSourceLocationURL(sourceClassPathURLObj.toString());
                    }
                }

                // getPageIndex is called twice per key, and a result of zero or less is stored as
                // an empty string rather than a number.
                params.put("browseType", AspectLibApp.getPageIndex(classPath) > 0 ? AspectLibApp.getPageIndex(classPath) : "");
                params.put("browseTypeUrl", classPathURLObj);
                params.put("browseTypeSource", AspectLibApp.getPageIndex(AspectLibApp.getSourceLocation()) > 0 ? AspectLibApp.getPageIndex(AspectLibApp.getSourceLocation()) : "");
                params.put("browseTypeSourceUrl", AspectLibApp.getSourceLocationURL());

                // The id is stored only after the rule step, so the record holds the final id.
                params.put("actionId", actionId);

                params.put("keyWord", keyWord);
                params.put("opDesc", track.desc());
                params.put("locationId", itemIndex);

                Util.i(TAG, "aspect param :------" + classPath + "--" + AspectLibApp.getPageIndex(classPath) + "\r\n" + params);
                // An empty action id skips storing the record, but the method is still run by the
                // branch below.
                if (!TextUtils.isEmpty(actionId)) {
                    BrowseRecordTrackManager.createLogTrack(params);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

            // An ao of Integer.MIN_VALUE means no authority step, so the original method runs
            // directly; any other value passes the join point, as and methodName on to
            // invokeAuthority.
            int operateId = track.ao();
            if (operateId == Integer.MIN_VALUE) {
                joinPoint.proceed();
            } else {
                // A target that implements InteractInterface is passed on to invokeAuthority; any
                // other target is replaced by null in that slot.
                if (target instanceof InteractInterface) {
                    String actionSource = track.as();
                    invokeAuthority(joinPoint, actionSource, operateId, methodName, (InteractInterface) target);
                } else {
                    invokeAuthority(joinPoint, track.as(), operateId, methodName, null);
                }
            }
        }
    }

    /**
     * slide, browse and touch have empty bodies here, so those join points produce no record from
     * this tracker.
     */
    @Override
    public void slide(JoinPoint joinPoint, SlideTrack track) {

    }

    @Override
    public void browse(JoinPoint joinPoint, BrowseTrack track) {

    }

    @Override
    public void touch(JoinPoint joinPoint) throws Throwable {

    }

    /**
     * On destroy, a non-empty classpath field becomes the source location. Failing that, the name
     * from Util.location is used only when it ends in Activity, so other classes leave the source
     * location unchanged.
     */
    @Override
    public void destroy(JoinPoint joinPoint) {
        Object target = joinPoint.getTarget();
        if (target != null) {
            try {

                Map<String, Field> fields = Util.getField(target.getClass());
                Field classPathField = fields.get("classpath");
                String classPath = "";
                if (classPathField != null) {
                    classPathField.setAccessible(true);
                    Object classPathObj = classPathField.get(target);
                    if(!Util.isEmpty(classPathObj)){
                        classPath = classPathObj.toString();
                        AspectLibApp.setSourceLocation(classPath);
                    }
                }
                // This fallback also runs when the field exists but is empty, not only when it is
                // missing.
                if(Util.isEmpty(classPath)){
                    classPath = Util.location(target.getClass().getName());
                    if(classPath.endsWith("Activity")){
                        AspectLibApp.setSourceLocation(classPath);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * On jump the steps match destroy, except that the fallback name may also end in Fragment. So
     * a jump from a fragment sets the source location, while destroying that fragment does not.
     */
    @Override
    public void jump(JoinPoint joinPoint) {
        Object target = joinPoint.getTarget();
        if (target != null) {
            try {

                Map<String, Field> fields = Util.getField(target.getClass());
                Field classPathField = fields.get("classpath");
                String classPath = "";
                if (classPathField != null) {
                    classPathField.setAccessible(true);
                    Object classPathObj = classPathField.get(target);
                    if(!Util.isEmpty(classPathObj)){
                        classPath = classPathObj.toString();
                        AspectLibApp.setSourceLocation(classPath);
                    }
                }
                if(Util.isEmpty(classPath)){
                    classPath = Util.location(target.getClass().getName());
                    if(classPath.endsWith("Activity") || classPath.endsWith("Fragment")){
                        AspectLibApp.setSourceLocation(classPath);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
