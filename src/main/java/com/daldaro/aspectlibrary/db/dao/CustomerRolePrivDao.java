/*
 * Maps CustomerRolePriv entities to the customer_role_priv SQLite table for greenDAO. It creates
 * and drops the table, binds entity fields to statement parameters for writes, and rebuilds
 * entities from cursor columns for reads. The column order fixed by CREATE TABLE is _id, op_id,
 * role_id, priv, is_valid, play_time. Bind indexes (1-based), cursor positions (0-based from
 * offset) and Property ordinals must all follow that order. The autoincrement _id is written back
 * into the entity after each insert.
 */
package com.daldaro.aspectlibrary.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.daldaro.aspectlibrary.db.DaoSession;
import com.daldaro.aspectlibrary.db.entity.CustomerRolePriv;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CustomerRolePrivDao extends AbstractDao<CustomerRolePriv, Long> {
    /**
     * Must equal the table name used in the SQL strings below.
     */
    public static final String TABLENAME = "customer_role_priv";

    /**
     * Query handles used by CustomerRolePrivAction. The first argument is the column ordinal, not
     * the declaration order; for example, Priv is 3, so it sits at cursor position offset+3 and
     * bind index 4.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property IsValid = new Property(4, Integer.class, "isValid", false, "is_valid");
        public static final Property OpId = new Property(1, String.class, "opId", false, "op_id");
        public static final Property Priv = new Property(3, Integer.class, "priv", false, "priv");
        public static final Property PlayTime = new Property(5, Integer.class, "playTime", false, "play_time");
        public static final Property RoleId = new Property(2, String.class, "roleId", false, "role_id");
    }

    public CustomerRolePrivDao(DaoConfig config) {
        super(config);
    }

    public CustomerRolePrivDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table and its rows are left untouched. AUTOINCREMENT
        // keeps ids of deleted rows from being reused.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"customer_role_priv\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + "\"op_id\" TEXT," + "\"role_id\" TEXT," + "\"priv\" INTEGER," + "\"is_valid\" INTEGER," + "\"play_time\" INTEGER);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"customer_role_priv\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CustomerRolePriv customerRolePriv) {
        // Clearing first matters because statements are reused. A null field is then left unbound
        // and stored as SQL NULL, and a null id lets SQLite assign the key on insert.
        stmt.clearBindings();
        Long id = customerRolePriv.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String opId = customerRolePriv.getOpId();
        if (opId != null) {
            stmt.bindString(2, opId);
        }
        String roleId = customerRolePriv.getRoleId();
        if (roleId != null) {
            stmt.bindString(3, roleId);
        }
        Integer priv = customerRolePriv.getPriv();
        if (priv != null) {
            stmt.bindLong(4, priv);
        }
        Integer isValid = customerRolePriv.getIsValid();
        if (isValid != null) {
            stmt.bindLong(5, isValid);
        }
        Integer playTime = customerRolePriv.getPlayTime();
        if (playTime != null) {
            stmt.bindLong(6, playTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement statement, CustomerRolePriv customerRolePriv) {
        // Same binding as the DatabaseStatement variant, for Android's SQLiteStatement. Both must
        // change together when a column is added or reordered.
        statement.clearBindings();
        Long id = customerRolePriv.getId();
        if (id != null) {
            statement.bindLong(1, id);
        }
        String opId = customerRolePriv.getOpId();
        if (opId != null) {
            statement.bindString(2, opId);
        }
        String roleId = customerRolePriv.getRoleId();
        if (roleId != null) {
            statement.bindString(3, roleId);
        }
        Integer priv = customerRolePriv.getPriv();
        if (priv != null) {
            statement.bindLong(4, priv);
        }
        Integer isValid = customerRolePriv.getIsValid();
        if (isValid != null) {
            statement.bindLong(5, isValid);
        }
        Integer playTime = customerRolePriv.getPlayTime();
        if (playTime != null) {
            statement.bindLong(6, playTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; it is non-zero when the row
        // is read as part of a wider result.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CustomerRolePriv readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull so that SQL NULL becomes a Java null instead of 0 or
        // an empty value. Argument order follows the column order, e.g. offset+5 is play_time.
        return new CustomerRolePriv(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
    }

    @Override
    public void readEntity(Cursor cursor, CustomerRolePriv customerRolePriv, int offset) {
        // Refills an existing entity in place using the same column mapping as the
        // constructor-based reader above.
        customerRolePriv.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        customerRolePriv.setOpId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        customerRolePriv.setRoleId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        customerRolePriv.setPriv(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        customerRolePriv.setIsValid(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        customerRolePriv.setPlayTime(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(CustomerRolePriv customerRolePriv, long rowId) {
        // Receives the rowid SQLite assigned on insert and stores it in the entity, so later
        // updates and deletes by key hit that row.
        customerRolePriv.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CustomerRolePriv customerRolePriv) {
        // A null entity yields a null key instead of an exception.
        return customerRolePriv != null ? customerRolePriv.getId() : null;
    }

    @Override
    public boolean hasKey(CustomerRolePriv customerRolePriv) {
        // A null id marks an entity that has not been inserted yet.
        return customerRolePriv.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO write the key back into entities and refresh them in place.
        return true;
    }
}
