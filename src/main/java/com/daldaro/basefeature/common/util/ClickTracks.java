package com.daldaro.basefeature.common.util;

import com.daldaro.aspectlibrary.AbsoluteAspect;
import com.daldaro.aspectlibrary.annotation.ClickTrack;

import org.aspectj.runtime.internal.AroundClosure;

import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.Map;

/**
 * The woven call of a @ClickTrack method: hands the click to the tracking aspect, which runs the closure's body when
 * it proceeds. The method's annotation is looked up once.
 */
public final class ClickTracks {

    private static final Map<String, Annotation> CLICK_TRACKS = new HashMap<>();

    private ClickTracks() {
    }

    public static void checkClick(Class<?> owner, AroundClosure closure, String methodName, Class<?>... parameterTypes) {
        try {
            // The key holds the parameter count, not the types. For example, one parameter gives
            // "a.B#onClick1".
            String key = owner.getName() + "#" + methodName + parameterTypes.length;
            Annotation annotation = CLICK_TRACKS.get(key);
            if (annotation == null) {
                // getDeclaredMethod finds only methods declared on owner itself. A missing method
                // throws, and the throwable is rethrown below unwrapped. A method without
                // @ClickTrack caches null and is looked up again on every call.
                annotation = owner.getDeclaredMethod(methodName, parameterTypes).getAnnotation(ClickTrack.class);
                CLICK_TRACKS.put(key, annotation);
            }
            AbsoluteAspect.aspectOf().checkClick(closure.linkClosureAndJoinPoint(69648), (ClickTrack) annotation);
        } catch (Throwable throwable) {
            throw ClickTracks.<RuntimeException>sneakyThrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
