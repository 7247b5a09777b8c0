package com.daldaro.aspectlibrary.annotation;

import com.daldaro.aspectlibrary.config.Event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method whose run opens (BROWSE) or closes (BROWSE_END) a page view.
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.CONSTRUCTOR, ElementType.METHOD})
public @interface BrowseTrack {
    String actionId() default "";

    String desc() default "";

    int refType() default 0;

    // Set to Event.BROWSE_END on the method that closes the page view; the default marks the one
    // that opens it.
    Event triggerType() default Event.BROWSE;
}
