/*
 * Maps rows of the guidebook_event_location table to GuideEventLocation objects through greenDAO's
 * AbstractDao. Each row holds an id, an event id and a location id. The bindValues overloads fill
 * statement parameters 1 to 3 and readEntity reads offsets 0 to 2; both follow the Properties
 * ordinals and the CREATE TABLE column order. The deep-load methods join each row to its event and
 * location in one query, then read the three column groups from the combined cursor in sequence.
 * Those methods and attachEntity rely on the DaoSession given to the two-argument constructor.
 */
package com.sydato.persistence.guide;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.internal.SqlUtils;

/** 
 * DAO for table "guidebook_event_location".
*/
public class GuideEventLocationDao extends AbstractDao<GuideEventLocation, Long> {

    public static final String TABLENAME = "guidebook_event_location";

    /**
     * Properties of entity GuideEventLocation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal is the column's position. It serves as the cursor offset and, plus one, as
         * the bind parameter index: for example, EventId at ordinal 1 is bound to parameter 2 and
         * read at offset + 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property EventId = new Property(1, Long.class, "eventId", false, "event_id");
        public final static Property LocationId = new Property(2, Long.class, "locationId", false, "location_id");
    }

    /**
     * Stays null when the one-argument constructor is used. getSelectDeep and loadCurrentDeep look
     * up the event and location DAOs through it, so the deep-load methods need the two-argument
     * constructor.
     */
    private DaoSession daoSession;


    public GuideEventLocationDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public GuideEventLocationDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring id as INTEGER PRIMARY KEY makes it SQLite's rowid alias, so inserting with a
        // null id lets the database assign one. event_id and location_id carry no foreign key
        // constraint; the joins in getSelectDeep are the only link to the other tables.
        db.execSQL("CREATE TABLE " + constraint + "\"guidebook_event_location\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"event_id\" INTEGER," + // 1: eventId
                "\"location_id\" INTEGER);"); // 2: locationId
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"guidebook_event_location\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GuideEventLocation entity) {
        // The statement may be reused across entities. Clearing first resets every parameter to
        // NULL, so a null field skipped below is stored as NULL rather than the previous entity's
        // value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindLong(2, eventId);
        }
 
        Long locationId = entity.getLocationId();
        if (locationId != null) {
            stmt.bindLong(3, locationId);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for a raw Android SQLiteStatement; the
     * two must change together when a column is added or moved.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GuideEventLocation entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindLong(2, eventId);
        }
 
        Long locationId = entity.getLocationId();
        if (locationId != null) {
            stmt.bindLong(3, locationId);
        }
    }

    @Override
    protected final void attachEntity(GuideEventLocation entity) {
        super.attachEntity(entity);
        // Hands this DAO's session to every entity the base class attaches; that session is null
        // if the one-argument constructor was used.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 of this entity's group. The offset lets the same code read it when
        // the group does not start at column 0 of the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GuideEventLocation readEntity(Cursor cursor, int offset) {
        GuideEventLocation entity = new GuideEventLocation(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // eventId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // locationId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GuideEventLocation entity, int offset) {
        // Fills an existing instance in place, using the same offsets as the constructor-based
        // overload above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEventId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setLocationId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GuideEventLocation entity, long rowId) {
        // Called with the rowid SQLite assigned on insert; since id aliases the rowid, that value
        // becomes the entity's id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GuideEventLocation entity) {
        // A null entity yields a null key here, but hasKey below dereferences the entity and needs
        // it non-null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GuideEventLocation entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    private String selectDeep;

    /**
     * Built once and cached. The select list holds this table's columns under alias T, then all
     * event columns under T0, then all location columns under T1, and loadCurrentDeep depends on
     * that order. LEFT JOIN keeps a row whose event_id or location_id has no match, leaving that
     * side's columns all NULL. The trailing space lets callers append a WHERE clause directly.
     */
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getGuideEventDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getGuideLocationDao().getAllColumns());
            builder.append(" FROM guidebook_event_location T");
            builder.append(" LEFT JOIN guidebook_event T0 ON T").append('.'). append("\"event_id\"")
                    .append("=T0.").append('"').append("id\"");
            builder.append(" LEFT JOIN guidebook_location T1 ON T").append('.'). append("\"location_id\"")
                    .append("=T1.").append('"').append("id\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }

    protected GuideEventLocation loadCurrentDeep(Cursor cursor, boolean lock) {
        // Reads the three column groups left to right. With 3 columns here and, say, E event
        // columns, the event is read from offset 3 and the location from offset 3 + E.
        GuideEventLocation entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        GuideEvent event = loadCurrentOther(daoSession.getGuideEventDao(), cursor, offset);
        entity.setEvent(event);
        offset += daoSession.getGuideEventDao().getAllColumns().length;

        GuideLocation location = loadCurrentOther(daoSession.getGuideLocationDao(), cursor, offset);
        entity.setLocation(location);

        return entity;
    }

    /** Reads the entity with the given key together with its joined event and location. */
    public GuideEventLocation loadDeep(Long key) {
        // The clause appended below compares T's primary-key column with one bound argument, the
        // key as a string. A null key returns null without querying.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();

        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);

        try {
            if (!cursor.moveToFirst()) {
                return null;
            }

            // Zero rows returns null. More than one row is treated as an error, since a primary
            // key should match at most one row.
            if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }

            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new GuideEventLocation objects. */
    public List<GuideEventLocation> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<GuideEventLocation> list = new ArrayList<GuideEventLocation>(count);
        
        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole loop and sized for count entries.
            // Each loadCurrentDeep call therefore passes lock false instead of locking per row.
            org.greenrobot.greendao.identityscope.IdentityScope<Long, GuideEventLocation> identityScope = this.identityScope;
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }

            boolean hasNext;
            do {
                try {
                    list.add(loadCurrentDeep(cursor, false));
                    hasNext = cursor.moveToNext();
                } catch (Throwable e) {
                    if (identityScope != null) {
                        identityScope.unlock();
                    }
                    throw e;
                }
            } while (hasNext);

            if (identityScope != null) {
                identityScope.unlock();
            }
        }
        return list;
    }

    protected List<GuideEventLocation> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<GuideEventLocation> queryDeep(String where, String... selectionArg) {
        // where is appended right after the select, so it must carry its own keyword, e.g. "WHERE
        // T.\"event_id\"=?". Columns should be qualified with T, T0 or T1, because all three
        // tables have an id column.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }

}
