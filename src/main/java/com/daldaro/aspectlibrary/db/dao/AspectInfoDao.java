/*
 * Moves AspectInfo track records between Java objects and the aspect_info SQLite table for
 * greenDAO's AbstractDao. On write, bindValues turns the entity's 34 fields into statement
 * parameters 1 to 34 and leaves null fields as SQL NULL; after an insert, updateKeyAfterInsert
 * puts the new row id back into the entity. On read, readKey and both readEntity methods pull the
 * same fields from a cursor, starting at a given column offset. Properties, createTable,
 * bindValues and readEntity must keep one column order: a field's ordinal is its cursor position
 * past the offset, and its bind index is that ordinal plus one.
 */
package com.daldaro.aspectlibrary.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.daldaro.aspectlibrary.db.DaoSession;
import com.daldaro.aspectlibrary.db.entity.AspectInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps AspectInfo (one stored track record) to the aspect_info table, in the form greenDAO
 * generates: the Property ordinals follow the column order of createTable.
 */
public class AspectInfoDao extends AbstractDao<AspectInfo, Long> {

    /**
     * greenDAO's DaoConfig reads this static field to build its statements, so it must match the
     * table name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "aspect_info";

    /**
     * DaoConfig reads these fields and places each Property by its ordinal, so ordinals must run 0
     * to 33 once each; the arguments are ordinal, Java type, field name, primary-key flag and
     * column name.
     */
    public static class Properties {
        /**
         * Only the key sets the primary-key flag; its column is _id, the name Android cursor
         * adapters look for, and a null value lets SQLite assign the next row id.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * From here on the column is the field name in upper snake case, e.g. customerId becomes
         * CUSTOMER_ID; ordinal 1 means cursor column offset + 1 and bind index 2.
         */
        public static final Property CustomerId = new Property(1, String.class, "customerId", false, "CUSTOMER_ID");
        public static final Property SessionId = new Property(2, String.class, "sessionId", false, "SESSION_ID");
        public static final Property TriggerType = new Property(3, String.class, "triggerType", false, "TRIGGER_TYPE");
        public static final Property TriggerName = new Property(4, String.class, "triggerName", false, "TRIGGER_NAME");
        public static final Property ActionId = new Property(5, String.class, "actionId", false, "ACTION_ID");
        public static final Property Keyword = new Property(6, String.class, "keyword", false, "KEYWORD");
        public static final Property ItemIndex = new Property(7, String.class, "itemIndex", false, "ITEM_INDEX");
        public static final Property Param = new Property(8, String.class, "param", false, "PARAM");
        public static final Property ScenarioPush = new Property(9, String.class, "scenarioPush", false, "SCENARIO_PUSH");
        public static final Property RefId = new Property(10, String.class, "refId", false, "REF_ID");
        public static final Property RefType = new Property(11, String.class, "refType", false, "REF_TYPE");
        public static final Property BrowseType = new Property(12, String.class, "browseType", false, "BROWSE_TYPE");
        public static final Property BrowseTypeUrl = new Property(13, String.class, "browseTypeUrl", false, "BROWSE_TYPE_URL");
        public static final Property BrowTypeSource = new Property(14, String.class, "browTypeSource", false, "BROW_TYPE_SOURCE");
        public static final Property BrowseTypeSourceUrl = new Property(15, String.class, "browseTypeSourceUrl", false, "BROWSE_TYPE_SOURCE_URL");
        public static final Property ToLocation = new Property(16, String.class, "toLocation", false, "TO_LOCATION");
        public static final Property SrcLocation = new Property(17, String.class, "srcLocation", false, "SRC_LOCATION");
        public static final Property OpIp = new Property(18, String.class, "opIp", false, "OP_IP");
        public static final Property OpenTime = new Property(19, String.class, "openTime", false, "OPEN_TIME");
        public static final Property OpDesc = new Property(20, String.class, "opDesc", false, "OP_DESC");
        public static final Property NetVersion = new Property(21, String.class, "netVersion", false, "NET_VERSION");
        public static final Property Telecom = new Property(22, String.class, "telecom", false, "TELECOM");
        public static final Property ProVersion = new Property(23, String.class, "proVersion", false, "PRO_VERSION");
        /**
         * Latitude and longitude are the only Float properties, held in REAL columns; every other
         * non-key property is a String in a TEXT column.
         */
        public static final Property Latitude = new Property(24, Float.class, "latitude", false, "LATITUDE");
        public static final Property Longitude = new Property(25, Float.class, "longitude", false, "LONGITUDE");
        public static final Property OsVersion = new Property(26, String.class, "osVersion", false, "OS_VERSION");
        /**
         * The field is tVersion, so its accessors are getTVersion and setTVersion and its column
         * is T_VERSION.
         */
        public static final Property TVersion = new Property(27, String.class, "tVersion", false, "T_VERSION");
        public static final Property VisitSiteId = new Property(28, String.class, "visitSiteId", false, "VISIT_SITE_ID");
        public static final Property OpSource = new Property(29, String.class, "opSource", false, "OP_SOURCE");
        public static final Property DeviceToken = new Property(30, String.class, "deviceToken", false, "DEVICE_TOKEN");
        public static final Property CurrentDate = new Property(31, String.class, "currentDate", false, "CURRENT_DATE");
        public static final Property Token = new Property(32, String.class, "token", false, "TOKEN");
        /**
         * Ordinal 33 is the last; a new column needs ordinal 34 here, a matching entry at the end
         * of createTable, bind index 35 in bindValues, offset + 34 in both readEntity methods and
         * a new AspectInfo constructor argument in the same place.
         */
        public static final Property TimeZone = new Property(33, String.class, "timeZone", false, "TIME_ZONE");
    }

