/*
 * Turns annotated click, destroy and jump join points into tracking records and into updates of
 * the source location kept by AspectLibApp. click merges annotation values, reflected target
 * fields and method arguments into one map. It stores the map through BrowseRecordTrackManager
 * when an action id is present, then either proceeds or calls invokeAuthority. destroy and jump
 * only change the source location. slide, browse and touch do nothing.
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
 * Click tracker for the Tocuredt variant. It builds a record from the annotation and from the
 * target's reflected fields, stores it, then runs the authority branch. When the target is null,
 * nothing is recorded and neither `joinPoint.proceed()` nor `invokeAuthority` is reached.
 */
public class TocuredtAcquire extends AbstractAcquire {

    private static final String TAG = "TocuredtAcquire";

    @Override
    public void click(ProceedingJoinPoint joinPoint, ClickTrack track) throws Throwable {
        Map<String, Object> params = Util.buildTrackBody();
        Util.i(TAG, "----Tocuredt aspect checkClick:");
        MethodSignature methodSignature = (MethodSignature) joinPoint.getSignature();
        String methodName = methodSignature.getName();
        // The trigger type is kept as its numeric code and stored under triggerType.
        Integer triggerType = track.triggerType().getCode();
        String tag = track.tag();
        String actionId;
        // A non-empty allinActionId wins over the generic actionId; the rule step further down may
        // still replace either one.
        if(StringUtils.isNotEmpty(track.allinActionId())){
            actionId = track.allinActionId();
        }else{
            actionId = track.actionId();
        }

        Object target = joinPoint.getTarget();
        if (target != null) {
            // Only the record sits inside this try. An exception there, such as a missing rule
            // parameter, skips the rest of the record; the authority branch after it still runs
            // the original method, and what a direct `joinPoint.proceed()` throws is not caught.
            try {
                // Fields are looked up by exact name in this map, and a missing name takes the
                // fallback branch instead of failing.
                Map<String, Field> fields = Util.getField(target.getClass());
                Object[] values = joinPoint.getArgs();
                // The argument map supplies the actionIdRule, itemIndex, keyword, params and
                // actionRefId values read below.
                Map<String, Object> paramsMap = Util.paramTrackValue(methodSignature, values);
                Field refIdField = fields.get("refId");
                Object refId;
                if (refIdField != null) {
                    refIdField.setAccessible(true);
                    refId = refIdField.get(target);
                } else {
                    // Without a refId field the record carries an empty string, not null.
                    refId = "";
                }
                params.put("refId", refId);
                int refType = track.refType();
                Field refTypeField = fields.get("refType");
                Object refTypeValue;
                // A positive annotation refType overrides the field, and zero or negative falls
                // through to the field, then to an empty string. For example, an annotation value
                // of 2 gives 2 even if the field holds 5.
                if (refType > 0) {
                    refTypeValue = refType;
                } else if (refTypeField != null) {
                    refTypeField.setAccessible(true);
                    refTypeValue = refTypeField.get(target);
                } else {
                    refTypeValue = "";
                }
                params.put("refType", refTypeValue);
                Field msgIdField = fields.get("msgId");
                Object msgId;
                if (msgIdField != null) {
                    msgIdField.setAccessible(true);
                    msgId = msgIdField.get(target);
                } else {
                    msgId = "";
                }
                params.put("scenarioPush", msgId);

                //获取动态参数
                if (tag.contains("actionIdRule")) {
                    // When the tag contains actionIdRule, the id chosen above is replaced by one
                    // derived from the annotation's rule and the actionIdRule argument.
                    actionId = Util.actionIdByRule(track.actionIdRule(), paramsMap.get("actionIdRule").toString());
                    Util.i(TAG, "----aspect rule:" + actionId);
                }
                Object itemIndex = paramsMap.get("itemIndex");
                Object keyWord = paramsMap.get("keyword");
                // itemIndex and keyword are stored under their own keys, and each is null when the
                // map has no such argument.
                params.put("itemIndex", itemIndex);
                params.put("keyword", keyWord);
                params.put("param", paramsMap.get("params"));
                params.put("scenarioPush", paramsMap.get("actionRefId"));

                // classPath starts from Util.location of the class name and is replaced only by a
                // classpath field that is non-null and non-empty.
                String classPath = Util.location(target.getClass().getName());
                Field classPathField = fields.get("classpath");
                if (classPathField != null) {
                    classPathField.setAccessible(true);
                    Object classPathObj = classPathField.get(target);
                    if (classPathObj != null && !"".equals(classPathObj.toString())) {
                        classPath = classPathObj.toString();
                    }
                }

                Field sourceClassPathField = fields.get("sourceClasspath");
                // A non-empty sourceClasspath field updates the shared source location, which a
                // later destroy or jump can overwrite.
                if (sourceClassPathField != null) {
                    sourceClassPathField.setAccessible(true);
                    Object sourceClassPathObj = sourceClassPathField.get(target);
                    if(!Util.isEmpty(sourceClassPathObj)) {
                        AspectLibApp.setSourceLocation(sourceClassPathObj.toString());
                    }
                }

                // A page index of zero or less falls back to AspectLibApp.getBrowseType() instead
                // of an empty string.
                params.put("browseType", AspectLibApp.getPageIndex(classPath) > 0 ? AspectLibApp.getPageIndex(classPath) : AspectLibApp.getBrowseType());
                params.put("actionId", actionId);
                params.put("opDesc", track.desc());
                // The annotation's desc fills both opDesc and triggerName.
                params.put("triggerName", track.desc());
                params.put("triggerType", triggerType);

                //存储埋点数据
                Util.i(TAG, "aspect param :------" + classPath + "--" + AspectLibApp.getPageIndex(classPath) + "\r\n" + params);
                // An empty action id skips storing the record, yet the method is still run by the
                // branch below.
                if (!TextUtils.isEmpty(actionId)) {
                    BrowseRecordTrackManager.createLogTrack(params);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            //鉴权判断
            int operateId = track.ao();
            // An ao of Integer.MIN_VALUE means no authority step, so the original method runs at
            // once; any other value passes the join point, as and methodName to invokeAuthority.
            if (operateId == Integer.MIN_VALUE) {
                joinPoint.proceed();
            } else {
                // Only a target that implements InteractInterface is handed over; any other target
                // is replaced by null.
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
     * slide, browse and touch have empty bodies, so those join points record nothing through this
     * tracker.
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
     * On destroy, a non-empty classpath field sets the source location. Failing that, the
     * Util.location name is used only when it ends in Activity, so other classes leave the source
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
                // This fallback runs both when the field is missing and when it holds an empty
                // value.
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
     * On jump the steps match destroy, except that the fallback name may also end in Fragment, so
     * leaving a fragment by a jump records it as the source.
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
