/*
 * Lets reflection read, at run time, a slide trigger type from annotated methods and constructors.
 */
package com.daldaro.aspectlibrary.annotation;

import com.daldaro.aspectlibrary.config.Event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method that handles a slide gesture.
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.CONSTRUCTOR, ElementType.METHOD})
public @interface SlideTrack {
    // SLIDE, code 4, unless a use site names another Event.
    Event triggerType() default Event.SLIDE;
}
