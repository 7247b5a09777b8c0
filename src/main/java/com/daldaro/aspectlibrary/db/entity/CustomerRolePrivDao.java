/*
 * Maps CustomerRolePriv objects to rows of the customer_role_priv table through greenDAO's
 * AbstractDao, with a nullable Long key in the _id column. createTable and dropTable issue the
 * table's SQL. The two bindValues methods write an entity's fields into statement parameters 1 to
 * 6 in column order, and readKey and the two readEntity methods read cursor columns offset to
 * offset+5 back. After an insert, updateKeyAfterInsert stores the new row id on the entity, and
 * getKey and hasKey report that key to the base class.
 */
package com.daldaro.aspectlibrary.db.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "customer_role_priv".
*/
public class CustomerRolePrivDao extends AbstractDao<CustomerRolePriv, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "customer_role_priv";

    /**
     * Properties of entity CustomerRolePriv.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag true tie this property to _id. The ordinals here
         * match the column order in createTable and the cursor offsets in readEntity, so a new
         * column must take the next ordinal in all three places.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property OpId = new Property(1, String.class, "opId", false, "op_id");
        public final static Property RoleId = new Property(2, String.class, "roleId", false, "role_id");
        /**
         * Integer columns map to boxed Integer fields, so a SQL NULL reads back as null rather
         * than 0.
         */
        public final static Property Priv = new Property(3, Integer.class, "priv", false, "priv");
        public final static Property IsValid = new Property(4, Integer.class, "isValid", false, "is_valid");
        public final static Property PlayTime = new Property(5, Integer.class, "playTime", false, "play_time");
    }


    public CustomerRolePrivDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * DaoSession uses this two-argument form, which also gives the DAO its owning session.
     */
    public CustomerRolePrivDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns a fresh, never-reused id to
        // any row inserted without one.
        db.execSQL("CREATE TABLE " + constraint + "\"customer_role_priv\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"op_id\" TEXT," + // 1: opId
                "\"role_id\" TEXT," + // 2: roleId
                "\"priv\" INTEGER," + // 3: priv
                "\"is_valid\" INTEGER," + // 4: isValid
                "\"play_time\" INTEGER);"); // 5: playTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true yields DROP TABLE IF EXISTS, which avoids an error when the table is
        // absent. Either way, all rows are lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"customer_role_priv\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CustomerRolePriv entity) {
        // The statement can be reused. Without this clear, a field that is null now, and so
        // skipped below, would keep the value bound for the previous entity instead of becoming
        // NULL.
        stmt.clearBindings();
 
        // A null id is left unbound, so SQLite fills _id itself on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String opId = entity.getOpId();
        if (opId != null) {
            stmt.bindString(2, opId);
        }
 
        String roleId = entity.getRoleId();
        if (roleId != null) {
            stmt.bindString(3, roleId);
        }
 
        Integer priv = entity.getPriv();
        if (priv != null) {
            stmt.bindLong(4, priv);
        }
 
        Integer isValid = entity.getIsValid();
        if (isValid != null) {
            stmt.bindLong(5, isValid);
        }
 
        Integer playTime = entity.getPlayTime();
        if (playTime != null) {
            stmt.bindLong(6, playTime);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CustomerRolePriv entity) {
        // Binds the same fields the same way as the DatabaseStatement version above, for the
        // platform SQLiteStatement. The two must change together when columns change.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String opId = entity.getOpId();
        if (opId != null) {
            stmt.bindString(2, opId);
        }
 
        String roleId = entity.getRoleId();
        if (roleId != null) {
            stmt.bindString(3, roleId);
        }
 
        Integer priv = entity.getPriv();
        if (priv != null) {
            stmt.bindLong(4, priv);
        }
 
        Integer isValid = entity.getIsValid();
        if (isValid != null) {
            stmt.bindLong(5, isValid);
        }
 
        Integer playTime = entity.getPlayTime();
        if (playTime != null) {
            stmt.bindLong(6, playTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column. offset lets the row start partway through a wider cursor; for
        // example, with offset 6 the key is read from column 6.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CustomerRolePriv readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset through offset+5 in Properties order, checking
        // isNull on each so SQL NULL stays null. With offset 0, column 3 becomes priv.
        CustomerRolePriv entity = new CustomerRolePriv( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // opId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // roleId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // priv
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // isValid
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5) // playTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CustomerRolePriv entity, int offset) {
        // Refills an existing entity in place with the same column mapping as the form above,
        // overwriting every field including the id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOpId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRoleId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPriv(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setIsValid(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setPlayTime(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CustomerRolePriv entity, long rowId) {
        // Copies the row id SQLite returned onto the entity, so after an insert getKey and hasKey
        // see a key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CustomerRolePriv entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(CustomerRolePriv entity) {
        // Unlike getKey, this dereferences entity, so a null entity throws NullPointerException.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class update existing rows of this table.
        return true;
    }
    
}
