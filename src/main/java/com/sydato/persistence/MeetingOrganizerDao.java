/*
 * Maps MeetingOrganizer objects to the four-column meeting_organizer table for greenDAO's
 * AbstractDao, which calls the binding and reading methods here and stores each inserted row id
 * back on the entity. Columns are addressed by position, so the order in Properties must be the
 * same in createTable, both bindValues methods and both readEntity methods.
 */
package com.sydato.persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "meeting_organizer".
*/
public class MeetingOrganizerDao extends AbstractDao<MeetingOrganizer, Long> {

    public static final String TABLENAME = "meeting_organizer";

    /**
     * Properties of entity MeetingOrganizer.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 3 are the cursor offsets read below and one less than the bind indexes;
         * meetingId and organizerId are Long here, unlike the Integer ids of MeetingInvitation.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property MeetingId = new Property(1, Long.class, "meetingId", false, "meeting_id");
        public final static Property OrganizerId = new Property(2, Long.class, "organizerId", false, "organizer_id");
        public final static Property Name = new Property(3, String.class, "name", false, "name");
    }


    public MeetingOrganizerDao(DaoConfig config) {
        super(config);
    }
    
    public MeetingOrganizerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // id as INTEGER PRIMARY KEY is SQLite's rowid alias, so inserts without an id get one
        // assigned; no column is NOT NULL and no foreign key is declared.
        db.execSQL("CREATE TABLE " + constraint + "\"meeting_organizer\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"meeting_id\" INTEGER," + // 1: meetingId
                "\"organizer_id\" INTEGER," + // 2: organizerId
                "\"name\" TEXT);"); // 3: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"meeting_organizer\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MeetingOrganizer entity) {
        // Cleared first because the statement is reused; a null field is left unbound and so
        // stored as NULL rather than as the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long meetingId = entity.getMeetingId();
        if (meetingId != null) {
            stmt.bindLong(2, meetingId);
        }
 
        Long organizerId = entity.getOrganizerId();
        if (organizerId != null) {
            stmt.bindLong(3, organizerId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
    }

    /**
     * Must mirror the DatabaseStatement overload exactly, binding the same fields at the same
     * indexes 1 to 4.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MeetingOrganizer entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long meetingId = entity.getMeetingId();
        if (meetingId != null) {
            stmt.bindLong(2, meetingId);
        }
 
        Long organizerId = entity.getOrganizerId();
        if (organizerId != null) {
            stmt.bindLong(3, organizerId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MeetingOrganizer readEntity(Cursor cursor, int offset) {
        // Reads columns offset to offset + 3 into a new object; with offset 0, name comes from
        // column 3, and any NULL column becomes null.
        MeetingOrganizer entity = new MeetingOrganizer( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // meetingId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // organizerId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // name
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MeetingOrganizer entity, int offset) {
        // Updates an existing instance in place, setting a field to null where its column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMeetingId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOrganizerId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MeetingOrganizer entity, long rowId) {
        // Stores SQLite's new row id on the entity, which is the id value itself because of the
        // rowid alias, so later updates find this row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MeetingOrganizer entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MeetingOrganizer entity) {
        // Requires a non-null entity; true only once id has been set, by the caller or by insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
