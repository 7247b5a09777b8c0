/*
 * Adapts a greenDAO AbstractDao to the DataBaseContext.DBAction interface. Each entity-specific
 * subclass passes its own DAO to the constructor and inherits limited reads, single and batched
 * inserts, deletes by key, and a raw column update. The dao field is the only state, and
 * subclasses build their own queries on it.
 */
package com.daldaro.aspectlibrary.db.action;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.RemoteException;

import com.daldaro.aspectlibrary.AspectLibApp;
import com.daldaro.aspectlibrary.util.ObjectsCompat;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public abstract class GreenDA0Action<PersistenceObject, Key> implements DataBaseContext.DBAction<PersistenceObject, Key> {
    /**
     * Set once in the constructor. Every operation here and in subclasses goes through this DAO.
     */
    protected final AbstractDao<PersistenceObject, Key> dao;

    public GreenDA0Action(AbstractDao<PersistenceObject, Key> dao) {
        this.dao = ObjectsCompat.requireNonNull(dao);
    }

    /**
     * Passes size to the query builder before building and running the query.
     */
    @Override
    public List<PersistenceObject> get(int size) throws RemoteException {
        return this.dao.queryBuilder().limit(size).build().list();
    }

    @Override
    public void insert(PersistenceObject persistenceobject) throws Exception {
        // A null entity is rejected before it reaches the DAO.
        if (persistenceobject == null) {
            throw new IllegalArgumentException("args == null");
        }
        this.dao.insert(persistenceobject);
    }

    @Override
    public void insert(final List<PersistenceObject> pos) throws Exception {
        if (ObjectsCompat.isEmptyOrNull(pos)) {
            throw new IllegalArgumentException("args == null");
        }
        // runInTx wraps the whole loop in one transaction. If any insert throws, the batch is
        // rolled back and none of the list's rows stay in the table.
        this.dao.getSession().runInTx(new Runnable() {
            @Override
            public void run() {
                for (PersistenceObject persistenceobject : pos) {
                    GreenDA0Action.this.dao.insert(persistenceobject);
                }
            }
        });
    }

    @Override
    public void delete(Key key) throws RemoteException {
        this.dao.deleteByKey(key);
    }

    @Override
    public void delete(Key... key) throws Exception {
        // An empty varargs call is rejected here. Otherwise deleteByKeyInTx removes all the given
        // keys within one transaction.
        if (key == null || key.length == 0) {
            throw new IllegalArgumentException("args == null || args.length ==0");
        }
        this.dao.deleteByKeyInTx(key);
    }

    public void deleteAll() {
        this.dao.deleteAll();
    }

    /**
     * Bypasses the DAO and runs an SQLite update on the named table for rows where column equals
     * value. The value is passed as a bound argument, while table and column are concatenated as
     * written. The keys of contentValues must be real column names. Nothing happens if the
     * database is closed, and the affected-row count is discarded.
     */
    public void update(String table, String column, String value, ContentValues contentValues) {
        // The cast requires the DAO's wrapped database to be Android's SQLiteDatabase.
        SQLiteDatabase database = (SQLiteDatabase) this.dao.getDatabase().getRawDatabase();
        if (database.isOpen()) {
            database.update(table, contentValues, column + "=? ", new String[]{value});
        }
    }

    public String getDatabaseName() {
        // Comes from the application class, not from the DAO.
        return AspectLibApp.getDatabaseName();
    }

    public String getTableName() {
        return this.dao.getTablename();
    }
}
