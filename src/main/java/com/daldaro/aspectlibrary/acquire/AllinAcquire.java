/*
 * Records analytics events for intercepted clicks, slides, page views, touches, page teardown and
 * page jumps. Each record starts from Util.buildTrackBody and adds values read by reflection from
 * the intercepted object. Fields named refId, refType, msgId, classpath and sourceClasspath are
 * looked up on the target's class and read when present, falling back to empty strings. Click
 * records are sent through BrowseRecordTrackManager before the click either proceeds directly or
 * passes the permission gate in AbstractAcquire. click, browse, destroy and jump update the shared
 * source location in AspectLibApp, and touch keeps one gesture's coordinates in instance fields
 * between calls.
 */
package com.daldaro.aspectlibrary.acquire;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;

import com.daldaro.common.StringUtils;
import com.daldaro.aspectlibrary.AspectLibApp;
import com.daldaro.aspectlibrary.annotation.BrowseTrack;
import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.aspectlibrary.annotation.SlideTrack;
import com.daldaro.aspectlibrary.authority.interact.InteractInterface;
import com.daldaro.aspectlibrary.config.Event;
import com.daldaro.aspectlibrary.sync.aspect.BrowseRecordTrackManager;
import com.daldaro.aspectlibrary.util.Util;

import java.lang.reflect.Field;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;

/*
 * 每个埋点触发行为：通用的设计在AbstractAcquire，差异化的数据采集由具体的子类实现
 * 一个埋点记录由通用信息、触发方法以及触发方法所在类的信息组合而成
 */
public class AllinAcquire extends AbstractAcquire {
    private static final String TAG = "AllinAcquire";

