/*
 * Maps MyScheduleItem objects to rows of the my_schedule SQLite table through greenDAO's
 * AbstractDao, keyed by a Long id. The static createTable and dropTable build and remove the
 * table. greenDAO calls the two bindValues overloads to fill insert statements from an entity, and
 * readKey and the readEntity pair to turn a cursor row back into one. It then calls
 * updateKeyAfterInsert to copy the new row id into the entity. All of these share one column
 * order: the Properties ordinals, the CREATE TABLE order, the bind indexes (ordinal plus one) and
 * the cursor offsets must change together.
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
 * DAO for table "my_schedule".
*/
public class MyScheduleItemDao extends AbstractDao<MyScheduleItem, Long> {

    /**
     * The same name appears quoted inside the SQL strings below, so a rename must change both.
     */
    public static final String TABLENAME = "my_schedule";

    /**
     * Properties of entity MyScheduleItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set: id is the key column. Each ordinal here is the
         * column's position in CREATE TABLE and its offset in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property GuideId = new Property(1, Integer.class, "guideId", false, "guide_id");
        public final static Property Status = new Property(2, Integer.class, "status", false, "status");
        public final static Property Source = new Property(3, Integer.class, "source", false, "source");
        /**
         * Stored as INTEGER 1 or 0 and read back as true for any non-zero value.
         */
        public final static Property Hidden = new Property(4, Boolean.class, "hidden", false, "hidden");
        /**
         * Holds milliseconds: MyScheduleItemWrapper stores TimeUnit.MINUTES.toMillis of a minute
         * count, so 15 minutes becomes 900000.
         */
        public final static Property Prior = new Property(5, Long.class, "prior", false, "prior");
        public final static Property Edited = new Property(6, Long.class, "edited", false, "edited");
        public final static Property Received = new Property(7, Long.class, "received", false, "received");
    }


    public MyScheduleItemDao(DaoConfig config) {
        super(config);
    }
    
    public MyScheduleItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement becomes CREATE TABLE IF NOT EXISTS, so running it on a
        // database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // id is INTEGER PRIMARY KEY, which in SQLite makes it the rowid alias. An insert with no
        // id bound gets a new id, which updateKeyAfterInsert copies back; every other column is
        // nullable.
        db.execSQL("CREATE TABLE " + constraint + "\"my_schedule\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"guide_id\" INTEGER," + // 1: guideId
                "\"status\" INTEGER," + // 2: status
                "\"source\" INTEGER," + // 3: source
                "\"hidden\" INTEGER," + // 4: hidden
                "\"prior\" INTEGER," + // 5: prior
                "\"edited\" INTEGER," + // 6: edited
                "\"received\" INTEGER);"); // 7: received
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS, when asked for, keeps a drop on a missing table from failing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"my_schedule\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MyScheduleItem entity) {
        // The statement is reused across entities and bindings stay until cleared. Without this, a
        // null field would keep the previous entity's value instead of being stored as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based, one above the column ordinal: id (ordinal 0) binds at 1,
            // received (ordinal 7) at 8.
            stmt.bindLong(1, id);
        }
 
        Integer guideId = entity.getGuideId();
        if (guideId != null) {
            stmt.bindLong(2, guideId);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(3, status);
        }
 
        Integer source = entity.getSource();
        if (source != null) {
            stmt.bindLong(4, source);
        }
 
        Boolean hidden = entity.getHidden();
        if (hidden != null) {
            // Booleans are stored as 1 or 0; a null hidden leaves the parameter unbound, which
            // stores NULL.
            stmt.bindLong(5, hidden ? 1L: 0L);
        }
 
        Long prior = entity.getPrior();
        if (prior != null) {
            stmt.bindLong(6, prior);
        }
 
        Long edited = entity.getEdited();
        if (edited != null) {
            stmt.bindLong(7, edited);
        }
 
        Long received = entity.getReceived();
        if (received != null) {
            stmt.bindLong(8, received);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MyScheduleItem entity) {
        // Same bindings as the DatabaseStatement overload, for Android's SQLiteStatement; the two
        // must be changed together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer guideId = entity.getGuideId();
        if (guideId != null) {
            stmt.bindLong(2, guideId);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(3, status);
        }
 
        Integer source = entity.getSource();
        if (source != null) {
            stmt.bindLong(4, source);
        }
 
        Boolean hidden = entity.getHidden();
        if (hidden != null) {
            stmt.bindLong(5, hidden ? 1L: 0L);
        }
 
        Long prior = entity.getPrior();
        if (prior != null) {
            stmt.bindLong(6, prior);
        }
 
        Long edited = entity.getEdited();
        if (edited != null) {
            stmt.bindLong(7, edited);
        }
 
        Long received = entity.getReceived();
        if (received != null) {
            stmt.bindLong(8, received);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block in the cursor, which starts at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MyScheduleItem readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal, with isNull checked first so a NULL
        // column becomes a null field rather than 0 or false. The argument order must match the
        // MyScheduleItem constructor.
        MyScheduleItem entity = new MyScheduleItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // guideId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // status
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // source
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // hidden
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // prior
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // edited
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7) // received
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MyScheduleItem entity, int offset) {
        // Overwrites every field of an existing instance from the row, using the same offsets and
        // null handling as the method above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGuideId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setStatus(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setSource(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setHidden(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setPrior(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setEdited(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setReceived(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MyScheduleItem entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity, so an entity inserted with a
        // null id carries its new id afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MyScheduleItem entity) {
        // Null-tolerant, unlike hasKey below, which calls getId on the entity directly and so
        // needs a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MyScheduleItem entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // greenDAO checks this before calling updateKeyAfterInsert on insert; with false, inserted
        // entities would not receive their id.
        return true;
    }

}
