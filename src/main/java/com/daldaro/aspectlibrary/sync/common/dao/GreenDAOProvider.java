/*
 * Provider backed by a single GreenDA0Action given at construction. Each operation forwards to the
 * shared helpers in Provider with that action, and the database and table names are read from it.
 */
package com.daldaro.aspectlibrary.sync.common.dao;

import com.daldaro.aspectlibrary.db.action.DataBaseContext;
import com.daldaro.aspectlibrary.db.action.GreenDA0Action;
import com.daldaro.aspectlibrary.util.ObjectsCompat;

public class GreenDAOProvider<PersistenceObject, Key> extends Provider<PersistenceObject, Key> {
    private final GreenDA0Action<PersistenceObject, Key> action;

    public GreenDAOProvider(GreenDA0Action<PersistenceObject, Key> action) {
        // The action passes through ObjectsCompat.requireNonNull once here and is never replaced,
        // since the field is final.
        this.action = ObjectsCompat.requireNonNull(action);
    }

    @Override
    public void query(int size, DataBaseContext.OnQueryInterface<PersistenceObject> onQueryInterface) {
        // The helper takes size last, the reverse of this method's order.
        query(action, onQueryInterface, size);
    }

    @Override
    public void insert(PersistenceObject spObject) throws Exception {
        insert(action, spObject);
    }

    @Override
    public void delete(Key... key) throws Exception {
        delete(action, key);
    }

    @Override
    public String getDatabaseName() {
        return action.getDatabaseName();
    }

    @Override
    public String getTableName() {
        return action.getTableName();
    }
}
