/*
 * Runtime-retained annotation for methods and constructors. It carries click-tracking metadata as
 * string and int attributes plus a trigger event that defaults to Event.CLICK. Unset strings
 * default to empty, refType to 0 and ao to Integer.MIN_VALUE.
 */
package com.daldaro.aspectlibrary.annotation;

import com.daldaro.aspectlibrary.config.Event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.CONSTRUCTOR, ElementType.METHOD})
public @interface ClickTrack {
    String actionId() default "";

    String actionIdRule() default "";

    int ao() default Integer.MIN_VALUE;

    String as() default "";

    int refType() default 0;

    String desc() default "";

    String tag() default "";

    String locationId() default "";

    Event triggerType() default Event.CLICK;

    String ydActionId() default "";

    String allinActionId() default "";

    String cureActionId() default "";

    String medActionId() default "";
}