    /**
     * Builds the DAO from its table configuration alone, with no session passed on.
     */
    public AspectInfoDao(DaoConfig config) {
        super(config);
    }

    /**
     * Passes the owning session to AbstractDao along with the configuration.
     */
    public AspectInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Writes the columns in ordinal order, key first, with LATITUDE and LONGITUDE as REAL and the
     * rest as TEXT. With ifNotExists true the statement does nothing when aspect_info already
     * exists, so it cannot add columns to an older table; with false, SQLite raises an error if
     * the table is there. AUTOINCREMENT keeps SQLite from handing out the ids of deleted rows
     * again.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"aspect_info\" (" + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + "\"CUSTOMER_ID\" TEXT," + "\"SESSION_ID\" TEXT," + "\"TRIGGER_TYPE\" TEXT," + "\"TRIGGER_NAME\" TEXT," + "\"ACTION_ID\" TEXT," + "\"KEYWORD\" TEXT," + "\"ITEM_INDEX\" TEXT," + "\"PARAM\" TEXT," + "\"SCENARIO_PUSH\" TEXT," + "\"REF_ID\" TEXT," + "\"REF_TYPE\" TEXT," + "\"BROWSE_TYPE\" TEXT," + "\"BROWSE_TYPE_URL\" TEXT," + "\"BROW_TYPE_SOURCE\" TEXT," + "\"BROWSE_TYPE_SOURCE_URL\" TEXT," + "\"TO_LOCATION\" TEXT," + "\"SRC_LOCATION\" TEXT," + "\"OP_IP\" TEXT," + "\"OPEN_TIME\" TEXT," + "\"OP_DESC\" TEXT," + "\"NET_VERSION\" TEXT," + "\"TELECOM\" TEXT," + "\"PRO_VERSION\" TEXT," + "\"LATITUDE\" REAL," + "\"LONGITUDE\" REAL," + "\"OS_VERSION\" TEXT," + "\"T_VERSION\" TEXT," + "\"VISIT_SITE_ID\" TEXT," + "\"OP_SOURCE\" TEXT," + "\"DEVICE_TOKEN\" TEXT," + "\"CURRENT_DATE\" TEXT," + "\"TOKEN\" TEXT," + "\"TIME_ZONE\" TEXT);");
    }

    /**
     * With ifExists false, dropping a table that is not there raises an SQL error; with true it
     * does nothing. Every stored record goes with the table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"aspect_info\"");
    }

    /**
     * Binds each field to parameter ordinal + 1, since SQLite numbers parameters from 1: id goes
     * to 1, customerId to 2, timeZone to 34. A null field is not bound at all, so its parameter
     * stays NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, AspectInfo entity) {
        // A statement can be reused for many entities and SQLite keeps earlier bindings until they
        // are cleared; without this, a null field of this entity would be written with the
        // previous entity's value.
        stmt.clearBindings();
        // With a null id, parameter 1 stays NULL, so an insert lets SQLite choose the row id; a
        // set id is written as given.
        Long idValue = entity.getId();
        if (idValue != null) {
            stmt.bindLong(1, idValue);
        }
        String customerIdValue = entity.getCustomerId();
        if (customerIdValue != null) {
            stmt.bindString(2, customerIdValue);
        }
        String sessionIdValue = entity.getSessionId();
        if (sessionIdValue != null) {
            stmt.bindString(3, sessionIdValue);
        }
        String triggerTypeValue = entity.getTriggerType();
        if (triggerTypeValue != null) {
            stmt.bindString(4, triggerTypeValue);
        }
        String triggerNameValue = entity.getTriggerName();
        if (triggerNameValue != null) {
            stmt.bindString(5, triggerNameValue);
        }
        String actionIdValue = entity.getActionId();
        if (actionIdValue != null) {
            stmt.bindString(6, actionIdValue);
        }
        String keywordValue = entity.getKeyword();
        if (keywordValue != null) {
            stmt.bindString(7, keywordValue);
        }
        String itemIndexValue = entity.getItemIndex();
        if (itemIndexValue != null) {
            stmt.bindString(8, itemIndexValue);
        }
        String paramValue = entity.getParam();
        if (paramValue != null) {
            stmt.bindString(9, paramValue);
        }
        String scenarioPushValue = entity.getScenarioPush();
        if (scenarioPushValue != null) {
            stmt.bindString(10, scenarioPushValue);
        }
        String refIdValue = entity.getRefId();
        if (refIdValue != null) {
            stmt.bindString(11, refIdValue);
        }
        String refTypeValue = entity.getRefType();
        if (refTypeValue != null) {
            stmt.bindString(12, refTypeValue);
        }
        String browseTypeValue = entity.getBrowseType();
        if (browseTypeValue != null) {
            stmt.bindString(13, browseTypeValue);
        }
        String browseTypeUrlValue = entity.getBrowseTypeUrl();
        if (browseTypeUrlValue != null) {
            stmt.bindString(14, browseTypeUrlValue);
        }
        String browTypeSourceValue = entity.getBrowTypeSource();
        if (browTypeSourceValue != null) {
            stmt.bindString(15, browTypeSourceValue);
        }
        String browseTypeSourceUrlValue = entity.getBrowseTypeSourceUrl();
        if (browseTypeSourceUrlValue != null) {
            stmt.bindString(16, browseTypeSourceUrlValue);
        }
        String toLocationValue = entity.getToLocation();
        if (toLocationValue != null) {
            stmt.bindString(17, toLocationValue);
        }
        String srcLocationValue = entity.getSrcLocation();
        if (srcLocationValue != null) {
            stmt.bindString(18, srcLocationValue);
        }
        String opIpValue = entity.getOpIp();
        if (opIpValue != null) {
            stmt.bindString(19, opIpValue);
        }
        String openTimeValue = entity.getOpenTime();
        if (openTimeValue != null) {
            stmt.bindString(20, openTimeValue);
        }
        String opDescValue = entity.getOpDesc();
        if (opDescValue != null) {
            stmt.bindString(21, opDescValue);
        }
        String netVersionValue = entity.getNetVersion();
        if (netVersionValue != null) {
            stmt.bindString(22, netVersionValue);
        }
        String telecomValue = entity.getTelecom();
        if (telecomValue != null) {
            stmt.bindString(23, telecomValue);
        }
        String proVersionValue = entity.getProVersion();
        if (proVersionValue != null) {
            stmt.bindString(24, proVersionValue);
        }
        // Float widens to double for bindDouble; the REAL column keeps that double exactly and
        // readEntity narrows it back with getFloat, so 31.23f is read back as the same float.
        Float latitudeValue = entity.getLatitude();
        if (latitudeValue != null) {
            stmt.bindDouble(25, latitudeValue);
        }
        // Longitude takes the same Float-to-REAL path, at parameter 26.
        Float longitudeValue = entity.getLongitude();
        if (longitudeValue != null) {
            stmt.bindDouble(26, longitudeValue);
        }
        String osVersionValue = entity.getOsVersion();
        if (osVersionValue != null) {
            stmt.bindString(27, osVersionValue);
        }
        String tVersionValue = entity.getTVersion();
        if (tVersionValue != null) {
            stmt.bindString(28, tVersionValue);
        }
        String visitSiteIdValue = entity.getVisitSiteId();
        if (visitSiteIdValue != null) {
            stmt.bindString(29, visitSiteIdValue);
        }
        String opSourceValue = entity.getOpSource();
        if (opSourceValue != null) {
            stmt.bindString(30, opSourceValue);
        }
        String deviceTokenValue = entity.getDeviceToken();
        if (deviceTokenValue != null) {
            stmt.bindString(31, deviceTokenValue);
        }
        String currentDateValue = entity.getCurrentDate();
        if (currentDateValue != null) {
            stmt.bindString(32, currentDateValue);
        }
        String tokenValue = entity.getToken();
        if (tokenValue != null) {
            stmt.bindString(33, tokenValue);
        }
        // Parameter 34 is the last; the bind count must equal the 34 columns of the insert
        // statement greenDAO builds from Properties.
        String timeZoneValue = entity.getTimeZone();
        if (timeZoneValue != null) {
            stmt.bindString(34, timeZoneValue);
        }
    }

    /**
     * Wraps the raw Android statement in greenDAO's StandardDatabaseStatement so both statement
     * types share the one binding routine above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AspectInfo entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    /**
     * offset is the entity's first column, which holds the key; a NULL there gives null instead of
     * a number.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    /**
     * Creates a new AspectInfo from 34 cursor columns starting at offset: with offset 0, column 0
     * is the id and column 33 the time zone, and a nonzero offset lets the entity start further
     * along a wider row. Arguments reach the constructor in ordinal order, so its parameter order
     * must stay the same as Properties. Each column is tested with isNull first, so a NULL value
     * reaches the entity as null and not as a number or text.
     */
    @Override
    public AspectInfo readEntity(Cursor cursor, int offset) {
        return new AspectInfo(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10),
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11),
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12),
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13),
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14),
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15),
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16),
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17),
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18),
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19),
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20),
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21),
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22),
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23),
                cursor.isNull(offset + 24) ? null : cursor.getFloat(offset + 24),
                cursor.isNull(offset + 25) ? null : cursor.getFloat(offset + 25),
                cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26),
                cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27),
                cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28),
                cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29),
                cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30),
                cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31),
                cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32),
                cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
    }

    /**
     * Refills an existing AspectInfo in place instead of creating one; every field is set, so a
     * NULL column clears any value the object held before.
     */
    @Override
    public void readEntity(Cursor cursor, AspectInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCustomerId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSessionId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTriggerType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTriggerName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setActionId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setKeyword(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setItemIndex(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setParam(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setScenarioPush(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRefId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRefType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setBrowseType(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setBrowseTypeUrl(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setBrowTypeSource(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setBrowseTypeSourceUrl(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setToLocation(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setSrcLocation(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setOpIp(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setOpenTime(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setOpDesc(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setNetVersion(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setTelecom(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setProVersion(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        // Latitude and longitude come back through getFloat, matching the Float fields that
        // bindValues bound with bindDouble.
        entity.setLatitude(cursor.isNull(offset + 24) ? null : cursor.getFloat(offset + 24));
        entity.setLongitude(cursor.isNull(offset + 25) ? null : cursor.getFloat(offset + 25));
        entity.setOsVersion(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setTVersion(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setVisitSiteId(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setOpSource(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setDeviceToken(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setCurrentDate(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setToken(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setTimeZone(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
    }

    /**
     * Runs after an insert: SQLite's new row id, e.g. 42, is written into the entity and returned
     * as its key, so a later update or delete by key reaches that row.
     */
    @Override
    protected final Long updateKeyAfterInsert(AspectInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Gives null both for a null entity and for one that has no id yet.
     */
    @Override
    public Long getKey(AspectInfo entity) {
        return entity != null ? entity.getId() : null;
    }

    /**
     * Unlike getKey, expects a non-null entity; true means the entity carries an id and so maps to
     * a row.
     */
    @Override
    public boolean hasKey(AspectInfo entity) {
        return entity.getId() != null;
    }

    /**
     * Returns true, so AbstractDao treats AspectInfo rows as updateable by key.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
