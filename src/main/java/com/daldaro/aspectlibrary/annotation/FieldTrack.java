package com.daldaro.aspectlibrary.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field of a tracked object whose value goes into the track record under fieldName
 * ("refId", "refType", "classpath", "sourceClasspath", ...).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface FieldTrack {
    /**
     * Has no default, so every use must name the record key, e.g. "refId".
     */
    String fieldName();
}
