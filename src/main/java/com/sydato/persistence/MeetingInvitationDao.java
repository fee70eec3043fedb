package com.sydato.persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "meeting_invitation".
*/
public class MeetingInvitationDao extends AbstractDao<MeetingInvitation, Long> {

    public static final String TABLENAME = "meeting_invitation";

    /**
     * Properties of entity MeetingInvitation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property MeetingId = new Property(1, Integer.class, "meetingId", false, "meeting_id");
        public final static Property GuestId = new Property(2, Long.class, "guestId", false, "guest_id");
        public final static Property Status = new Property(3, String.class, "status", false, "status");
        public final static Property LastUpdated = new Property(4, String.class, "lastUpdated", false, "last_updated");
        public final static Property GuideId = new Property(5, Integer.class, "guideId", false, "guide_id");
    }


    public MeetingInvitationDao(DaoConfig config) {
        super(config);
    }
    
    public MeetingInvitationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"meeting_invitation\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"meeting_id\" INTEGER," + // 1: meetingId
                "\"guest_id\" INTEGER," + // 2: guestId
                "\"status\" TEXT," + // 3: status
                "\"last_updated\" TEXT," + // 4: lastUpdated
                "\"guide_id\" INTEGER);"); // 5: guideId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"meeting_invitation\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MeetingInvitation entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer meetingId = entity.getMeetingId();
        if (meetingId != null) {
            stmt.bindLong(2, meetingId);
        }
 
        Long guestId = entity.getGuestId();
        if (guestId != null) {
            stmt.bindLong(3, guestId);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(4, status);
        }
 
        String lastUpdated = entity.getLastUpdated();
        if (lastUpdated != null) {
            stmt.bindString(5, lastUpdated);
        }
 
        Integer guideId = entity.getGuideId();
        if (guideId != null) {
            stmt.bindLong(6, guideId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MeetingInvitation entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer meetingId = entity.getMeetingId();
        if (meetingId != null) {
            stmt.bindLong(2, meetingId);
        }
 
        Long guestId = entity.getGuestId();
        if (guestId != null) {
            stmt.bindLong(3, guestId);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(4, status);
        }
 
        String lastUpdated = entity.getLastUpdated();
        if (lastUpdated != null) {
            stmt.bindString(5, lastUpdated);
        }
 
        Integer guideId = entity.getGuideId();
        if (guideId != null) {
            stmt.bindLong(6, guideId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MeetingInvitation readEntity(Cursor cursor, int offset) {
        MeetingInvitation entity = new MeetingInvitation( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // meetingId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // guestId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // status
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // lastUpdated
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5) // guideId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MeetingInvitation entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMeetingId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setGuestId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setStatus(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLastUpdated(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGuideId(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MeetingInvitation entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MeetingInvitation entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MeetingInvitation entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
