/*
 * Base for storage access: subclasses implement the short abstract query, insert and delete
 * methods, for example by passing their own DBAction into the concrete helpers here, which make
 * the actual calls.
 */
package com.daldaro.aspectlibrary.sync.common.dao;

import com.daldaro.aspectlibrary.db.action.DataBaseContext;
import com.daldaro.aspectlibrary.util.ObjectsCompat;

import java.util.List;

public abstract class Provider<PersistenceObject, Key> {

    /**
     * Errors never leave this method. A result from get(size) goes to onQuerySuccess, and any
     * exception, including one from the null check, prints a stack trace and goes to
     * onQueryFailure; with a null callback both outcomes are silently dropped.
     */
    public void query(DataBaseContext.DBAction<PersistenceObject, Key> action, DataBaseContext.OnQueryInterface<PersistenceObject> onQueryInterface, int size) {
        try {
            List<PersistenceObject> persistenceObjectList = ObjectsCompat.requireNonNull(action).get(size);
            if (onQueryInterface != null) {
                onQueryInterface.onQuerySuccess(persistenceObjectList);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (onQueryInterface != null) {
                onQueryInterface.onQueryFailure(e);
            }
        }
    }

    /**
     * Unlike query, insert and delete let failures propagate to the caller.
     */
    public void insert(DataBaseContext.DBAction<PersistenceObject, Key> action, PersistenceObject persistenceObject) throws Exception {
        ObjectsCompat.requireNonNull(action).insert(persistenceObject);
    }

    public void delete(DataBaseContext.DBAction<PersistenceObject, Key> action, Key... key) throws Exception {
        ObjectsCompat.requireNonNull(action).delete(key);
    }

    public abstract void query(int size, DataBaseContext.OnQueryInterface<PersistenceObject> onQueryInterface);

    public abstract void insert(PersistenceObject spObject) throws Exception;

    public abstract void delete(Key... key) throws Exception;

    public abstract String getDatabaseName();

    public abstract String getTableName();
}
