/*
 * Records analytics events for intercepted clicks and keeps the shared source location current
 * when pages are torn down or jumped from. click builds a record from Util.buildTrackBody and from
 * fields read by reflection from the target. It sends the record through BrowseRecordTrackManager
 * when an action id exists, then runs the method directly or through the permission gate in
 * AbstractAcquire. destroy and jump only update AspectLibApp's source location, and the slide,
 * browse and touch hooks record nothing.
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

public class MedplusAcquire extends AbstractAcquire {
    private static final String TAG = "MedplusAcquire";

    /**
     * Follows the same steps as the click implementation in AllinAcquire, but prefers medActionId
     * over the generic actionId and does not log the rule-derived id.
     */
    @Override
    public void click(ProceedingJoinPoint proceedingJoinPoint, ClickTrack clickTrack) throws Throwable {
        Map<String, Object> map = Util.buildTrackBody();
        Util.i(TAG, "---- medplus aspect checkClick:");
        //1.获取触发方法名
        String triggerName = proceedingJoinPoint.getSignature().getName();
        //2. 获取注解的 ClickTrack 的 triggerType
        Integer triggerType = clickTrack.triggerType().getCode();
        String tag = clickTrack.tag();
        // A non-empty medActionId wins. Otherwise the annotation's generic actionId is used, and
        // either may be replaced below by the actionIdRule computation.
        String actionId = StringUtils.isNotEmpty(clickTrack.medActionId()) ? clickTrack.medActionId() : clickTrack.actionId();
        Object target = proceedingJoinPoint.getTarget();
        if (target != null) {
            try {
                MethodSignature methodSignature = (MethodSignature) proceedingJoinPoint.getSignature();

                // Optional tracking fields are looked up in this name-keyed map. A class that
                // lacks one gets an empty-string default instead.
                Map<String, Field> f = Util.getField(target.getClass());
                Map paramMap = Util.paramTrackValue(methodSignature,proceedingJoinPoint.getArgs());
                Object refId;
                 Field of = f.get("refId");
                if (of != null) {
                    // setAccessible allows private fields to be read. An access failure lands in
                    // the IllegalAccessException handler below.
                    of.setAccessible(true);
                     refId = of.get(target);

                } else {
                    refId = "";
                }
                map.put("refId", refId);
                Object refType ;
                // An annotation refType above zero overrides the target's field. Otherwise the
                // field is used, and failing that an empty string.
                if (clickTrack.refType() > 0) {
                    refType = clickTrack.refType();
                } else {
                    of = f.get("refType");
                    if (of != null) {
                        of.setAccessible(true);
                        refType = of.get(target);
                    } else {
                        refType = "";
                    }
                }

                map.put("refType", refType);

                Object msgId;
                if ((of = f.get("msgId")) !=null) {
                    of.setAccessible(true);
                    msgId = of.get(target);
                }else {
                    msgId = "";
                }
                map.put("scenarioPush", msgId);


                // Tag text containing actionIdRule recomputes the id from the annotation's rule
                // and the method argument tracked under that name.
                if(tag.contains("actionIdRule")){
                    actionId = Util.actionIdByRule(clickTrack.actionIdRule(),paramMap.get("actionIdRule") .toString());
                   }

                map.put("itemIndex", paramMap.get("itemIndex"));
                map.put("keyword", paramMap.get("keyword"));
                map.put("param", paramMap.get("params"));
                map.put("scenarioPush", paramMap.get("actionRefId"));


                Object classPath ;
                // The class-name location is the default. A classpath field with a non-null,
                // non-empty string value replaces it.
                String location = Util.location(target.getClass().getName());

                     of = f.get("classpath");
                    if (of != null) {
                        of.setAccessible(true);
                        classPath =of.get(target);
                        if (classPath != null && !"".equals(classPath.toString())) {
                            location = classPath.toString();
                        }
                    }

                Object sourceClassPath;

                     // A non-empty sourceClasspath updates AspectLibApp's source location and is
                     // not stored in this record.
                     of = f.get("sourceClasspath");
                    if (of != null) {
                        of.setAccessible(true);
                        sourceClassPath =of.get(target);
                        if (!Util.isEmpty(sourceClassPath)) {
                            AspectLibApp.setSourceLocation(sourceClassPath.toString());
                        }
                    }

                // A positive page index for this location wins. Otherwise the global browse type
                // is used.
                map.put("browseType", AspectLibApp.getPageIndex(location)>0?AspectLibApp.getPageIndex(location):AspectLibApp.getBrowseType());

                map.put("triggerName", clickTrack.desc());
                map.put("triggerType", triggerType);
                map.put("actionId", actionId);
                map.put("opDesc", clickTrack.desc());
                Util.i(TAG, "aspect param :" + "------" + location + "--" + AspectLibApp.getPageIndex(location) + "\r\n" + map);

                // Without an action id nothing is sent, but the click still proceeds below.
                if (!TextUtils.isEmpty(actionId)) {
                    BrowseRecordTrackManager.createLogTrack(map);
                }

                final int operateId = clickTrack.ao();

                // An ao() of Integer.MIN_VALUE bypasses the permission gate. Other ids go through
                // invokeAuthority, which gets the target as interaction handler only if it
                // implements InteractInterface.
                if (operateId == Integer.MIN_VALUE) {
                    proceedingJoinPoint.proceed();
                } else if (target instanceof InteractInterface) {
                    invokeAuthority(proceedingJoinPoint,clickTrack.as(), operateId,triggerName, (InteractInterface) target);
                } else {
                    invokeAuthority(proceedingJoinPoint,clickTrack.as(), operateId,triggerName, null);
                }
            } catch (IllegalAccessException e) {
                // Only reflection access errors are handled here. Throwables from proceed or the
                // gate reach the caller.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void slide(JoinPoint joinPoint, SlideTrack slideTrack) {

    }

    @Override
    public void browse(JoinPoint joinPoint, BrowseTrack browseTrack) {

    }



    @Override
    public void touch(JoinPoint joinPoint) throws Throwable {



    }

    /**
     * Prefers a non-empty classpath field as the new source location. Otherwise the class-based
     * location becomes the source only when it ends with Activity. Exceptions are printed.
     */
    @Override
    public void destroy(JoinPoint joinPoint) {
        Object target = joinPoint.getTarget();
        if (target != null) {
            try {

                Field f = Util.getField(target.getClass()).get("classpath");
                String location= "";
                if (f != null) {
                    f.setAccessible(true);
                    Object classpath = f.get(target);
                    if (!Util.isEmpty(classpath)) {
                        location = classpath.toString();
                        AspectLibApp.setSourceLocation(location);
                    }

                }
                if (Util.isEmpty(location)) {
                    location = Util.location(target.getClass().getName());
                    if(location.endsWith("Activity"))
                    {   AspectLibApp.setSourceLocation(location);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Makes the same source-location update as destroy, except that a class-based location ending
     * in Fragment also qualifies. No jump record is built.
     */
    @Override
    public void jump(JoinPoint joinPoint) {
        Object target = joinPoint.getTarget();
        if (target != null) {
            try {

                Field f = Util.getField(target.getClass()).get("classpath");
                String location= "";
                if (f != null) {
                    f.setAccessible(true);
                    Object classpath = f.get(target);
                    if (!Util.isEmpty(classpath)) {
                        location = classpath.toString();
                        AspectLibApp.setSourceLocation(location);
                    }

                }
                if (Util.isEmpty(location)) {
                    location = Util.location(target.getClass().getName());
                    if(location.endsWith("Activity")||location.endsWith("Fragment"))
                    {   AspectLibApp.setSourceLocation(location);
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
