/*
 * Maps rows of the guidebook_event_scheduletrack table to GuideEventTrack objects through
 * greenDAO's AbstractDao. Each row holds an id, an event id and a track id. The bindValues
 * overloads write parameters 1 to 3 and readEntity reads offsets 0 to 2, both in Properties
 * ordinal order. updateKeyAfterInsert copies the database-assigned rowid back into the entity.
 */
package com.sydato.persistence.guide;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "guidebook_event_scheduletrack".
*/
public class GuideEventTrackDao extends AbstractDao<GuideEventTrack, Long> {

    public static final String TABLENAME = "guidebook_event_scheduletrack";

    /**
     * Properties of entity GuideEventTrack.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property EventId = new Property(1, Long.class, "eventId", false, "event_id");
        /**
         * The trackId field is stored in the schedule_id column. Raw SQL must therefore name
         * schedule_id, while QueryBuilder code can use this Property.
         */
        public final static Property TrackId = new Property(2, Long.class, "trackId", false, "schedule_id");
    }

    /**
     * Null when built with the one-argument constructor; its only use here is passing it to
     * entities in attachEntity.
     */
    private DaoSession daoSession;


    public GuideEventTrackDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public GuideEventTrackDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // id as INTEGER PRIMARY KEY aliases SQLite's rowid, so a null id on insert gets a
        // database-assigned value. The other two columns have no constraints.
        db.execSQL("CREATE TABLE " + constraint + "\"guidebook_event_scheduletrack\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"event_id\" INTEGER," + // 1: eventId
                "\"schedule_id\" INTEGER);"); // 2: trackId
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"guidebook_event_scheduletrack\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GuideEventTrack entity) {
        // Clearing resets all parameters to NULL. Without it, fields skipped for being null would
        // keep the previous entity's values on a reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindLong(2, eventId);
        }
 
        Long trackId = entity.getTrackId();
        if (trackId != null) {
            stmt.bindLong(3, trackId);
        }
    }

    /**
     * Mirror of the DatabaseStatement overload for a raw SQLiteStatement; both must change
     * together when a column is added or moved.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GuideEventTrack entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindLong(2, eventId);
        }
 
        Long trackId = entity.getTrackId();
        if (trackId != null) {
            stmt.bindLong(3, trackId);
        }
    }

    @Override
    protected final void attachEntity(GuideEventTrack entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, so the group's first column
        // holds the key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GuideEventTrack readEntity(Cursor cursor, int offset) {
        GuideEventTrack entity = new GuideEventTrack(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // eventId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // trackId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GuideEventTrack entity, int offset) {
        // Uses the same offsets as the constructor-based overload, for refreshing an existing
        // instance.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEventId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTrackId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GuideEventTrack entity, long rowId) {
        // rowId is the value SQLite assigned on insert, which for an INTEGER PRIMARY KEY table is
        // the id itself.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GuideEventTrack entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GuideEventTrack entity) {
        // Unlike getKey, this dereferences the entity and requires it to be non-null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
