package com.daldaro.aspectlibrary.db.action;

import android.os.RemoteException;

import java.util.List;

/**
 * The contracts between the sync tasks and the tables they read and write.
 */
public class DataBaseContext {

    /**
     * A stored row that the sync tasks can delete by key after it has been posted.
     */
    public static abstract class BasePersistBean {
        /**
         * The key the sync tasks pass to delete once the row has been posted.
         */
        public abstract Long getId();

        public abstract void setId(Long id);
    }

    /**
     * Reads, adds and removes rows of one table.
     */
    public interface DBAction<PersistenceObject, Key> {
        List<PersistenceObject> get(int size) throws RemoteException;

        void insert(PersistenceObject persistenceObject) throws Exception;

        void insert(List<PersistenceObject> persistenceObjects) throws Exception;

        void delete(Key key) throws RemoteException;

        /**
         * Unlike delete(Key), this may throw any checked exception; called with no keys, it
         * receives an empty array.
         */
        void delete(Key... keys) throws Exception;
    }

    /**
     * Result of a query.
     */
    public interface OnQueryInterface<PersistenceObject> {
        void onQuerySuccess(List<PersistenceObject> persistenceObjects);

        void onQueryFailure(Exception err);
    }
}
