/*
 * Maps EventConnection objects to the three-column event_connection table: a nullable integer id
 * that serves as the row key, an integer event id, and a text user id. createTable and dropTable
 * issue the table statements. Both bindValues methods fill statement parameters 1 to 3 in column
 * order, and the readEntity methods read cursor columns from an offset in that same order. After
 * an insert, updateKeyAfterInsert writes SQLite's row id back into the entity, and attachEntity
 * stores this DAO's session on each attached entity.
 */
package com.sydato.persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table event_connection
 */
public class EventConnectionDao extends AbstractDao<EventConnection, Long> {
    
    public static final String TABLENAME = "event_connection";
    /**
     * Stays null when the one-argument constructor is used, and attachEntity then stores null on
     * entities.
     */
    private DaoSession daoSession;

    public EventConnectionDao(DaoConfig config) {
        super(config);
    }

    public EventConnectionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Returning true allows update and refresh calls on this entity type.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void attachEntity(EventConnection entity) {
        super.attachEntity(entity);
        // Stores the session this DAO belongs to on the entity after the base class has attached
        // it.
        entity.__setDaoSession(daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // Example: with ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS
        // "event_connection", which does nothing when the table is already present.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // An INTEGER PRIMARY KEY column is SQLite's rowid alias, so inserting a row with a NULL id
        // makes SQLite assign the next row id.
        db.execSQL("CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"event_id\" INTEGER," + // 1: eventId
                "\"user_id\" TEXT);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // Example: with ifExists false this becomes DROP TABLE "event_connection", which fails if
        // the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EventConnection entity) {
        // The statement is reused between entities. Clearing first makes any parameter skipped for
        // a null field bind as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Parameter 1 is the id column. A null id leaves it NULL, so SQLite chooses the row id
            // on insert.
            stmt.bindLong(1, id);
        }
 
        Long eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindLong(2, eventId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, EventConnection entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindLong(2, eventId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets these columns follow others in a wider result. isNull is checked first, so a
        // NULL id becomes null rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public EventConnection readEntity(Cursor cursor, int offset) {
        // Column order must match createTable and the Properties ordinals. Example: with offset 3,
        // columns 3, 4 and 5 become id, eventId and userId.
        EventConnection entity = new EventConnection( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // eventId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // userId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, EventConnection entity, int offset) {
        // Overwrites the fields of an existing object in place, for example when an entity already
        // held is refreshed.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEventId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(EventConnection entity, long rowId) {
        // Because id is the INTEGER PRIMARY KEY, the insert's rowId equals the stored id. The
        // entity now carries the key that later updates and the identity cache use.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(EventConnection entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(EventConnection entity) {
        // Returns false while the id is still null, for example for an object built in code and
        // not yet inserted.
        return entity.getId() != null;
    }
    
    /**
     * Each Property gives the ordinal, Java type, field name, primary-key flag and column name.
     * The ordinals follow the bind and read order, and the constants serve in query conditions
     * such as Properties.EventId.eq(value).
     */
    public static class Properties{
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property EventId = new Property(1, Long.class, "eventId", false, "event_id");
        public final static Property UserId = new Property(2, String.class, "userId", false, "user_id");
    }

}
