/*
 * Maps Region objects to the region table through greenDAO's AbstractDao, keyed by a Long. Its
 * schema carries constraints the other tables lack: region_id is UNIQUE, and region_name and
 * is_valid are NOT NULL. The binding and reading code follows those constraints. regionName and
 * isValid are bound with no null check and read with no isNull check, while the other fields are
 * skipped when null on write and come back as null on read. Property ordinal n maps to statement
 * parameter n+1 and to cursor column offset+n throughout.
 */
package cn.net.norsaza.comm.db.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "region".
*/
public class RegionDao extends AbstractDao<Region, Long> {

    public static final String TABLENAME = "region";

    /**
     * Properties of entity Region.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 6 must line up with the createTable column order and the readEntity
         * offsets. IsValid is a primitive int, so it has no null state.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RegionId = new Property(1, String.class, "regionId", false, "region_id");
        public final static Property RegionName = new Property(2, String.class, "regionName", false, "region_name");
        public final static Property ParentId = new Property(3, String.class, "parentId", false, "parent_id");
        public final static Property TreeLevel = new Property(4, String.class, "treeLevel", false, "tree_level");
        public final static Property Version = new Property(5, String.class, "version", false, "version");
        public final static Property IsValid = new Property(6, int.class, "isValid", false, "is_valid");
    }


    public RegionDao(DaoConfig config) {
        super(config);
    }
    
    public RegionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Adds IF NOT EXISTS when requested, so the call does nothing if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id has no AUTOINCREMENT: it is still SQLite's row id, but ids freed by deleting the
        // highest rows can be reused. Because region_id is UNIQUE, inserting a second row with the
        // same non-null region_id fails with a constraint error.
        db.execSQL("CREATE TABLE " + constraint + "\"region\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"region_id\" TEXT UNIQUE ," + // 1: regionId
                "\"region_name\" TEXT NOT NULL ," + // 2: regionName
                "\"parent_id\" TEXT," + // 3: parentId
                "\"tree_level\" TEXT," + // 4: treeLevel
                "\"version\" TEXT," + // 5: version
                "\"is_valid\" INTEGER NOT NULL );"); // 6: isValid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, the drop fails if the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"region\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Region entity) {
        // Clears the previous entity's bindings, so a null optional field is written as NULL
        // rather than a leftover value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, so SQLite picks the row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String regionId = entity.getRegionId();
        if (regionId != null) {
            stmt.bindString(2, regionId);
        }
        // Bound without a null check because region_name is NOT NULL. On Android, bindString
        // rejects a null value with an IllegalArgumentException, so regionName must be set before
        // insert or update.
        stmt.bindString(3, entity.getRegionName());
 
        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(4, parentId);
        }
 
        String treeLevel = entity.getTreeLevel();
        if (treeLevel != null) {
            stmt.bindString(5, treeLevel);
        }
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(6, version);
        }
        // The int is widened to long for bindLong and always bound; for example, 1 is stored as
        // INTEGER 1.
        stmt.bindLong(7, entity.getIsValid());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Region entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String regionId = entity.getRegionId();
        if (regionId != null) {
            stmt.bindString(2, regionId);
        }
        stmt.bindString(3, entity.getRegionName());
 
        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(4, parentId);
        }
 
        String treeLevel = entity.getTreeLevel();
        if (treeLevel != null) {
            stmt.bindString(5, treeLevel);
        }
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(6, version);
        }
        stmt.bindLong(7, entity.getIsValid());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from column offset+0. Offset 0 is the usual case when the cursor holds
        // only this table's columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Region readEntity(Cursor cursor, int offset) {
        // regionName and isValid skip the isNull check because their columns are NOT NULL. The
        // other columns map SQL NULL to a null reference.
        Region entity = new Region(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // regionId
            cursor.getString(offset + 2), // regionName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // parentId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // treeLevel
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // version
            cursor.getInt(offset + 6) // isValid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Region entity, int offset) {
        // In-place variant of the constructor path, using the same offsets and the same NOT NULL
        // assumptions.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRegionId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRegionName(cursor.getString(offset + 2));
        entity.setParentId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTreeLevel(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setVersion(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsValid(cursor.getInt(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Region entity, long rowId) {
        // The insert's row id equals _id for this INTEGER PRIMARY KEY, so the entity gets its
        // assigned key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Region entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Region entity) {
        // Requires a non-null entity; true only once an id has been set or assigned by insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Lets the DAO write generated keys and reloaded values back into Region instances.
        return true;
    }
    
}
