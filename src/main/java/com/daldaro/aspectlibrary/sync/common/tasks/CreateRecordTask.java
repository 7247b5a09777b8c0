/*
 * Inserts one record through a provider; the record is set at construction or later through the
 * setter.
 */
package com.daldaro.aspectlibrary.sync.common.tasks;

import com.daldaro.aspectlibrary.sync.common.dao.Provider;
import com.daldaro.aspectlibrary.util.ObjectsCompat;

/**
 * 静态插入任务
 */
public class CreateRecordTask<PersistenceObject, Key> extends AbsTask {
    protected final Provider<PersistenceObject, Key> provider;
    /**
     * May be null until execution, and can be swapped between runs.
     */
    protected PersistenceObject po;

    public CreateRecordTask(Provider<PersistenceObject, Key> provider) {
        this.provider = ObjectsCompat.requireNonNull(provider);
    }

    public CreateRecordTask(PersistenceObject po, Provider<PersistenceObject, Key> provider) {
        this.po = po;
        this.provider = ObjectsCompat.requireNonNull(provider);
    }

    @SuppressWarnings("unchecked")
    public void execute(Object... objects) {
        // A missing po throws NullPointerException here. It is caught along with any insert error
        // and only printed, so execute never throws.
        try {
            provider.insert(ObjectsCompat.requireNonNull(po));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPersistenceObject(PersistenceObject po) {
        this.po = po;
    }
}
