/*
 * Maps GuideLocation objects to and from the guidebook_location SQLite table for greenDAO.
 * createTable and dropTable manage the schema. The bindValues overloads write an entity's fields
 * into an insert or update statement, and readKey and readEntity rebuild keys and entities from
 * cursor rows. Properties, the CREATE TABLE statement, the bind positions and the cursor offsets
 * all share one column order, so a column change has to be made in all four places. After an
 * insert, the new row id is written back into the entity as its key.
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
 * DAO for table "guidebook_location".
*/
public class GuideLocationDao extends AbstractDao<GuideLocation, Long> {

    public static final String TABLENAME = "guidebook_location";

    /**
     * Properties of entity GuideLocation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column ordinal: cursor reads use offset plus ordinal, and
         * statement binds use ordinal plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property GuideId = new Property(1, Integer.class, "guideId", false, "guide_id");
        public final static Property Name = new Property(2, String.class, "name", false, "name");
        /**
         * The Java name is locationType but the column is locType, so query builders reach that
         * column through this property.
         */
        public final static Property LocationType = new Property(3, String.class, "locationType", false, "locType");
        public final static Property Latitude = new Property(4, Float.class, "latitude", false, "latitude");
        public final static Property Longitude = new Property(5, Float.class, "longitude", false, "longitude");
        public final static Property MapRef = new Property(6, Long.class, "mapRef", false, "map_ref");
    }


    public GuideLocationDao(DaoConfig config) {
        super(config);
    }
    
    public GuideLocationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is, so changing its columns needs
        // a drop first.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // id is declared INTEGER PRIMARY KEY, which SQLite treats as the rowid, so an insert with
        // a null id gets an id assigned by SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"guidebook_location\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"guide_id\" INTEGER," + // 1: guideId
                "\"name\" TEXT," + // 2: name
                "\"locType\" TEXT," + // 3: locationType
                "\"latitude\" REAL," + // 4: latitude
                "\"longitude\" REAL," + // 5: longitude
                "\"map_ref\" INTEGER);"); // 6: mapRef
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"guidebook_location\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GuideLocation entity) {
        // Clearing first matters because null fields are skipped rather than bound. Without it, a
        // reused statement would keep the previous entity's value in that slot; cleared slots bind
        // as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Positions are 1-based: id goes to 1 and mapRef to 7.
            stmt.bindLong(1, id);
        }
 
        Integer guideId = entity.getGuideId();
        if (guideId != null) {
            stmt.bindLong(2, guideId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String locationType = entity.getLocationType();
        if (locationType != null) {
            stmt.bindString(4, locationType);
        }
 
        Float latitude = entity.getLatitude();
        if (latitude != null) {
            // The Float is widened to double for the REAL column and narrowed back by getFloat on
            // read, so only float precision survives a round trip.
            stmt.bindDouble(5, latitude);
        }
 
        Float longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(6, longitude);
        }
 
        Long mapRef = entity.getMapRef();
        if (mapRef != null) {
            stmt.bindLong(7, mapRef);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GuideLocation entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer guideId = entity.getGuideId();
        if (guideId != null) {
            stmt.bindLong(2, guideId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String locationType = entity.getLocationType();
        if (locationType != null) {
            stmt.bindString(4, locationType);
        }
 
        Float latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(5, latitude);
        }
 
        Float longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(6, longitude);
        }
 
        Long mapRef = entity.getMapRef();
        if (mapRef != null) {
            stmt.bindLong(7, mapRef);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block at offset; a NULL id reads back as
        // null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GuideLocation readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so one row can hold several
        // entities' columns side by side; description is not read.
        GuideLocation entity = new GuideLocation( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // guideId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // locationType
            cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4), // latitude
            cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5), // longitude
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // mapRef
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GuideLocation entity, int offset) {
        // Refreshes an existing instance in place from the same column positions the constructing
        // overload uses.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGuideId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLocationType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLatitude(cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4));
        entity.setLongitude(cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5));
        entity.setMapRef(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GuideLocation entity, long rowId) {
        // Copies the row id SQLite assigned into the entity: an insert that produced row 12 leaves
        // getId() returning 12.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GuideLocation entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GuideLocation entity) {
        // Unlike getKey, this dereferences the entity, so it expects a non-null argument.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing rows through this DAO, not only insert and
        // delete them.
        return true;
    }

}
