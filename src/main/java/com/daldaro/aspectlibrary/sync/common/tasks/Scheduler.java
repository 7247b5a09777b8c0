/*
 * Builds a ready task for one of three task classes from values that a subclass supplies by
 * overriding the getters. create matches the requested class exactly and fetches each dependency
 * through its getter. Each value is wrapped in requireToOverride, so a getter left at its null
 * default ends construction with RequiredMethodNotOverrideException. The type parameters keep the
 * provider, converters, client and record consistent with the task being built.
 */
package com.daldaro.aspectlibrary.sync.common.tasks;

import com.daldaro.aspectlibrary.db.action.DataBaseContext;
import com.daldaro.aspectlibrary.sync.common.client.HttpClient;
import com.daldaro.aspectlibrary.sync.common.converts.RecorderConverter;
import com.daldaro.aspectlibrary.sync.common.dao.Provider;
import com.daldaro.aspectlibrary.util.ObjectsCompat;

import java.util.List;
import java.util.Map;

public class Scheduler<
        ValueObject,
        PersistenceObject extends DataBaseContext.BasePersistBean,
        Key> {
    public AbsTask create(Class<? extends AbsTask> clazz) {
        AbsTask task;
        // equals compares exact classes, so a subclass of one of these three is not matched and
        // reaches the final branch.
        if (CreateRecordTask.class.equals(clazz)) {
            // The provider is checked before the record, so when both are missing the message
            // names getProvider.
            CreateRecordTask<PersistenceObject, Key> it = new CreateRecordTask<>(
                    requireToOverride(getProvider(), "need to override method - getProvider()"));
            it.setPersistenceObject(
                    requireToOverride(getPersistenceObject(), "need to override method - getPersistenceObject()")
            );
            task = it;
        } else if (CreateRecordByMapTask.class.equals(clazz)) {
            task = new CreateRecordByMapTask<>(requireToOverride(getParam(), "need to override method - getParam()"),
                    requireToOverride(getProvider(), "need to override method - getProvider()"),
                    requireToOverride(getConverter(), "need to override method - getConverter()")
            );
        } else if (PostSpecifyTask.class.equals(clazz)) {
            PostSpecifyTask<ValueObject, PersistenceObject, Key> it = new PostSpecifyTask<>(requireToOverride(getProvider(), "need to override method - getProvider()"),
                    requireToOverride(getConverter2(), "need to override method - getConverter2()"),
                    requireToOverride(getHttpClient(), "need to override method - getHttpClient()")
            );
            // With the default getMaxLimit of 0 this check throws ArithmeticException, so a
            // PostSpecifyTask needs an override that returns at least 1.
            it.setMax(ObjectsCompat.requireNonNegativeNumber(getMaxLimit(), "need to override method - getMaxLimit()"));
            task = it;
        } else {
            // Every AbsTask class other than the three listed ends here.
            throw new IllegalArgumentException("args class must extend AbsTask");
        }

        return task;
    }


    /**
     * The number of rows read for each post batch; it must be overridden with a positive value to
     * build a PostSpecifyTask.
     */
    protected int getMaxLimit() {
        return 0;
    }

    /**
     * 请重载该方法
     */
    protected HttpClient<ValueObject> getHttpClient() {
        return null;
    }

    /**
     * 请重载该方法
     */
    protected PersistenceObject getPersistenceObject() {
        return null;
    }

    /**
     * 请重载该方法
     */
    protected RecorderConverter<Map, PersistenceObject> getConverter() {
        return null;
    }

    /**
     * 请重载该方法
     */
    protected RecorderConverter<List<PersistenceObject>, ValueObject> getConverter2() {
        return null;
    }

    /**
     * 请重载该方法
     */
    protected Map<String, Object> getParam() {
        return null;
    }

    /**
     * 请重载该方法
     */
    protected Provider<PersistenceObject, Key> getProvider() {
        return null;
    }

    /**
     * Returns its argument unchanged when it is non-null, so it can wrap a getter call inline.
     */
    protected <T> T requireToOverride(T it, String message) {
        if (it == null) {
            throw new RequiredMethodNotOverrideException(message);
        }

        return it;
    }

    /**
     * A RuntimeException, so callers of create need not declare it.
     */
    private static final class RequiredMethodNotOverrideException extends RuntimeException {
        RequiredMethodNotOverrideException(String message) {
            super(message);
        }
    }
}
