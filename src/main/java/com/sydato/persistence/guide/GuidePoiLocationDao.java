/*
 * Maps GuidePoiLocation to the three-column guidebook_poi_location table through greenDAO's
 * AbstractDao. On write, bindValues binds id, poiId and locationId to parameters 1 to 3. On read,
 * readEntity takes the same columns from a cursor, starting at a given offset. The Properties
 * ordinals, the CREATE TABLE order, the parameter numbers and the cursor offsets all follow one
 * sequence. This DAO keeps its session and hands it to every attached entity, which is what lets
 * getLocation resolve the related row.
 */
package com.sydato.persistence.guide;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;

/** 
 * DAO for table "guidebook_poi_location".
*/
public class GuidePoiLocationDao extends AbstractDao<GuidePoiLocation, Long> {

    public static final String TABLENAME = "guidebook_poi_location";

    /**
     * Properties of entity GuidePoiLocation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the ordinal and must equal the cursor offset that readEntity uses;
         * true marks the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property PoiId = new Property(1, Long.class, "poiId", false, "poi_id");
        public final static Property LocationId = new Property(2, Long.class, "locationId", false, "location_id");
    }

    /**
     * Stays null when the one-argument constructor is used; attachEntity then passes null, and
     * getLocation on such entities throws.
     */
    private DaoSession daoSession;


    public GuidePoiLocationDao(DaoConfig config) {
        super(config);
    }
    
    public GuidePoiLocationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, the statement does nothing if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"guidebook_poi_location\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"poi_id\" INTEGER," + // 1: poiId
                "\"location_id\" INTEGER);"); // 2: locationId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"guidebook_poi_location\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GuidePoiLocation entity) {
        // Statements are reused, so clearing comes first: a null field is then left unbound and
        // stored as NULL, instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // An id column of type INTEGER PRIMARY KEY takes SQLite's row id, so leaving id
            // unbound lets the database choose it on insert.
            stmt.bindLong(1, id);
        }
 
        Long poiId = entity.getPoiId();
        if (poiId != null) {
            stmt.bindLong(2, poiId);
        }
 
        Long locationId = entity.getLocationId();
        if (locationId != null) {
            stmt.bindLong(3, locationId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GuidePoiLocation entity) {
        // The same mapping for the platform statement type; both overloads must stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long poiId = entity.getPoiId();
        if (poiId != null) {
            stmt.bindLong(2, poiId);
        }
 
        Long locationId = entity.getLocationId();
        if (locationId != null) {
            stmt.bindLong(3, locationId);
        }
    }

    @Override
    protected final void attachEntity(GuidePoiLocation entity) {
        super.attachEntity(entity);
        // Runs after the base class attaches the entity, so every entity this DAO hands out can
        // resolve getLocation.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, which is the first one at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GuidePoiLocation readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row; with offset 3, id is column 3,
        // poiId column 4 and locationId column 5. The isNull checks keep SQL NULL as null, not 0.
        GuidePoiLocation entity = new GuidePoiLocation( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // poiId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // locationId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GuidePoiLocation entity, int offset) {
        // Refills an existing instance; the cached location is left as is, but a changed
        // locationId no longer matches its cache key and is reloaded.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPoiId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setLocationId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GuidePoiLocation entity, long rowId) {
        // Stores SQLite's new row id in the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GuidePoiLocation entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GuidePoiLocation entity) {
        // True once an id is set, for example after updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows existing rows to be rewritten through the DAO's update calls.
        return true;
    }

}
