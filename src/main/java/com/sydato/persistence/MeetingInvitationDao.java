/*
 * Maps MeetingInvitation objects to the meeting_invitation table for greenDAO's AbstractDao, which
 * runs the statements and calls back into this class to move values in each direction. Columns are
 * addressed by position, not by name, so the order fixed by Properties must be the same in
 * createTable, both bindValues methods and both readEntity methods. On insert the base class binds
 * the entity, runs the statement and then passes the new row id to updateKeyAfterInsert, which
 * stores it on the entity.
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
 * DAO for table "meeting_invitation".
*/
public class MeetingInvitationDao extends AbstractDao<MeetingInvitation, Long> {

    /**
     * Matches the name written literally into the SQL of createTable and dropTable, so all three
     * must change together.
     */
    public static final String TABLENAME = "meeting_invitation";

    /**
     * Properties of entity MeetingInvitation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, field name, whether it is the primary key,
         * and column name; the ordinal is the zero-based cursor position and one less than the
         * statement bind index. Id is the only property marked as primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property MeetingId = new Property(1, Integer.class, "meetingId", false, "meeting_id");
        public final static Property GuestId = new Property(2, Integer.class, "guestId", false, "guest_id");
        public final static Property Status = new Property(3, String.class, "status", false, "status");
        public final static Property LastUpdated = new Property(4, String.class, "lastUpdated", false, "last_updated");
        public final static Property GuideId = new Property(5, Integer.class, "guideId", false, "guide_id");
        public final static Property GuestFirstName = new Property(6, String.class, "guestFirstName", false, "guest_first_name");
        public final static Property GuestLastName = new Property(7, String.class, "guestLastName", false, "guest_last_name");
        public final static Property GuestAvatarUrl = new Property(8, String.class, "guestAvatarUrl", false, "guest_avatar_url");
        public final static Property GuestCompany = new Property(9, String.class, "guestCompany", false, "guest_company");
        public final static Property GuestPosition = new Property(10, String.class, "guestPosition", false, "guest_position");
        public final static Property GuestIdLegacy = new Property(11, String.class, "guestIdLegacy", false, "guest_id_legacy");
    }


    public MeetingInvitationDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also takes the DaoSession, which the base class keeps alongside the config.
     */
    public MeetingInvitationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left untouched, keeping its rows and its
        // columns; with false SQLite fails the statement when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // id is declared INTEGER PRIMARY KEY, which makes it SQLite's rowid alias, so an insert
        // with no id bound gets the next row id; no other column is NOT NULL, so any of them may
        // hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"meeting_invitation\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"meeting_id\" INTEGER," + // 1: meetingId
                "\"guest_id\" INTEGER," + // 2: guestId
                "\"status\" TEXT," + // 3: status
                "\"last_updated\" TEXT," + // 4: lastUpdated
                "\"guide_id\" INTEGER," + // 5: guideId
                "\"guest_first_name\" TEXT," + // 6: guestFirstName
                "\"guest_last_name\" TEXT," + // 7: guestLastName
                "\"guest_avatar_url\" TEXT," + // 8: guestAvatarUrl
                "\"guest_company\" TEXT," + // 9: guestCompany
                "\"guest_position\" TEXT," + // 10: guestPosition
                "\"guest_id_legacy\" TEXT);"); // 11: guestIdLegacy
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes SQLite fail the statement;
        // the rows are gone either way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"meeting_invitation\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MeetingInvitation entity) {
        // Cleared first because the same compiled statement is reused across entities: a null
        // field is simply not bound, and without clearing it would keep the previous entity's
        // value instead of being stored as NULL.
        stmt.clearBindings();
 
        // Bind indexes start at 1, so column ordinal n binds at n + 1; leaving id unbound lets
        // SQLite assign the next row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer meetingId = entity.getMeetingId();
        if (meetingId != null) {
            stmt.bindLong(2, meetingId);
        }
 
        Integer guestId = entity.getGuestId();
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

        String guestFirstName = entity.getGuestFirstName();
        if (guestFirstName != null) {
            stmt.bindString(7, guestFirstName);
        }

        String guestLastName = entity.getGuestLastName();
        if (guestLastName != null) {
            stmt.bindString(8, guestLastName);
        }

        String guestAvatarUrl = entity.getGuestAvatarUrl();
        if (guestAvatarUrl != null) {
            stmt.bindString(9, guestAvatarUrl);
        }

        String guestCompany = entity.getGuestCompany();
        if (guestCompany != null) {
            stmt.bindString(10, guestCompany);
        }

        String guestPosition = entity.getGuestPosition();
        if (guestPosition != null) {
            stmt.bindString(11, guestPosition);
        }

        String guestIdLegacy = entity.getGuestIdLegacy();
        if (guestIdLegacy != null) {
            stmt.bindString(12, guestIdLegacy);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload but on Android's SQLiteStatement; the two
     * must be changed together, or a write will store different values depending on which
     * statement type the base class uses.
     */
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
 
        Integer guestId = entity.getGuestId();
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

        String guestFirstName = entity.getGuestFirstName();
        if (guestFirstName != null) {
            stmt.bindString(7, guestFirstName);
        }

        String guestLastName = entity.getGuestLastName();
        if (guestLastName != null) {
            stmt.bindString(8, guestLastName);
        }

        String guestAvatarUrl = entity.getGuestAvatarUrl();
        if (guestAvatarUrl != null) {
            stmt.bindString(9, guestAvatarUrl);
        }

        String guestCompany = entity.getGuestCompany();
        if (guestCompany != null) {
            stmt.bindString(10, guestCompany);
        }

        String guestPosition = entity.getGuestPosition();
        if (guestPosition != null) {
            stmt.bindString(11, guestPosition);
        }

        String guestIdLegacy = entity.getGuestIdLegacy();
        if (guestIdLegacy != null) {
            stmt.bindString(12, guestIdLegacy);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor row, so the key is at
        // offset + 0; a NULL key reads as null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MeetingInvitation readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset through offset + 11, turning each SQL NULL into
        // null so it is not read as 0 or an empty string. For example, with offset 3, guideId is
        // read from cursor column 8.
        MeetingInvitation entity = new MeetingInvitation( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // meetingId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // guestId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // status
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // lastUpdated
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // guideId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10),
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11)
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MeetingInvitation entity, int offset) {
        // Overwrites every field of an existing instance from the row, setting a field to null
        // where its column is NULL, instead of creating a new object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMeetingId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setGuestId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setStatus(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLastUpdated(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGuideId(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setGuestFirstName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGuestLastName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setGuestAvatarUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setGuestCompany(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setGuestPosition(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setGuestIdLegacy(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MeetingInvitation entity, long rowId) {
        // rowId is the id SQLite reports for the inserted row; because id is the rowid alias it
        // equals the stored id, and writing it back lets later updates and deletes of this object
        // find that row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MeetingInvitation entity) {
        // A null entity yields null rather than failing; a non-null entity that has no id yet also
        // yields null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MeetingInvitation entity) {
        // Dereferences entity, so unlike getKey it must not be given null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that these entities may be updated, not only
        // inserted and read.
        return true;
    }

}
