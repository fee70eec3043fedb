/*
 * Maps GuideLocationMetadata to the guidebook_location_metadata table for greenDAO's AbstractDao,
 * keyed by the Long id column. createTable and dropTable issue the DDL. bindValues copies an
 * entity's fields into a prepared statement, and readEntity and readKey copy a cursor row back.
 * updateKeyAfterInsert writes the new row id into the entity. One column order runs through all of
 * these: the Properties ordinals, the CREATE TABLE columns, the bind indexes (ordinal plus one)
 * and the cursor offsets must stay in step, or values land in the wrong field.
 */
package com.sydato.persistence.guide;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "guidebook_location_metadata".
*/
public class GuideLocationMetadataDao extends AbstractDao<GuideLocationMetadata, Long> {

    /**
     * createTable and dropTable spell this name out literally rather than using this constant.
     */
    public static final String TABLENAME = "guidebook_location_metadata";

    /**
     * Properties of entity GuideLocationMetadata.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property holds the ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal is the cursor offset and ordinal plus one is the bind index:
         * ObjectType, for example, is offset 3 and parameter 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property LocationId = new Property(1, Long.class, "locationId", false, "loc_id");
        public final static Property ObjectId = new Property(2, Long.class, "objectId", false, "obj_id");
        public final static Property ObjectType = new Property(3, String.class, "objectType", false, "obj_type");
        public final static Property Name = new Property(4, String.class, "name", false, "name");
        public final static Property Url = new Property(5, String.class, "url", false, "url");
    }


    public GuideLocationMetadataDao(DaoConfig config) {
        super(config);
    }
    
    public GuideLocationMetadataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // id is INTEGER PRIMARY KEY, so SQLite uses it as the rowid and assigns one when a NULL id
        // is inserted. No other column carries a constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"guidebook_location_metadata\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"loc_id\" INTEGER," + // 1: locationId
                "\"obj_id\" INTEGER," + // 2: objectId
                "\"obj_type\" TEXT," + // 3: objectType
                "\"name\" TEXT," + // 4: name
                "\"url\" TEXT);"); // 5: url
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there fails with an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"guidebook_location_metadata\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GuideLocationMetadata entity) {
        // A null field below is skipped rather than bound. Clearing first is what leaves that
        // parameter NULL instead of a value bound by an earlier call.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, which lets the INTEGER PRIMARY KEY take a fresh rowid
        // on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long locationId = entity.getLocationId();
        if (locationId != null) {
            stmt.bindLong(2, locationId);
        }
 
        Long objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindLong(3, objectId);
        }
 
        String objectType = entity.getObjectType();
        if (objectType != null) {
            stmt.bindString(4, objectType);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(6, url);
        }
    }

    /**
     * Binds the same indexes as the DatabaseStatement overload, but on Android's SQLiteStatement
     * directly. Any column change has to be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GuideLocationMetadata entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long locationId = entity.getLocationId();
        if (locationId != null) {
            stmt.bindLong(2, locationId);
        }
 
        Long objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindLong(3, objectId);
        }
 
        String objectType = entity.getObjectType();
        if (objectType != null) {
            stmt.bindString(4, objectType);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(6, url);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, and the key is the first
        // of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GuideLocationMetadata readEntity(Cursor cursor, int offset) {
        // Reads columns offset through offset+5 in Property order; with offset 6, for example, url
        // comes from column 11. isNull is checked first so that an SQL NULL stays a Java null
        // instead of being read as a number or string.
        GuideLocationMetadata entity = new GuideLocationMetadata( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // locationId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // objectId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // objectType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // url
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GuideLocationMetadata entity, int offset) {
        // Refills an existing instance from the same columns, overwriting every field including
        // the id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLocationId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setObjectId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setObjectType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GuideLocationMetadata entity, long rowId) {
        // rowId is the id SQLite assigned on insert. Storing it makes hasKey return true for this
        // entity from then on.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GuideLocationMetadata entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GuideLocationMetadata entity) {
        // Unlike getKey, this dereferences entity directly, so entity must not be null here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Instances are mutable through setters, which updateKeyAfterInsert and the refilling
        // readEntity both rely on.
        return true;
    }

}
