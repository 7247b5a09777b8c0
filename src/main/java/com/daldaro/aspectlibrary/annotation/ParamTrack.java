package com.daldaro.aspectlibrary.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a parameter of a tracked method whose value goes into the track record under tagName
 * ("actionIdRule", "itemIndex", "keyword", "params", "actionRefId").
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface ParamTrack {
    /**
     * Has no default; it is the record key for this argument, e.g. "keyword" or "itemIndex".
     */
    String tagName();
}
