/*
 * Maps Guest entities to the "guest" SQLite table for greenDAO, with an autoincrement _id key plus
 * nullable guest_id and ad_hoc_schedule_item_id columns. Writes go through bindValues, which fills
 * statement slots 1 to 3, and reads go through readKey and readEntity, which take the same three
 * columns from a cursor offset. The column order in createTable, Properties, binding and reading
 * must therefore stay in step. After an insert the new row id is written back into the entity, and
 * entities attached here receive this DAO's session.
 */
package com.sydato.persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "guest".
*/
public class GuestDao extends AbstractDao<Guest, Long> {

    public static final String TABLENAME = "guest";

    /**
     * Properties of entity Guest.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Property ordinals 0 to 2 are the cursor positions used by readEntity; the last argument
         * is the SQL column name created in createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GuestId = new Property(1, Long.class, "guestId", false, "guest_id");
        public final static Property AdHocScheduleItemId = new Property(2, Long.class, "adHocScheduleItemId", false, "ad_hoc_schedule_item_id");
    }

    /**
     * Null when the config-only constructor is used, in which case attachEntity hands a null
     * session to entities.
     */
    private DaoSession daoSession;

    /**
     * Built lazily on first use and then reused; its single parameter is the schedule item id.
     */
    private Query<Guest> adHocScheduleItem_GuestListQuery;

    public GuestDao(DaoConfig config) {
        super(config);
    }
    
    public GuestDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"guest\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"guest_id\" INTEGER," + // 1: guestId
                "\"ad_hoc_schedule_item_id\" INTEGER);"); // 2: adHocScheduleItemId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"guest\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Guest entity) {
        // A null field is skipped rather than bound, so clearing first is what makes it NULL
        // instead of a value left in that slot by an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Statement slots are 1-based, so id, guestId and adHocScheduleItemId go to slots 1, 2
            // and 3.
            stmt.bindLong(1, id);
        }
 
        Long guestId = entity.getGuestId();
        if (guestId != null) {
            stmt.bindLong(2, guestId);
        }
 
        Long adHocScheduleItemId = entity.getAdHocScheduleItemId();
        if (adHocScheduleItemId != null) {
            stmt.bindLong(3, adHocScheduleItemId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Guest entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long guestId = entity.getGuestId();
        if (guestId != null) {
            stmt.bindLong(2, guestId);
        }
 
        Long adHocScheduleItemId = entity.getAdHocScheduleItemId();
        if (adHocScheduleItemId != null) {
            stmt.bindLong(3, adHocScheduleItemId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's slice of the cursor; a NULL _id gives null
        // rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Guest readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull because getLong would turn NULL into 0; with offset
        // 3, for example, columns 3, 4 and 5 are read.
        Guest entity = new Guest( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // guestId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // adHocScheduleItemId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Guest entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGuestId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setAdHocScheduleItemId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Guest entity, long rowId) {
        // For an INTEGER PRIMARY KEY column SQLite's rowid is the _id value, so the generated key
        // is stored in the entity and returned.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Guest entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Guest entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    protected final void attachEntity(Guest entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }
    
    /** Internal query to resolve the "guestList" to-many relationship of AdHocScheduleItem. */
public List<Guest> _queryAdHocScheduleItem_GuestList(Long adHocScheduleItemId) {
// The lock only guards building the shared query once; the query itself runs outside it.
synchronized (this) {
if (adHocScheduleItem_GuestListQuery == null) {
QueryBuilder<Guest> queryBuilder = queryBuilder();
// eq(null) only creates the placeholder parameter; its value is set on each call below.
queryBuilder.where(Properties.AdHocScheduleItemId.eq(null));
adHocScheduleItem_GuestListQuery = queryBuilder.build();
}
}
// forCurrentThread gives the calling thread its own query instance, so setting the parameter does
// not disturb other threads; passing 12 lists every guest whose ad_hoc_schedule_item_id is 12.
Query<Guest> query = adHocScheduleItem_GuestListQuery.forCurrentThread();
query.setParameter(0, adHocScheduleItemId);
return query.list();
}

}
