/*
 * Maps Region objects to rows of the SQLite table "region" for greenDAO, which calls these methods
 * when it inserts, updates, loads or refreshes entities. The Properties ordinals, the column order
 * in createTable, the bind indexes in bindValues and the cursor offsets in readEntity all describe
 * one layout: property n is read at offset+n and bound at index n+1. The _id column is the entity
 * key. readKey and getKey return it, and updateKeyAfterInsert writes it back, so a column change
 * must touch all of these places together.
 */
package cn.net.norsaza.comm.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.net.norsaza.comm.db.entity.Region;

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
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name;
         * ParentId, for example, has ordinal 3, so it is read at offset+3 and bound at index 4.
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
        // With ifNotExists true this runs CREATE TABLE IF NOT EXISTS and does nothing on an
        // existing table. _id lacks AUTOINCREMENT, so under SQLite rules ids of deleted rows can
        // be handed out again. region_id is UNIQUE, so inserting a second row with the same
        // non-null region_id fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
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
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"region\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Region entity) {
        // Clearing first means a null field leaves its parameter unbound, which SQLite reads as
        // NULL, instead of keeping a value bound for an earlier entity on a reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String regionId = entity.getRegionId();
        if (regionId != null) {
            stmt.bindString(2, regionId);
        }
        // regionName is bound without a null check, matching its NOT NULL column, so it must be
        // set before insert or update.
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

    /**
     * Same binding for Android's SQLiteStatement; both overloads must keep the same indexes and
     * null handling.
     */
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

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Region readEntity(Cursor cursor, int offset) {
        // offset lets the entity's seven columns start anywhere in the cursor row; regionName and
        // isValid skip the null check because their columns are NOT NULL.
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
        // rowId is what SQLite returned for the insert, and because _id is INTEGER PRIMARY KEY it
        // is the row's id; an entity inserted with a null id and given row 7 ends up with id 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Region entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean hasKey(Region entity) {
        // Unlike getKey this needs a non-null entity; greenDAO's save uses it to pick update when
        // the id is set and insert when it is null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
