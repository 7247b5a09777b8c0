/*
 * Maps AccountRecord objects to rows of the tb_account_record SQLite table through greenDAO's
 * AbstractDao, keyed by a Long row id. The static createTable and dropTable calls manage the
 * schema. The base class calls the instance methods: bindValues fills insert and update statements
 * from an entity, readKey and the two readEntity methods rebuild values from a cursor, and
 * updateKeyAfterInsert writes the new row id back. Properties, the CREATE statement, the bind
 * indices and the cursor offsets all share one column order, so adding or moving a column means
 * changing all four together.
 */
package cn.net.norsaza.comm.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.net.norsaza.comm.db.entity.AccountRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "tb_account_record".
*/
public class AccountRecordDao extends AbstractDao<AccountRecord, Long> {

    public static final String TABLENAME = "tb_account_record";

    /**
     * Properties of entity AccountRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AccountNum = new Property(1, String.class, "accountNum", false, "account_num");
        public final static Property CreateTime = new Property(2, String.class, "createTime", false, "create_time");
    }


    public AccountRecordDao(DaoConfig config) {
        super(config);
    }
    
    public AccountRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists true this runs CREATE TABLE IF NOT EXISTS "tb_account_record" (...), so
        // calling it again on an existing table does nothing instead of failing.
        db.execSQL("CREATE TABLE " + constraint + "\"tb_account_record\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"account_num\" TEXT," + // 1: accountNum
                "\"create_time\" TEXT);"); // 2: createTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"tb_account_record\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, AccountRecord entity) {
        // The statement is reused across entities, so bindings are cleared first. Every parameter
        // left unbound below is then NULL rather than the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indices are 1-based, one above the Properties ordinal: id (0) goes to parameter
            // 1, accountNum (1) to 2 and createTime (2) to 3. A null id stays unbound, so on
            // insert SQLite assigns the next AUTOINCREMENT row id.
            stmt.bindLong(1, id);
        }
 
        String accountNum = entity.getAccountNum();
        if (accountNum != null) {
            stmt.bindString(2, accountNum);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(3, createTime);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AccountRecord entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset is where this entity's first column sits in the cursor, 0 for a plain query on
        // this table. The key is read from offset + 0, and a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AccountRecord readEntity(Cursor cursor, int offset) {
        AccountRecord entity = new AccountRecord(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // accountNum
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // createTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AccountRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccountNum(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreateTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(AccountRecord entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AccountRecord entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(AccountRecord entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
