/*
 * Maps GuideTourStop objects to rows of the guidebook_tour_stop table through greenDAO.
 * createTable and dropTable manage the schema, the two bindValues overloads copy an entity's seven
 * persisted fields into a prepared statement, and the readEntity methods rebuild an entity from a
 * cursor row. All of these share one column order: id, tour_id, name, description, latitude,
 * longitude, rank. The Properties ordinals, the CREATE TABLE list, the bind indices and the cursor
 * offsets must change together. The transient stopImage field has no column, so it is never
 * written or read here.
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
 * DAO for table "guidebook_tour_stop".
*/
public class GuideTourStopDao extends AbstractDao<GuideTourStop, Long> {

    /**
     * Must match the table name that createTable and dropTable repeat as a literal.
     */
    public static final String TABLENAME = "guidebook_tour_stop";

    /**
     * Properties of entity GuideTourStop.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the 0-based column ordinal and the last is the SQL column name.
         * The read column is ordinal plus cursor offset, and the bind index is ordinal plus one,
         * so Id binds at 1 and Rank at 7.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property TourId = new Property(1, Long.class, "tourId", false, "tour_id");
        public final static Property Name = new Property(2, String.class, "name", false, "name");
        public final static Property Description = new Property(3, String.class, "description", false, "description");
        public final static Property Latitude = new Property(4, Double.class, "latitude", false, "latitude");
        public final static Property Longitude = new Property(5, Double.class, "longitude", false, "longitude");
        public final static Property Rank = new Property(6, Integer.class, "rank", false, "rank");
    }


    public GuideTourStopDao(DaoConfig config) {
        super(config);
    }
    
    public GuideTourStopDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With an empty prefix, CREATE TABLE fails when the table already exists; "IF NOT EXISTS "
        // turns that case into a no-op.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An "id" declared INTEGER PRIMARY KEY is SQLite's rowid alias, so a row inserted with no
        // bound id gets a fresh rowid, which updateKeyAfterInsert copies back. No column is NOT
        // NULL, so any other field may be stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"guidebook_tour_stop\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"tour_id\" INTEGER," + // 1: tourId
                "\"name\" TEXT," + // 2: name
                "\"description\" TEXT," + // 3: description
                "\"latitude\" REAL," + // 4: latitude
                "\"longitude\" REAL," + // 5: longitude
                "\"rank\" INTEGER);"); // 6: rank
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"guidebook_tour_stop\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GuideTourStop entity) {
        // Statements are reused, so bindings are cleared first; a field skipped below because it
        // is null is then bound as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long tourId = entity.getTourId();
        if (tourId != null) {
            stmt.bindLong(2, tourId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }
 
        Double latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(5, latitude);
        }
 
        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(6, longitude);
        }
 
        Integer rank = entity.getRank();
        if (rank != null) {
            // The Integer rank is widened to long for binding; index 7 is Property ordinal 6 plus
            // one.
            stmt.bindLong(7, rank);
        }
    }

    /**
     * Does the same binding on Android's own SQLiteStatement; both overloads must stay in step
     * when a column is added or moved.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GuideTourStop entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long tourId = entity.getTourId();
        if (tourId != null) {
            stmt.bindLong(2, tourId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }
 
        Double latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(5, latitude);
        }
 
        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(6, longitude);
        }
 
        Integer rank = entity.getRank();
        if (rank != null) {
            stmt.bindLong(7, rank);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset+0; isNull is checked first so a NULL id comes back as null, not
        // as a primitive read.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GuideTourStop readEntity(Cursor cursor, int offset) {
        // Offset is where this entity's columns begin in the cursor, so queries that select other
        // columns first still read the right ones; with offset 3, rank comes from column 9.
        GuideTourStop entity = new GuideTourStop( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // tourId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // description
            cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4), // latitude
            cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // longitude
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6) // rank
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GuideTourStop entity, int offset) {
        // Refills an existing entity in place with the same mapping, overwriting every persisted
        // field, even with null, and leaving stopImage as it was.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTourId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLatitude(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
        entity.setLongitude(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setRank(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GuideTourStop entity, long rowId) {
        // Writes the SQLite row id into the entity, so an entity inserted without an id holds its
        // assigned key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GuideTourStop entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GuideTourStop entity) {
        // Reads the id directly, so the entity passed in must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