    /**
     * Builds and sends a click record, then runs the clicked method, either straight away or
     * through the permission gate, but only when the intercepted call has a target object.
     */
    @Override
    public void click(ProceedingJoinPoint proceedingJoinPoint, ClickTrack clickTrack) throws Throwable {
        Map<String, Object> map = Util.buildTrackBody();
        Util.i(TAG, "---- allin aspect start checkClick");
        //1.获取触发方法名
        String triggerName = proceedingJoinPoint.getSignature().getName();
        //2. 获取注解的 ClickTrack 的 triggerType
        Integer triggerType = clickTrack.triggerType().getCode();
        String tag = clickTrack.tag();
        // A non-empty allinActionId overrides the annotation's generic actionId. The id chosen
        // here can still be replaced by the actionIdRule step below.
        String actionId = StringUtils.isNotEmpty(clickTrack.allinActionId()) ? clickTrack.allinActionId() : clickTrack.actionId();
        Object target = proceedingJoinPoint.getTarget();
        if (target != null) {
            try {
                MethodSignature methodSignature = (MethodSignature) proceedingJoinPoint.getSignature();

                // Optional tracking fields are found in this name-keyed map by their exact names.
                // When the class doesn't declare one, the lookup gives null and the code falls
                // back to a default.
                Map<String, Field> f = Util.getField(target.getClass());
                Map paramMap = Util.paramTrackValue(methodSignature,proceedingJoinPoint.getArgs());
                Field of = f.get("refId");
                if (of != null) {
                    // setAccessible lets private fields of the target be read. Without it, get
                    // could throw the IllegalAccessException caught below.
                    of.setAccessible(true);
                    Object refId = of.get(target);
                    map.put("refId", refId);
                } else {
                    map.put("refId", "");
                }

                Object refType;
                // An annotation refType above zero wins over the target's refType field. Zero or a
                // negative value falls back to the field, then to an empty string.
                if (clickTrack.refType() > 0) {
                    refType = clickTrack.refType();
                } else {
                    Field ref = f.get("refType");
                    if (ref != null) {
                        ref.setAccessible(true);
                        refType = ref.get(target);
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


                // When the annotation tag contains actionIdRule, the action id is recomputed from
                // the annotation's actionIdRule and the method argument tracked under that name.
                // This replaces the id chosen above.
                if(tag.contains("actionIdRule")){
                    actionId = Util.actionIdByRule(clickTrack.actionIdRule(),paramMap.get("actionIdRule") .toString());
                    Util.i(TAG, "----aspect rule:"+actionId);

                }
                // These values come from the intercepted method's arguments as mapped by
                // paramTrackValue. A key that is absent from that map puts null into the record.
                map.put("itemIndex", paramMap.get("itemIndex"));
                map.put("keyword", paramMap.get("keyword"));
                map.put("param", paramMap.get("params"));
                map.put("scenarioPush", paramMap.get("actionRefId"));
                Object classPath ;
                // The location defaults to one derived from the target's class name. Only a
                // non-null classpath field whose string form is non-empty replaces it.
                String location = Util.location(target.getClass().getName());
                if ((of = f.get("classpath")) != null) {
                    of.setAccessible(true);
                    classPath =of.get(target);
                    if (classPath != null && !"".equals(classPath.toString())) {
                        location = classPath.toString();
                    }
                }

                Object sourceClassPath;

                // A non-empty sourceClasspath field updates the shared source location as a side
                // effect. It is not written into this record.
                if ((of = f.get("sourceClasspath")) != null) {
                    of.setAccessible(true);
                    sourceClassPath = of.get(target);
                    if (!Util.isEmpty(sourceClassPath)) {
                        AspectLibApp.setSourceLocation(sourceClassPath.toString());
                    }
                }


                // A positive page index registered for this location becomes browseType. Otherwise
                // the app-wide browse type is used.
                map.put("browseType", AspectLibApp.getPageIndex(location)>0?AspectLibApp.getPageIndex(location):AspectLibApp.getBrowseType());

                map.put("actionId", actionId);
                map.put("opDesc", clickTrack.desc());
                map.put("triggerName", clickTrack.desc());
                map.put("triggerType", triggerType);
                Util.i(TAG, "aspect param :" + "------" + location + "--" + AspectLibApp.getPageIndex(location) + "\r\n" + map);


                // Records without an action id are built but not sent, yet the click itself still
                // proceeds below.
                if (!TextUtils.isEmpty(actionId)) {
                    BrowseRecordTrackManager.createLogTrack(map);
                }



                final int operateId = clickTrack.ao();

                // An ao() of Integer.MIN_VALUE means no permission check, so the method runs
                // directly. Any other value goes through invokeAuthority, which gets the target as
                // interaction handler only when it implements InteractInterface.
                if (operateId == Integer.MIN_VALUE) {
                    proceedingJoinPoint.proceed();
                } else if (target instanceof InteractInterface) {
                    invokeAuthority(proceedingJoinPoint,clickTrack.as(), operateId,triggerName, (InteractInterface) target);
                } else {
                    invokeAuthority(proceedingJoinPoint,clickTrack.as(), operateId,triggerName, null);

                }
            } catch (IllegalAccessException e) {
                // Only reflection access errors are caught here. Throwables from proceed or
                // invokeAuthority propagate to the aspect, as the throws clause allows.
                e.printStackTrace();
                Log.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * Fills a record with the trigger type, the method name and its arguments. The target's
     * class-based location serves as both source and destination.
     */
    @Override
    public void slide(JoinPoint joinPoint, SlideTrack slideTrack) {
        Map<String, Object> map = Util.buildTrackBody();
        map.put("triggerType", slideTrack.triggerType().getCode());
        Object target = joinPoint.getTarget();

        if (target != null) {
            String location = Util.location(target.getClass().getName());
            map.put("srcLocation", location);
            map.put("toLocation", location);
            map.put("triggerName", joinPoint.getSignature().getName());
            map.put("param", Util.getParams(joinPoint.getArgs()));
        }
    }

    /**
     * Reads refId and refType the same way click does and uses the classpath-or-class-name
     * location as destination. The source comes from AspectLibApp. Any exception is printed rather
     * than thrown.
     */
    @Override
    public void browse(JoinPoint joinPoint, BrowseTrack browseTrack) {
        Map<String, Object> map = Util.buildTrackBody();
        try {
        map.put("triggerType", browseTrack.triggerType().getCode());
        map.put("triggerName", joinPoint.getSignature().getName());

            Object target = joinPoint.getTarget();

            if (target != null) {

                Map<String, Field> f = Util.getField(target.getClass());
                Field of = f.get("refId");

                Object refId;

                if (of!= null) {
                    of.setAccessible(true);
                    refId = of.get(target);
                } else {
                    refId = "";
                }

                map.put("refId",refId);

                 Object refType ;

                if (browseTrack.refType() > 0) {
                    refType = browseTrack.refType();
                } else {
                    of = f.get("refType");
                    if (of != null) {
                        of.setAccessible(true);
                        refType = of.get(target);
                    } else {
                        refType = "";
                    }
                }
                map.put("refType",refType);

                String location = Util.location(target.getClass().getName());
                Object classPath ;
                if ((of = f.get("classpath")) != null) {
                    of.setAccessible(true);
                    classPath =of.get(target);
                    if (classPath != null && !"".equals(classPath.toString())) {
                        location = classPath.toString();
                    }
                }
                map.put("toLocation", location);

                Object sourceClassPath;

                if ((of = f.get("sourceClasspath")) != null) {
                    of.setAccessible(true);
                    sourceClassPath =of.get(target);
                    if (!Util.isEmpty(sourceClassPath)) {
                        AspectLibApp.setSourceLocation(sourceClassPath.toString(),false);
                    }
                }
                // This is read after the optional sourceClasspath update above, so a target that
                // declares one sees its own value as source.
                map.put("srcLocation", AspectLibApp.getSourceLocation());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

     /**
      * Coordinates of the current gesture: x1 and y1 come from ACTION_DOWN, x2 and y2 from
      * ACTION_UP. They are shared across calls on this instance and reset after each up event.
      */
     float  x1 =0,x2=0,y1=0,y2=0;
    @Override
    public void touch(JoinPoint joinPoint) throws Throwable {
            Map<String, Object> map = Util.buildTrackBody();
            map.put("refId", "0");
            map.put("refType", "0");

            map.put("triggerName", joinPoint.getSignature().getName());
            Object target = joinPoint.getTarget();
            if (target != null&&target.getClass() != null) {
                String location = Util.location(target.getClass().getName());
                map.put("srcLocation", location);
                map.put("toLocation", location);
                Object[] objects = joinPoint.getArgs();
                // The MotionEvent is taken from the second argument. Calls with fewer than two
                // arguments, or with another type there, add only the location and method name.
                if (objects != null && objects.length > 1) {
                    Object object = joinPoint.getArgs()[1];
                    if (object instanceof MotionEvent) {
                        MotionEvent event = (MotionEvent) object;
                        // A down event only stores the start point. Direction is decided on the
                        // following up event.
                        if( event.getAction() == MotionEvent.ACTION_DOWN) {
                            x1 = event.getX();
                            y1 = event.getY();
                        }
                        if( event.getAction() == MotionEvent.ACTION_UP) {
                            x2=event.getX();
                            y2=event.getY();
                            Util.i("GlobalTouchAspect","上下左右滑动 ACTION_UP==="+x2+":"+x1+"_"+y2+":"+y1);
                            int triggerType=0;
                            // Vertical movement is checked before horizontal, and each needs a
                            // difference above 50. For example, down at (100, 300) and up at (110,
                            // 200) gives y1 - y2 = 100, so the gesture is TOUCH_UP and the
                            // horizontal checks are never reached.
                            if(y1 - y2 >50) {
                                triggerType= Event.TOUCH_UP.getCode();
                                Util.i("GlobalTouchAspect","onTouchEvent 向上滑");
                            } else if(y2 - y1 > 50) {
                                triggerType= Event.TOUCH_DOWN.getCode();
                                Util.i("GlobalTouchAspect","onTouchEvent 向下滑");
                            } else if(x1 - x2 > 50) {
                                triggerType= Event.TOUCH_LEFT.getCode();
                                Util.i("GlobalTouchAspect","onTouchEvent 向左滑");
                            } else if(x2 - x1 > 50) {
                                triggerType= Event.TOUCH_RIGHT.getCode();
                                Util.i("GlobalTouchAspect","onTouchEvent 向右滑");
                            }

                            // A gesture within 50 in every direction leaves triggerType at 0, and
                            // no triggerType entry is added.
                            if(triggerType > 0) {
                                map.put("triggerType",triggerType);
                            }

                            // Resetting after each up event means a later up without its own down
                            // is measured from (0, 0), not from this gesture's start.
                            x1 = 0;
                            x2 = 0;
                            y1 = 0;
                            y2 = 0;

                        }

                    }
                }
            }
        }

    /**
     * Updates the shared source location as a page goes away. A non-empty classpath field is used
     * when present. Otherwise the class-based location is used, but only if it ends with Activity.
     * Exceptions are printed.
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
     * 页面跳转
     * 1. 当前页面承载主体 activity/fragment 均可
     * 2. 跳转的目标页面及跳转时的参数
     *
     * @param joinPoint
     */
    @Override
    public void jump(JoinPoint joinPoint) {
        // The whole jump record is built inside this try, so any exception is printed and the rest
        // of the record is skipped.
        try
        {
            Map<String, Object> map = Util.buildTrackBody();
            map.put("triggerType", Event.JUMP.getCode());

            map.put("triggerName", joinPoint.getSignature().getName());

            Object target = joinPoint.getTarget();

            if (target != null) {

                Field f = Util.getField(target.getClass()).get("classpath");
                String location = "";
                if (f != null) {
                    f.setAccessible(true);
                    Object classpath = f.get(target);
                    if(!Util.isEmpty(classpath)) {
                        location = classpath.toString();
                        AspectLibApp.setSourceLocation(location);
                    }

                }

                // Unlike destroy, a class-based location ending in Fragment also becomes the
                // shared source location here.
                if(Util.isEmpty(location))
                {
                    location = Util.location(target.getClass().getName());
                    if(location.endsWith("Activity")||location.endsWith("Fragment"))
                    {   AspectLibApp.setSourceLocation(location);
                    }
                }
                // srcLocation gets the classpath or class-based location even when that value was
                // not stored as the shared source.
                map.put("srcLocation", location);
                //2.获取具体的跳转参数
                Object[] objects = joinPoint.getArgs();
                if(objects != null && objects.length > 0) {
                    Util.i("GlobalTouchAspect","页面跳转==="+joinPoint.getArgs()[0]);
                    //获取第一个参数
                    Object firstObject = joinPoint.getArgs()[0];
                    // For an Intent, the destination comes from its component's class name when
                    // one is set. param holds the extras for a one-argument call and the second
                    // argument's string for a two-argument call, and is not set for longer
                    // argument lists.
                    if (firstObject instanceof Intent) {
                        Intent intent = (Intent) firstObject;
                        if (intent.getComponent() != null) {
                            map.put("toLocation", Util.location2(intent.getComponent().getClassName()));
                        }
                        if (objects.length == 1) {
                            map.put("param", intent.getExtras() != null?intent.getExtras().toString(): "");
                        } else if (objects.length == 2) {
                            Object param = joinPoint.getArgs()[1];
                            map.put("param", param!=null?param.toString():"");
                        }
                    } else {                               //Class<? extends Activity> mClass, Bundle option
                        // Otherwise the first argument's string form is turned into the
                        // destination. A second argument is kept as param only when it is a
                        // Bundle, else param is an empty string.
                        map.put("toLocation", Util.location(firstObject.toString()));
                        if (objects.length == 2) {
                            Object secondObject = joinPoint.getArgs()[1];
                            map.put("param", secondObject!=null&&secondObject instanceof Bundle?secondObject.toString(): "");
                        }
                    }
                }
            }
        } catch(Exception e)
        {
            e.printStackTrace();
        }
    }

}
