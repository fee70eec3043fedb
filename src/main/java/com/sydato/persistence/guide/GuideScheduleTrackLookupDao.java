/*
 * Maps GuideScheduleTrackLookup to the three-column guidebook_event_scheduletrack_lookup table
 * through greenDAO's AbstractDao. bindValues binds id, eventId and scheduleId to parameters 1 to
 * 3, and readEntity reads the same columns from a cursor starting at an offset. The Properties
 * ordinals fix that order. After an insert the SQLite row id is written back as the id. No session
 * is kept, since the entity has no relations.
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
 * DAO for table "guidebook_event_scheduletrack_lookup".
*/
public class GuideScheduleTrackLookupDao extends AbstractDao<GuideScheduleTrackLookup, Long> {

    public static final String TABLENAME = "guidebook_event_scheduletrack_lookup";

    /**
     * Properties of entity GuideScheduleTrackLookup.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the ordinal and must equal the cursor offset used in readEntity;
         * true marks the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property EventId = new Property(1, Long.class, "eventId", false, "event_id");
        public final static Property ScheduleId = new Property(2, Long.class, "scheduleId", false, "schedule_id");
    }


    public GuideScheduleTrackLookupDao(DaoConfig config) {
        super(config);
    }
    
    public GuideScheduleTrackLookupDao(DaoConfig config, DaoSession daoSession) {
        // The session goes only to the base class.
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, the statement does nothing when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // id INTEGER PRIMARY KEY takes SQLite's row id, so an unbound id gets a new one on insert.
        // The two id columns have no constraints, so duplicate pairs can be stored.
        db.execSQL("CREATE TABLE " + constraint + "\"guidebook_event_scheduletrack_lookup\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"event_id\" INTEGER," + // 1: eventId
                "\"schedule_id\" INTEGER);"); // 2: scheduleId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"guidebook_event_scheduletrack_lookup\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GuideScheduleTrackLookup entity) {
        // Clearing first means a null field stays unbound and is stored as NULL, not the value of
        // the previously bound entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindLong(2, eventId);
        }
 
        Long scheduleId = entity.getScheduleId();
        if (scheduleId != null) {
            stmt.bindLong(3, scheduleId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GuideScheduleTrackLookup entity) {
        // The same mapping for the platform statement type; both overloads must stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindLong(2, eventId);
        }
 
        Long scheduleId = entity.getScheduleId();
        if (scheduleId != null) {
            stmt.bindLong(3, scheduleId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, which is first at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GuideScheduleTrackLookup readEntity(Cursor cursor, int offset) {
        // With offset 4, id is column 4, eventId column 5 and scheduleId column 6. isNull keeps
        // NULL as null, not 0.
        GuideScheduleTrackLookup entity = new GuideScheduleTrackLookup( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // eventId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // scheduleId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GuideScheduleTrackLookup entity, int offset) {
        // Refills an existing instance, overwriting all three fields.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEventId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setScheduleId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GuideScheduleTrackLookup entity, long rowId) {
        // Stores SQLite's new row id in the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GuideScheduleTrackLookup entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GuideScheduleTrackLookup entity) {
        // True once an id is set, for example after updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows existing rows to be rewritten through the DAO's update calls.
        return true;
    }

}
