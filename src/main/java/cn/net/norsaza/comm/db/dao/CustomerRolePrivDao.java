/*
 * Maps CustomerRolePriv objects to the customer_role_priv SQLite table through greenDAO's
 * AbstractDao, keyed by a Long row id. Each row holds two text ids and two nullable integer
 * columns, priv and is_valid. The static methods create or drop the table. The base class drives
 * the rest: bindValues writes an entity's fields into a statement, readKey and readEntity read
 * them back from a cursor at a given offset, and updateKeyAfterInsert stores the new row id on the
 * entity. The same five-column order is used in Properties, the CREATE statement, the binds and
 * the reads.
 */
package cn.net.norsaza.comm.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.net.norsaza.comm.db.entity.CustomerRolePriv;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "customer_role_priv".
*/
public class CustomerRolePrivDao extends AbstractDao<CustomerRolePriv, Long> {

    public static final String TABLENAME = "customer_role_priv";

    /**
     * Properties of entity CustomerRolePriv.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property OpId = new Property(1, String.class, "opId", false, "op_id");
        public final static Property RoleId = new Property(2, String.class, "roleId", false, "role_id");
        /**
         * priv and isValid are Integer, not int, so a missing value stays null in the entity and
         * NULL in the table.
         */
        public final static Property Priv = new Property(3, Integer.class, "priv", false, "priv");
        public final static Property IsValid = new Property(4, Integer.class, "isValid", false, "is_valid");
    }


    public CustomerRolePrivDao(DaoConfig config) {
        super(config);
    }
    
    public CustomerRolePrivDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"customer_role_priv\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"op_id\" TEXT," + // 1: opId
                "\"role_id\" TEXT," + // 2: roleId
                "\"priv\" INTEGER," + // 3: priv
                "\"is_valid\" INTEGER);"); // 4: isValid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"customer_role_priv\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CustomerRolePriv entity) {
        // Parameters left unbound after the clear are NULL, which is how a null field, including a
        // null id, reaches the table.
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
            // The Integer is unboxed and widened to long for binding, for example 3 becomes 3L. It
            // is read back with getInt, which holds because only int values are written.
            stmt.bindLong(4, priv);
        }
 
        Integer isValid = entity.getIsValid();
        if (isValid != null) {
            stmt.bindLong(5, isValid);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CustomerRolePriv entity) {
        // Adapts the Android statement type and reuses the DatabaseStatement overload, so both
        // paths bind identically.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CustomerRolePriv readEntity(Cursor cursor, int offset) {
        CustomerRolePriv entity = new CustomerRolePriv(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // opId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // roleId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // priv
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4) // isValid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CustomerRolePriv entity, int offset) {
        // Overwrites every field of the given entity from the row at offset. Fields whose columns
        // are NULL are reset to null, not left unchanged.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOpId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRoleId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPriv(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setIsValid(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CustomerRolePriv entity, long rowId) {
        // The row id SQLite returned for the insert becomes the entity's id, so later calls to
        // getKey and hasKey on this object see it as stored.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CustomerRolePriv entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(CustomerRolePriv entity) {
        // The base class uses this to tell stored entities from new ones. A null entity throws
        // NullPointerException here.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
